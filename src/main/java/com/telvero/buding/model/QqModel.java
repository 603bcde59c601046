package com.telvero.buding.model;

/**
 * QQ sign-in result; only the token is used.
 */
public class QqModel {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
