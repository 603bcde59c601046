/*
 * Carries an int code with either a CustomMessageModel or three number strings labelled blue, red
 * and flat; whichever constructor is used, the other group stays null.
 */
package com.telvero.buding.event;

import com.telvero.buding.model.CustomMessageModel;

public class GameEvent {
    public CustomMessageModel messageModel;
    public String blueNum;
    public String redNum;
    public String flatNum;

    public GameEvent(int what, CustomMessageModel messageModel) {
        this.what = what;
        this.messageModel = messageModel;
    }

    public GameEvent(int what, String blueNum, String redNum, String flatNum) {
        this.what = what;
        this.blueNum = blueNum;
        this.redNum = redNum;
        this.flatNum = flatNum;
    }

    public int what;
}
