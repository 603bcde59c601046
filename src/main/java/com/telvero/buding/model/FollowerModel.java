/*
 * Stores one integer follow flag, read and written unchanged through a getter and setter.
 */
package com.telvero.buding.model;

public class FollowerModel {

    private int is_follow;

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
