/*
 * Carries an int code with the room-editing data one of its six constructors fills: a red-envelope
 * id and password, a room info bean, a user id, or a wheat number with either a user id or a user
 * info bean. Fields a constructor does not set keep their defaults, null or zero, so subscribers
 * should read only the fields that match the code.
 */
package com.telvero.buding.event;

import com.telvero.buding.model.RoomDetailModel;

public class EditRoomDetailEvent {

    public EditRoomDetailEvent(int what, String redEnvelopeId, String redEnvelopePassword) {
        this.what = what;
        this.redEnvelopeId = redEnvelopeId;
        this.redEnvelopePassword = redEnvelopePassword;
    }

    public String redEnvelopePassword;
    public String redEnvelopeId;

    public EditRoomDetailEvent(int what) {
        this.what = what;
    }

    public EditRoomDetailEvent(int what, RoomDetailModel.RoomInfoBean roomInfoBean) {
        this.roomInfoBean = roomInfoBean;
        this.what = what;
    }

    public RoomDetailModel.RoomInfoBean roomInfoBean;
    public RoomDetailModel.UserInfoBean userInfoBean;

    public EditRoomDetailEvent(int what, int userId) {
        this.what = what;
        this.userId = userId;
    }

    public EditRoomDetailEvent(int what, int wheat, int userId) {
        this.what = what;
        this.wheat = wheat;
        this.userId = userId;
    }

    public EditRoomDetailEvent(int what, int wheat, RoomDetailModel.UserInfoBean userInfoBean) {
        this.what = what;
        this.wheat = wheat;
        this.userInfoBean = userInfoBean;
    }


    public int what;
    public int wheat;
    public int userId;
}
