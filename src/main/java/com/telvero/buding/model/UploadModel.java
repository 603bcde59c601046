package com.telvero.buding.model;

/**
 * Shared by several replies, each filling only its own field: url (system/upload), is_collect
 * (room/collect), status (disturb/*).
 */
public class UploadModel {

    private String url;
    private int is_collect;
    private int status;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
