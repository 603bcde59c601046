/*
 * Carries one page of gift-donation log entries along with paging info. Each ListBean names the
 * giver and the receiver by nickname and the gift by name and icon. It also holds the gift's
 * price, its count and a creation time string. The class only stores these values and computes
 * nothing.
 */
package com.telvero.buding.model;

import java.util.List;

public class DonationLogModel {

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
     * Same shape as the paging beans in the other list models, but a separate type, so they cannot
     * be passed for one another.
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

        private String icon;
        private String give_nickname;
        private String collect_nickname;
        private String gift_name;
        /**
         * Price and number are separate ints, and no total is stored. A total such as price 10
         * times number 3 = 30 must be computed by the caller, and as an int product it can
         * overflow for large values.
         */
        private int price;
        private int number;
        /**
         * Kept as the raw string; not parsed here.
         */
        private String created_at;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getGive_nickname() {
            return give_nickname;
        }

        public void setGive_nickname(String give_nickname) {
            this.give_nickname = give_nickname;
        }

        public String getCollect_nickname() {
            return collect_nickname;
        }

        public void setCollect_nickname(String collect_nickname) {
            this.collect_nickname = collect_nickname;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
