package com.telvero.buding.model;

/**
 * Holds five numeric wallet values that only the getters and setters read and write, without
 * checks or conversion.
 */
public class WalletInfoModel {

    private long coin;
    /**
     * profit is a double, unlike the long fields, so it can hold fractions but is subject to
     * binary rounding; for example 0.1 cannot be stored exactly.
     */
    private double profit;
    private long point;
    private long wealth;
    private long charm;

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public long getWealth() {
        return wealth;
    }

    public void setWealth(long wealth) {
        this.wealth = wealth;
    }

    public long getCharm() {
        return charm;
    }

    public void setCharm(long charm) {
        this.charm = charm;
    }
}
