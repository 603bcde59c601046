/*
 * Holds one row of a ranking: icon, nickname and time as strings, and number as an int. Plain
 * getters and setters pass them through with no checks or parsing.
 */
package com.telvero.buding.model;

public class EggLuckRankListModel {

    private String icon;
    private String nickname;
    private String time;
    private int number;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
