/*
 * Holds the login reply: the user id, user_token and user_sig, an ImConfigModel, a raw
 * agora_config string, a new flag and basic profile fields. Gson fills the JSON key "new" into
 * newX through @SerializedName, and the accessors expose it as getNew and setNew.
 */
package com.telvero.buding.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of system/login; also kept whole in SP "user" under "login_token".
 */
public class LoginTokenModel {

    private int user_id;
    private String user_token;
    private String user_sig;
    private ImConfigModel im_config;
    /**
     * Kept as a raw String; this class parses no structure inside it.
     */
    private String agora_config;
    /**
     * JSON key "new", a Java keyword.
     */
    @SerializedName("new")
    private int newX;
    private String avatar;
    private String nickname;
    private int sex;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    public ImConfigModel getIm_config() {
        return im_config;
    }

    public void setIm_config(ImConfigModel im_config) {
        this.im_config = im_config;
    }

    public String getAgora_config() {
        return agora_config;
    }

    public void setAgora_config(String agora_config) {
        this.agora_config = agora_config;
    }

    public int getNew() {
        return newX;
    }

    public void setNew(int newX) {
        this.newX = newX;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
