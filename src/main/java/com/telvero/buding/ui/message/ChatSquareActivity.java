/*
 * Shows a live group chat room: on start it joins the IM group groupId, lists group text messages
 * as they arrive, and sends typed text to the same group. Incoming texts reach
 * onRecvGroupTextMessage through a listener registered with V2TIMManager in initListener and
 * removed in onDestroy. The user's own messages are added only after the SDK confirms the send.
 * Both paths end in addMessage, which appends a row through the adapter, with type 1 for other
 * users' messages and type 2 for the user's own, and then scrolls to that row.
 */
package com.telvero.buding.ui.message;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.adapter.message.ChatSquareMessageAdapter;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.model.LoginTokenModel;
import com.telvero.buding.model.MessageModel;
import com.telvero.buding.model.RoomDetailModel;
import com.telvero.buding.utils.HideIMEUtil;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextWatcherWrap;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class ChatSquareActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Group to join and chat in, public so that ARouter injection can set it from the intent extra
     * before initData runs; it stays null if the extra is absent.
     */
    public String groupId;

    /**
     * Backing list handed to the adapter; rows are added through messageAdapter.addData rather
     * than straight into this list.
     */
    private List<MessageModel> messageModelList = new ArrayList<>();
    private ChatSquareMessageAdapter messageAdapter;
    /**
     * Kept so that onDestroy can remove the same listener instance from V2TIMManager.
     */
    private V2TIMSimpleMsgListener simpleMsgListener;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_chat_square;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("广场");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        HideIMEUtil.wrap(this);

        // The join result is only logged, and setup continues without waiting for it.
        V2TIMManager.getInstance().joinGroup(groupId, "hhhhhh", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.d("加入失败", code, desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.d("加入成功");
            }
        });
        initAdapter();

        initListener();
    }


    private void initAdapter() {
        recyclerView.setAdapter(messageAdapter = new ChatSquareMessageAdapter(messageModelList));
        messageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        // The send button is selected only while the input is non-empty (see initListener), so
        // taps on an empty field are dropped.
        if (!tvSend.isSelected()) {
            return;
        }

        sendMessage(etInput.getText().toString());
        // The field is cleared at once, before the send result is known; if the send fails, the
        // text is gone and only a log line remains.
        etInput.setText("");
    }

    private void initListener() {
        etInput.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                tvSend.setSelected(etInput.length() > 0);
            }
        });
        // Incoming text of this group goes into the list as its sender's row.
        simpleMsgListener = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                // Messages for any other group the user belongs to are ignored; a null group id is
                // rejected before equals is called.
                if (groupID == null || !groupID.equals(groupId)) {
                    return;
                }
                addMessage(1, text, sender.getNickName(), sender.getFaceUrl());
            }
        };
        V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener);
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops the SDK from calling back into this activity after it is
        // destroyed.
        if (simpleMsgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener);
            simpleMsgListener = null;
        }
        super.onDestroy();
    }

    /**
     * Sends at normal priority. On success the text goes into the list as the user's own row.
     */
    private void sendMessage(String content) {
        V2TIMManager.getInstance().sendGroupTextMessage(content, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // The user's own nickname and avatar come from the stored login_token JSON, parsed
                // as LoginTokenModel.
                LoginTokenModel me = new Gson().fromJson(getUser("login_token"), LoginTokenModel.class);
                addMessage(2, content, me.getNickname(), me.getAvatar());
                LogUtils.d("消息发送成功");

            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.d("消息发送失败", code, desc);
            }
        });
    }

    /**
     * Adds the text to the list as a row showing its sender, and scrolls the list to it.
     */
    private void addMessage(int type, String text, String nickname, String avatar) {
        RoomDetailModel.UserInfoBean sender = new RoomDetailModel.UserInfoBean();
        sender.setNickname(nickname);
        sender.setAvatar(avatar);
        messageAdapter.addData(new MessageModel(type, text, System.currentTimeMillis(), sender));
        // getItemCount() - 1 is the index of the row just added; for example, after the third
        // message the list scrolls to index 2.
        recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

}
