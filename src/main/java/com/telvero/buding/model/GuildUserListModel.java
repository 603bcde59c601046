/*
 * Holds one page of guild members: the page position in pageinfo and member rows in list. Each row
 * has a user id, avatar, nickname, birth, sex and two image strings, medal_url and noble_img. All
 * accessors read or write one field directly; absent strings stay null and absent ints read 0.
 */
package com.telvero.buding.model;

import java.util.List;

public class GuildUserListModel {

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
     * Same shape as the page block in the other list models, but a distinct nested type, so values
     * cannot be passed between them without copying field by field.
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
        /**
         * Shown as the age.
         */
        private int birth;
        private int sex;
        /**
         * medal_url and noble_img stay null when unset, so a view loading them must handle a
         * missing image.
         */
        private String medal_url;
        private String noble_img;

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

        public int getBirth() {
            return birth;
        }

        public void setBirth(int birth) {
            this.birth = birth;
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

        public String getNoble_img() {
            return noble_img;
        }

        public void setNoble_img(String noble_img) {
            this.noble_img = noble_img;
        }
    }
}
