/*
 * Holds one page of the family list together with the user's own family. pageinfo gives the
 * current and last page numbers, list holds the families on this page, and user_guild is a single
 * entry with the same fields as a list row except number and nickname. Each accessor reads or
 * writes its field directly, and getList returns the stored list itself, so changes a caller makes
 * to it show up here.
 */
package com.telvero.buding.model;

import java.util.List;

public class GuildListModel {

    private PageinfoBean pageinfo;
    private List<ListBean> list;
    /**
     * The user's own family; null when there is none.
     */
    private UserGuildBean user_guild;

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

    public UserGuildBean getUser_guild() {
        return user_guild;
    }

    public void setUser_guild(UserGuildBean user_guild) {
        this.user_guild = user_guild;
    }

    /**
     * Page position as two ints; unset values read 0, and nothing checks that current ≤ last.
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
     * One family row. number is a String, not an int, so text such as "007" keeps its leading
     * zeros and is never summed or compared as a number here.
     */
    public static class ListBean {

        private int id;
        private String img;
        private String name;
        private String number;
        private String nickname;
        /**
         * hot and sort are plain ints, and this class orders nothing by them.
         */
        private int hot;
        private int sort;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * A separate type from ListBean although most fields match, so code showing the user's own
     * family reads it through getUser_guild rather than from list; it lacks the number and
     * nickname fields of a row.
     */
    public static class UserGuildBean {

        private int id;
        private String img;
        private String name;
        private int hot;
        private int sort;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
