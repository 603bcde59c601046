/*
 * Gathers lottery data: reward entries, past lottery records, a user coin balance, a prize pool,
 * rule text, a count, a price and one nested dress-info bean. Each value is stored and returned
 * unchanged with no cross-checks, so nothing here compares user_coin with price or lottery_count.
 */
package com.telvero.buding.model;

import java.util.List;

public class LotteryInfoModel {
    private List<RewardListModel> reward_list;
    private List<LotteryRecordModel> lottery_record;
    /**
     * user_coin and prize_pool are longs, so balances past the int maximum of 2,147,483,647 fit,
     * while lottery_count stays an int.
     */
    private long user_coin;
    private long prize_pool;
    private String rule;
    private int lottery_count;
    /**
     * Kept as a String here, while DressInfoBean.price is an int, so comparing the two needs a
     * parse, for example "30" against 30.
     */
    private String price;
    /**
     * Written with the outer class name, which refers to the same nested DressInfoBean declared
     * below.
     */
    private LotteryInfoModel.DressInfoBean dress_info;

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

    public long getPrize_pool() {
        return prize_pool;
    }

    public void setPrize_pool(long prize_pool) {
        this.prize_pool = prize_pool;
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

    public LotteryInfoModel.DressInfoBean getDress_info() {
        return dress_info;
    }

    public void setDress_info(LotteryInfoModel.DressInfoBean dress_info) {
        this.dress_info = dress_info;
    }

    public static class DressInfoBean {

        private String static_img;
        private String name;
        private int price;
        /**
         * Kept as a String and not parsed in this class.
         */
        private String time;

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
