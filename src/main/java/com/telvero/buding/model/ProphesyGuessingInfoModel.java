/*
 * Groups guessing data into three nested beans, held as user_info, config_info and info. The beans
 * use different types for similar fields, so code moving values between them must convert. For
 * example, UserInfoBean holds red_num, blue_num, flat_num and stage as ints, while InfoBean holds
 * all four as Strings. Every accessor stores and returns values unchanged, and beans that are
 * never set read as null.
 */
package com.telvero.buding.model;

public class ProphesyGuessingInfoModel {

    private UserInfoBean user_info;
    private ConfigInfoBean config_info;
    private InfoBean info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public ConfigInfoBean getConfig_info() {
        return config_info;
    }

    public void setConfig_info(ConfigInfoBean config_info) {
        this.config_info = config_info;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * num is a String while the three per-side numbers are ints, so combining them with num
     * requires parsing num first.
     */
    public static class UserInfoBean {

        private String num;
        private int blue_num;
        private int red_num;
        private int flat_num;
        private int stage;
        /**
         * An int here, while ProphesyGuessingRecordListModel.ListBean stores open_time as a
         * String.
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
     * min_num, max_num and fee are Strings, so a range check from min "10" to max "100" must parse
     * them first. Compared as text, "9" sorts after "100".
     */
    public static class ConfigInfoBean {

        private String min_num;
        private String max_num;
        private String fee;
        private String rule;
        /**
         * status and coin are ints with no range enforced here; when unset they read 0.
         */
        private int status;
        private String type_img;
        private int coin;

        public String getMin_num() {
            return min_num;
        }

        public void setMin_num(String min_num) {
            this.min_num = min_num;
        }

        public String getMax_num() {
            return max_num;
        }

        public void setMax_num(String max_num) {
            this.max_num = max_num;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getType_img() {
            return type_img;
        }

        public void setType_img(String type_img) {
            this.type_img = type_img;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }

    /**
     * Holds counts and numbers as Strings, so "7" here and 7 in UserInfoBean.red_num are not equal
     * without conversion. Only status and time are numeric.
     */
    public static class InfoBean {

        /**
         * A String here but an int in UserInfoBean, so matching a user entry to this info means
         * comparing, for example, "12" with 12 after parsing.
         */
        private String stage;
        private int status;
        private String red_num;
        private String blue_num;
        private String flat_num;
        private String red_count;
        private String blue_count;
        private String flat_count;
        /**
         * A long, unlike the int open_time in UserInfoBean, so it can hold values past
         * 2,147,483,647.
         */
        private long time;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getFlat_num() {
            return flat_num;
        }

        public void setFlat_num(String flat_num) {
            this.flat_num = flat_num;
        }

        public String getFlat_count() {
            return flat_count;
        }

        public void setFlat_count(String flat_count) {
            this.flat_count = flat_count;
        }

        public String getBlue_num() {
            return blue_num;
        }

        public void setBlue_num(String blue_num) {
            this.blue_num = blue_num;
        }

        public String getBlue_count() {
            return blue_count;
        }

        public void setBlue_count(String blue_count) {
            this.blue_count = blue_count;
        }

        public String getRed_num() {
            return red_num;
        }

        public void setRed_num(String red_num) {
            this.red_num = red_num;
        }

        public String getRed_count() {
            return red_count;
        }

        public void setRed_count(String red_count) {
            this.red_count = red_count;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
