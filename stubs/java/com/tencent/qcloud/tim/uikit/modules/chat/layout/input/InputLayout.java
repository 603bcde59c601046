/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telvero.buding.R;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.TransferEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Text field (id chat_message_input, declared in stubs/res), a transfer button (C2C only: posts
 * TransferEvent(1, null)) and a send button. Send hands the text and the ids added by updateInputText
 * (null when none) to the OnSendMsgListener.
 */
public class InputLayout extends LinearLayout {

    public interface OnSendMsgListener {
        void sendMsg(List<String> atUserList, String content);
    }

    /** Unsent text per chat, kept for this process. */
    private static final Map<String, String> DRAFTS = new HashMap<>();

    private final EditText editText;
    private final Button transferButton;
    private final Button sendButton;
    private final List<String> atUserIds = new ArrayList<>();
    private OnSendMsgListener onSendMsgListener;
    private String draftKey;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setId(R.id.chat_message_input);
        addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        transferButton = new Button(context);
        transferButton.setText("转账");
        transferButton.setOnClickListener(v -> EventBus.getDefault().post(new TransferEvent(1, null)));
        addView(transferButton);
        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> send());
        addView(sendButton);
    }

    private void send() {
        String content = editText.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        List<String> atUserList = atUserIds.isEmpty() ? null : new ArrayList<>(atUserIds);
        atUserIds.clear();
        editText.setText("");
        if (onSendMsgListener != null) {
            onSendMsgListener.sendMsg(atUserList, content);
        }
    }

    public void setOnSendMsgListener(OnSendMsgListener onSendMsgListener) {
        this.onSendMsgListener = onSendMsgListener;
    }

    public EditText getInputText() {
        return editText;
    }

    /** Adds "@name " to the text (after a typed "@" if there is one) and remembers id for the @ list. */
    public void updateInputText(String name, String id) {
        Editable editable = editText.getText();
        editable.append(editable.toString().endsWith("@") ? "" : "@").append(name).append(" ");
        editText.setSelection(editable.length());
        atUserIds.add(id);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        draftKey = chatInfo.getType() + "/" + chatInfo.getId();
        transferButton.setVisibility(chatInfo.getType() == V2TIMConversation.V2TIM_C2C ? View.VISIBLE : View.GONE);
        String draft = DRAFTS.get(draftKey);
        editText.setText(draft == null ? "" : draft);
        editText.setSelection(editText.length());
        setBlack(chatInfo.isBlack());
    }

    /** Keeps the unsent text as this chat's draft. */
    public void setDraft() {
        if (draftKey == null) {
            return;
        }
        String text = editText.getText().toString();
        if (text.isEmpty()) {
            DRAFTS.remove(draftKey);
        } else {
            DRAFTS.put(draftKey, text);
        }
    }

    public void setBlack(boolean black) {
        editText.setEnabled(!black);
        sendButton.setEnabled(!black);
        transferButton.setEnabled(!black);
        editText.setHint(black ? "已拉黑，无法发送消息" : "");
    }
}
