/*
 * Plain value holder with getters and setters and no logic of its own: each setter stores its
 * argument and each getter returns the stored field. Nothing here ties the three lists to each
 * other, so any match between their lengths or positions has to be kept by the code that fills
 * them.
 */
package com.telvero.buding.model;

import java.util.List;

public class VoiceTemperamentModel {
    private double len;
    private String content;
    private String avatar;
    private int sex;
    private String nickname;
    private String z;
    private int number_z;
    private String xindong;
    private String shichang;
    private String hudong;
    private String jiaoyou;

    public double getLen() {
        return len;
    }

    public void setLen(double len) {
        this.len = len;
    }

    /**
     * The setter keeps the caller's list reference and the getter hands that same reference back,
     * so edits made through either side are seen by both.
     */
    private List<String> f;

    /**
     * Integer elements may be null, and unboxing a null element into an int throws
     * NullPointerException.
     */
    private List<Integer> number_f;

    private List<Integer> pingjia;


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getZ() {
        return z;
    }

    public void setZ(String z) {
        this.z = z;
    }

    public int getNumber_z() {
        return number_z;
    }

    public void setNumber_z(int number_z) {
        this.number_z = number_z;
    }

    public String getXindong() {
        return xindong;
    }

    public void setXindong(String xindong) {
        this.xindong = xindong;
    }

    public String getShichang() {
        return shichang;
    }

    public void setShichang(String shichang) {
        this.shichang = shichang;
    }

    public String getHudong() {
        return hudong;
    }

    public void setHudong(String hudong) {
        this.hudong = hudong;
    }

    public String getJiaoyou() {
        return jiaoyou;
    }

    public void setJiaoyou(String jiaoyou) {
        this.jiaoyou = jiaoyou;
    }

    public List<String> getF() {
        return f;
    }

    public void setF(List<String> f) {
        this.f = f;
    }

    public List<Integer> getNumber_f() {
        return number_f;
    }

    public void setNumber_f(List<Integer> number_f) {
        this.number_f = number_f;
    }

    public List<Integer> getPingjia() {
        return pingjia;
    }

    public void setPingjia(List<Integer> pingjia) {
        this.pingjia = pingjia;
    }
}
