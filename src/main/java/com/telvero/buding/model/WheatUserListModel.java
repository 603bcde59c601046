/*
 * Holds the users for seat selection. Each ListBean has a user id, nickname, avatar, the wheat
 * seat code and a select flag that only the client uses. Besides entries from the reply, the
 * one-argument constructor makes empty-seat placeholders and the five-argument constructor builds
 * full entries in code.
 */
package com.telvero.buding.model;

import java.util.List;

public class WheatUserListModel {

    /**
     * Null until set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int user_id;
        private String nickname;
        private String avatar;
        /**
         * 0 host seat, 9 not seated, otherwise the seat number.
         */
        private int wheat;
        /**
         * Client-side selection state, not in the JSON.
         */
        private boolean select;

        /**
         * Leaves wheat at 0, which the seat comment reads as the host seat, so an entry built this
         * way looks like the host until wheat is set.
         */
        public ListBean() {
        }

        /**
         * Builds an entry in code with every field given, including its selection state.
         */
        public ListBean(int user_id, String nickname, String avatar, int wheat, boolean select) {
            this.user_id = user_id;
            this.nickname = nickname;
            this.avatar = avatar;
            this.wheat = wheat;
            this.select = select;
        }

        /**
         * Placeholder for a seat with no user.
         */
        public ListBean(int wheat) {
            // For example, new ListBean(3) marks seat 3 as empty: user_id stays 0, nickname and
            // avatar stay null, and select is false.
            this.wheat = wheat;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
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

        public int getWheat() {
            return wheat;
        }

        public void setWheat(int wheat) {
            this.wheat = wheat;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Changes only this entry. Nothing here clears the other entries, so any single-choice
         * rule is up to the caller.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
