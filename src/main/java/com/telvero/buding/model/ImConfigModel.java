/*
 * Carries five String settings: a prefix, an SDK app id, a secret key, an identifier and a group
 * id. The app id stays a String here, so any numeric form must be parsed by the caller. Every
 * setter accepts null and stores it as given.
 */
package com.telvero.buding.model;

public class ImConfigModel {

    private String prefix;
    private String sdk_app_id;
    private String secret_key;
    private String identifier;
    private String group_id;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSdk_app_id() {
        return sdk_app_id;
    }

    public void setSdk_app_id(String sdk_app_id) {
        this.sdk_app_id = sdk_app_id;
    }

    public String getSecret_key() {
        return secret_key;
    }

    public void setSecret_key(String secret_key) {
        this.secret_key = secret_key;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
