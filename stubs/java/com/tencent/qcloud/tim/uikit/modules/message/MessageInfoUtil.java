/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.qcloud.tim.uikit.modules.message;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String text) {
        return build(V2TIMManager.getMessageManager().createTextMessage(text), text);
    }

    public static MessageInfo buildTextAtMessage(List<String> atUserList, String text) {
        return build(V2TIMManager.getMessageManager().createTextAtMessage(text, atUserList), text);
    }

    private static MessageInfo build(V2TIMMessage msg, String text) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        info.setSelf(true);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setMsgTime(V2TIMManager.getInstance().getServerTime());
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(text);
        return info;
    }

    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage msg) {
        if (msg == null) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        info.setId(msg.getMsgID());
        info.setFromUser(msg.getSender());
        info.setMsgTime(msg.getTimestamp());
        info.setStatus(msg.getStatus());
        info.setSelf(msg.isSelf());
        info.setGroup(!TextUtils.isEmpty(msg.getGroupID()));
        info.setGroupNameCard("");
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
            info.setExtra(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8));
        } else {
            // Every element that is not custom is read as text here, unlike TUIKit, which turns
            // image, sound, video, file and other elements into message types of their own.
            info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
            info.setExtra(msg.getTextElem().getText());
        }
        return info;
    }
}
