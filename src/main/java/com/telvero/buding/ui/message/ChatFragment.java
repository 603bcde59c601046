/*
 * Hosts a one-to-one chat screen built on the Tencent IM UI kit's ChatLayout, and sends messages
 * and coin transfers through the app's HTTP API. initData reads the ChatInfo passed in the
 * arguments under "chat_info", stores the peer's numeric id in userId and configures the layout;
 * both sendMsg and the transfer request later send that userId, which stays 0 if the arguments or
 * the info are missing. Typed text is first posted to the server and only added to the layout once
 * the server accepts it. TransferEvent posts arriving over EventBus either load the wallet and
 * open the transfer dialog, or submit a transfer. The lifecycle methods mark the chat as shown or
 * hidden, save the draft, stop audio and leave the chat.
 */
package com.telvero.buding.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.LazyFragment;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.dialog.ChatTransferDialog;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.SendMsgModel;
import com.telvero.buding.model.WalletInfoModel;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TransferEvent;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends LazyFragment {

    @BindView(R.id.chat_layout)
    ChatLayout chatLayout;

    /**
     * Numeric id of the chat peer, derived from the chat id in initData; every request in this
     * class sends it as user_id, so it must be set before any send or transfer.
     */
    private int userId;

    @Override
    protected int getLayoutID() {
        return R.layout.chat_fragment;
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers this fragment with the default EventBus so that onTransferMessage receives
        // TransferEvent posts on the main thread.
        EventBus.getDefault().register(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        // Without arguments or a chat_info entry, the layout is left unconfigured and userId stays
        // 0.
        if (getArguments() == null) {
            return;
        }
        ChatInfo info = (ChatInfo) getArguments().getSerializable("chat_info");
        if (info == null) {
            return;
        }
        userId = ChatActivity.getUserId(info.getId());
        chatLayout.setUrl(info.getRightFaceUrl(), info.getLeftFaceUrl());
        chatLayout.initDefault();

        chatLayout.setChatInfo(info);

        chatLayout.getTitleBar().setVisibility(View.GONE);

        chatLayout.getMessageLayout().setBackgroundColor(ColorUtils.getColor(R.color.color_f7f7f7));
        // Long press opens the message menu; tapping an avatar opens that user's profile
        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemLongClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // Opens the sender's profile page; is_me is true only when the sender's numeric id
                // equals the logged-in user's id, and navigation goes through
                // LoginNavigationCallbackImpl.
                ARouter.getInstance().build("/basics/path/personal_data_path")
                        .withBoolean("is_me", ChatActivity.getUserId(messageInfo.getFromUser()) == MyApplication.getLoginUserId())
                        .withBoolean("is_from_chat", true)
                        .withInt("user_id", ChatActivity.getUserId(messageInfo.getFromUser()))
                        .navigation(mContext, new LoginNavigationCallbackImpl());
            }
        });

        // Every send from the input bar goes to sendMsg, which treats a null mention list as a
        // plain text message.
        chatLayout.getInputLayout().setOnSendMsgListener((atUserList, content) -> sendMsg(atUserList, content));
    }

    /**
     * Posts the text and userId to system/msg_send, and only after the server accepts it adds a
     * message to the layout, built from the content in the server's reply rather than the typed
     * text. A null atUserList gives a plain text message; otherwise an @-message naming those
     * users is built. If the request fails, nothing is added to the layout.
     */
    private void sendMsg(List<String> atUserList, String content) {

        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "system/msg_send")
                .addForm("content", content)
                .addForm("user_id", userId))
                .request(new ACallback<SendMsgModel>() {
                    @Override
                    public void onSuccess(SendMsgModel data) {
                        if (atUserList == null) {
                            chatLayout.sendMessage(MessageInfoUtil.buildTextMessage(data.getContent()), false);
                        } else {
                            chatLayout.sendMessage(MessageInfoUtil.buildTextAtMessage(atUserList, data.getContent()), false);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    public void setBlack(boolean isBlack) {
        chatLayout.setBlack(isBlack);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1 returning result code 3: the selected user's id and name
        // card are read from the result intent and inserted into the input text, with the name
        // first and the id second.
        if (requestCode == 1 && resultCode == 3) {
            String userId = data.getStringExtra("user_id_select");
            String userName = data.getStringExtra("user_namecard_select");
            chatLayout.getInputLayout().updateInputText(userName, userId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the chat as showing while the fragment is resumed; the null checks cover a layout
        // or chat manager that was never set up.
        if (chatLayout != null && chatLayout.getChatManager() != null) {
            chatLayout.getChatManager().setChatFragmentShow(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (chatLayout != null) {
            if (chatLayout.getInputLayout() != null) {
                // Saves the current input as a draft before the fragment leaves the screen; the
                // chat is then marked as not showing, and any voice message still playing is
                // stopped.
                chatLayout.getInputLayout().setDraft();
            }
            if (chatLayout.getChatManager() != null) {
                chatLayout.getChatManager().setChatFragmentShow(false);
            }
        }
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatLayout != null) {
            // Leaves the chat through the layout, and only if the view was ever bound.
            chatLayout.exitChat();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransferMessage(TransferEvent event) {
        // A what of 1 loads the wallet and opens the transfer dialog; a what of 2 submits a
        // transfer of event.num to the chat peer, with userId sent as a string, and shows a toast
        // on success; any other value is ignored. Failures are only logged.
        if (event.what == 1) {
            getWalletInfo();
        } else if (event.what == 2) {
            ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "wallet/transfer_account", "加载中..."))
                    .addParam("user_id", String.valueOf(userId))
                    .addParam("num", event.num)
                    .request(new ACallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            ToastUtils.showLong("转账成功");
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            LogUtils.d(errMsg);
                        }
                    });
        }
    }

    /**
     * Loads the wallet from wallet/my_wallet. On success it pops up a 320 dp wide
     * ChatTransferDialog that shows the coin balance and is destroyed when dismissed; failures are
     * only logged.
     */
    public void getWalletInfo() {
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "wallet/my_wallet", "加载中..."))
                .request(new ACallback<WalletInfoModel>() {
                    @Override
                    public void onSuccess(WalletInfoModel data) {
                        new XPopup.Builder(mActivity)
                                .isDestroyOnDismiss(true)
                                .popupWidth(SizeUtils.dp2px(320))
                                .asCustom(new ChatTransferDialog(mActivity, data.getCoin()))
                                .show();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });

    }
}
