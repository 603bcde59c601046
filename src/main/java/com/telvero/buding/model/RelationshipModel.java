/*
 * Carries two int flags, is_lahei and is_follow, which are stored and returned unchanged and read
 * 0 until set.
 */
package com.telvero.buding.model;

public class RelationshipModel {

    private int is_lahei;
    private int is_follow;

    public int getIs_lahei() {
        return is_lahei;
    }

    public void setIs_lahei(int is_lahei) {
        this.is_lahei = is_lahei;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
