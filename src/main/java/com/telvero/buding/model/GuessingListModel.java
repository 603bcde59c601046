/*
 * Groups one page of guessing games: a page block with current and last, and a list of game rows.
 * Each row carries a game id, a user's id, avatar and nickname, a number and an end_time, plus a
 * time field that the data never fills and the client sets. Every accessor reads or writes its
 * field directly, so an unset list stays null and an unset number reads 0.
 */
package com.telvero.buding.model;

import java.util.List;

public class GuessingListModel {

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
     * Page position as two ints; when the block is absent, both current and last read 0, and
     * nothing checks that current ≤ last.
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

        private String game_id;
        private int user_id;
        private String avatar;
        private String nickname;
        private int num;
        /**
         * Absolute end moment as a long; time is derived from it, for example end_time 1000 with a
         * server time of 940 gives time 60.
         */
        private long end_time;
        /**
         * Client countdown in seconds (end_time minus server time), not in the JSON.
         */
        private long time;

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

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

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public long getTime() {
            return time;
        }

        /**
         * Nothing here keeps time in step with end_time, so whoever counts down must update or
         * recompute it.
         */
        public void setTime(long time) {
            this.time = time;
        }
    }
}
