/*
 * Carries an int code with one of four payloads: a list of wheat users with one gift, the same
 * list with several gifts, a long price, or a rule string. Each constructor fills only its own
 * fields, so the others stay null or zero and the code tells subscribers which to read.
 */
package com.telvero.buding.event;

import com.telvero.buding.model.GiftListModel;
import com.telvero.buding.model.WheatUserListModel;

import java.util.List;

public class GiftGivingEvent {

    public int what;
    public List<WheatUserListModel.ListBean> list;
    public GiftListModel.ListBean giftInfo;
    public String rule;
    public List<GiftListModel.ListBean> giftInfoList;
    public long price;

    public GiftGivingEvent(int what, List<WheatUserListModel.ListBean> list, GiftListModel.ListBean giftInfo) {
        this.what = what;
        this.list = list;
        this.giftInfo = giftInfo;
    }

    public GiftGivingEvent(int what, List<WheatUserListModel.ListBean> list, List<GiftListModel.ListBean> giftInfoList) {
        this.what = what;
        this.list = list;
        this.giftInfoList = giftInfoList;
    }

    public GiftGivingEvent(int what, long price) {
        this.what = what;
        this.price = price;
    }

    public GiftGivingEvent(int what, String rule) {
        this.what = what;
        this.rule = rule;
    }
}
