/*
 * Shows one conversation in a bottom-anchored dialog that fills 70% of the screen height, using a
 * chat layout. The conversation comes from the "chat_info" argument. getArgument stores it and
 * sets the title, and initData configures the layout from it; both stop early when it is absent.
 * Typed text is not sent straight to the chat: it first goes to a server endpoint, and the content
 * the server returns is then sent as an IM message. EventBus transfer events either load the
 * wallet and open a transfer dialog, or submit a transfer to the chat partner. Resume, pause and
 * destroy keep the chat manager's visible flag in step, save the input draft, stop audio and exit
 * the chat.
 */
package com.telvero.buding.ui.room;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.BaseDialogFragment;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.dialog.ChatTransferDialog;
import com.telvero.buding.event.EditRoomDetailEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.SendMsgModel;
import com.telvero.buding.model.WalletInfoModel;
import com.telvero.buding.ui.message.ChatActivity;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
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

public class RoomChatFragment extends BaseDialogFragment {

    @BindView(R.id.chat_layout)
    ChatLayout chatLayout;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Stays null when the fragment has no arguments or no "chat_info" entry. In that case the
     * title and back listener are never set, and initData returns without configuring the chat
     * layout.
     */
    private ChatInfo mChatInfo;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_room_chat;
    }

    @Override
    public void getArgument() {
        if (getArguments() == null) {
            return;
        }

        mChatInfo = (ChatInfo) getArguments().getSerializable("chat_info");
        if (mChatInfo == null) {
            return;
        }

        titleBar.setTitle(mChatInfo.getChatName());

        // The title bar's left button closes the dialog.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden and the event is posted before the base class teardown runs.
        // Every view destruction posts an EditRoomDetailEvent with code 10.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(titleBar.getWindowToken(),0);
        }
        EventBus.getDefault().post(new EditRoomDetailEvent(10));
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Anchored to the bottom at full width, with height set to 70% of the screen. For example,
        // a 2000 px screen gives 1400; the int cast drops any fraction.
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.BottomAnimation);
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight() * 0.7));
    }

    @Override
    protected void initData() {
        if (mChatInfo == null) {
            return;
        }

        // The receiving user id is parsed from the conversation id once. The send listener
        // captures it, so every message from this dialog goes to that user.
        int userId = ChatActivity.getUserId(mChatInfo.getId());

        chatLayout.setFragment(this);
        chatLayout.setUrl(mChatInfo.getRightFaceUrl(), mChatInfo.getLeftFaceUrl());
        chatLayout.initDefault();
        chatLayout.setChatInfo(mChatInfo);
        // The layout's own title bar is hidden because the fragment shows its own titleBar above
        // it.
        chatLayout.getTitleBar().setVisibility(View.GONE);
        chatLayout.getMessageLayout().setBackgroundColor(ColorUtils.getColor(R.color.color_f7f7f7));

        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemLongClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // Opens the sender's profile page. is_me is true when the sender id parsed from
                // the message equals the logged-in user's id. Navigation goes through
                // LoginNavigationCallbackImpl.
                ARouter.getInstance().
                        build("/basics/path/personal_data_path")
                        .withBoolean("is_me", ChatActivity.getUserId(messageInfo.getFromUser()) == MyApplication.getLoginUserId())
                        .withBoolean("is_from_chat", true)
                        .withInt("user_id", ChatActivity.getUserId(messageInfo.getFromUser()))
                        .navigation(
                                mContext,
                                new LoginNavigationCallbackImpl()
                        );
            }
        });

        // userIDs is null for plain text and holds the mentioned users for an @ message. Both
        // cases go through sendMessage.
        chatLayout.getInputLayout().setOnSendMsgListener((userIDs, content) -> {
            sendMessage(userIDs, content, userId);
        });


    }



    /**
     * 发送消息
     *
     * @param userIDs 被@的用户列表，为空时发送普通文本消息
     * @param content 消息内容
     * @param userId  接收消息的用户ID
     */
    private void sendMessage(List<String> userIDs, String content, int userId) {

        // The server gets the raw content and the receiver id. On success, the IM message is built
        // from model.getContent(), not from the typed text, so the server's returned text is what
        // reaches the chat.
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "system/msg_send")
                .addForm("content", content)
                .addForm("user_id", userId))
                .request(new ACallback<SendMsgModel>() {
                    @Override
                    public void onSuccess(SendMsgModel model) {
                        try {
                            // While the chat layout is still bound, sending through it also adds
                            // the message to the on-screen list. Otherwise the message is built
                            // and sent directly through the IM SDK.
                            if (chatLayout != null) {
                                if (userIDs == null) {
                                    chatLayout.sendMessage(MessageInfoUtil.buildTextMessage(model.getContent()), false);
                                } else {
                                    chatLayout.sendMessage(MessageInfoUtil.buildTextAtMessage(userIDs, model.getContent()), false);
                                }
                            } else {
                                V2TIMMessage v2TIMMessage;
                                if (userIDs == null) {
                                    v2TIMMessage = MessageInfoUtil.buildTextMessage(model.getContent()).getTimMessage();
                                } else {
                                    v2TIMMessage = MessageInfoUtil.buildTextAtMessage(userIDs, model.getContent()).getTimMessage();
                                }

                                // The directly sent message copies the unread-count and
                                // last-message exclusion flags from the UI kit's general config,
                                // matching the kit's own settings.
                                v2TIMMessage.setExcludedFromUnreadCount(TUIKitConfigs.getConfigs().getGeneralConfig().isExcludedFromUnreadCount());
                                v2TIMMessage.setExcludedFromLastMessage(TUIKitConfigs.getConfigs().getGeneralConfig().isExcludedFromLastMessage());

                                // Sent one-to-one to the conversation id, with no group id,
                                // priority 0, not limited to online users, and with no push info
                                // or callback.
                                V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, mChatInfo.getId(), null, 0, false, null, null);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result code 3 returns a chosen user's id and name card. These are
        // inserted into the input box as a mention.
        switch (requestCode) {
            case 1:
                if (resultCode == 3) {
                    String id = data.getStringExtra("user_id_select");
                    String name = data.getStringExtra("user_namecard_select");
                    chatLayout.getInputLayout().updateInputText(name, id);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The chat manager is told the chat is showing while the fragment is resumed. onPause
        // clears the flag again.
        if (chatLayout != null && chatLayout.getChatManager() != null) {
            chatLayout.getChatManager().setChatFragmentShow(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (chatLayout != null) {
            if (chatLayout.getInputLayout() != null) {
                // On pause the unsent input is saved as a draft and any playing voice message is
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
            // Leaves the chat when the fragment is destroyed, if the layout is still bound.
            chatLayout.exitChat();
        }

    }

    @Override
    protected boolean isRegisterEvent() {
        // Returning true registers the fragment with EventBus, which is how onTransferMessage
        // receives TransferEvent.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransferMessage(TransferEvent event) {
        // what 1 loads the wallet and opens the transfer dialog. what 2 transfers event.num to the
        // user parsed from the conversation id. Any other value is ignored.
        if (event.what == 1) {
            getWalletInfo();
        } else if (event.what == 2) {
            ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "wallet/transfer_account", "加载中..."))
                    .addParam("user_id", String.valueOf(ChatActivity.getUserId(mChatInfo.getId())))
                    .addParam("num", event.num)
                    .request(new ACallback<Object>() {
                        @Override
                        public void onSuccess(Object model) {
                            // A toast is shown only on success; a failed transfer is only logged.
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
     * Fetches the user's wallet and, on success, opens a 320 dp wide ChatTransferDialog seeded
     * with the coin balance. The dialog is destroyed when dismissed, so each fetch builds a new
     * one.
     */
    public void getWalletInfo() {

        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "wallet/my_wallet", "加载中..."))
                .request(new ACallback<WalletInfoModel>() {
                    @Override
                    public void onSuccess(WalletInfoModel model) {
                        new XPopup.Builder(mActivity)
                                .isDestroyOnDismiss(true)
                                .popupWidth(SizeUtils.dp2px(320))
                                .asCustom(new ChatTransferDialog(mActivity, model.getCoin()))
                                .show();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });

    }

}
