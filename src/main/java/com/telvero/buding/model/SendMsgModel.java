package com.telvero.buding.model;

/**
 * content is the text after the server's filter.
 */
public class SendMsgModel {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
