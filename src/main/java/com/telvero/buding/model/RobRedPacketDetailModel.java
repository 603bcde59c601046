/*
 * Holds the detail of one red packet: one InfoBean with the sender, the packet's counts and state,
 * and the user's own take, plus a list of ReceiveListBean rows, one for each claimer. These are
 * plain getter and setter holders with no logic. Any field that is never set keeps its Java
 * default, so an int reads 0 and a String or list reads null.
 */
package com.telvero.buding.model;

import java.util.List;

public class RobRedPacketDetailModel {

    /**
     * Null until set, so a call chain like getInfo().getStatus() fails when the reply has no info.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * 1 means gold coins.
         */
        private int type;
        private String avatar;
        private String nickname;
        private String room_name;
        /**
         * send_num is a String while num and receive_num are ints, so comparing these counts needs
         * a parse first.
         */
        private String send_num;
        private int num;
        private int receive_num;
        private int is_receive;
        /**
         * The amount is kept as text, so any arithmetic on it needs a parse and a null check.
         */
        private String receive_money;
        /**
         * 1 still open, 2 all taken, 3 expired.
         */
        private int status;
        private String created_at;
        /**
         * Stays null until set. A missing list and an empty list are different states, so callers
         * should check for null before iterating.
         */
        private List<ReceiveListBean> receive_list;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getSend_num() {
            return send_num;
        }

        public void setSend_num(String send_num) {
            this.send_num = send_num;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getReceive_num() {
            return receive_num;
        }

        public void setReceive_num(int receive_num) {
            this.receive_num = receive_num;
        }

        public int getIs_receive() {
            return is_receive;
        }

        public void setIs_receive(int is_receive) {
            this.is_receive = is_receive;
        }

        public String getReceive_money() {
            return receive_money;
        }

        public void setReceive_money(String receive_money) {
            this.receive_money = receive_money;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public List<ReceiveListBean> getReceive_list() {
            return receive_list;
        }

        public void setReceive_list(List<ReceiveListBean> receive_list) {
            this.receive_list = receive_list;
        }
    }

    /**
     * One claimer's row. Its num is a String, unlike InfoBean.num, which is an int, so the two
     * need a parse before they can be compared.
     */
    public static class ReceiveListBean {

        private String avatar;
        private String nickname;
        /**
         * time and created_at are both free strings, and this class enforces no date format on
         * either.
         */
        private String time;
        private String created_at;
        private String num;
        /**
         * 1 marks the best luck.
         */
        private int luck;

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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getLuck() {
            return luck;
        }

        public void setLuck(int luck) {
            this.luck = luck;
        }
    }
}
