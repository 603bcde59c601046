/*
 * Holds a reward list with a total_out_coin string and a yinxiao_st value that may be absent.
 */
package com.telvero.buding.model;

import java.util.List;

public class EggListModel {

    /**
     * Boxed Integer, so it stays null when unset rather than 0; unboxing it to int while null
     * throws NullPointerException.
     */
    private Integer yinxiao_st;
    /**
     * Kept as a String, so totals are not limited by int range but must be parsed before
     * arithmetic.
     */
    private String total_out_coin;
    private List<RewardListModel> reward_list;

    public Integer getYinxiao_st() {
        return yinxiao_st;
    }

    public void setYinxiao_st(Integer yinxiao_st) {
        this.yinxiao_st = yinxiao_st;
    }

    public String getTotal_out_coin() {
        return total_out_coin;
    }

    public void setTotal_out_coin(String total_out_coin) {
        this.total_out_coin = total_out_coin;
    }

    public List<RewardListModel> getReward_list() {
        return reward_list;
    }

    public void setReward_list(List<RewardListModel> reward_list) {
        this.reward_list = reward_list;
    }

}
