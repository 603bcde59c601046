/*
 * Holds one page of kick log rows. Each row names a user through the out_user_id, out_avatar and
 * out_nickname fields and carries an expire_time. Accessors only read or write their own field,
 * with null and 0 as defaults.
 */
package com.telvero.buding.model;

import java.util.List;

public class KickedLogModel {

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
     * Page position as two ints; unset values read 0, and nothing checks that current ≤ last.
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
         * id is a separate int from out_user_id, and the two are not interchangeable.
         */
        private int id;
        private int out_user_id;
        private String out_avatar;
        private String out_nickname;
        /**
         * expire_time is a String, not a long like end_time in GuessingListModel, so comparing it
         * as a moment needs parsing, and its format is whatever the data holds.
         */
        private String expire_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOut_user_id() {
            return out_user_id;
        }

        public void setOut_user_id(int out_user_id) {
            this.out_user_id = out_user_id;
        }

        public String getOut_avatar() {
            return out_avatar;
        }

        public void setOut_avatar(String out_avatar) {
            this.out_avatar = out_avatar;
        }

        public String getOut_nickname() {
            return out_nickname;
        }

        public void setOut_nickname(String out_nickname) {
            this.out_nickname = out_nickname;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }
    }
}
