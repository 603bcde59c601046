/*
 * Holds a province name and its cities for the address picker. The picker shows each item by
 * calling getPickerViewText, which returns the province name. Cities are plain name holders and do
 * not implement the picker interface here.
 */
package com.telvero.buding.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province from the bundled address data, shown by the address picker. Not server JSON.
 */
public class ProvinceModel implements IPickerViewData {

    private String name;
    private List<CityListBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityListBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
