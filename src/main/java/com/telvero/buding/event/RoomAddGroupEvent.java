/*
 * Carries only an int code for subscribers to switch on.
 */
package com.telvero.buding.event;

public class RoomAddGroupEvent {


    public int what;

    public RoomAddGroupEvent(int what) {
        this.what = what;
    }
}
