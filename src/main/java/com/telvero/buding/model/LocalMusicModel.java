package com.telvero.buding.model;

/**
 * A music file found on the device. Client-side, not server JSON.
 */
public class LocalMusicModel {

    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
