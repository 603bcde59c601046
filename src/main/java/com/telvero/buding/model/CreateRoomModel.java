/*
 * Holds three strings for a room: its room_id, a token, and backimg_url for the background image.
 * Getters and setters pass them through unchanged, and each stays null until set.
 */
package com.telvero.buding.model;

public class CreateRoomModel {

    private String room_id;
    private String agora_token;
    private String backimg_url;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getAgora_token() {
        return agora_token;
    }

    public void setAgora_token(String agora_token) {
        this.agora_token = agora_token;
    }

    public String getBackimg_url() {
        return backimg_url;
    }

    public void setBackimg_url(String backimg_url) {
        this.backimg_url = backimg_url;
    }
}
