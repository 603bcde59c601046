/*
 * Holds one lottery_count integer, which is 0 until setLottery_count runs.
 */
package com.telvero.buding.model;

public class BuyLotteryModel {

    private int lottery_count;

    public int getLottery_count() {
        return lottery_count;
    }

    public void setLottery_count(int lottery_count) {
        this.lottery_count = lottery_count;
    }
}
