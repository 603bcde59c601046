/*
 * Holds VIP centre data for one user: avatar, nickname, the uexp and next_exp ints, two image URLs
 * (medal_url and next_url) and mz. It is a plain holder with no logic.
 */
package com.telvero.buding.model;

public class VipCenterModel {

    private String avatar;
    private String nickname;
    private int uexp;
    /**
     * Both values are ints, so a progress ratio needs float division and a guard for zero. For
     * example, 150 of 600 gives 0.25 with floats but 0 with int division.
     */
    private int next_exp;
    private String medal_url;
    private String next_url;
    private int mz;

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

    public int getUexp() {
        return uexp;
    }

    public void setUexp(int uexp) {
        this.uexp = uexp;
    }

    public int getNext_exp() {
        return next_exp;
    }

    public void setNext_exp(int next_exp) {
        this.next_exp = next_exp;
    }

    public String getMedal_url() {
        return medal_url;
    }

    public void setMedal_url(String medal_url) {
        this.medal_url = medal_url;
    }

    public String getNext_url() {
        return next_url;
    }

    public void setNext_url(String next_url) {
        this.next_url = next_url;
    }

    public int getMz() {
        return mz;
    }

    public void setMz(int mz) {
        this.mz = mz;
    }
}
