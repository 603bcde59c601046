/*
 * Carries the body of a guessing message in one of two shapes, picked by constructor: one with
 * nickname, num, game_id and user_id, the other with the flat, blue and red number strings. Fields
 * the chosen constructor leaves out stay null or 0, so a reader must know which shape it holds.
 * The no-argument constructor leaves every field at its default for filling by setters.
 */
package com.telvero.buding.model;

/**
 * Body of the FULL_MSG_CQ and FULL_MSG_PARTICIPATE IM messages. Client-side, not server JSON.
 */
public class GuessingMsgModel {

    private String nickname;
    private int num;
    private String game_id;
    private int user_id;
    private String blue_num;
    private String red_num;
    private String flat_num;

    public GuessingMsgModel() {
    }

    public GuessingMsgModel(String nickname, int num, String game_id, int user_id) {
        this.nickname = nickname;
        this.num = num;
        this.game_id = game_id;
        this.user_id = user_id;
    }

    /**
     * Arguments come in the order flat, blue, red, which differs from the field order blue, red,
     * flat; swapping two of them at a call site compiles but mislabels the values.
     */
    public GuessingMsgModel(String flat_num, String blue_num, String red_num) {
        this.flat_num = flat_num;
        this.blue_num = blue_num;
        this.red_num = red_num;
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

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getBlue_num() {
        return blue_num;
    }

    public void setBlue_num(String blue_num) {
        this.blue_num = blue_num;
    }

    public String getRed_num() {
        return red_num;
    }

    public void setRed_num(String red_num) {
        this.red_num = red_num;
    }

    public String getFlat_num() {
        return flat_num;
    }

    public void setFlat_num(String flat_num) {
        this.flat_num = flat_num;
    }
}
