/*
 * Holds one page of guessing records: two String totals, a page-info bean and a list of record
 * beans, all stored and returned unchanged. The PageinfoBean here has the same fields as the one
 * in GuessingHistoryListModel but is a separate class, so one cannot be assigned to the other.
 */
package com.telvero.buding.model;

import java.util.List;

public class ProphesyGuessingRecordListModel {

    /**
     * Both totals are Strings, so adding them, for example "50" and "20", needs parsing; plain
     * concatenation would give "5020".
     */
    private String coin_coin;
    private String in_coin;
    private PageinfoBean pageinfo;
    private List<ListBean> list;

    public String getIn_coin() {
        return in_coin;
    }

    public void setIn_coin(String in_coin) {
        this.in_coin = in_coin;
    }

    public String getCoin_coin() {
        return coin_coin;
    }

    public void setCoin_coin(String coin_coin) {
        this.coin_coin = coin_coin;
    }

    public PageinfoBean getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageinfoBean pageinfo) {
        this.pageinfo = pageinfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class PageinfoBean {

        private int current;
        private int last;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getLast() {
            return last;
        }

        public void setLast(int last) {
            this.last = last;
        }
    }

    /**
     * Mirrors ProphesyGuessingInfoModel.UserInfoBean field for field, except open_time, which is a
     * String here and an int there, so copying between them needs a conversion.
     */
    public static class ListBean {

        /**
         * num is a String while blue_num, red_num and flat_num are ints; each int reads 0 when
         * never set.
         */
        private String num;
        private int blue_num;
        private int red_num;
        private int flat_num;
        private int stage;
        private String open_time;
        /**
         * win_type is an int code that this class does not interpret.
         */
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

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public int getWin_type() {
            return win_type;
        }

        public void setWin_type(int win_type) {
            this.win_type = win_type;
        }
    }
}
