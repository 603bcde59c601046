/*
 * Carries an int code plus the room data the chosen constructor fills: a room id, a room name with
 * its ChannelListModel, or a room id with a second id to join. Fields that the constructor does
 * not set stay null.
 */
package com.telvero.buding.event;

import com.telvero.buding.model.ChannelListModel;

public class CreateRoomEvent {

    public String roomId;
    public String roomName;

    public ChannelListModel model;
    public CreateRoomEvent(int what) {
        this.what = what;
    }

    public CreateRoomEvent(int what, String roomName, ChannelListModel model) {
        this.what = what;
        this.roomName = roomName;
        this.model = model;
    }
    public CreateRoomEvent(int what, String roomId) {
        this.what = what;
        this.roomId = roomId;
    }

    public int what;

    public String joinRoomId;
    public CreateRoomEvent(int what, String roomId,String joinRoomId) {
        this.what = what;
        this.roomId = roomId;
        this.joinRoomId = joinRoomId;

    }
}
