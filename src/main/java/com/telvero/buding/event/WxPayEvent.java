/*
 * Carries an int code alongside a payment error code.
 */
package com.telvero.buding.event;

public class WxPayEvent {
    public int what;

    public WxPayEvent(int what, int errCode) {
        this.what = what;
        this.errCode = errCode;
    }

    public int errCode;
}
