/*
 * Carries one page of user entries along with paging info. Each ListBean holds a user id, avatar,
 * nickname, city, autograph and an is_follow int. The class only stores these values and has no
 * lookup or follow logic of its own.
 */
package com.telvero.buding.model;

import java.util.List;

public class FriendModel {

    private PageinfoBean pageinfo;
    /**
     * Null until set, so check for null before iterating.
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
     * Paging numbers as plain ints; nothing keeps current within last.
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

    public static class ListBean {

        private int user_id;
        private String avatar;
        private String nickname;
        private String city;
        private String autograph;
        /**
         * An int rather than a boolean, so any value that is set is kept as is. Updating it after
         * a follow or unfollow is up to the caller.
         */
        private int is_follow;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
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

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAutograph() {
            return autograph;
        }

        public void setAutograph(String autograph) {
            this.autograph = autograph;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
