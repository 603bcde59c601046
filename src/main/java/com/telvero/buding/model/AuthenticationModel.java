/*
 * Holds one status row: an int icon, a title, a flag for whether it is authenticated, and optional
 * text.
 */
package com.telvero.buding.model;

public class AuthenticationModel {

    private int icon;
    private String title;
    private boolean isAuthentication;
    private String text;

    /**
     * Leaves text null; text has no setter, so only the four-argument constructor ever fills it.
     */
    public AuthenticationModel(int icon, String title, boolean isAuthentication) {
        this.icon = icon;
        this.title = title;
        this.isAuthentication = isAuthentication;
    }

    public AuthenticationModel(int icon, String title, boolean isAuthentication, String text) {
        this.icon = icon;
        this.title = title;
        this.isAuthentication = isAuthentication;
        this.text = text;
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

    /**
     * Default false only matters via setAuthentication, since both constructors take the flag.
     */
    public boolean isAuthentication() {
        return isAuthentication;
    }

    public void setAuthentication(boolean authentication) {
        isAuthentication = authentication;
    }

    public String getText() {
        return text;
    }
}
