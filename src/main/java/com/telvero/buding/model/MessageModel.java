/*
 * Represents one list entry whose item type selects how a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library shows it. Seven constructors each fill a different subset
 * of fields. Fields a constructor skips keep Java defaults: 0 for msgTime and num, false for
 * isWelcome and null for references. Equality and hashing look only at the item type.
 */
package com.telvero.buding.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Objects;

public class MessageModel implements MultiItemEntity {
    /**
     * Returned by getItemType, the MultiItemEntity method the adapter calls to choose a layout for
     * this entry.
     */
    private int itemType;
    private String content;
    private long msgTime;
    private String giftImage;
    private int num;
    private RoomDetailModel.UserInfoBean userInfoBean;
    /**
     * No constructor sets this; it stays false until setWelcome(true) is called.
     */
    private boolean isWelcome;
    private RewardListModel roomLotteryInfo;
    private GuessingMsgModel guessingMsgModel;

    public MessageModel(int type) {
        this.itemType = type;
    }

    public MessageModel(int type, String content) {
        this.itemType = type;
        this.content = content;
    }

    public MessageModel(int type, String content, long msgTime, RoomDetailModel.UserInfoBean userInfoBean) {
        this.itemType = type;
        this.content = content;
        this.msgTime = msgTime;
        this.userInfoBean = userInfoBean;
    }

    public MessageModel(int type, String content, RoomDetailModel.UserInfoBean userInfoBean) {
        this.itemType = type;
        this.content = content;
        this.userInfoBean = userInfoBean;
    }

    public MessageModel(int type, RoomDetailModel.UserInfoBean userInfoBean, RewardListModel roomLotteryInfo) {
        this.itemType = type;
        this.userInfoBean = userInfoBean;
        this.roomLotteryInfo = roomLotteryInfo;
    }

    public MessageModel(int type, String content, String giftImage, int num, RoomDetailModel.UserInfoBean userInfoBean) {
        this.itemType = type;
        this.content = content;
        this.giftImage = giftImage;
        this.num = num;
        this.userInfoBean = userInfoBean;
    }

    public MessageModel(int type, GuessingMsgModel msgModel) {
        this.itemType = type;
        this.guessingMsgModel = msgModel;
    }

    public GuessingMsgModel getGuessingMsgModel() {
        return guessingMsgModel;
    }

    public void setGuessingMsgModel(GuessingMsgModel guessingMsgModel) {
        this.guessingMsgModel = guessingMsgModel;
    }

    public RewardListModel getRoomLotteryInfo() {
        return roomLotteryInfo;
    }

    public void setRoomLotteryInfo(RewardListModel roomLotteryInfo) {
        this.roomLotteryInfo = roomLotteryInfo;
    }

    public RoomDetailModel.UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(RoomDetailModel.UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public boolean isWelcome() {
        return isWelcome;
    }

    public void setWelcome(boolean welcome) {
        isWelcome = welcome;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    /**
     * Changing the type also changes equals and hashCode. An instance already stored in a HashSet,
     * or used as a HashMap key, can then no longer be found.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Compares only itemType, so two messages with different content are equal when their types
     * match. For example, new MessageModel(1, "a").equals(new MessageModel(1, "b")) is true, and
     * List.remove or indexOf given one matches the first message of that type.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessageModel that = (MessageModel) o;
        return itemType == that.itemType;
    }

    /**
     * Hashes the same single field that equals compares, which keeps equal messages in the same
     * hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(itemType);
    }
}
