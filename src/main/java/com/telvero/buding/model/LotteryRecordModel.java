/*
 * Holds one lottery record row: a nickname, a reward name and an int number, each reached through
 * a direct getter and setter with no checks.
 */
package com.telvero.buding.model;

public class LotteryRecordModel {

    private String nickname;
    private String reward_name;
    private int number;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReward_name() {
        return reward_name;
    }

    public void setReward_name(String reward_name) {
        this.reward_name = reward_name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
