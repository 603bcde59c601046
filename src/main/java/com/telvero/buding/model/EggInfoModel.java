/*
 * Plain holder with snake_case fields: bfb text, jindu_status and notice as ints, price and rule
 * text, the user's coin balance, lottery records, a reward list, lottery_count and a nested
 * DressInfoBean. The lists and the nested object stay null until set, and the numeric fields stay
 * 0.
 */
package com.telvero.buding.model;

import java.util.List;

public class EggInfoModel {

    private String bfb;
    private int jindu_status;
    private int notice;
    /**
     * price is a String here, while DressInfoBean keeps its price as an int.
     */
    private String price;
    private String rule;
    /**
     * Held as a long, so balances above 2,147,483,647 fit without overflow.
     */
    private long user_coin;
    private List<LotteryRecordModel> lottery_record;
    /**
     * Same RewardListModel type that EggListModel lists and CustomMessageModel carries, so the
     * same reward items can move between them.
     */
    private List<RewardListModel> reward_list;
    private int lottery_count;
    private DressInfoBean dress_info;

    public String getBfb() {
        return bfb;
    }

    public void setBfb(String bfb) {
        this.bfb = bfb;
    }

    public int getJindu_status() {
        return jindu_status;
    }

    public void setJindu_status(int jindu_status) {
        this.jindu_status = jindu_status;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public long getUser_coin() {
        return user_coin;
    }

    public void setUser_coin(long user_coin) {
        this.user_coin = user_coin;
    }

    public List<LotteryRecordModel> getLottery_record() {
        return lottery_record;
    }

    public void setLottery_record(List<LotteryRecordModel> lottery_record) {
        this.lottery_record = lottery_record;
    }

    public List<RewardListModel> getReward_list() {
        return reward_list;
    }

    public void setReward_list(List<RewardListModel> reward_list) {
        this.reward_list = reward_list;
    }

    public int getLottery_count() {
        return lottery_count;
    }

    public void setLottery_count(int lottery_count) {
        this.lottery_count = lottery_count;
    }

    public DressInfoBean getDress_info() {
        return dress_info;
    }

    public void setDress_info(DressInfoBean dress_info) {
        this.dress_info = dress_info;
    }

    /**
     * Nested item with name, int price, text time and a static_img string; time is kept as text,
     * not a numeric timestamp.
     */
    public static class DressInfoBean {

        private String name;
        private int price;
        private String time;
        private String static_img;

        public String getStatic_img() {
            return static_img;
        }

        public void setStatic_img(String static_img) {
            this.static_img = static_img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
