/*
 * Hosts the main screen: a four-page ViewPager2 (room, dating, message, me) switched by a bottom
 * navigation bar, plus session upkeep. initData opens an optional url, builds the pages, loads
 * custom emoji, checks for a version update, then logs into IM. A network listener repeats that
 * login on reconnect when the IM status reads 3. A successful login installs an unread watcher, an
 * IM event listener and a local broadcast receiver, each replacing its predecessor, and onDestroy
 * removes them. EventBus handlers drive room creation, group exit, the float window and logout,
 * which clears session state and routes to login.
 */
package com.telvero.buding.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.FragmentAdapter;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.dialog.CreateRoomDialog;
import com.telvero.buding.event.CreateRoomEvent;
import com.telvero.buding.event.FloatWindowEvent;
import com.telvero.buding.event.LoginEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BindCheckModel;
import com.telvero.buding.model.ChannelListModel;
import com.telvero.buding.model.CreateRoomModel;
import com.telvero.buding.model.EmojiListModel;
import com.telvero.buding.model.LoginTokenModel;
import com.telvero.buding.ui.dating.DatingIndexFragment;
import com.telvero.buding.ui.me.MeIndexFragment;
import com.telvero.buding.ui.message.ChatActivity;
import com.telvero.buding.ui.message.MessageIndexFragment;
import com.telvero.buding.ui.room.ChatUtils;
import com.telvero.buding.ui.room.RoomIndexActivity;
import com.telvero.buding.ui.room.RoomIndexFragment;
import com.telvero.buding.ui.room.RtcEngineUtils;
import com.telvero.buding.utils.ActivityManager;
import com.telvero.buding.utils.JoinRoomUtils;
import com.telvero.buding.utils.StatusBarUtils;
import com.telvero.buding.utils.VersionUploadUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.telvero.buding.view.BottomNavigationView;
import com.telvero.buding.view.floatwindow.FloatWindow;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.face.CustomFace;
import com.tencent.qcloud.tim.uikit.component.face.CustomFaceGroup;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    /**
     * Filled from the "url" intent extra by the injector; when non-empty, initData opens it in a
     * web view on top of this screen.
     */
    @Autowired
    public String url;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigation;
    /**
     * Page order is fixed by initViewPager: 0 room, 1 dating, 2 message, 3 me. The unread watcher
     * casts index 2 and cardiacMatching casts index 1, so reordering breaks those casts.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Created in initData before initViewPager adds it as page 0; public so other code can reach
     * the room page directly.
     */
    public RoomIndexFragment roomIndexFragment;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long mExitTime;
    /**
     * The next four fields keep the current registrations so a repeated login can remove the old
     * ones first, and onDestroy can release them.
     */
    private IMEventListener imEventListener;
    private BroadcastReceiver broadcastReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;
    private ConversationManagerKit.MessageUnreadWatcher unreadWatcher;
    /**
     * Channel list cached after the first successful fetch in getChannel and passed to the
     * create-room dialog.
     */
    private List<ChannelListModel> list;
    /**
     * Static so other classes can read it; overwritten on each login attempt that has an IM
     * config.
     */
    public static String identifier = "";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void initToolbar() {
        StatusBarUtils.setTransparentForImageView(mActivity, null);

        //获取底部虚拟按键的高度
        MyApplication.navigationBarHeight = ImmersionBar.getNavigationBarHeight(mActivity);
    }

    @Override
    protected void initData() {
        // Must exist before initViewPager runs, because that method adds it as page 0.
        roomIndexFragment = RoomIndexFragment.newInstance();

        if (!TextUtils.isEmpty(url)) {
            LogUtils.i(url);
            WebViewActivity.launchWebView(mContext, url);
        }

        // Pages are built before loginTIM, so the unread watcher installed after login finds the
        // message page at index 2.
        initViewPager();

        getEmojiList();

        VersionUploadUtils.getInstance().getVersionUpdate(false);

        // Only reconnects matter: when the IM login status reads 3 at that moment, the login is
        // retried. Disconnects are ignored.
        networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {

            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                if (V2TIMManager.getInstance().getLoginStatus() == 3) {
                    loginTIM();
                }
            }

        };
        // Unregistered in onDestroy with the same listener reference.
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);

        loginTIM();
    }

    /**
     * 描述：登录IM<br/>
     */
    private void loginTIM() {
        // Rebuilds the login model from the stored "login_token" JSON. A null model, a missing IM
        // config or a user id of 0 or less skips the IM login and logs the user out through the
        // else branch.
        LoginTokenModel model = new Gson().fromJson(getUser("login_token"), LoginTokenModel.class);
        if (model != null && model.getIm_config() != null && model.getUser_id() > 0) {
            try {
                // Prefix and identifier are published before the login call, so they are set even
                // if the login later fails.
                MyApplication.prefix = model.getIm_config().getPrefix();
                identifier = model.getIm_config().getIdentifier();
                // Logs in with the IM id derived from the user id and the stored signature; the
                // callbacks run later, after loginTIM has returned.
                TUIKit.login(ChatActivity.getImId(model.getUser_id()), model.getUser_sig(), new IUIKitCallBack() {
                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        CrashReport.postCatchedException(new Throwable(String.format(Locale.CHINA, "code:%s+desc:%s", errCode, errMsg)));
                        LogUtils.d(module, errCode, errMsg);

                        // The availability check runs on a new thread instead of the calling one.
                        // Only when the network is available is the failure treated as an expired
                        // login and the user logged out; offline failures are left for the
                        // reconnect listener to retry.
                        new Thread(() -> {
                            if (NetworkUtils.isAvailable()) {
                                showToast("用户登录信息过期，请重新登录");
                                logout();
                                ViseHttp.cancelAll();
                            }
                        }).start();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        LogUtils.d("TIM登录成功");

                        // The removal before adding keeps repeated successful logins, such as
                        // after a reconnect, from stacking several watchers on the conversation
                        // manager.
                        if (unreadWatcher != null) {
                            ConversationManagerKit.getInstance().removeUnreadWatcher(unreadWatcher);
                        }
                        // Each change of the total unread count updates the bottom bar badge and
                        // the message page; it depends on index 2 being a MessageIndexFragment.
                        unreadWatcher = totalUnreadCount -> {
                            if (bottomNavigation != null) {
                                bottomNavigation.unread(totalUnreadCount);
                            }

                            ((MessageIndexFragment) fragments.get(2)).setClearMessageStatus(totalUnreadCount);
                        };
                        ConversationManagerKit.getInstance().addUnreadWatcher(unreadWatcher);

                        // Same replace-before-add rule as the unread watcher, applied to the IM
                        // event listener.
                        if (imEventListener != null) {
                            TUIKitImpl.removeIMEventListener(imEventListener);
                        }
                        imEventListener = new IMEventListener() {
                            @Override
                            public void onForceOffline() {
                                showToast("该账号在其他设备中登录，您被强制下线");
                                logout();
                                ViseHttp.cancelAll();
                            }

                            @Override
                            public void onDisconnected(int code, String error) {
                                // A disconnect is only reported to the crash service; no logout
                                // happens here.
                                super.onDisconnected(code, error);
                                CrashReport.postCatchedException(new Throwable(String.format(Locale.CHINA, "code:%s+desc:%s", code, error)));
                            }
                        };
                        TUIKitImpl.addIMEventListener(imEventListener);

                        // Joins the group id from the IM config with an empty message; success and
                        // failure are only logged.
                        V2TIMManager.getInstance().joinGroup(model.getIm_config().getGroup_id(), "",
                                new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        LogUtils.d(model.getIm_config().getGroup_id(), "加入成功");
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        LogUtils.d(model.getIm_config().getGroup_id(), "加入失败", code, desc);
                                    }
                                });

                        //监听群通知，收到版本更新推送时检查更新
                        localBroadcastManager = LocalBroadcastManager.getInstance(mActivity);
                        // Unregisters the receiver from a previous login before a new one is
                        // registered, so each broadcast is handled once.
                        if (broadcastReceiver != null) {
                            localBroadcastManager.unregisterReceiver(broadcastReceiver);
                        }
                        broadcastReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                try {
                                    // Only group notifications with both a method and a group id
                                    // are examined. Of those, only REST custom data whose text
                                    // contains the Android small-version marker triggers a version
                                    // check; everything else is ignored.
                                    if ("V2TIMGroupNotify".equals(intent.getAction())) {
                                        String method = intent.getStringExtra("method");
                                        String groupId = intent.getStringExtra("groupId");
                                        if (method == null || groupId == null) {
                                            return;
                                        }
                                        if ("V2TIMGroupNotify_onReceiveRESTCustomData".equals(method)) {
                                            byte[] customData = intent.getByteArrayExtra("customData");
                                            // Decodes the bytes with the platform default charset
                                            // before the substring test.
                                            String data = new String(customData);
                                            if (data.contains("FULL_SERVICE_SMALL_VERSION_ANDROID")) {
                                                VersionUploadUtils.getInstance().getVersionUpdate(false);
                                            }
                                        }
                                    }
                                } catch (Exception exception) {
                                    // Any exception in parsing the broadcast is reported, not
                                    // thrown, so a bad payload cannot crash the receiver.
                                    CrashReport.postCatchedException(exception);
                                }
                            }
                        };
                        // Receives only intents whose action is "V2TIMGroupNotify", matching the
                        // first check in onReceive.
                        localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter("V2TIMGroupNotify"));
                    }
                });
            } catch (Exception tr) {
                CrashReport.postCatchedException(tr);
                showToast("用户登录信息过期，请重新登录");
                logout();
                ViseHttp.cancelAll();
            }
        } else {
            // Reached when the stored login model is unusable; the user is sent back to login
            // without trying IM.
            showToast("用户登录信息过期，请重新登录");
            logout();
            ViseHttp.cancelAll();
        }
    }

    /**
     * 描述：初始化ViewPager<br/>
     */
    private void initViewPager() {
        // Insertion order defines the page indexes that the rest of the class relies on.
        fragments.add(roomIndexFragment);
        fragments.add(DatingIndexFragment.newInstance());
        fragments.add(MessageIndexFragment.newInstance());
        fragments.add(MeIndexFragment.newInstance());

        // With four pages the limit is 3, so every page stays alive instead of being recreated
        // when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Swiping is off; pages change only through the bottom bar or setCurrentItem.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(new FragmentAdapter(this, fragments));

        //绑定底部导航栏和ViewPage2
        bottomNavigation.bind(this, viewPager);
    }

    /**
     * 描述：更换Fragment<br/>
     *
     * @param index 下标
     */
    public void setCurrentItem(int index) {
        // With four pages only indexes 1 to 3 switch pages; any other value, including 0, does
        // nothing, as does a call before the pager is bound.
        if (viewPager != null && index > 0 && index < fragments.size()) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * 描述：获取频道列表<br/>
     */
    public void getChannel() {
        // The channel list is fetched only when nothing is cached. A failed fetch is only logged
        // and leaves the list null, so the next call tries again. An empty result is stored, but
        // the next call refetches because size 0 counts as empty.
        if (list == null || list.size() == 0) {
            ViseHttp.BASE(new ApiPostRequest("room/get_channel_list").addParam("type", "1"))
                    .request(new ACallback<List<ChannelListModel>>() {
                        @Override
                        public void onSuccess(List<ChannelListModel> data) {
                            list = data;
                            createRoom();
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            LogUtils.d(errMsg);
                        }
                    });
        } else {
            createRoom();
        }
    }

    /**
     * Asks the server for the user's real-name status and acts on it. 0 offers a dialog leading to
     * the authentication page. 1 caches the status and opens the create-room dialog. 2 shows the
     * failure page with the server's message. 3 only shows a toast. Other values do nothing.
     */
    private void getBindCheck(List<ChannelListModel> list) {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "user/bind_check", "加载中..."))
                .request(new ACallback<BindCheckModel>() {
                    @Override
                    public void onSuccess(BindCheckModel data) {
                        switch (data.getUser().getIs_real_name()) {
                            case 0:
                                showTipDialog("您还未实名认证，无法创建房间，请先前往实名认证", "前往认证", () -> {
                                    ARouter.getInstance().build("/basics/path/real_name_authentication_path")
                                            .navigation(mContext, new LoginNavigationCallbackImpl());
                                });
                                break;
                            case 1:
                                // Caching 1 lets later createRoom calls open the dialog without
                                // this server check.
                                putUser("real_name_authentication", 1);
                                new XPopup.Builder(mContext)
                                        .isDestroyOnDismiss(true)
                                        .asCustom(new CreateRoomDialog(mContext, list)).show();
                                break;
                            case 2:
                                showToast("实名认证失败");
                                ARouter.getInstance().build("/basics/path/real_name_authentication_fail_path")
                                        .withString("content", data.getUser().getReal_auth().getMsg())
                                        .navigation(mContext, new LoginNavigationCallbackImpl());
                                break;
                            case 3:
                                showToast("实名认证审核中");
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On a failed check the create-room dialog is still shown, so creation is
                        // not blocked by this request failing.
                        new XPopup.Builder(mContext)
                                .isDestroyOnDismiss(true)
                                .asCustom(new CreateRoomDialog(mContext, list)).show();
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * 描述：直接选择频道<br/>
     */
    private void createRoom() {
        // Uses the cached real-name flag when it is 1; any other stored value goes through
        // getBindCheck against the server.
        if (getUserInt("real_name_authentication") == 1) {
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .asCustom(new CreateRoomDialog(mContext, list)).show();
        } else {
            getBindCheck(list);
        }
    }

    /**
     * 描述：创建房间<br/>
     *
     * @param roomName 房间名
     * @param channel  频道ID
     */
    private void createRoom(String channel, String roomName) {
        // The loading indicator is hidden on both success and failure below.
        showLoading("正在创建房间...");
        ViseHttp.BASE(((ApiPostRequest) new ApiPostRequest(mActivity, "room/create_room")
                .addParam("channel_id", channel))
                .addParam("name", roomName))
                .request(new ACallback<CreateRoomModel>() {
                    @Override
                    public void onSuccess(CreateRoomModel createRoomModel) {
                        // Any current voice channel and float window are ended before routing, so
                        // the new room opens with none active.
                        RtcEngineUtils.getInstance().leaveChannel();
                        FloatWindow.destroy();

                        // The room page gets the new room's token, ids and background, plus the
                        // flag for a first entry; the IM room id is derived from the room id with
                        // getImId.
                        ARouter.getInstance().build("/basics/path/room_index_path")
                                .withString("room_name", roomName)
                                .withString("agora_token", createRoomModel.getAgora_token())
                                .withString("room_id", createRoomModel.getRoom_id())
                                .withBoolean("is_first_enter_room", true)
                                .withString("background_image", createRoomModel.getBackimg_url())
                                .withString("im_room_id", ChatActivity.getImId(createRoomModel.getRoom_id()))
                                .navigation(mContext, new LoginNavigationCallbackImpl());

                        hideLoading();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);

                        hideLoading();
                    }
                });
    }

    /**
     * 描述：解散群<br/>
     */
    private void dismissGroup(String roomId) {
        // Passing a null callback means the result of dismissing the group is not observed.
        V2TIMManager.getInstance().dismissGroup(roomId, null);
    }

    /**
     * 描述：退出群<br/>
     */
    private void quitGroup(String roomId) {
        V2TIMManager.getInstance().quitGroup(roomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtils.d("退出成功");
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.d(code, desc);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateRoomMessage(CreateRoomEvent event) {
        // Dispatches on event.what. 0 asks for microphone and storage permission, then creates a
        // room. 1 dismisses the group. 2 quits it. 3 leaves the current room's IM group, then
        // joins another room. Other values are ignored.
        switch (event.what) {
            case 0:
                PermissionUtils.permission("MICROPHONE", "STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                // The channel id is the chosen model's numeric id as a string,
                                // paired with the room name from the event.
                                createRoom(String.valueOf(event.model.getId()), event.roomName);
                            }

                            @Override
                            public void onDenied() {
                                showToast("您拒绝了权限，无法进入房间");
                            }
                        })
                        .request();
                break;
            case 1:
                dismissGroup(event.roomId);
                break;
            case 2:
                quitGroup(event.roomId);
                break;
            case 3:
                // Case 3 converts the room id to its IM id before quitting, unlike case 2, which
                // passes the room id unchanged.
                V2TIMManager.getInstance().quitGroup(ChatActivity.getImId(event.roomId), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        LogUtils.d("退出成功");

                        // The new room is joined only after the quit succeeds; joinRoomId must be
                        // a decimal integer string, or parseInt throws. On a quit error nothing is
                        // joined.
                        JoinRoomUtils.joinRoom(mActivity, Integer.parseInt(event.joinRoomId), "", "");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.d(code, desc);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 描述：开启浮窗<br/>
     *
     * @param event 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatWindowMessage(FloatWindowEvent event) {
        // The float window is shown 500 ms after the event arrives, using the image, background
        // and room id carried by the event.
        new Handler().postDelayed(()
                        -> show(event.roomHeadBitmap, event.backgroundImage, event.roomId),
                500);
    }

    /**
     * 描述：事件通知登录<br/>
     *
     * @param event 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessage(LoginEvent event) {
        // 0 logs out at once. 1 first shows the event's message in a single-button dialog and logs
        // out when it is confirmed. Other values do nothing.
        if (event.what == 0) {
            logout();
        } else if (event.what == 1) {
            MainActivity activity = this;
            showSingleTipDialog(event.msg, "确定", false, () -> {
                activity.logout();
            });
        }
    }

    /**
     * 描述：退出登录<br/>
     */
    private void logout() {
        // Order matters: the float-window room is exited before the statics that hold its id are
        // reset below, and the login route is started before this activity finishes.
        clearUser();
        userExitRoom(MyApplication.floatWindowRoomId);

        //关闭浮窗
        FloatWindow.destroy();
        MyApplication.isShowFloatWindow = false;
        MyApplication.floatWindowRoomId = "";
        MyApplication.floatWindowRoomBackgroundImage = "";

        RtcEngineUtils.getInstance().leaveChannel();
        // Any open web view and room screens are closed and chat is released, so no session screen
        // stays in the stack behind the login page.
        ActivityManager.getInstance().finishActivity(WebViewActivity.class);
        ChatUtils.getInstance().release();
        ChatUtils.getInstance().disconnectChat();
        ActivityManager.getInstance().finishActivity(RoomIndexActivity.class);

        ARouter.getInstance().build("/basics/path/login_path")
                .navigation(mContext, new LoginNavigationCallbackImpl());
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 打印当前栈内所有 Activity（调试用）
        List<Activity> activityList = ActivityUtils.getActivityList();
        for (int i = 0; i < activityList.size(); i++) {
            System.out.println("Mainactivity当前栈内activity为：" + activityList.get(i).getLocalClassName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases everything registered in initData and on login; the receiver is only
        // unregistered when both it and its manager were created.
        TUIKitImpl.removeIMEventListener(imEventListener);
        if (unreadWatcher != null) {
            ConversationManagerKit.getInstance().removeUnreadWatcher(unreadWatcher);
        }
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        if (broadcastReceiver != null && localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        }
        broadcastReceiver = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 2000 ms exits the app. With the last toast shown at
            // 10000, a press at 11500 (gap 1500) exits, while a press at 12500 (gap 2500) shows
            // the toast again and resets the time.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                ActivityManager.getInstance().appExit();
            }
            // Returning true consumes the back key, so it never finishes this activity by default.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 描述：切换到心动匹配<br/>
     */
    public void cardiacMatching() {
        // Switches the dating page's own inner pager to item 0; any exception, such as the page at
        // index 1 not being a DatingIndexFragment, is swallowed.
        try {
            if (fragments != null && fragments.size() > 1) {
                ((DatingIndexFragment) fragments.get(1)).setCurrentItem(0);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 描述：获取表情列表<br/>
     */
    private void getEmojiList() {
        // Builds a custom face configuration from the server's emoji groups. Groups with no emojis
        // are skipped. Each face is a 60 dp square whose name is its id as text, and game faces
        // also carry their image list. The result replaces the chat kit's face config and its face
        // files are reloaded. An empty or null list leaves the existing config untouched.
        ViseHttp.BASE(new ApiPostRequest("emoji/list").addHeader("App-Api-Version", "1001"))
                .request(new ACallback<EmojiListModel>() {
                    @Override
                    public void onSuccess(EmojiListModel data) {
                        if (data.getList() != null && data.getList().size() != 0) {
                            CustomFaceConfig customFaceConfig = new CustomFaceConfig();
                            CustomFaceGroup customFaceGroup;
                            for (EmojiListModel.ListBean bean : data.getList()) {
                                if (bean.getEmojilist() != null && bean.getEmojilist().size() != 0) {
                                    customFaceGroup = new CustomFaceGroup();
                                    for (EmojiListModel.EmojiListBean faceBean : bean.getEmojilist()) {
                                        // The face id is reused as its name, so an emoji with id 7
                                        // is named "7".
                                        CustomFace customFace = new CustomFace(faceBean.getEmoji_id(),
                                                faceBean.getEmoji_icon(),
                                                faceBean.getEmoji_gif(), String.valueOf(faceBean.getEmoji_id()), SizeUtils.dp2px(60), SizeUtils.dp2px(60));
                                        customFace.setIs_game(faceBean.getIs_game());

                                        // Only faces flagged 1 as games get their game images
                                        // copied; other flag values leave the list unset.
                                        if (faceBean.getIs_game() == 1) {
                                            List<CustomFace.GameImgBean> gameImgBeanList = new ArrayList<>();
                                            for (EmojiListModel.GameImgBean gameImgBean : faceBean.getGame_img()) {
                                                gameImgBeanList.add(new CustomFace.GameImgBean(gameImgBean.getSrc(), gameImgBean.getTitle()));
                                            }
                                            customFace.setGameImgBeanList(gameImgBeanList);
                                        }
                                        customFaceGroup.addCustomFace(customFace);
                                    }
                                    customFaceGroup.setFaceGroupId(bean.getId());
                                    customFaceGroup.setFaceIconPath(bean.getGroup_icon());
                                    customFaceGroup.setFaceIconName(bean.getGroup_name());
                                    // Each page of this group shows a grid of 4 columns by 3 rows,
                                    // 12 faces per page.
                                    customFaceGroup.setPageColumnCount(4);
                                    customFaceGroup.setPageRowCount(3);
                                    customFaceConfig.addFaceGroup(customFaceGroup);
                                }
                            }
                            // Applied only after all groups are built; loadFaceFiles then picks up
                            // the new config.
                            TUIKit.getConfigs().setCustomFaceConfig(customFaceConfig);
                            FaceManager.loadFaceFiles();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String error) {

                    }
                });
    }
}
