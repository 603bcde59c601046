/*
 * Holds one topic entry: id, title, the back string, and two counters, views and number. It is a
 * plain holder, and the counters are 0 when unset.
 */
package com.telvero.buding.model;

public class TopicListModel {

    private int id;
    private String title;
    /**
     * Stored as plain text and not interpreted by this class.
     */
    private String back;
    private int views;
    private int number;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
