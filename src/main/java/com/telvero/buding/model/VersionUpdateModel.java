package com.telvero.buding.model;

public class VersionUpdateModel {

    /**
     * Version code of the available build.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
