/*
 * Holds one music entry: an id, a name, a url and a status flag. An unset status reads 0, so an
 * entry without it counts as not yet in the library.
 */
package com.telvero.buding.model;

public class MusicModel {

    private int id;
    private String name;
    private String url;
    /**
     * 1 means already in the user's library.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
