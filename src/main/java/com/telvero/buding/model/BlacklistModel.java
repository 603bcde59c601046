/*
 * Holds one page of blacklisted users together with two cursor numbers that describe where the
 * page ended. The field names follow the reply keys exactly, capitals included, which is why their
 * getters and setters look unlike the snake_case ones in ListBean. ListBean gives each blocked
 * user's id, profile strings and three numeric codes.
 */
package com.telvero.buding.model;

import java.util.List;

/**
 * One page of the blacklist. The cursor keys keep the IM spelling "StartIndex" and
 * "CurruentSequence" (sic); StartIndex 0 means no more pages.
 */
public class BlacklistModel {

    private List<ListBean> list;
    /**
     * A new instance holds 0, so a page whose reply leaves out this key reads the same as the end
     * of the list.
     */
    private int StartIndex;
    private int CurruentSequence;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getStartIndex() {
        return StartIndex;
    }

    public void setStartIndex(int StartIndex) {
        this.StartIndex = StartIndex;
    }

    public int getCurruentSequence() {
        return CurruentSequence;
    }

    public void setCurruentSequence(int CurruentSequence) {
        this.CurruentSequence = CurruentSequence;
    }

    /**
     * One blocked user: user_id, avatar and nickname, plus number, age and sex as plain ints whose
     * codes are not defined in this class.
     */
    public static class ListBean {

        private int user_id;
        private String avatar;
        private String nickname;
        private int number;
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

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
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
