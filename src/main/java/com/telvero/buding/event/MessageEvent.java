/*
 * Carries an int code and optional CharSequence text, left null by the one-argument constructor.
 */
package com.telvero.buding.event;

public class MessageEvent {
    public int what;
    public CharSequence text;

    public MessageEvent(int what) {
        this.what = what;
    }

    public MessageEvent(int what, CharSequence text) {
        this.what = what;
        this.text = text;
    }
}
