/*
 * Holds only a list of user ids as boxed Integers; it is null until set.
 */
package com.telvero.buding.model;

import java.util.List;

public class FriendIdModel {

    private List<Integer> list;

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }
}
