/*
 * Holds one guessing detail row: an avatar string, a nickname and an int count, each read and
 * written through a plain getter and setter with no checks.
 */
package com.telvero.buding.model;

public class GuessingDetailModel {

    private String avatar;
    private String nickname;
    private int num;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
