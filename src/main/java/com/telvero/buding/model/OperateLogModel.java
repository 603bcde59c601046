/*
 * Holds one page of operation-log entries. PageinfoBean gives the paging position, and each
 * ListBean gives a content text with its creation time. The class only stores values; reading and
 * paging are left to callers.
 */
package com.telvero.buding.model;

import java.util.List;

public class OperateLogModel {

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
     * Same shape as the paging bean in the other list models, but a separate class, so it is not
     * shared with them.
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
         * HTML text.
         */
        private String content;
        /**
         * Kept as the String received; no date parsing happens here.
         */
        private String created_at;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
