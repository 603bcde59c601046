/*
 * Carries one page of decoration items along with paging info. pageinfo gives the current and last
 * page numbers. Each entry in list is one item with an id, name, a static image, an animation, a
 * price, a duration, an end time and a worn flag. The class only stores these values and derives
 * nothing from them.
 */
package com.telvero.buding.model;

import java.util.List;

public class DecorateListModel {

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

    public static class PageinfoBean {

        /**
         * A plain int; nothing keeps current between 1 and last.
         */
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
     * One decoration item; the flag that says whether it is worn is its only field meant to change
     * on the client.
     */
    public static class ListBean {

        private int dress_id;
        private String name;
        private String static_img;
        private String animation;
        private int price;
        /**
         * Stored as an int while end_time is a string, and this class does not convert between the
         * two.
         */
        private int time;
        /**
         * Kept as the raw string; no date parsing happens here.
         */
        private String end_time;
        /**
         * 1 means worn; the client flips it after a change.
         */
        private int is_use;

        public int getDress_id() {
            return dress_id;
        }

        public void setDress_id(int dress_id) {
            this.dress_id = dress_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatic_img() {
            return static_img;
        }

        public void setStatic_img(String static_img) {
            this.static_img = static_img;
        }

        public String getAnimation() {
            return animation;
        }

        public void setAnimation(String animation) {
            this.animation = animation;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getIs_use() {
            return is_use;
        }

        /**
         * Only stores the value. Any other item that should stop being marked worn must be updated
         * by the caller.
         */
        public void setIs_use(int is_use) {
            this.is_use = is_use;
        }
    }
}
