/*
 * A comment node holding a name, a reply count and a list of child nodes of its own type, so
 * replies can nest to any depth.
 */
package com.telvero.buding.model;

import java.util.List;

public class DynamicCommentsModel {
    /**
     * Stored as given; it may be null, and changes made through the caller's reference show up
     * here.
     */
    private List<DynamicCommentsModel> list;
    private String name;
    private int replyNum;
    /**
     * True for every new instance; only setMoreReply turns it off.
     */
    private boolean isMoreReply = true;

    /**
     * replyNum stays 0 with this constructor.
     */
    public DynamicCommentsModel(List<DynamicCommentsModel> list, String name) {
        this.list = list;
        this.name = name;
    }

    public DynamicCommentsModel(List<DynamicCommentsModel> list, String name, int replyNum) {
        this.list = list;
        this.name = name;
        this.replyNum = replyNum;
    }

    public List<DynamicCommentsModel> getList() {
        return list;
    }

    public void setList(List<DynamicCommentsModel> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public boolean isMoreReply() {
        return isMoreReply;
    }

    public void setMoreReply(boolean moreReply) {
        isMoreReply = moreReply;
    }
}
