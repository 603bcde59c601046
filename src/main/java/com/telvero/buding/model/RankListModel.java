/*
 * Holds a ranking: list is the ordered rows, user_info is the viewer's own standing, and last_info
 * is one more row of the same shape as the list entries. LastInfoBean serves both as a list row
 * and as last_info, so a change to it affects both. Totals are long in both beans, so values
 * beyond the int range fit.
 */
package com.telvero.buding.model;

import java.util.List;

public class RankListModel {

    private List<LastInfoBean> list;
    /**
     * The current user's own rank.
     */
    private UserInfoBean user_info;
    /**
     * Same type as the list rows but kept apart from list. The shown code does not tie it to any
     * position in list.
     */
    private LastInfoBean last_info;

    public List<LastInfoBean> getList() {
        return list;
    }

    public void setList(List<LastInfoBean> list) {
        this.list = list;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public LastInfoBean getLast_info() {
        return last_info;
    }

    public void setLast_info(LastInfoBean last_info) {
        this.last_info = last_info;
    }

    /**
     * Also the type of last_info, so any field added here appears in both places.
     */
    public static class LastInfoBean {

        private int user_id;
        /**
         * Position number as sent; this class does not compute it from list order.
         */
        private int number;
        private String avatar;
        private String nickname;
        private int sex;
        private String level_img;
        /**
         * long rather than int, because an int overflows past 2,147,483,647 and large accumulated
         * totals could pass that.
         */
        private long total_num;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getLevel_img() {
            return level_img;
        }

        public void setLevel_img(String level_img) {
            this.level_img = level_img;
        }

        public long getTotal_num() {
            return total_num;
        }

        public void setTotal_num(long total_num) {
            this.total_num = total_num;
        }
    }

    /**
     * A different shape from LastInfoBean: it has rank and shang instead of user_id, number, sex
     * and level_img, so the viewer's row cannot be put straight into list.
     */
    public static class UserInfoBean {

        private String avatar;
        private String nickname;
        private long total_num;
        /**
         * 0 means not ranked.
         */
        private int rank;
        /**
         * Gap to the next place.
         */
        private long shang;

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

        public long getTotal_num() {
            return total_num;
        }

        public void setTotal_num(long total_num) {
            this.total_num = total_num;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public long getShang() {
            return shang;
        }

        public void setShang(long shang) {
            this.shang = shang;
        }
    }
}
