/*
 * Holds one user's profile card: user_id, number and the lh pretty ID, avatar, nickname, fan
 * count, age, sex, medal and noble images, and the is_follow flag. It is a plain holder. Unset
 * ints read 0 and unset strings read null.
 */
package com.telvero.buding.model;

public class UserCardModel {

    private int user_id;
    /**
     * number and lh are separate ints. Since an lh of 0 means none, check lh before showing it in
     * place of number.
     */
    private int number;
    /**
     * Pretty ID; 0 means none.
     */
    private int lh;
    private String avatar;
    private String nickname;
    private int fan_count;
    private int age;
    private int sex;
    private String medal_url;
    /**
     * medal_url and noble_img are image URLs. Either may be null when unset, so image loading
     * should handle null.
     */
    private String noble_img;
    /**
     * An int flag that reads 0 when the reply omits it.
     */
    private int is_follow;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getLh() {
        return lh;
    }

    public void setLh(int lh) {
        this.lh = lh;
    }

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

    public int getFan_count() {
        return fan_count;
    }

    public void setFan_count(int fan_count) {
        this.fan_count = fan_count;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMedal_url() {
        return medal_url;
    }

    public void setMedal_url(String medal_url) {
        this.medal_url = medal_url;
    }

    public String getNoble_img() {
        return noble_img;
    }

    public void setNoble_img(String noble_img) {
        this.noble_img = noble_img;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
