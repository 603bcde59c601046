/*
 * Holds one launch entry: an image string and a url string, both null until set.
 */
package com.telvero.buding.model;

public class LaunchListModel {

    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
