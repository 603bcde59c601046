/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;

/** What a ChatLayout shows: type V2TIMConversation.V2TIM_C2C (id is the peer's user id) or V2TIM_GROUP (id is the group id). */
public class ChatInfo implements Serializable {
    private int type = V2TIMConversation.V2TIM_C2C;
    private String id;
    private String chatName;
    private String rightFaceUrl;
    private String leftFaceUrl;
    private boolean black;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getChatName() {
        return chatName;
    }

    public void setRightFaceUrl(String rightFaceUrl) {
        this.rightFaceUrl = rightFaceUrl;
    }

    public String getRightFaceUrl() {
        return rightFaceUrl;
    }

    public void setLeftFaceUrl(String leftFaceUrl) {
        this.leftFaceUrl = leftFaceUrl;
    }

    public String getLeftFaceUrl() {
        return leftFaceUrl;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    public boolean isBlack() {
        return black;
    }
}
