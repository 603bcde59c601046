/*
 * Holds a user's visitor list: a total count and one ListBean per visitor with id, avatar,
 * nickname, type, created_at, age and sex. Nothing here ties total to list.size(), so the two can
 * differ.
 */
package com.telvero.buding.model;

import java.util.List;

public class VisitorsModel {

    private int total;
    /**
     * Null until set, so check it before iterating.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int user_id;
        private String avatar;
        private String nickname;
        /**
         * type is a String here, unlike the int type fields in the red packet models.
         */
        private String type;
        /**
         * A free string with no date format enforced.
         */
        private String created_at;
        private int age;
        private int sex;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
