/*
 * Holds one row of a multi-type room list. A row is either a room card (id, name, cover, heat,
 * label, room type, owner, and the avatars in wheat_list) or a section title built with the
 * two-argument constructor. It implements MultiItemEntity so that a BaseRecyclerViewAdapterHelper
 * multi-item adapter can read getItemType and pick the row layout.
 */
package com.telvero.buding.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RoomModel implements MultiItemEntity {

    /**
     * 0 room card, 1 section title. Client-side, not in the JSON.
     */
    private int itemType;
    private String title;
    private int room_id;
    private String room_name;
    private String cover_url;
    private int heat;
    /**
     * An image URL when room_type is 2, text otherwise.
     */
    private String label;
    /**
     * Decides how label is read: a value of 2 makes label an image URL, and any other value makes
     * it text.
     */
    private int room_type;
    private String nickname;
    private String avatar;
    /**
     * Each entry holds only an avatar. The list stays null until set.
     */
    private List<WheatListBean> wheat_list;

    /**
     * Leaves itemType at 0, the room card type. A room built from the reply gets this type because
     * itemType is never sent.
     */
    public RoomModel() {
    }

    /**
     * Section title row (itemType 1).
     */
    public RoomModel(int itemType, String title) {
        // For example, new RoomModel(1, "Hot") makes a title row. Its room fields stay 0 or null,
        // so the title layout must not bind them.
        this.itemType = itemType;
        this.title = title;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<WheatListBean> getWheat_list() {
        return wheat_list;
    }

    public void setWheat_list(List<WheatListBean> wheat_list) {
        this.wheat_list = wheat_list;
    }

    /**
     * Returns itemType unchanged. Any value other than 0 or 1 needs its own layout registered in
     * the adapter.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public static class WheatListBean {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
