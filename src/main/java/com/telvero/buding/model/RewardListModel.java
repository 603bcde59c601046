/*
 * Describes one prize cell for the lottery and egg games. The no-argument constructor serves rows
 * filled field by field, while two more constructors let the client add its own cells. The jackpot
 * constructor sets key_id, reward_type, name, icon_1 and price and leaves number, day, notice and
 * icon at their defaults; the one-argument constructor sets only key_id.
 */
package com.telvero.buding.model;

/**
 * A prize of the lottery and egg games.
 */
public class RewardListModel {

    /**
     * 999 marks the jackpot, -1 a placeholder.
     */
    private int key_id;
    private String name;
    private String icon;
    /**
     * long, so prize values beyond the int range fit.
     */
    private long price;
    private int number;
    /**
     * "2" means a timed reward, shown with day.
     */
    private String reward_type;
    /**
     * Only meaningful with reward_type "2"; it stays 0 when never set.
     */
    private int day;
    private int notice;
    /**
     * Client-side drawable id, not in the JSON.
     */
    private int icon_1;

    /**
     * Needed for field-by-field filling, because declaring other constructors removes Java's
     * implicit no-argument one.
     */
    public RewardListModel() {
    }

    /**
     * Client-made jackpot cell; icon_1 is a drawable resource id.
     */
    public RewardListModel(int key_id, String reward_type, String name, int icon_1, long price) {
        this.key_id = key_id;
        this.reward_type = reward_type;
        this.name = name;
        this.icon_1 = icon_1;
        this.price = price;
    }

    /**
     * Client-made placeholder cell.
     */
    public RewardListModel(int key_id) {
        // Everything except key_id stays null or 0, so name and icon are null unless set later.
        this.key_id = key_id;
    }

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getReward_type() {
        return reward_type;
    }

    public void setReward_type(String reward_type) {
        this.reward_type = reward_type;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public int getIcon_1() {
        return icon_1;
    }

    public void setIcon_1(int icon_1) {
        this.icon_1 = icon_1;
    }
}
