/*
 * Signals a logout or server close through the code, optionally with a message string that
 * otherwise stays null.
 */
package com.telvero.buding.event;

public class LoginEvent {
    public static final int LOGOUT = 0;
    public static final int SERVER_CLOSE = 1;
    public int what;

    public String msg;

    public LoginEvent(int what) {
        this.what = what;
    }

    public LoginEvent(int what, String msg) {
        this.what = what;
        this.msg = msg;
    }
}
