/*
 * Holds one page of rooms. pageinfo carries the current and last page numbers, and list holds the
 * RoomModel rows for that page.
 */
package com.telvero.buding.model;

import java.util.List;

public class RoomListModel {

    private PageinfoBean pageinfo;
    /**
     * Null until set. Callers should check it before adding its rows to an adapter.
     */
    private List<RoomModel> list;

    public PageinfoBean getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageinfoBean pageinfo) {
        this.pageinfo = pageinfo;
    }

    public List<RoomModel> getList() {
        return list;
    }

    public void setList(List<RoomModel> list) {
        this.list = list;
    }

    /**
     * This page type is separate from the same-shaped ones in other models and cannot be assigned
     * to them. Both ints default to 0.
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
}
