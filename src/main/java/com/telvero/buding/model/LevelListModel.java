/*
 * Holds one level entry: a medal image url, an alias text and an int exp value. No order by exp is
 * kept or checked here.
 */
package com.telvero.buding.model;

public class LevelListModel {

    private String medal_url;
    private String alias;
    private int exp;

    public String getMedal_url() {
        return medal_url;
    }

    public void setMedal_url(String medal_url) {
        this.medal_url = medal_url;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }
}
