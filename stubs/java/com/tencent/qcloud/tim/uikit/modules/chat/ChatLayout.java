/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

/**
 * A chat screen built in code: title bar, the messages of the ChatInfo's conversation (reloaded
 * whenever that conversation changes) and the input bar.
 */
public class ChatLayout extends LinearLayout {
    private final TextView titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatManagerKit chatManager;
    /** Kept as the library does; nothing here starts activities or loads avatar images. */
    private Fragment fragment;
    private String rightFaceUrl;
    private String leftFaceUrl;

    private final IMEventListener conversationListener = new IMEventListener() {
        @Override
        public void onRefreshConversation(List<V2TIMConversation> conversations) {
            for (V2TIMConversation conversation : conversations) {
                if (isThisChat(conversation)) {
                    loadMessages();
                    return;
                }
            }
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        titleBar.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        titleBar.setPadding(padding, padding, padding, padding);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setUrl(String rightFaceUrl, String leftFaceUrl) {
        this.rightFaceUrl = rightFaceUrl;
        this.leftFaceUrl = leftFaceUrl;
    }

    /** Default send action: the typed text goes out as a text (or @) message. */
    public void initDefault() {
        inputLayout.setOnSendMsgListener((atUserList, content) -> sendMessage(atUserList == null
                ? MessageInfoUtil.buildTextMessage(content) : MessageInfoUtil.buildTextAtMessage(atUserList, content), false));
    }

    public void setChatInfo(ChatInfo chatInfo) {
        chatManager = new ChatManagerKit(chatInfo);
        titleBar.setText(chatInfo.getChatName());
        inputLayout.setChatInfo(chatInfo);
        TUIKitImpl.addIMEventListener(conversationListener);
        loadMessages();
    }

    public View getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public ChatManagerKit getChatManager() {
        return chatManager;
    }

    /** retry is not needed here: a message is simply sent again. */
    public void sendMessage(MessageInfo messageInfo, boolean retry) {
        if (chatManager == null || messageInfo == null) {
            return;
        }
        // The message only shows up when the list is reloaded after the send has succeeded or
        // failed, whereas TUIKit adds it to the list at once in a sending state.
        chatManager.sendMessage(messageInfo, this::loadMessages);
    }

    public void exitChat() {
        TUIKitImpl.removeIMEventListener(conversationListener);
    }

    public void setBlack(boolean black) {
        if (chatManager != null) {
            chatManager.getChatInfo().setBlack(black);
        }
        inputLayout.setBlack(black);
    }

    private boolean isThisChat(V2TIMConversation conversation) {
        ChatInfo info = chatManager == null ? null : chatManager.getChatInfo();
        if (info == null || info.getId() == null || conversation.getType() != info.getType()) {
            return false;
        }
        String id = info.getType() == V2TIMConversation.V2TIM_GROUP ? conversation.getGroupID() : conversation.getUserID();
        return info.getId().equals(id);
    }

    private void loadMessages() {
        if (chatManager == null) {
            return;
        }
        chatManager.loadMessages(new V2TIMValueCallback<List<MessageInfo>>() {
            @Override
            public void onSuccess(List<MessageInfo> messages) {
                messageLayout.setMessages(messages);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
