/*
 * Carries an int code telling subscribers which withdrawal binding happened, ZFB or mobile.
 */
package com.telvero.buding.event;

public class BindWithdrawalInfoEvent {

    public static final int ZFB_BINDING = 0;
    public static final int MOBILE_BINDING = 1;



    public BindWithdrawalInfoEvent(int what) {
        this.what = what;
    }

    public int what;

}
