package com.telvero.buding.model;

import java.util.List;

/**
 * Holds one page of comments. pageinfo gives the current and last page numbers, and list holds the
 * top-level comments. Each comment can hold its replies in children, which use the same ListBean
 * type, so the type allows nesting without limit. Alongside the reply fields, every ListBean
 * carries three fields for tracking reply paging. A new instance starts them at false, false and
 * 1.
 */
public class CommentListModel {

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

        private int current;
        /**
         * Both are plain ints from the reply; nothing here checks that current does not exceed
         * last.
         */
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
     * A comment; children are its replies, of the same type. usid/usname are the replied-to user.
     * openMoreReply, moreReply and replyPageIndex are client-side paging state, not in the JSON;
     * reply pages count from 1, as the collapse in DynamicDetailsActivity resets it.
     */
    public static class ListBean {

        private int id;
        private int user_id;
        private String avatar;
        private String nickname;
        private String text;
        private String created_at;
        private int fabulous;
        private int comment_fabulous;
        private int usid;
        private String usname;
        /**
         * A plain int stored next to children. Nothing keeps it equal to children.size(), so a
         * comment can report more replies than it currently holds, and that gap is what reply
         * paging fills.
         */
        private int count;
        /**
         * Null until set. A caller that appends a loaded page of replies has to create the list
         * first when it is still null.
         */
        private List<ListBean> children;
        private boolean openMoreReply;
        private boolean moreReply;
        /**
         * The initialiser runs in the implicit no-argument constructor, so every new instance
         * starts at page 1, including one built from a reply that lacks this key.
         */
        private int replyPageIndex = 1;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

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

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getFabulous() {
            return fabulous;
        }

        public void setFabulous(int fabulous) {
            this.fabulous = fabulous;
        }

        public int getComment_fabulous() {
            return comment_fabulous;
        }

        public void setComment_fabulous(int comment_fabulous) {
            this.comment_fabulous = comment_fabulous;
        }

        public int getUsid() {
            return usid;
        }

        public void setUsid(int usid) {
            this.usid = usid;
        }

        public String getUsname() {
            return usname;
        }

        public void setUsname(String usname) {
            this.usname = usname;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getChildren() {
            return children;
        }

        public void setChildren(List<ListBean> children) {
            this.children = children;
        }

        public boolean isOpenMoreReply() {
            return openMoreReply;
        }

        public void setOpenMoreReply(boolean openMoreReply) {
            this.openMoreReply = openMoreReply;
        }

        public boolean isMoreReply() {
            return moreReply;
        }

        public void setMoreReply(boolean moreReply) {
            this.moreReply = moreReply;
        }

        public int getReplyPageIndex() {
            return replyPageIndex;
        }

        /**
         * Stores any value without a range check; keeping the page number at 1 or above is up to
         * the caller.
         */
        public void setReplyPageIndex(int replyPageIndex) {
            this.replyPageIndex = replyPageIndex;
        }
    }
}
