/*
 * Bundles what a floating room window shows: a head bitmap, a background image string, the room
 * name and its id, all set together by the sole constructor.
 */
package com.telvero.buding.event;

import android.graphics.Bitmap;

public class FloatWindowEvent {
    public String roomId;

    public FloatWindowEvent(Bitmap roomHeadBitmap, String backgroundImage, String roomName, String roomId) {
        this.roomHeadBitmap = roomHeadBitmap;
        this.backgroundImage = backgroundImage;
        this.roomName = roomName;
        this.roomId = roomId;
    }

    public Bitmap roomHeadBitmap;
    public String backgroundImage;
    public String roomName;

}
