/*
 * Holds an error code and a code string, with errCode taken first by the constructor.
 */
package com.telvero.buding.event;

public class WxEntryEvent {

    public String code;
    public int errCode;

    public WxEntryEvent(int errCode, String code) {
        this.errCode = errCode;
        this.code = code;
    }
}
