/*
 * Shows the message tab's conversation list, with two pinned placeholder rows ("系统通知" and "打招呼")
 * above the user's chats. Each resume after initData fetches friend user IDs over HTTP and then
 * loads up to 200 conversations from the IM SDK. Conversations with the official account update
 * the "系统通知" row, friends' conversations become rows of their own, and all others are collected in
 * strangerArrayList and summed into the "打招呼" row. After the first successful load, one IM
 * listener keeps these rows current, and sort() rebuilds the order each time. Blacklist and follow
 * events rerun the whole fetch.
 */
package com.telvero.buding.ui.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.telvero.buding.R;
import com.telvero.buding.adapter.message.MessageListAdapter;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.LazyFragment;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.dialog.ConversationMenuDialog;
import com.telvero.buding.event.BlacklistEvent;
import com.telvero.buding.event.UserFollowerEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.model.FriendIdModel;
import com.telvero.buding.ui.MainActivity;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.StatusBarUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息列表
 */
public class MessageIndexFragment extends LazyFragment {
    @BindView(R.id.tv_title)
    View tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_clear_message)
    ImageView ivClearMessage;
    @BindView(R.id.iv_friend_list)
    ImageView ivFriendList;
    @BindView(R.id.iv_add_friend)
    ImageView ivAddFriend;
    @BindView(R.id.clearUnread)
    TextView clearUnread;

    /**
     * Conversations from non-friends. It is cleared and rebuilt on each load. It is passed whole
     * to the stranger page, and its first element after sorting supplies the "打招呼" preview.
     */
    private List<ConversationInfo> strangerArrayList = new ArrayList<>();
    /**
     * Friend user IDs from the server, replaced on each successful fetch. While it is empty, every
     * non-official conversation is treated as a stranger.
     */
    private List<Integer> userIdList = new ArrayList<>();
    private MessageListAdapter listAdapter;
    /**
     * Nothing in this class changes it, so every load asks the SDK for the first page.
     */
    private long mNextSeq = 0;

    private IMEventListener imEventListener;
    /**
     * Lets setListener register the IM listener only once, although loadConversation runs on every
     * resume and refresh event.
     */
    private boolean isAddListener = false;

    public static MessageIndexFragment newInstance() {
        return new MessageIndexFragment();
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    /**
     * Set at the end of initData so onResume does not fetch before the adapter exists. initData
     * itself never fetches, so the list first fills on the first onResume after this flag is set.
     */
    private boolean isInit = false;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_message_index;
    }

    @Override
    protected void initData() {
        // LazyFragment unregisters in onDestroyView but leaves registering to the page.
        EventBus.getDefault().register(this);
        // Moves the title down by the status bar height. The cast requires tvTitle's parent to be
        // a ConstraintLayout, or a ClassCastException is thrown.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(mContext);
        tvTitle.setLayoutParams(layoutParams);
        initAdapter();
        isInit = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the page, so friend changes and read marks made on other
        // pages show up here.
        if (isInit) {
            getFriendId();
        }
    }

    @OnClick({R.id.clearUnread, R.id.iv_clear_message, R.id.iv_friend_list, R.id.iv_add_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Zeroes only the counts held in the list. Unlike the iv_clear_message case, no read
            // mark is sent to the SDK, so the next load brings back the SDK's counts.
            case R.id.clearUnread://清空未读
                List<ConversationInfo> infoList = listAdapter.getData();
                for (ConversationInfo info : infoList) {
                    info.setUnRead(0);
                }
                listAdapter.setNewData(infoList);
                break;
            case R.id.iv_clear_message:
                if (listAdapter != null) {
                    List<ConversationInfo> conversationInfos = listAdapter.getData();
                    for (ConversationInfo conversationInfo : conversationInfos) {
                        // The placeholder's id is its title, not a user, so the official account's
                        // identifier is marked read in its place.
                        if ("系统通知".equals(conversationInfo.getId())) {
                            V2TIMManager.getMessageManager().markC2CMessageAsRead(MainActivity.identifier, null);
                        } else {
                            V2TIMManager.getMessageManager().markC2CMessageAsRead(conversationInfo.getId(), null);
                        }
                        conversationInfo.setUnRead(0);
                    }
                    listAdapter.notifyDataSetChanged();
                }
                //标记陌生人消息已读
                if (strangerArrayList.size() > 0) {
                    for (ConversationInfo info : strangerArrayList) {
                        //标记单聊消息已读
                        V2TIMManager.getMessageManager().markC2CMessageAsRead(info.getId(), null);
                    }
                }

                // Hidden until setClearMessageStatus is called with a count above zero.
                ivClearMessage.setVisibility(View.GONE);
                break;
            case R.id.iv_friend_list:
                ARouter.getInstance()
                        .build("/basics/path/friend_path")
                        .withInt("position", 0)
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.iv_add_friend:
                ARouter.getInstance()
                        .build("/basics/path/add_friend_path")
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            default:
                break;
        }
    }

    /**
     * 初始化消息列表
     */
    private void initAdapter() {
        listAdapter = new MessageListAdapter();
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Placeholders use their title as their id, so the title switch below routes them, and
            // any other title opens a chat.
            ConversationInfo conversationInfo = (ConversationInfo) listAdapter.getItem(position);
            if (conversationInfo == null) {
                return;
            }
            //根据消息体类型跳转
            switch (conversationInfo.getTitle()) {
                case "系统通知":
                    //标记已读
                    V2TIMManager.getMessageManager().markC2CMessageAsRead(MainActivity.identifier, null);
                    ARouter.getInstance()
                            .build("/basics/path/official_message_path")
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                case "互动消息":
                    ARouter.getInstance()
                            .build("/basics/path/interactive_message_path")
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                case "打招呼":
                    ARouter.getInstance()
                            .build("/basics/path/stranger_message_path")
                            .withSerializable("list", (Serializable) strangerArrayList)
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    // Only the placeholder's count is zeroed. The individual stranger
                    // conversations keep their counts, and the next load sums them into this row
                    // again.
                    conversationInfo.setUnRead(0);
                    listAdapter.getData().set(position, conversationInfo);
                    break;
                default:
                    startChatActivity(conversationInfo);
            }
        });
        listAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            ConversationInfo conversationInfo = (ConversationInfo) listAdapter.getItem(position);
            if (conversationInfo == null) {
                return false;
            }
            // Placeholder rows get no menu. Returning false leaves the long press unconsumed.
            if ("系统通知".equals(conversationInfo.getId()) || "互动消息".equals(conversationInfo.getId()) || "打招呼".equals(conversationInfo.getId())) {
                return false;
            }
            // The menu is anchored at the pressed row, shifted 120dp right and 50dp up, and closes
            // by itself after 10000 ms if left open.
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .atView(view)
                    .hasShadowBg(false)
                    .offsetX(SizeUtils.dp2px(120))
                    .offsetY(SizeUtils.dp2px(-50))
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(new ConversationMenuDialog(
                            mContext,
                            true,
                            conversationInfo.isTop(),
                            (position1, tag) -> {
                                // Index 0 toggles pinning using the isTop value captured when the
                                // menu opened. Index 1 deletes after the user confirms.
                                switch (position1) {
                                    case 0:
                                        setConversationTop(conversationInfo);
                                        break;
                                    case 1:
                                        showTipDialog("删除后，将清空该聊天的消息记录", "删除", () -> {
                                            // Uses the row position captured at long press. The
                                            // conversation is removed from the SDK and the list
                                            // before its C2C history is cleared.
                                            deleteConversation(position, conversationInfo);
                                            clearConversationMessage(conversationInfo);
                                        });
                                        break;
                                }
                            }))
                    .show().delayDismiss(10000);
            return true;
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(listAdapter);
        listAdapter.bindToRecyclerView(recyclerView);
        // After any successful load the list holds at least the two placeholders, so this empty
        // view only shows before the first load completes.
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView, "暂无消息"));
    }

    /**
     * 获取好友id
     */
    private void getFriendId() {
        // The conversation list always waits for the friend IDs. On failure the error is only
        // logged and the list keeps its previous contents.
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "follower/get_friend_id"))
                .request(new ACallback<FriendIdModel>() {
                    @Override
                    public void onSuccess(FriendIdModel data) {
                        userIdList.clear();
                        userIdList.addAll(data.getList());
                        // 获取会话列表
                        loadConversation();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * 初始化页面数据
     */
    private void loadConversation() {
        // Requests up to 200 conversations. Any beyond that count are not shown. SDK errors are
        // ignored and leave the list as it was.
        V2TIMManager.getConversationManager().getConversationList(mNextSeq, 200, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                if (listAdapter == null) {
                    return;
                }
                // Because the data was just cleared, the size check below is always true. The
                // placeholders are therefore recreated fresh on each load, resetting their preview
                // to "暂无消息" and their unread count.
                listAdapter.getData().clear();
                strangerArrayList.clear();
                List<ConversationInfo> infoList = new ArrayList<>();
                // 加载系统消息会话 如果系统消息会话为空，则默认创建一条空的系统消息会话
                if (listAdapter.getData().size() == 0) {
                    listAdapter.setNewData(getList());
                }

                for (V2TIMConversation v2TIMConversation : v2TIMConversationResult.getConversationList()) {
                    // Null entries and AVChatRoom group conversations are skipped before
                    // conversion.
                    if (null == v2TIMConversation || "AVChatRoom".equals(v2TIMConversation.getGroupType())) {
                        continue;
                    }
                    ConversationInfo conversationInfo = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(v2TIMConversation);
                    infoList.add(conversationInfo);
                }
                List<ConversationInfo> friendArrayList = new ArrayList<>();
                //根据userId将好友和陌生人区分
                if (userIdList.size() > 0) {
                    for (ConversationInfo info : infoList) {
                        // The official account's conversation does not get a row of its own. Its
                        // last message feeds the "系统通知" placeholder only when the extra text
                        // contains "opt" and parses. getList puts that placeholder at index 0,
                        // which is why index 0 is checked.
                        if (info.getId().equals(MainActivity.identifier)) {
                            if (null == info.getLastMessage()) {
                                continue;
                            }
                            MessageInfo lastMessage = info.getLastMessage();
                            String msg = lastMessage.getExtra().toString();
                            if (!TextUtils.isEmpty(msg) && msg.contains("opt")) {
                                CustomMessageModel model = GsonUtils.fromJson(msg, CustomMessageModel.class);
                                if (model != null && listAdapter.getData().size() > 0 && listAdapter.getData().get(0).getId().equals("系统通知")) {
                                    ConversationInfo conversationInfo = listAdapter.getItem(0);
                                    if (conversationInfo != null) {
                                        conversationInfo.setUnRead(info.getUnRead());
                                        conversationInfo.getLastMessage().setExtra(model.getContent());
                                        conversationInfo.getLastMessage().setMsgTime(info.getLastMessage().getMsgTime());
                                    }
                                }
                            }

                        } else if (info.getId().contains(MyApplication.prefix)) {
                            if (userIdList.contains(ChatActivity.getUserId(info.getId()))) {
                                friendArrayList.add(info);
                            } else {
                                // contains relies on ConversationInfo.equals, while the
                                // replacement loop matches by id. Since the list was cleared at
                                // the start of this load, this path only runs if the SDK returns
                                // the same conversation twice.
                                if (strangerArrayList.contains(info)) {
                                    for (int j = 0; j < strangerArrayList.size(); j++) {
                                        if (info.getId().equals(strangerArrayList.get(j).getId())) {
                                            strangerArrayList.set(j, info);
                                            break;
                                        }
                                    }
                                } else {
                                    strangerArrayList.add(info);
                                }
                            }
                        }
                    }
                } else {
                    // With no friend IDs, every non-official conversation becomes a stranger
                    // regardless of prefix, and friendArrayList stays empty.
                    for (ConversationInfo info : infoList) {
                        if (info.getId().equals(MainActivity.identifier)) {
                            if (null == info.getLastMessage()) {
                                continue;
                            }
                            MessageInfo lastMessage = info.getLastMessage();
                            String msg = lastMessage.getExtra().toString();
                            if (!TextUtils.isEmpty(msg) && msg.contains("opt")) {
                                CustomMessageModel model = GsonUtils.fromJson(msg, CustomMessageModel.class);
                                if (model != null && listAdapter.getData().size() > 0 && listAdapter.getData().get(0).getId().equals("系统通知")) {
                                    ConversationInfo conversationInfo = listAdapter.getItem(0);
                                    if (conversationInfo != null) {
                                        conversationInfo.setUnRead(info.getUnRead());
                                        conversationInfo.getLastMessage().setExtra(model.getContent());
                                        conversationInfo.getLastMessage().setMsgTime(info.getLastMessage().getMsgTime());
                                    }
                                }
                            }

                        } else {
                            strangerArrayList.add(info);
                        }
                    }
                }

                // Both lists use ConversationInfo's own Comparable order. That order decides which
                // stranger is at index 0 and therefore supplies the greeting preview.
                Collections.sort(friendArrayList);
                Collections.sort(strangerArrayList);
                if (strangerArrayList.size() > 0) {
                    int position1 = -1;
                    // 查找打招呼位置
                    for (int i = 0; i < listAdapter.getData().size(); i++) {
                        ConversationInfo conversationInfo = listAdapter.getData().get(i);
                        // The greeting row is found by the conversationId that getConversationInfo
                        // gave it.
                        if ("打招呼".equals(conversationInfo.getConversationId())) {
                            position1 = i;
                            break;
                        }
                    }
                    if (position1 >= 0) {
                        ConversationInfo conversationInfo = listAdapter.getItem(position1);
                        if (conversationInfo != null) {
                            // If the top stranger's last message failed to send, the row shows
                            // "消息发送失败" instead of that message's text.
                            if (strangerArrayList.get(0).getLastMessage().getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                                conversationInfo.getLastMessage().setExtra("消息发送失败");
                            } else {
                                conversationInfo.getLastMessage().setExtra(strangerArrayList.get(0).getLastMessage().getExtra());
                            }
                            conversationInfo.getLastMessage().setMsgTime(strangerArrayList.get(0).getLastMessage().getMsgTime());
                            // The greeting row shows the sum of unread counts across strangers.
                            // For example, strangers with 2, 0 and 3 unread give 5.
                            int unread = 0;
                            for (ConversationInfo info : strangerArrayList) {
                                unread += info.getUnRead();
                            }
                            conversationInfo.setUnRead(unread);
                            listAdapter.setData(position1, conversationInfo);
                        }
                    }
                }
                // Friends are appended after the placeholders. sort() below moves them into pinned
                // and unpinned order.
                listAdapter.addData(friendArrayList);

                // The SDK-wide unread total, including strangers and the official account, is sent
                // to ConversationManagerKit asynchronously. Errors are ignored.
                V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        ConversationManagerKit.getInstance().updateUnreadTotal(aLong.intValue());
                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });

                // sort() reads the adapter's current data, so it must run after addData. Its
                // result replaces the data.
                listAdapter.setNewData(sort());
                // Registered only after a successful load, so the listener starts with userIdList
                // already filled.
                setListener();
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }


    /**
     * 排序置顶会话和普通会话
     */
    private List<ConversationInfo> sort() {
        // Splits rows into placeholders, pinned chats and other chats, and returns them in that
        // order in a new list.
        List<ConversationInfo> totalDataSources = new ArrayList<>();
        List<ConversationInfo> topDataSources = new ArrayList<>();
        List<ConversationInfo> dataSources = new ArrayList<>();
        List<ConversationInfo> systemMsgDataSources = new ArrayList<>();

        for (int i = 0; i <= listAdapter.getData().size() - 1; i++) {
            ConversationInfo info = listAdapter.getData().get(i);
            // Placeholders are recognised by conversationId and keep their insertion order ("系统通知"
            // first, then "打招呼") without sorting. This keeps the index 0 lookups valid.
            if ("系统通知".equals(info.getConversationId()) || "互动消息".equals(info.getConversationId()) || "打招呼".equals(info.getConversationId())) {
                systemMsgDataSources.add(info);
            } else {
                if (info.isTop()) {
                    topDataSources.add(info);
                } else {
                    dataSources.add(info);
                }
            }
        }
        totalDataSources.addAll(systemMsgDataSources);

        // For example, [系统通知, 打招呼, B, A(pinned), C] becomes [系统通知, 打招呼, A, then B and C in
        // Comparable order].
        if (topDataSources.size() > 1) {
            Collections.sort(topDataSources);
        }
        totalDataSources.addAll(topDataSources);
        if (dataSources.size() > 1) {
            Collections.sort(dataSources);
        }
        totalDataSources.addAll(dataSources);
        return totalDataSources;
    }

    private void setListener() {
        // Returns early once registered, so repeated loads do not stack duplicate listeners.
        if (isAddListener) {
            return;
        }
        isAddListener = true;

        imEventListener = new IMEventListener() {
            @Override
            public void onNewMessage(V2TIMMessage msg) {
                super.onNewMessage(msg);
                try {
                    // 监听来自官方的消息
                    if (msg.getUserID() != null && msg.getUserID().equals(MainActivity.identifier)) {
                        MessageInfo messageInfo = MessageInfoUtil.TIMMessage2MessageInfo(msg);
                        String str = messageInfo.getExtra().toString();
                        if (!TextUtils.isEmpty(str)) {
                            CustomMessageModel model = GsonUtils.fromJson(str, CustomMessageModel.class);
                            if (model != null && listAdapter.getData().size() > 0 && listAdapter.getData().get(0).getId().equals("系统通知")) {
                                ConversationInfo conversationInfo = listAdapter.getItem(0);
                                if (conversationInfo != null) {
                                    conversationInfo.setUnRead(conversationInfo.getUnRead() + 1);
                                    conversationInfo.getLastMessage().setExtra(model.getContent());
                                    conversationInfo.getLastMessage().setMsgTime(messageInfo.getMsgTime());
                                    listAdapter.setData(0, conversationInfo);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // The error is reported to Bugly instead of crashing, and the list is left as
                    // it was.
                    CrashReport.postCatchedException(e);
                }
            }

            @Override
            public void onRefreshConversation(List<V2TIMConversation> conversations) {
                super.onRefreshConversation(conversations);
                try {
                    // Each refreshed conversation falls into one of three cases: the official
                    // account, a friend, or anyone else, who is treated as a stranger.
                    for (V2TIMConversation conversation : conversations) {
                        ConversationInfo info = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(conversation);
                        if (info == null) {
                            continue;
                        }
                        if (info.getId().equals(MainActivity.identifier)) {
                            if (null == info.getLastMessage()) {
                                continue;
                            }
                            MessageInfo lastMessage = info.getLastMessage();
                            String msg = lastMessage.getExtra().toString();
                            if (!TextUtils.isEmpty(msg) && msg.contains("opt")) {
                                CustomMessageModel model = GsonUtils.fromJson(msg, CustomMessageModel.class);
                                if (model != null && listAdapter.getData().size() > 0 && listAdapter.getData().get(0).getId().equals("系统通知")) {
                                    ConversationInfo conversationInfo = listAdapter.getItem(0);
                                    if (conversationInfo != null) {
                                        conversationInfo.setUnRead(info.getUnRead());
                                        conversationInfo.getLastMessage().setExtra(model.getContent());
                                        conversationInfo.getLastMessage().setMsgTime(info.getLastMessage().getMsgTime());
                                    }
                                }
                            }
                        } else if (userIdList != null && userIdList.contains(ChatActivity.getUserId(info.getId()))) {
                            strangerArrayList.remove(info);
                            for (int i = 0; i < listAdapter.getData().size(); i++) {
                                ConversationInfo conversationInfo = listAdapter.getData().get(i);
                                // 跳过语音房间会话
                                if (conversationInfo.getId().contains(MyApplication.prefix) && !conversationInfo.getId().contains("jiyang")
                                        && !"AVChatRoom".equals(conversation.getGroupType())) {
                                    // A match needs both the same id and the same group flag.
                                    if (info.getId().equals(conversationInfo.getId()) && info.isGroup() == conversationInfo.isGroup()) {
                                        listAdapter.setData(i, info);
                                        break;
                                    }
                                }
                            }
                        } else {
                            // A stranger's conversation must not stay as a visible row. Removing
                            // it and then adding it again swaps the old copy in strangerArrayList
                            // for the refreshed one. Ids without the prefix also reach this
                            // branch.
                            listAdapter.getData().remove(info);
                            listAdapter.notifyDataSetChanged();
                            strangerArrayList.remove(info);
                            strangerArrayList.add(info);

                            Collections.sort(strangerArrayList);
                            int position = -1;
                            // 查找打招呼位置
                            for (int i = 0; i < listAdapter.getData().size(); i++) {
                                ConversationInfo conversationInfo = listAdapter.getData().get(i);
                                if ("打招呼".equals(conversationInfo.getConversationId())) {
                                    position = i;
                                    break;
                                }
                            }
                            if (position >= 0) {
                                ConversationInfo conversationInfo = listAdapter.getData().get(position);
                                // The greeting row is recomputed the same way as in
                                // loadConversation: the top stranger's preview text or the
                                // send-failure text, its time, and the summed unread count.
                                if (strangerArrayList.get(0).getLastMessage().getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                                    conversationInfo.getLastMessage().setExtra("消息发送失败");
                                } else {
                                    conversationInfo.getLastMessage().setExtra(strangerArrayList.get(0).getLastMessage().getExtra());
                                }
                                conversationInfo.getLastMessage().setMsgTime(strangerArrayList.get(0).getLastMessage().getMsgTime());
                                int unread = 0;
                                for (ConversationInfo info1 : strangerArrayList) {
                                    unread += info1.getUnRead();
                                }
                                conversationInfo.setUnRead(unread);
                                listAdapter.setData(position, conversationInfo);
                            }
                        }
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                } finally {
                    // Runs even after an exception, so any rows changed before the failure are
                    // still put back in order.
                    listAdapter.setNewData(sort());
                }
            }
        };
        TUIKitImpl.addIMEventListener(imEventListener);
    }

    /**
     * Returns new placeholder rows with "系统通知" first. The index 0 checks elsewhere depend on that
     * order.
     */
    public static List<ConversationInfo> getList() {
        List<ConversationInfo> infoList = new ArrayList<>();
        //System Message
        ConversationInfo officialMessageInfo = getConversationInfo("系统通知", R.mipmap.ic_official_message);
        infoList.add(officialMessageInfo);
        //Stranger Message
        ConversationInfo strangerMessageInfo = getConversationInfo("打招呼", R.mipmap.ic_accost_message);
        infoList.add(strangerMessageInfo);
        return infoList;
    }

    /**
     * The title is also stored as the id and the conversationId, so the checks by getTitle, getId
     * and getConversationId all recognise the row. It is pinned with the largest order key. Its
     * icon list holds a drawable resource id, and its preview reads "暂无消息" until it is filled.
     */
    private static ConversationInfo getConversationInfo(String title, int iconResId) {
        ConversationInfo conversationInfo = new ConversationInfo();
        conversationInfo.setType(V2TIMConversation.V2TIM_C2C);
        conversationInfo.setTitle(title);
        conversationInfo.setId(title);
        conversationInfo.setConversationId(title);
        conversationInfo.setTop(true);
        conversationInfo.setOrderKey(Integer.MAX_VALUE);
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setMsgType(0);
        messageInfo.setExtra("暂无消息");
        conversationInfo.setLastMessage(messageInfo);
        List<Object> icons = new ArrayList<>();
        icons.add(iconResId);
        conversationInfo.setIconUrlList(icons);
        return conversationInfo;
    }

    /**
     * 置顶会话
     *
     * @param conversationInfo 置顶会话的具体内容
     */
    private void setConversationTop(ConversationInfo conversationInfo) {
        // Sends the opposite of the current pin state to the SDK without a callback. The row's
        // isTop is not changed here, so the new position appears once the list is rebuilt.
        V2TIMManager.getConversationManager().pinConversation(conversationInfo.getConversationId(), !conversationInfo.isTop(), null);
    }

    /**
     * 删除会话
     */
    public void deleteConversation(int position, ConversationInfo conversationInfo) {
        // The SDK deletion is not awaited. The row is removed at once using the given position.
        V2TIMManager.getConversationManager().deleteConversation(conversationInfo.getConversationId(), null);
        listAdapter.remove(position);
    }

    /**
     * 清空会话聊天记录
     */
    public void clearConversationMessage(ConversationInfo conversationInfo) {
        // Clears C2C history by id, treating the conversation as one-to-one.
        V2TIMManager.getMessageManager().clearC2CHistoryMessage(conversationInfo.getId(), null);
    }


    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatActivity.launchChat(mContext, conversationInfo.getId(), conversationInfo.getTitle());
    }

    /**
     * Any count above zero shows the clear button, and zero or below hides it. The null check
     * covers calls made before views are bound.
     */
    public void setClearMessageStatus(int status) {
        if (ivClearMessage != null) {
            ivClearMessage.setVisibility(status > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlacklistMessage(BlacklistEvent event) {
        // A blacklist change can alter who counts as a friend, so the full fetch and split run
        // again.
        getFriendId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserFollowerMessage(UserFollowerEvent event) {
        // A follow change can move a conversation between friends and strangers, so the list is
        // rebuilt.
        getFriendId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the IM listener so that its callbacks no longer touch this fragment's adapter.
        TUIKitImpl.removeIMEventListener(imEventListener);
    }
}
