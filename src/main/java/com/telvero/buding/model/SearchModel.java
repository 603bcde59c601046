/*
 * Holds a search reply: a page number pair and three lists that share one ListBean type. That type
 * carries user fields (user_id, avatar, nickname) and room fields (room_id, room_name, cover_url)
 * side by side. For any entry, the fields the reply does not send stay 0 or null.
 */
package com.telvero.buding.model;

import java.util.List;

/**
 * A fresh search fills user_list and room_list; a further page fills list.
 */
public class SearchModel {

    private PageinfoBean pageinfo;
    /**
     * Per the class comment, list is null on a fresh search, and user_list and room_list are null
     * on a further page. Each getter can therefore return null.
     */
    private List<ListBean> list;
    private List<ListBean> user_list;
    private List<ListBean> room_list;

    public PageinfoBean getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageinfoBean pageinfo) {
        this.pageinfo = pageinfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<ListBean> user_list) {
        this.user_list = user_list;
    }

    public List<ListBean> getRoom_list() {
        return room_list;
    }

    public void setRoom_list(List<ListBean> room_list) {
        this.room_list = room_list;
    }

    /**
     * current and last default to 0 when the reply omits them.
     */
    public static class PageinfoBean {

        private int current;
        private int last;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getLast() {
            return last;
        }

        public void setLast(int last) {
            this.last = last;
        }
    }

    /**
     * No field says whether an entry is a user or a room. The list the entry came from is the only
     * sign.
     */
    public static class ListBean {

        private int user_id;
        /**
         * room_id is 0 when unset, which is also what a user entry carries.
         */
        private int room_id;
        private String room_name;
        private String avatar;
        private String nickname;
        private String cover_url;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }
    }
}
