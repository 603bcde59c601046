/*
 * Holds guessing settings: a long coin amount, a rule text and an integer range from min_num to
 * max_num. No code checks min_num against max_num, so a caller that needs min_num ≤ max_num must
 * check it itself.
 */
package com.telvero.buding.model;

public class GuessingInfoModel {

    private long coin;
    private String rule;
    private int max_num;
    private int min_num;

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public int getMax_num() {
        return max_num;
    }

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }

    public int getMin_num() {
        return min_num;
    }

    public void setMin_num(int min_num) {
        this.min_num = min_num;
    }
}
