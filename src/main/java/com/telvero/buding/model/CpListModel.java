/*
 * Carries a list of user profiles together with the quota counters shown with them. The top level
 * holds the list plus num, hua_num and is_cp. Each ListBean is one user with profile text, a voice
 * clip and its length, photo strings, and personality tags typed by PersonalityLabelModel. The
 * class only stores what is set.
 */
package com.telvero.buding.model;

import java.util.List;

/**
 * num is the daily swipe quota and hua_num the part of it already used.
 */
public class CpListModel {

    /**
     * Stays null until set, so check for null before iterating.
     */
    private List<ListBean> list;
    private int num;
    /**
     * A remaining count, if needed, is num minus hua_num: num 20 and hua_num 5 leave 15. Neither
     * field is clamped, so hua_num above num gives a negative result.
     */
    private int hua_num;
    /**
     * Held as an int rather than a boolean, so whatever number is set is kept as is.
     */
    private int is_cp;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getHua_num() {
        return hua_num;
    }

    public void setHua_num(int hua_num) {
        this.hua_num = hua_num;
    }

    public int getIs_cp() {
        return is_cp;
    }

    public void setIs_cp(int is_cp) {
        this.is_cp = is_cp;
    }

    /**
     * One user entry; its fields are stored and returned unchanged, with no checks.
     */
    public static class ListBean {

        private int user_id;
        private int number;
        private String nickname;
        private String avatar;
        private int sex;
        private String autograph;
        private String voice_sign;
        /**
         * The clip length is paired with voice_sign and stored only as a whole number.
         */
        private int voice_time;
        private List<String> img_list;
        /**
         * Reuses the label bean from PersonalityLabelModel rather than a local type, so changes to
         * that class change the shape of this list.
         */
        private List<PersonalityLabelModel.ListBean> personality;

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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getAutograph() {
            return autograph;
        }

        public void setAutograph(String autograph) {
            this.autograph = autograph;
        }

        public String getVoice_sign() {
            return voice_sign;
        }

        public void setVoice_sign(String voice_sign) {
            this.voice_sign = voice_sign;
        }

        public int getVoice_time() {
            return voice_time;
        }

        public void setVoice_time(int voice_time) {
            this.voice_time = voice_time;
        }

        public List<String> getImg_list() {
            return img_list;
        }

        public void setImg_list(List<String> img_list) {
            this.img_list = img_list;
        }

        public List<PersonalityLabelModel.ListBean> getPersonality() {
            return personality;
        }

        public void setPersonality(List<PersonalityLabelModel.ListBean> personality) {
            this.personality = personality;
        }
    }
}
