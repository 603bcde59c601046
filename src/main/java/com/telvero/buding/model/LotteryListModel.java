/*
 * Wraps one list of RewardListModel entries, the same element type LotteryInfoModel uses for its
 * reward_list.
 */
package com.telvero.buding.model;

import java.util.List;

public class LotteryListModel {


    private List<RewardListModel> reward_list;

    public List<RewardListModel> getReward_list() {
        return reward_list;
    }

    public void setReward_list(List<RewardListModel> reward_list) {
        this.reward_list = reward_list;
    }
}
