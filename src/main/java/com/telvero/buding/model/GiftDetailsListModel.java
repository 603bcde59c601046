/*
 * Carries one page of gift records along with paging info. Each ListBean holds a sender's avatar
 * and nickname, the gift name, its count and price, and a creation time string. The class only
 * stores these values and derives no totals.
 */
package com.telvero.buding.model;

import java.util.List;

public class GiftDetailsListModel {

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
     * Paging numbers as plain ints; a separate type from the paging beans in the other models.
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

        private String avatar;
        private String nickname;
        private String name;
        /**
         * Count and unit price are separate ints. A total such as 3 × 20 = 60 is not stored and
         * must be computed by the caller.
         */
        private int number;
        private int price;
        /**
         * Kept as the raw string; no date parsing happens here.
         */
        private String created_at;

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

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
