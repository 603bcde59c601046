/*
 * Carries a gift-giving response as five scalar values and a list of gift entries. Each is reached
 * through a getter and setter that store and return the value as given, with no checks, so a null
 * charm or list passes through unchanged.
 */
package com.telvero.buding.model;

import java.util.List;

public class GiftGivingModel {

    private int is_manager;
    private int wheat;
    private int status;
    private String charm;
    /**
     * Kept as a long while the other numbers are int, so amounts past the int maximum of
     * 2,147,483,647 still fit.
     */
    private long coin;
    private List<GiftListModel.ListBean> list;

    public int getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
    }

    public int getWheat() {
        return wheat;
    }

    public void setWheat(int wheat) {
        this.wheat = wheat;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCharm() {
        return charm;
    }

    public void setCharm(String charm) {
        this.charm = charm;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public List<GiftListModel.ListBean> getList() {
        return list;
    }

    public void setList(List<GiftListModel.ListBean> list) {
        this.list = list;
    }

}
