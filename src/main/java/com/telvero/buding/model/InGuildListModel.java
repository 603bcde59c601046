/*
 * Holds one page of entries in a guild list plus a status flag for the whole page. Rows carry an
 * id and a separate uid, with avatar, nickname, birth and sex. Fields are set and read only
 * through direct accessors, with defaults of null and 0.
 */
package com.telvero.buding.model;

import java.util.List;

public class InGuildListModel {

    private PageinfoBean pageinfo;
    private List<ListBean> list;
    /**
     * 1 shows the tab marker.
     */
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Unset current and last both read 0, and nothing here checks one against the other.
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

        /**
         * id and uid are separate ints and can hold different values, so they are not
         * interchangeable.
         */
        private int id;
        private int uid;
        private String avatar;
        private String nickname;
        private int birth;
        private int sex;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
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
    }
}
