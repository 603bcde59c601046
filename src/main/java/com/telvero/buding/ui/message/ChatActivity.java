/*
 * Opens a one-to-one chat with another user and offers following, blocking and reporting that
 * user. launchChat packs a ChatInfo into an intent; chat() reads it on creation or on a new
 * intent, derives the numeric userId from the IM id, and calls getData. getData asks the server
 * for the relationship, then asks the IM SDK for both users' profiles, and only then builds a
 * ChatFragment from the updated ChatInfo. isBlack is set there and by blocking, unblocking and
 * BlacklistEvent; it picks the menu entries and is passed to the fragment.
 */
package com.telvero.buding.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.event.BlacklistEvent;
import com.telvero.buding.event.UserFollowerEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.FollowerModel;
import com.telvero.buding.model.RelationshipModel;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;
    /**
     * Numeric id of the other user, parsed from the chat's IM id. Follow, block and report calls
     * all send it.
     */
    private int userId;
    /**
     * Null until getData's IM profile lookup returns, whether it succeeds or fails.
     */
    private ChatFragment mChatFragment;
    /**
     * True when the other user is blacklisted; rightMore reads it to choose between block and
     * unblock.
     */
    private boolean isBlack;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initToolbar() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                rightMore();
            }
        });
        titleBar.setRightIcon(R.mipmap.ic_dynamic_more);
    }

    /**
     * 转换 imId
     */
    public static String getImId(int userId) {
        // An IM id is MyApplication.prefix followed by the decimal user id, so id 42 becomes
        // prefix + "42"; getUserId reverses this.
        return String.format(Locale.CHINA, "%s%s", MyApplication.prefix, userId);
    }

    /**
     * Same as the int form, for ids already held as strings.
     */
    public static String getImId(String userId) {
        return String.format(Locale.CHINA, "%s%s", MyApplication.prefix, userId);
    }

    /**
     * Any id containing "jiyang" maps to 0. Otherwise the prefix is removed and the rest parsed,
     * so prefix + "42" gives 42; a remainder that is not a plain integer makes parseInt throw
     * NumberFormatException.
     */
    public static int getUserId(String imId) {
        if (imId.contains("jiyang")) {
            return 0;
        } else {
            return Integer.parseInt(imId.replace(MyApplication.prefix, ""));
        }
    }

    @Override
    protected void initData() {
        chat(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent reuses this activity and reloads it for the new chat, replacing the
        // fragment in place.
        super.onNewIntent(intent);
        chat(intent);
    }

    private void chat(Intent intent) {
        Bundle extras = intent.getExtras();
        // Without extras or a logged-in IM session there is nothing to open, so the screen closes.
        if (extras == null || V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            finish();
            return;
        }
        ChatInfo chatInfo = (ChatInfo) extras.getSerializable("chat_info");
        if (chatInfo != null) {
            userId = getUserId(chatInfo.getId());
            titleBar.setTitle(chatInfo.getChatName());
            getData(extras, chatInfo);
        } else {
            finish();
        }
    }

    public static void launchChat(Context context, int id, String chatName) {
        launchChat(context, getImId(id), chatName);
    }

    public static void launchChat(Context context, String id, String chatName) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(id);
        chatInfo.setChatName(chatName);
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chat_info", chatInfo);
        // NEW_TASK lets callers pass a non-activity context, which startActivity otherwise
        // rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_close, R.id.iv_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:// 关闭关注提示
                clLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_like:// 关注
                followerUser();
                break;
            default:
                break;
        }
    }

    private void getData(Bundle bundle, ChatInfo chatInfo) {
        ViseHttp.BASE(new ApiPostRequest(this, "system/relationship"))
                .addParam("user_id", String.valueOf(userId))
                .request(new ACallback<RelationshipModel>() {
                    @Override
                    public void onSuccess(RelationshipModel data) {
                        if (data == null) {
                            return;
                        }
                        // Both the other user's and the logged-in user's IM ids are looked up so
                        // that each side gets its avatar.
                        List<String> userIdList = new ArrayList();
                        userIdList.add(chatInfo.getId());// 消息接收方
                        userIdList.add(getImId(MyApplication.getLoginUserId()));// 消息发送方
                        V2TIMManager.getInstance().getUsersInfo(userIdList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMUserFullInfo> infoList) {
                                for (V2TIMUserFullInfo info : infoList) {
                                    // The logged-in user's avatar goes on the right and the other
                                    // user's on the left; any other id in the reply is ignored.
                                    if (info.getUserID().equals(getImId(MyApplication.getLoginUserId()))) {// 自己
                                        chatInfo.setRightFaceUrl(info.getFaceUrl());
                                    } else if (info.getUserID().equals(chatInfo.getId())) {// 对方
                                        chatInfo.setLeftFaceUrl(info.getFaceUrl());
                                    }
                                }
                                isBlack = data.getIs_lahei() == 1;
                                // clLayout is null once the view bindings are cleared, so a reply
                                // that arrives after that builds nothing.
                                if (clLayout == null) {
                                    return;
                                }
                                // The follow prompt shows only when is_follow is not 1.
                                clLayout.setVisibility(data.getIs_follow() == 1 ? View.GONE : View.VISIBLE);
                                chatInfo.setBlack(data.getIs_lahei() == 1);
                                // The updated ChatInfo is written back into the intent's extras
                                // bundle, which then becomes the fragment's arguments.
                                bundle.putSerializable("chat_info", chatInfo);
                                mChatFragment = new ChatFragment();
                                mChatFragment.setArguments(bundle);
                                // commitAllowingStateLoss lets the replace go through even if the
                                // activity's state was saved before the reply arrived.
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.empty_view, mChatFragment)
                                        .commitAllowingStateLoss();
                            }

                            @Override
                            public void onError(int code, String desc) {
                                // If the IM profile lookup fails, the chat still opens the same
                                // way; only the avatar URLs are not set here.
                                isBlack = data.getIs_lahei() == 1;
                                if (clLayout == null) {
                                    return;
                                }
                                clLayout.setVisibility(data.getIs_follow() == 1 ? View.GONE : View.VISIBLE);
                                chatInfo.setBlack(data.getIs_lahei() == 1);
                                bundle.putSerializable("chat_info", chatInfo);
                                mChatFragment = new ChatFragment();
                                mChatFragment.setArguments(bundle);
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.empty_view, mChatFragment)
                                        .commitAllowingStateLoss();
                            }
                        });
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Without the relationship the fragment cannot be set up, so a failed
                        // request closes the chat.
                        showToast("数据出错");
                        finish();
                    }
                });
    }


    private void followerUser() {
        ViseHttp.BASE(new ApiPostRequest(this, "follower/operate"))
                .addParam("user_id", String.valueOf(userId))
                .request(new ACallback<FollowerModel>() {
                    @Override
                    public void onSuccess(FollowerModel data) {
                        showToast("关注成功");
                        clLayout.setVisibility(View.GONE);
                        // The event carries userId and the follow state taken from the server
                        // reply.
                        EventBus.getDefault().post(new UserFollowerEvent(userId, data.getIs_follow()));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    private void rightMore() {
        // The second entry follows isBlack, so the menu offers either block or unblock, never
        // both.
        String[] array = new String[]{"举报", isBlack ? "移出黑名单" : "拉黑"};
        BottomListPopupView pop = new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                .asBottomList("操作选项", array, null, -1, (position, text) -> {
                    // Cases match on the entry text, so they must stay equal to the strings in
                    // array.
                    switch (text) {
                        case "拉黑":
                            // Blocking goes through a confirmation dialog first; unblocking runs
                            // at once.
                            showTipDialog("加入黑名单，你将不再收到对方消息，并且你们相互看不到对方所有动态", "拉黑", () -> addBlacklist(userId));
                            break;
                        case "移出黑名单":
                            deleteBlacklist(userId);
                            break;
                        case "举报":
                            ARouter.getInstance().build("/basics/path/kicked_out_room_path")
                                    .withBoolean("is_report", true)
                                    .withInt("user_id", userId)
                                    .navigation(mContext, new LoginNavigationCallbackImpl());
                            break;
                    }
                }, R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view);
        pop.show();
    }

    /**
     * 添加到黑名单
     */
    private void addBlacklist(int userId) {
        // The parameter shadows the field, but rightMore passes the field, so it names the same
        // user.
        ViseHttp.BASE(new ApiPostRequest(this, "user/black_list_add")
                .addParam("To_Account", String.valueOf(userId)))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("拉黑成功");
                        isBlack = true;
                        if (mChatFragment != null) {
                            mChatFragment.setBlack(true);
                        }
                        EventBus.getDefault().post(new BlacklistEvent(userId, true));
                        // Blocking also posts a follow state of 0 for this user.
                        EventBus.getDefault().post(new UserFollowerEvent(userId, 0));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * 删除黑名单
     */
    private void deleteBlacklist(int userId) {
        ViseHttp.BASE(new ApiPostRequest(this, "user/black_list_delete")
                .addParam("To_Account", String.valueOf(userId)))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("移出成功");
                        isBlack = false;
                        if (mChatFragment != null) {
                            mChatFragment.setBlack(false);
                        }
                        EventBus.getDefault().post(new BlacklistEvent(userId, false));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlacklistMessage(BlacklistEvent event) {
        // 拉黑状态改变
        if (userId == event.userId) {
            isBlack = event.isBlack;
            mChatFragment.setBlack(isBlack);
        }
    }
}
