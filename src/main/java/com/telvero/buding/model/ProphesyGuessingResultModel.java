/*
 * Holds one result made of two nested parts, a UserInfoBean and a StageInfoBean, each a plain
 * holder whose getters return exactly what the matching setter stored. No method computes
 * anything, and nothing links the two parts: callers fill each one through its setters and read it
 * back later. Until a part is set, its reference is null, and every int field inside a part reads
 * 0 until its own setter runs.
 */
package com.telvero.buding.model;

public class ProphesyGuessingResultModel {

    private UserInfoBean user_info;

    private StageInfoBean stage_info;

    public StageInfoBean getStage_info() {
        return stage_info;
    }

    public void setStage_info(StageInfoBean stage_info) {
        this.stage_info = stage_info;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Per-user counts and markers. num is kept as a String while every other field is an int, so a
     * caller that needs num as a number must parse it itself.
     */
    public static class UserInfoBean {
        private String num;
        private int blue_num;
        private int red_num;
        private int flat_num;
        private int stage;
        /**
         * open_time is an int here, while ProphesyGuessingStageListModel.ListBean keeps a field of
         * the same name as a String, so a value cannot pass between the two without conversion.
         */
        private int open_time;
        private int win_type;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getBlue_num() {
            return blue_num;
        }

        public void setBlue_num(int blue_num) {
            this.blue_num = blue_num;
        }

        public int getRed_num() {
            return red_num;
        }

        public void setRed_num(int red_num) {
            this.red_num = red_num;
        }

        public int getFlat_num() {
            return flat_num;
        }

        public void setFlat_num(int flat_num) {
            this.flat_num = flat_num;
        }

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public int getOpen_time() {
            return open_time;
        }

        public void setOpen_time(int open_time) {
            this.open_time = open_time;
        }

        public int getWin_type() {
            return win_type;
        }

        public void setWin_type(int win_type) {
            this.win_type = win_type;
        }
    }

    /**
     * Shares blue_num, red_num, flat_num and win_type with UserInfoBean. It has no num, stage or
     * open_time, and adds blue_type and red_type instead.
     */
    public static class StageInfoBean {
        private int blue_num;
        private int red_num;
        private int flat_num;
        private int blue_type;
        private int red_type;
        private int win_type;

        public int getBlue_num() {
            return blue_num;
        }

        public void setBlue_num(int blue_num) {
            this.blue_num = blue_num;
        }

        public int getRed_num() {
            return red_num;
        }

        public void setRed_num(int red_num) {
            this.red_num = red_num;
        }

        public int getFlat_num() {
            return flat_num;
        }

        public void setFlat_num(int flat_num) {
            this.flat_num = flat_num;
        }

        public int getBlue_type() {
            return blue_type;
        }

        public void setBlue_type(int blue_type) {
            this.blue_type = blue_type;
        }

        public int getRed_type() {
            return red_type;
        }

        public void setRed_type(int red_type) {
            this.red_type = red_type;
        }

        public int getWin_type() {
            return win_type;
        }

        public void setWin_type(int win_type) {
            this.win_type = win_type;
        }
    }
}
