package com.telvero.buding.model;

import java.util.List;

/**
 * Body of the AT_TEXT_MSG IM message: the text and the nicknames it mentions. Client-side, not
 * server JSON.
 */
public class AtMessageModel {

    private String message;
    private List<String> list;

    public AtMessageModel() {
    }

    public AtMessageModel(String message, List<String> list) {
        this.message = message;
        this.list = list;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
