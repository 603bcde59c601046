/*
 * Holds one page of official messages together with paging data. Each ListBean is one message, and
 * through MultiItemEntity a multi-layout list adapter asks getItemType for the row's layout. That
 * value is the message's type field, so the layout codes in the type comment are also the
 * adapter's view types. jump_type and url together decide what tapping a message opens.
 */
package com.telvero.buding.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class OfficialMessageModel {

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
     * Page numbers sent with the list. The shown code only stores them and does not compare them.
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
     * One message row. It is also the adapter entity, so no wrapper class sits between the
     * response and the list.
     */
    public static class ListBean implements MultiItemEntity {

        /**
         * Layout: 1 title and content, 2 image, 3 image and content.
         */
        private int type;
        private String title;
        private String content;
        private String img;
        private String created_at;
        /**
         * 0 none, 1 web page at url, 2 room whose id is in url.
         */
        private int jump_type;
        private String url;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getJump_type() {
            return jump_type;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns type unchanged, with no mapping or default. A type value outside the documented
         * codes goes straight to the adapter as its view type.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }
}
