/*
 * Holds one page of the users in a room. pageinfo carries the current and last page numbers, and
 * list holds one ListBean per user with id, number, avatar, nickname, sex, medal image, manager
 * role and seat value. If a reply omits the role and seat, both stay 0, which reads as an ordinary
 * member who is not seated.
 */
package com.telvero.buding.model;

import java.util.List;

public class RoomUserListModel {

    private PageinfoBean pageinfo;
    /**
     * Null until set, so check it before iterating.
     */
    private List<ListBean> list;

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

    /**
     * Its own nested page type, so it cannot be assigned to the PageinfoBean of RoomListModel or
     * SearchModel.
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
     * One user in the room. Nothing in this class ties number to user_id.
     */
    public static class ListBean {

        private int user_id;
        private int number;
        private String avatar;
        private String nickname;
        /**
         * sex is an int code, and this class defines no values for it.
         */
        private int sex;
        /**
         * An image URL that may be null when unset.
         */
        private String medal_url;
        /**
         * 0 ordinary, 1 admin, 2 owner.
         */
        private int is_manager;
        /**
         * Greater than 0 means seated.
         */
        private int wheat;

        /**
         * A test of is_manager != 0 covers both the admin (1) and owner (2) values from its
         * comment.
         */
        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getMedal_url() {
            return medal_url;
        }

        public void setMedal_url(String medal_url) {
            this.medal_url = medal_url;
        }

        public int getIs_manager() {
            return is_manager;
        }

        public void setIs_manager(int is_manager) {
            this.is_manager = is_manager;
        }

        public int getWheat() {
            return wheat;
        }

        public void setWheat(int wheat) {
            this.wheat = wheat;
        }
    }
}
