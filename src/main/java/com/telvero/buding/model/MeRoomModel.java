/*
 * Holds two independent lists of RoomModel entries. Nothing links or deduplicates them, so the
 * same room can appear in both, and either may be null.
 */
package com.telvero.buding.model;

import java.util.List;

public class MeRoomModel {


    private List<RoomModel> my_list;
    private List<RoomModel> mange_list;

    public List<RoomModel> getMy_list() {
        return my_list;
    }

    public void setMy_list(List<RoomModel> my_list) {
        this.my_list = my_list;
    }

    public List<RoomModel> getMange_list() {
        return mange_list;
    }

    public void setMange_list(List<RoomModel> mange_list) {
        this.mange_list = mange_list;
    }
}
