package com.telvero.buding.model;

/**
 * An entry of the static "me" menu. icon is a drawable resource id. Client-side, not server JSON.
 */
public class MeMenuModel {

    private int icon;
    private String title;

    public MeMenuModel() {
    }

    public MeMenuModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
