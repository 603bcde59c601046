/*
 * Holds a seat-application reply: an int flag for the caller and a list of applicant entries. Each
 * entry has user details, a created_at string and a number. The class only stores and returns
 * values through getters and setters; nothing here checks or derives them. The fields use the
 * reply's snake_case key names.
 */
package com.telvero.buding.model;

import java.util.List;

/**
 * Reply of room/chat_apply_list: the caller's own apply flag and the queue of users asking for a
 * seat.
 */
public class ApplyUpMListModel {

    /**
     * 0 in a new instance until set; this class does not define what the values mean.
     */
    private int is_apply;
    /**
     * Null until set, so a caller must check it before iterating.
     */
    private List<ListBean> list;

    public int getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(int is_apply) {
        this.is_apply = is_apply;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One applicant in the queue, with fields filled only from the reply.
     */
    public static class ListBean {

        private int user_id;
        private String avatar;
        private String nickname;
        /**
         * Kept as the raw string; no date parsing happens here.
         */
        private String created_at;
        private int number;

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

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
