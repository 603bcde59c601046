/*
 * Holds the user's gift list with a total_num count beside it. total_num is a separate int, not
 * derived from list, so it can differ from list.size() and from the sum of the row numbers.
 */
package com.telvero.buding.model;

import java.util.List;

public class MeGiftListModel {

    private int total_num;
    private List<ListBean> list;

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One gift row: an icon, a name, a count in number, a received flag and a message.
     */
    public static class ListBean {

        private String icon;
        private String name;
        private int number;
        /**
         * 0 greys the gift out; msg is shown on click.
         */
        private int is_received;
        /**
         * msg is kept for every row; nothing here ties it to is_received, so a received gift may
         * still carry text.
         */
        private String msg;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getIs_received() {
            return is_received;
        }

        public void setIs_received(int is_received) {
            this.is_received = is_received;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
