/*
 * Holds the two lists of a banner reply. The banner pages use BannerListModel, which is Parcelable
 * and can go into a Bundle. The activity entries use the nested ActivityListBean, which is not
 * Parcelable. Both lists stay null until set.
 */
package com.telvero.buding.model;

import java.util.List;

/**
 * Reply of banner/get_list with type=1: room banners plus activity entries.
 */
public class BannerModel {

    private List<BannerListModel> list;
    private List<ActivityListBean> activity_list;

    public List<BannerListModel> getList() {
        return list;
    }

    public void setList(List<BannerListModel> list) {
        this.list = list;
    }

    public List<ActivityListBean> getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(List<ActivityListBean> activity_list) {
        this.activity_list = activity_list;
    }

    /**
     * One activity entry: the id is kept as a string, price and num as ints, and icon as a string.
     * Values are stored exactly as received.
     */
    public static class ActivityListBean {

        private String id;
        private int price;
        private String icon;
        private int num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
