/*
 * Holds one page of coin records with paging data. One ListBean shape serves two row kinds, so
 * each row fills only some fields and leaves the rest null. A row carries no field saying which
 * kind it is, so a caller must choose what to read based on the list it asked for.
 */
package com.telvero.buding.model;

import java.util.List;

public class RechargeListModel {

    private PageinfoBean pageinfo;
    private List<ListBean> list;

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

    /**
     * current and last read 0 if never set, since ints default to 0.
     */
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
     * Recharge rows use pay_time and coin; other rows use created_at, desc and num.
     */
    public static class ListBean {

        private String created_at;
        private String pay_time;
        private String desc;
        /**
         * num and coin are kept as received text, so they need parsing before any arithmetic.
         */
        private String num;
        private String coin;

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }
    }
}
