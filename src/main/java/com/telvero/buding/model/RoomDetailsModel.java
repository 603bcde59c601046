/*
 * A small holder for a user's id, nickname and exp value in a room, with plain getters and setters
 * and no logic.
 */
package com.telvero.buding.model;

public class RoomDetailsModel {

    private int user_id;
    private String nickname;
    /**
     * exp is a String, so any numeric use needs a parse.
     */
    private String exp;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }
}
