/*
 * Holds three values for a guessing game: a string game_id, an int num and a nickname. It has
 * plain getters and setters and no checks.
 */
package com.telvero.buding.model;

public class CreateGuessingModel {

    private String game_id;
    private int num;
    private String nickname;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
