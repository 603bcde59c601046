/*
 * Holds one page of income log rows together with an overall total. total appears both on the
 * whole log and on each row, and both are Strings, so any sum or comparison needs parsing first;
 * nothing here checks that the rows add up to the overall total.
 */
package com.telvero.buding.model;

import java.util.List;

public class IncomeLogModel {

    private PageinfoBean pageinfo;
    private List<ListBean> list;
    private String total;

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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Unset current and last both read 0.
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

    public static class ListBean {

        /**
         * day and hour are separate Strings; nothing here joins or parses them into a moment.
         */
        private String day;
        private String hour;
        private String total;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
