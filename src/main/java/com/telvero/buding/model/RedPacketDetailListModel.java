/*
 * Holds one page of red-packet records. Each ListBean gives the packet id, a description, a time,
 * an amount and a type code. Amount and time stay as text, and the type code is the only field
 * that tells the two currencies apart.
 */
package com.telvero.buding.model;

import java.util.List;

public class RedPacketDetailListModel {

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

    public static class ListBean {

        private int redpakg_id;
        private String desc;
        private String created_at;
        /**
         * An amount held as a String; combine it with type to know its currency. For example, type
         * 1 with num "50" is 50 gold coins, while type 2 with "50" is 50 points.
         */
        private String num;
        /**
         * 1 means gold coins, otherwise points.
         */
        private int type;

        public int getRedpakg_id() {
            return redpakg_id;
        }

        public void setRedpakg_id(int redpakg_id) {
            this.redpakg_id = redpakg_id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
