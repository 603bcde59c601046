/*
 * A channel tab with an integer id and a display name. The empty constructor serves parsed data,
 * and the two-argument one builds tabs in code.
 */
package com.telvero.buding.model;

public class ChannelListModel {

    private int id;
    private String name;

    public ChannelListModel() {
    }

    /**
     * Client-made tab, e.g. id -3, -2 or -1.
     */
    public ChannelListModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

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
}
