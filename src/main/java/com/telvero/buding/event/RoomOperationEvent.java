/*
 * Carries an int code, matched against constants such as ROOM_CHAT or AT_USER, with the room
 * operation's payload: a wheat user bean, a nickname, a nickname with an id, or a list of stranger
 * conversations. Each constructor fills only its own fields and leaves the rest null.
 */
package com.telvero.buding.event;

import com.telvero.buding.model.WheatUserListModel;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public class RoomOperationEvent {
    public static final int ROOM_CHAT = 1;
    public static final int ROOM_CHAT_STRANGER_LIST = 2;
    public static final int APPLY_UP_M = 5;
    public static final int AT_USER = 7;
    public static final int GET_BANNER = 9;
    public static final int OPEN_CQ = 10;
    public int what;

    public RoomOperationEvent(int what, WheatUserListModel.ListBean listBean) {
        this.what = what;
        this.listBean = listBean;
    }

    public WheatUserListModel.ListBean listBean;
    public String nickname;
    public String id;

    public RoomOperationEvent(int what, String nickname) {
        this.what = what;
        this.nickname = nickname;
    }

    public RoomOperationEvent(int what) {
        this.what = what;
    }

    public RoomOperationEvent(int what, String nickname, String id) {
        this.what = what;
        this.nickname = nickname;
        this.id = id;
    }

    public int userId;
    public static final int GIVING_GIFT_TO_USER = 8;

    /**
     * A call passing a bare null as the second argument is ambiguous between this, the String and
     * the ListBean overloads, so it needs a cast to compile.
     */
    public RoomOperationEvent(int what, List<ConversationInfo> strangerArrayList) {
        this.what = what;
        this.strangerArrayList = strangerArrayList;
    }

    public List<ConversationInfo> strangerArrayList;


}
