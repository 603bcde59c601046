/*
 * Holds the result of one grab on a red packet: the sender's avatar and nickname, the packet type,
 * a status code and an amount. It is a plain holder. If status is never set it stays 0, which the
 * status comment reads as the grabbed case.
 */
package com.telvero.buding.model;

public class RobRedPacketModel {

    private String id;
    /**
     * 1 means gold coins.
     */
    private int type;
    private String avatar;
    private String nickname;
    /**
     * 0 grabbed (num is the amount); 2 and 3 only change the background.
     */
    private int status;
    /**
     * Kept as text. Per the status comment it is the amount only when status is 0.
     */
    private String num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
