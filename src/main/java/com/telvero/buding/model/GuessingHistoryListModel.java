/*
 * Holds one page of guessing history: a page-info bean giving the current and last page numbers,
 * and a list of entry beans. Each entry describes two parties side by side, with unprefixed fields
 * for one and obj_-prefixed twins for the other, plus counts and a result type. All accessors
 * store and return values unchanged. Nothing here checks that current stays within last, or that
 * the list length matches any page size.
 */
package com.telvero.buding.model;

import java.util.List;

public class GuessingHistoryListModel {

    private PageinfoBean pageinfo;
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
     * Both page numbers are plain ints that default to 0 when never set. No accessor ties current
     * to last, so a value such as current 4 with last 3 is stored as given.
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
     * One history entry. Each party field has an obj_ twin of the same type (nickname, avatar,
     * user_type, user_id, user_type_name, user_type_img), so code that reads one side can read the
     * other by switching to the obj_ getters.
     */
    public static class ListBean {

        /**
         * Kept as a String and never parsed here, so its format is whatever was assigned.
         */
        private String created_at;
        private String nickname;
        private String avatar;
        private String obj_nickname;
        private String obj_avatar;
        /**
         * num and win_num are independent ints; nothing keeps win_num at or below num.
         */
        private int num;
        private int win_num;
        private int user_type;
        private int obj_user_type;
        /**
         * An int code whose values are not interpreted in this class; when unset it reads 0.
         */
        private int win_type;
        /**
         * Ids are int rather than long, so an id above 2,147,483,647 cannot be held here.
         */
        private int user_id;
        private int obj_user_id;
        private String user_type_name;
        private String user_type_img;
        private String obj_user_type_name;
        private String obj_user_type_img;

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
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

        public String getObj_nickname() {
            return obj_nickname;
        }

        public void setObj_nickname(String obj_nickname) {
            this.obj_nickname = obj_nickname;
        }

        public String getObj_avatar() {
            return obj_avatar;
        }

        public void setObj_avatar(String obj_avatar) {
            this.obj_avatar = obj_avatar;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getWin_num() {
            return win_num;
        }

        public void setWin_num(int win_num) {
            this.win_num = win_num;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public int getObj_user_type() {
            return obj_user_type;
        }

        public void setObj_user_type(int obj_user_type) {
            this.obj_user_type = obj_user_type;
        }

        public int getWin_type() {
            return win_type;
        }

        public void setWin_type(int win_type) {
            this.win_type = win_type;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getObj_user_id() {
            return obj_user_id;
        }

        public void setObj_user_id(int obj_user_id) {
            this.obj_user_id = obj_user_id;
        }

        public String getUser_type_name() {
            return user_type_name;
        }

        public void setUser_type_name(String user_type_name) {
            this.user_type_name = user_type_name;
        }

        public String getUser_type_img() {
            return user_type_img;
        }

        public void setUser_type_img(String user_type_img) {
            this.user_type_img = user_type_img;
        }

        public String getObj_user_type_name() {
            return obj_user_type_name;
        }

        public void setObj_user_type_name(String obj_user_type_name) {
            this.obj_user_type_name = obj_user_type_name;
        }

        public String getObj_user_type_img() {
            return obj_user_type_img;
        }

        public void setObj_user_type_img(String obj_user_type_img) {
            this.obj_user_type_img = obj_user_type_img;
        }
    }
}
