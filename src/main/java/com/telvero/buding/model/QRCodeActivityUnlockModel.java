/*
 * Groups a gift entry, an image URL, a charm value and a list of users, reusing the row types of
 * GiftListModel and WheatUserListModel rather than defining its own. Each accessor stores or
 * returns a reference unchanged, so any field never set stays null.
 */
package com.telvero.buding.model;

import java.util.List;

public class QRCodeActivityUnlockModel {

    private GiftListModel.ListBean gift_info;
    private String img_url;
    private String charm;
    private List<WheatUserListModel.ListBean> get_ids;

    public GiftListModel.ListBean getGift_info() {
        return gift_info;
    }

    public void setGift_info(GiftListModel.ListBean gift_info) {
        this.gift_info = gift_info;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public List<WheatUserListModel.ListBean> getGet_ids() {
        return get_ids;
    }

    public void setGet_ids(List<WheatUserListModel.ListBean> get_ids) {
        this.get_ids = get_ids;
    }

    public String getCharm() {
        return charm;
    }

    public void setCharm(String charm) {
        this.charm = charm;
    }


}
