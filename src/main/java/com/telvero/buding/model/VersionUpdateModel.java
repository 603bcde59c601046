package com.telvero.buding.model;

public class VersionUpdateModel {

    /**
     * Version code of the available build.
     */
    private int code;
    /**
     * Download address of the apk, and the notes shown in the update dialog.
     */
    private String url;
    private String content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
