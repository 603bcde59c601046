/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

public class ConversationCommonHolder {
    /** The preview text of a last message; faces stay as their "[name]" text here. */
    public static String emojiJudge(String text) {
        return text == null ? "" : text;
    }
}
