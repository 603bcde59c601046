/*
 * Holds the red packets on offer as a list of ListBean. Each entry has its sender's avatar and
 * nickname, a currency type, and a lock flag with its password. lock_pwd only has meaning when
 * lock is non-zero.
 */
package com.telvero.buding.model;

import java.util.List;

public class RedPacketListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * A String id, unlike the int redpakg_id of the record model, so ids from the two models
         * need conversion before they can be compared.
         */
        private String id;
        private String avatar;
        private String nickname;
        /**
         * 1 means gold coins.
         */
        private int type;
        /**
         * Non-zero means password-protected; lock_pwd is the password.
         */
        private int lock;
        private String lock_pwd;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getLock() {
            return lock;
        }

        public void setLock(int lock) {
            this.lock = lock;
        }

        public String getLock_pwd() {
            return lock_pwd;
        }

        public void setLock_pwd(String lock_pwd) {
            this.lock_pwd = lock_pwd;
        }
    }
}
