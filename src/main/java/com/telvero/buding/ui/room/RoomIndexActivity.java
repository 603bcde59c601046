/*
 * Runs the voice chat room screen: a three-page pager around the main room fragment, a chat input
 * with an emoji panel, a settings popup, queued SVGA animations for gifts, entry cars and entry
 * banners, a floating music control, and a path that shrinks the room to a floating window.
 * getData fetches the room detail into roomDetailModel, joins the IM group, then starts or
 * reattaches the RTC session through RtcEngineUtils. Most click and EventBus handlers read and
 * change that same model and push changes through RoomNetworkUtils and ChatUtils. onDestroy
 * releases those shared helpers and leaves the RTC channel open only when isLeaveChannel was
 * cleared on the way to the floating window.
 */
package com.telvero.buding.ui.room;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.AdapterViewPager;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.dialog.ChatTransferDialog;
import com.telvero.buding.dialog.PersonalDataDialog;
import com.telvero.buding.dialog.RoomAddGroupDialog;
import com.telvero.buding.dialog.RoomSettingDialog;
import com.telvero.buding.dialog.SendRedEnvelopeDialog;
import com.telvero.buding.event.CreateRoomEvent;
import com.telvero.buding.event.EditRoomDetailEvent;
import com.telvero.buding.event.FloatWindowEvent;
import com.telvero.buding.event.GiftGivingEvent;
import com.telvero.buding.event.MusicLibraryEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.model.GiftListModel;
import com.telvero.buding.model.LoginTokenModel;
import com.telvero.buding.model.QRCodeActivityDetailModel;
import com.telvero.buding.model.RoomDetailModel;
import com.telvero.buding.model.SendMsgModel;
import com.telvero.buding.model.UserCardModel;
import com.telvero.buding.ui.MainActivity;
import com.telvero.buding.ui.message.ChatActivity;
import com.telvero.buding.utils.AppConstants;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.GiftAnimationUtils;
import com.telvero.buding.utils.IFxScrollListenerImpl;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.KeyboardHeightObserver;
import com.telvero.buding.utils.KeyboardHeightProvider;
import com.telvero.buding.utils.SVGAParserUtils;
import com.telvero.buding.utils.ShareUtils;
import com.telvero.buding.utils.SimpleTarget;
import com.telvero.buding.utils.StatusBarUtils;
import com.telvero.buding.utils.TextWatcherWrap;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.telvero.buding.view.MusicPlayView;
import com.telvero.buding.view.TopGivingView;
import com.telvero.buding.view.floatwindow.PermissionUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.assist.helper.ScopeHelper;
import com.petterp.floatingx.listener.control.IFxControl;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.face.CustomFace;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements KeyboardHeightObserver so KeyboardHeightProvider can report keyboard height; the
 * observer is attached in onResume and detached in onPause, so heights are only handled while the
 * room is in the foreground.
 */
public class RoomIndexActivity extends BaseActivity implements KeyboardHeightObserver {
    /**
     * Multiplier shown next to the host's charm, e.g. charm 100 renders as "100*0.8=80.00". It is
     * static, so it outlives any one room screen; onCreate sets it back to 0.8f on every launch.
     */
    public static float percent = 0.8f;
    /**
     * Receives the result of the overlay-permission settings screen; the callback registered in
     * onCreate reopens the floating window once permission is granted.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;
    @BindView(R.id.music_play_view)
    MusicPlayView musicPlayView;
    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;
    @BindView(R.id.tv_room_id)
    TextView tvRoomId;
    @BindView(R.id.iv_room_image)
    ImageView ivRoomImage;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_room_collection)
    ImageView ivRoomCollection;
    @BindView(R.id.tv_room_heat)
    TextView tvRoomHeat;
    @BindView(R.id.iv_give_statistical)
    ImageView ivGiveStatistical;
    @BindView(R.id.svga_layout)
    ConstraintLayout svgaLayout;
    @BindView(R.id.car_svga_layout)
    ConstraintLayout carSvgaLayout;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.cl_more)
    ConstraintLayout clMore;
    @BindView(R.id.cl_layout_countdown)
    ConstraintLayout clLayoutCountdown;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.cl_room_info)
    ConstraintLayout clRoomInfo;
    @BindView(R.id.iv_expression)
    ImageView ivExpression;
    @BindView(R.id.view_emoji)
    View viewEmoji;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_free_m)
    ImageView ivFreeM;
    @BindView(R.id.iv_gift_special_effects)
    ImageView ivGiftSpecialEffects;
    @BindView(R.id.iv_male_screen)
    ImageView ivMaleScreen;
    @BindView(R.id.cl_more_layout)
    ConstraintLayout clMoreLayout;
    @BindView(R.id.streamer_svga_layout)
    ConstraintLayout streamerSvgaLayout;
    @BindView(R.id.fl_layout)
    FrameLayout flLayout;
    /**
     * Pager pages in order: user list at index 0, roomMainFragment at index 1, VIP list at index
     * 2; the pager opens on index 1.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Token handed to RtcEngineUtils.initAgoraEngineAndJoinChannel on the first entry into a room.
     */
    public String agoraToken;
    /**
     * Copied from user_info.getManager() in getData and setData; value 2 takes the host branches,
     * per the comment in onDestroy.
     */
    public int identity;
    /**
     * Created in initViewPager and dereferenced by nearly every handler, so it must exist before
     * RoomNetworkUtils.init and before any room data is shown.
     */
    public RoomMainFragment roomMainFragment;
    /**
     * Decoded animation of the car now playing; carSvga's finish callback clears and nulls it
     * before starting the next car.
     */
    private SVGAVideoEntity videoItem1;
    private SVGAVideoEntity videoItem2;
    private SVGAVideoEntity videoItem3;
    /**
     * 全服小礼物展示View
     */
    TopGivingView topGivingView;
    /**
     * 全局移动动画移动的终点坐标
     */
    public List<int[]> startLocationList = AppConstants.startLocationList;
    /**
     * Each of the three SVGAImageView fields is created fresh for one animation and removed from
     * its layout when that animation ends.
     */
    private SVGAImageView svgaImageView;
    private SVGAImageView carSvgaImageView;
    private SVGAImageView streamerSvgaImageView;
    /**
     * Circular cover or host avatar cached by setData/getData; openFloatWindow uses it directly
     * and skips a second image load.
     */
    private Bitmap roomHeadBitmap;
    /**
     * Each isPlay flag is true while the head of its queue is playing; the add methods start
     * playback only when the flag is false, so one animation of each kind plays at a time.
     */
    private boolean isPlaySVGA;
    private boolean isPlayCarSVGA;
    private boolean isPlayStreamerSVGA;
    /**
     * When true, onDestroy leaves the RTC channel. openFloatWindow sets it to false just before
     * closing, so the audio session keeps running behind the floating window.
     */
    public boolean isLeaveChannel = true;
    private KeyboardHeightProvider keyboardHeightProvider;
    /**
     * True while the emoji panel replaces the soft keyboard; onKeyboardHeightChanged reads it to
     * keep the input bar open when the keyboard closes on purpose.
     */
    private boolean isOpenExpression;
    /**
     * roomId is read by initToolbar, and roomName and backgroundImage are read by initData, so
     * these must be set by the time those run.
     */
    public String roomId, imRoomId, roomName,backgroundImage;
    /**
     * True on a fresh entry: the old chat is disconnected, the RTC engine is initialised, and the
     * join message and entry animations are sent. False reattaches to an existing session.
     */
    public boolean isFirstEnterRoom;
    int screenWidth;
    /**
     * Queue of all-server small-gift messages; addFullServiceSmallGift builds a view only when a
     * message lands in an empty queue.
     */
    List<CustomMessageModel> list = new ArrayList<>();
    // 表情管理Fragment
    private FaceFragment mFaceFragment;
    /**
     * Resolved lazily in showFaceViewGroup, the first time the emoji panel is shown.
     */
    private FragmentManager mFragmentManager;
    public RoomDetailModel roomDetailModel;
    /**
     * Retry counters for room detail loading and IM group joining; each is reset only on success.
     * Past 3, the next failure closes the screen.
     */
    private int failNum = 0, imFailNum = 0;
    private ConversationManagerKit.MessageUnreadWatcher messageUnreadWatcher;
    private IMEventListener imEventListener;
    /**
     * Floating music control, built once in showMusicIcon and reused afterwards.
     */
    private IFxControl iFxControl;
    /**
     * Close button inside the floating music control; looked up once in showMusicIcon, so music
     * events that touch it assume the control already exists.
     */
    private ImageView ivClose;
    public RoomAddGroupDialog roomAddGroupDialog;
    /**
     * FIFO queues for full-screen gift animations and entry banners; index 0 is always the
     * animation playing or about to play.
     */
    public List<GiftListModel.ListBean> giftList = new ArrayList<>(), streamerList = new ArrayList<>();
    public List<String> carList = new ArrayList<>();
    /**
     * User's coin balance from the room detail, passed to the send-red-envelope dialog.
     */
    public long coin;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_room_index;
    }

    @Override
    protected boolean isRegisterEvent() {
        // Returns true so the base class treats this activity as an EventBus subscriber; onDestroy
        // checks the same method before unregistering.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the static multiplier, which may hold a value left over from an earlier room.
        percent = 0.8f;
        // Must be registered during onCreate, because activity result launchers cannot be
        // registered once the activity has started. The callback rechecks permission, since the
        // user may come back from settings without granting it.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (PermissionUtil.hasPermissionOnActivityResult(RoomIndexActivity.this)) {
                openFloatWindow();
            }
        });
        //开启SVGA解码
        SVGAParser.Companion.shareParser().init(this);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initToolbar() {
        // Marks this room as current and clears the floating-window fields, so a room minimised
        // earlier is no longer treated as floating.
        MyApplication.currentRoomId = roomId;
        MyApplication.floatWindowRoomId = "";
        MyApplication.floatWindowRoomBackgroundImage = "";
        MyApplication.isShowFloatWindow = false;
        // On a fresh entry, the previous chat connection is dropped and scrolling reset before
        // joinIm sets up this room's chat.
        if (isFirstEnterRoom) {
            ChatUtils.getInstance().disconnectChat();
            ChatUtils.getInstance().isScroll = false;
        }
        // Pushes the room info bar down by the status bar height, so it does not sit under the
        // status bar on the immersive layout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clRoomInfo.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(mContext);
        clRoomInfo.setLayoutParams(layoutParams);
        // Cached as the starting x for the sliding all-server gift banner.
        screenWidth = ScreenUtils.getScreenWidth();
        // Selecting the TextView lets a marquee ellipsize scroll a long room name, if the layout
        // sets one.
        tvRoomName.setSelected(true);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initData() {
        // Shows the name and background passed in before the network detail arrives; setData and
        // getData overwrite the name later.
        tvRoomName.setText(roomName);
        setRoomBackground(backgroundImage);
        // Must precede RoomNetworkUtils.init below, because initViewPager is where
        // roomMainFragment is created.
        initViewPager();
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // The provider is started from a posted runnable, so it runs after clLayout has gone
        // through layout.
        clLayout.post(() -> keyboardHeightProvider.start());
        etInput.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The send button's selected state doubles as a has-text flag; tv_send ignores
                // taps while it is unselected.
                tvSend.setSelected(editable.length() > 0);
            }
        });
        RoomNetworkUtils.getInstance().init(this, roomMainFragment, roomId);
        // Switches the chat-message icon between unread and read images; guarded because the
        // fragment view may not be bound yet.
        messageUnreadWatcher = new ConversationManagerKit.MessageUnreadWatcher() {
            @Override
            public void updateUnread(int count) {
                if (roomMainFragment != null && roomMainFragment.ivRoomChatMessage != null) {
                    roomMainFragment.ivRoomChatMessage.setImageResource(count > 0 ? R.mipmap.ic_room_messagee : R.mipmap.ic_room_not_messagee);
                }
            }
        };
        ConversationManagerKit.getInstance().addUnreadWatcher(messageUnreadWatcher);
        RoomNetworkUtils.getInstance().getRedPacketList(roomId, false);
        // Keeps the room model in step when the signed-in user edits their profile elsewhere.
        imEventListener = new IMEventListener() {
            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                try {
                    if (info != null && roomDetailModel != null) {
                        // Only a profile whose IM user ID maps to this user's user_id updates
                        // user_info.
                        if (ChatActivity.getUserId(info.getUserID()) == roomDetailModel.getUser_info().getUser_id()) {
                            roomDetailModel.getUser_info().setNickname(info.getNickName());
                            roomDetailModel.getUser_info().setAvatar(info.getFaceUrl());
                            roomDetailModel.getUser_info().setSex(info.getGender());
                            // For the host (manager 2), other members are also told to refresh,
                            // and the host header and name in the fragment are updated at once.
                            if (roomDetailModel.getUser_info().getManager() == 2) {
                                ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("IM_USER_INFO_UPDATE", "", null, null));
                                roomDetailModel.getHost_info().setNickname(info.getNickName());
                                roomDetailModel.getHost_info().setAvatar(info.getFaceUrl());
                                roomMainFragment.ivHeadDecoration.setHead(roomDetailModel.getHost_info().getAvatar());
                                roomMainFragment.tvHomeownersName.setText(info.getNickName());
                            }
                        }
                        // Without seat data there is nothing further to sync.
                        if (roomMainFragment.sortView.getData() == null) return;
                        for (RoomDetailModel.WheatListBean item : roomMainFragment.sortView.getData()) {
                            // Each occupied seat held by this user gets the new nickname, avatar
                            // and gender, and an update message is broadcast for each such seat.
                            if (item.getIs_user() != 0 && item.getUser_info() != null && ChatActivity.getUserId(info.getUserID()) == item.getUser_info().getUser_id()) {
                                ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("IM_USER_INFO_UPDATE", "", null, null));
                                item.getUser_info().setNickname(info.getNickName());
                                item.getUser_info().setAvatar(info.getFaceUrl());
                                item.getUser_info().setSex(info.getGender());
                            }
                        }
                        roomMainFragment.sortView.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Failures go to the crash reporter rather than crashing the IM callback
                    // thread.
                    CrashReport.postCatchedException(e);
                }
            }
        };
        TUIKitImpl.addIMEventListener(imEventListener);
    }

    private void initViewPager() {
        ArrayList<String> titles = new ArrayList<>();
        // The two tab titles go to both the adapter and RoomVipListFragment.
        titles.add("财富榜");
        titles.add("收益榜");
        fragments.add(RoomUserListFragment.newInstance());
        fragments.add(roomMainFragment = RoomMainFragment.newInstance());
        fragments.add(RoomVipListFragment.newInstance(titles));
        // 设置缓存的页面数
        viewPager.setOffscreenPageLimit(2);
        // 设置适配器
        viewPager.setAdapter(new AdapterViewPager(getSupportFragmentManager(), fragments, titles));
        // Opens on the main room page instead of the user list at index 0.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The countdown overlay belongs to the main room page only and is hidden on the
                // two list pages.
                clLayoutCountdown.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Single handler for the input bar, the more-panel toggles and the header buttons.
     */
    @OnClick({R.id.iv_male_screen, R.id.iv_free_m, R.id.tv_send, R.id.et_input, R.id.iv_room_more, R.id.iv_expression, R.id.view_click,
            R.id.iv_room_collection, R.id.tv_empty, R.id.iv_gift_special_effects, R.id.iv_give_statistical, R.id.cl_more_layout})
    public void onViewClicked(View view) {
        // Drops taps that come too quickly after the previous one.
        if (isFastClick()) return;
        try {
            // Until room detail has loaded, every tap just triggers a reload, since each branch
            // below reads roomDetailModel.
            if (roomDetailModel == null) {
                RoomNetworkUtils.getInstance().getRoomData(false);
                return;
            }
            switch (view.getId()) {
                // Tap on the overlay behind the input bar.
                case R.id.view_click:
                    closeKeyboard();
                    break;
                case R.id.cl_more_layout:
                    // Tapping the dimmed backdrop closes the more panel.
                    clMoreLayout.setVisibility(View.GONE);
                    break;
                case R.id.iv_free_m:
                    // Flips wheat_type between 0 and 1 (any non-zero value becomes 0), updates the
                    // icon at once, then sends the new value to the server. Example: 0 becomes 1,
                    // the closed icon shows, and {"wheat_type":"1"} is sent.
                    roomDetailModel.getRoom_info().setWheat_type(roomDetailModel.getRoom_info().getWheat_type() == 0 ? 1 : 0);
                    ivFreeM.setImageResource(roomDetailModel.getRoom_info().getWheat_type() != 0 ?
                            R.mipmap.ic_room_more_close : R.mipmap.ic_room_more_open);
                    Map<String, String> map = new HashMap<>();
                    map.put("wheat_type", String.valueOf(roomDetailModel.getRoom_info().getWheat_type()));
                    RoomNetworkUtils.getInstance().updateRoomInfo(map);
                    break;
                case R.id.iv_gift_special_effects:
                    //开启特效 isSpecialEffects等于false 关闭特效
                    RtcEngineUtils.getInstance().isSpecialEffects = !RtcEngineUtils.getInstance().isSpecialEffects;
                    // Icon shows closed when effects are now off.
                    ivGiftSpecialEffects.setImageResource(!RtcEngineUtils.getInstance().isSpecialEffects ?
                            R.mipmap.ic_room_more_close : R.mipmap.ic_room_more_open);
                    // Drops queued gift animations; svga's finish callback removes the head only
                    // when the list is non-empty, so emptying it here does not break the playing
                    // item.
                    giftList.clear();
                    showToast(RtcEngineUtils.getInstance().isSpecialEffects ? "开启礼物特效" : "关闭礼物特效");
                    break;
                case R.id.iv_male_screen:
                    // Flips is_close_screen between 1 and 0 (any value other than 1 becomes 1) and
                    // passes the new state to closeScreen as a boolean.
                    roomDetailModel.getRoom_info().setIs_close_screen(roomDetailModel.getRoom_info().getIs_close_screen() == 1 ? 0 : 1);
                    ivMaleScreen.setImageResource(roomDetailModel.getRoom_info().getIs_close_screen() == 1 ?
                            R.mipmap.ic_room_more_close : R.mipmap.ic_room_more_open);
                    RoomNetworkUtils.getInstance().closeScreen(roomDetailModel.getRoom_info().getIs_close_screen() == 1);
                    break;
                case R.id.iv_give_statistical:
                    // Flips charm_status between 1 and 0, then sends the new state together with
                    // the constant 9 to giveStatistical.
                    roomDetailModel.getRoom_info().setCharm_status(roomDetailModel.getRoom_info().getCharm_status() == 1 ? 0 : 1);
                    ivGiveStatistical.setImageResource(roomDetailModel.getRoom_info().getCharm_status() != 1 ?
                            R.mipmap.ic_room_more_close : R.mipmap.ic_room_more_open);
                    RoomNetworkUtils.getInstance().giveStatistical(roomDetailModel.getRoom_info().getCharm_status() == 1, 9);
                    // The clear-statistics button only makes sense while statistics are on.
                    tvEmpty.setVisibility(roomDetailModel.getRoom_info().getCharm_status() == 1 ?
                            View.VISIBLE : View.GONE);
                    break;
                case R.id.iv_expression:
                    // Switches between the emoji panel and the soft keyboard. The panel appears
                    // 200 ms after this tap while the keyboard is hidden, and the cursor is hidden
                    // so the panel does not look like it is typing.
                    isOpenExpression = !isOpenExpression;
                    if (isOpenExpression) {
                        ivExpression.setImageResource(R.mipmap.ic_expression_selected);
                        etInput.setCursorVisible(false);
                        viewEmoji.postDelayed(this::showFaceViewGroup, 200L);
                        KeyboardUtils.hideSoftInput(etInput);
                    } else {
                        ivExpression.setImageResource(R.mipmap.ic_expression_default);
                        // Back to typing: panel hidden, cursor restored, keyboard shown.
                        viewEmoji.setVisibility(View.GONE);
                        etInput.setCursorVisible(true);
                        KeyboardUtils.showSoftInput(etInput);
                    }
                    break;
                case R.id.iv_room_collection:
                    // Toggling the favourite state is left to RoomNetworkUtils.
                    RoomNetworkUtils.getInstance().collectionRoom();
                    break;
                case R.id.iv_room_more:
                    moreOperation(view);
                    break;
                case R.id.tv_send:
                    // Nothing is sent while the field is empty, unless showInputLayout forced the
                    // button selected.
                    if (!tvSend.isSelected()) return;
                    String content = etInput.getText().toString();
                    // Posts the text to the server; the returned content, not the raw input, is
                    // what gets shown and matched against a red envelope.
                    ViseHttp.BASE(new ApiPostRequest(mActivity, "system/group_msg_send")
                            .addForm("content", content))
                            .request(new ACallback<SendMsgModel>() {
                                @Override
                                public void onSuccess(SendMsgModel data) {
                                    // A pending red-envelope id from event case 8 is claimed with
                                    // the server-returned content and then cleared, so it is used
                                    // only once.
                                    if (!TextUtils.isEmpty(redEnvelopeId)) {
                                        RoomNetworkUtils.getInstance().robRedPacket(redEnvelopeId, data.getContent(), null);
                                        redEnvelopeId = "";
                                    }
                                    ChatUtils.getInstance().disposeMessage(data.getContent());
                                    // The input is cleared only on success; on failure the text
                                    // stays for another try.
                                    etInput.setText("");
                                }

                                @Override
                                public void onFail(int errCode, String errMsg) {
                                }
                            });
                    // Closes the keyboard right away without waiting for the response.
                    closeKeyboard();
                    break;
                case R.id.et_input:
                    // Tapping the field leaves emoji mode and brings the cursor back; the system
                    // raises the keyboard itself.
                    isOpenExpression = false;
                    ivExpression.setImageResource(R.mipmap.ic_expression_default);
                    viewEmoji.setVisibility(View.GONE);
                    etInput.setCursorVisible(true);
                    break;
                case R.id.tv_empty:
                    // Clears the all-seat reward statistics, passing the same constant 9 as the
                    // toggle above.
                    RoomNetworkUtils.getInstance().clearGiveStatistical(9);
                    ToastUtils.showLong("已清空全麦打赏统计");
                    break;
            }
        } catch (Exception e) {
            // Any failure, such as a missing room_info, is reported and the click is swallowed.
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 展示更多对话框
     */
    public void showMoreDialog() {
        try {
            // Redraws every toggle from the current model each time the panel opens, using the
            // same icon mapping as the click branches; wheat_type 0 and charm_status 1 show as
            // open.
            clMoreLayout.setVisibility(View.VISIBLE);
            ivFreeM.setImageResource(roomDetailModel.getRoom_info().getWheat_type() == 0 ?
                    R.mipmap.ic_room_more_open : R.mipmap.ic_room_more_close);
            ivGiftSpecialEffects.setImageResource(RtcEngineUtils.getInstance().isSpecialEffects ?
                    R.mipmap.ic_room_more_open : R.mipmap.ic_room_more_close);
            ivMaleScreen.setImageResource(roomDetailModel.getRoom_info().getIs_close_screen() == 1 ?
                    R.mipmap.ic_room_more_close : R.mipmap.ic_room_more_open);
            ivGiveStatistical.setImageResource(roomDetailModel.getRoom_info().getCharm_status() != 1 ?
                    R.mipmap.ic_room_more_close : R.mipmap.ic_room_more_open);
            tvEmpty.setVisibility(roomDetailModel.getRoom_info().getCharm_status() == 1 ?
                    View.VISIBLE : View.GONE);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    public void lookData(UserCardModel model) {
        // Popups here and in addGroup are 330 dp wide and destroyed on dismiss.
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .popupWidth(SizeUtils.dp2px(330))//设置显示的宽度
                .asCustom(new PersonalDataDialog(mContext, model))
                .show();
    }

    public void addGroup(QRCodeActivityDetailModel model, String roomChatLink) {
        // Kept in a field so other code can reach the open dialog later.
        roomAddGroupDialog = (RoomAddGroupDialog) new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .popupWidth(SizeUtils.dp2px(330))//设置显示的宽度
                .asCustom(new RoomAddGroupDialog(mContext, this, model, roomChatLink))
                .show();
    }

    private void closeKeyboard() {
        try {
            // Hides the whole input bar and resets emoji mode, so the next open starts from the
            // keyboard.
            llInput.setVisibility(View.GONE);
            isOpenExpression = false;
            ivExpression.setImageResource(R.mipmap.ic_expression_default);
            KeyboardUtils.hideSoftInput(etInput);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Opens the input bar either in emoji mode or in keyboard mode. In keyboard mode, the third
     * argument is either a full text to put in the field (secondary confirmation) or a name to
     * @-mention.
     */
    public void showInputLayout(boolean isOpenExpression, boolean isSecondaryConfirmation, String redEnvelopeId) {
        try {
            this.isOpenExpression = isOpenExpression;
            llInput.setVisibility(View.VISIBLE);
            if (isOpenExpression) {
                ivExpression.setImageResource(R.mipmap.ic_expression_selected);
                //关闭软键盘
                KeyboardUtils.hideSoftInput(etInput);
                etInput.setCursorVisible(false);
                // Gives the emoji panel a fixed 315 dp height before the face fragment is
                // attached.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewEmoji.getLayoutParams();
                layoutParams.height = SizeUtils.dp2px(315);
                viewEmoji.setLayoutParams(layoutParams);
                showFaceViewGroup();
            } else {
                ivExpression.setImageResource(R.mipmap.ic_expression_default);
                viewEmoji.setVisibility(View.GONE);
                etInput.setCursorVisible(true);
                // The keyboard is requested 100 ms after the bar becomes visible, once the field
                // can take focus.
                etInput.postDelayed(() -> KeyboardUtils.showSoftInput(etInput), 100L);
                if (isSecondaryConfirmation) {
                    // Secondary confirmation replaces the field text with the given string and
                    // enables send even if it is empty.
                    etInput.setText(redEnvelopeId);
                    tvSend.setSelected(true);
                } else if (!TextUtils.isEmpty(redEnvelopeId)) {
                    // Appends an @ mention with a trailing space and moves the cursor to the end.
                    // Example: text "hi" and id "abc" give "hi@abc ".
                    etInput.setText(String.format(Locale.CHINA, "%s@%s ", etInput.getText(), redEnvelopeId));
                    etInput.setSelection(etInput.length());
                    tvSend.setSelected(true);
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // 高度一般为0时是关闭状态
        if (height <= 0) {
            // A keyboard that closes because the emoji panel opened must not hide the input bar.
            if (isOpenExpression) return;
            // Any other close, such as the back gesture, collapses the input bar and resets emoji
            // mode.
            llInput.setVisibility(View.GONE);
            isOpenExpression = false;
            ivExpression.setImageResource(R.mipmap.ic_expression_default);
        }
    }

    /**
     * 更多操作
     */
    private void moreOperation(View view) {
        try {
            // The settings popup needs room_type, so nothing opens before room detail has loaded.
            if (roomDetailModel == null || roomDetailModel.getRoom_info() == null) return;
            // Opens anchored to the tapped button and shifted right by 12 dp; RoomSettingDialog
            // picks its items from room_type and identity.
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .atView(view)
                    .offsetX(SizeUtils.dp2px(12))
                    .hasShadowBg(false)
                    .asCustom(new RoomSettingDialog(mContext, roomDetailModel.getRoom_info().getRoom_type(), identity, (position, title) -> {
                        // Dispatches on the title text of the chosen item, so each case string
                        // must exactly match a title RoomSettingDialog produces.
                        switch (title) {
                            case "音乐库":
                                // Passes the current music id, or -1 when nothing is playing, so
                                // the library can mark the current track.
                                ARouter.getInstance().build("/basics/path/room_music_library_path")
                                        .withInt("music_id", RtcEngineUtils.getInstance().musicModel != null ? RtcEngineUtils.getInstance().musicModel.getId() : -1)
                                        .navigation(mContext, new LoginNavigationCallbackImpl());
                                break;
                            case "全麦加群":
                                ARouter.getInstance().build("/basics/path/room_add_group_path")
                                        .withString("room_id", roomId)
                                        .navigation(mContext, new LoginNavigationCallbackImpl());
                                break;
                            case "分享房间":
                                ShareUtils.showShareDialog(mActivity);
                                break;
                            case "收起房间":
                                // Minimises to the floating window; false means refusing the
                                // permission keeps the user in the room.
                                toFloatWindowSetting(false);
                                break;
                            case "房间管理":
                                // Opens room management with the room id and the caller's
                                // identity.
                                ARouter.getInstance().build("/basics/path/room_manage_path")
                                        .withString("room_id", roomId)
                                        .withInt("identity", identity)
                                        .navigation(mContext, new LoginNavigationCallbackImpl());
                                break;
                            case "房间修改":
                                // Passes the current room_info as a Parcelable to the edit screen.
                                ARouter.getInstance().build("/basics/path/edit_room_path")
                                        .withParcelable("model", roomDetailModel.getRoom_info())
                                        .navigation(mContext, new LoginNavigationCallbackImpl());
                                break;
                            case "发红包":
                                // Red-envelope dialog gets the cached coin balance and cannot be
                                // dismissed by tapping outside.
                                new XPopup.Builder(mContext)
                                        .isDestroyOnDismiss(true)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(new SendRedEnvelopeDialog(mContext, coin, roomId))
                                        .show();
                                break;
                            case "红包明细":
                                ARouter.getInstance().build("/basics/path/red_envelope_detail_path")
                                        .navigation(mContext, new LoginNavigationCallbackImpl());
                                break;
                            case "退出房间":
                                RoomNetworkUtils.getInstance().userExitRoom();
                                break;
                            case "关闭房间":
                                // After confirmation, room_type 1 exits the room; other room types
                                // close it on the server.
                                showTipDialog("关闭房间后将会解散此房间\n列表中不在展示", "确认关闭", () -> {
                                    if (roomDetailModel.getRoom_info().getRoom_type() == 1) {
                                        RoomNetworkUtils.getInstance().userExitRoom();
                                    } else {
                                        RoomNetworkUtils.getInstance().closeRoom();
                                    }
                                });
                                break;
                        }
                    }))
                    .show();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 初始显示数据
     */
    public void setData() {
        // Redraws the header and main fragment from the current roomDetailModel without joining IM
        // or RTC again; getData repeats the same drawing after a fresh fetch.
        try {
            // Incomplete detail, including an empty seat list, draws nothing.
            if (roomDetailModel == null || roomDetailModel.getRoom_info() == null || roomDetailModel.getHost_info() == null || roomDetailModel.getWheat_list() == null || roomDetailModel.getWheat_list().size() == 0)
                return;
            coin = roomDetailModel.getUser_info().getCoin();
            tvRoomName.setText(roomDetailModel.getRoom_info().getRoom_name());
            ImageUtils.displayHead(ivRoomImage, roomDetailModel.getRoom_info().getCover_url());
            // identity must be set before the fragment calls below, which take it as an argument.
            identity = roomDetailModel.getUser_info().getManager();
            // Host state 0 shows the offline badge.
            roomMainFragment.ivOffline.setVisibility(roomDetailModel.getHost_info().getState() == 0 ? View.VISIBLE : View.GONE);
            roomMainFragment.setIdentity(identity);
            roomMainFragment.setGroupMSequence(identity, roomDetailModel.getRoom_info().getWheat_type(), roomDetailModel.getRoom_info().getApply_count());
            roomMainFragment.setData(roomDetailModel);
            roomMainFragment.ivHeadDecoration.setHead(roomDetailModel.getHost_info().getAvatar());
            roomMainFragment.ivHeadDecoration.setHeadBg(roomDetailModel.getHost_info().getSeat_url());
            roomMainFragment.tvHomeownersName.setText(roomDetailModel.getHost_info().getNickname());
            // Shows the custom room number when it is positive, otherwise the internal room id.
            // Example: number 0 and room_id 88 give "ID:88".
            tvRoomId.setText(String.format(Locale.CHINA, "ID:%s", roomDetailModel.getRoom_info().getNumber() > 0 ? roomDetailModel.getRoom_info().getNumber() : roomDetailModel.getRoom_info().getRoom_id()));
            // A non-empty password puts a lock icon before the ID; 0 removes it.
            tvRoomId.setCompoundDrawablesRelativeWithIntrinsicBounds(!TextUtils.isEmpty(roomDetailModel.getRoom_info().getPwd()) ? R.mipmap.ic_room_encryption : 0, 0, 0, 0);
            // The host (identity 2) never sees the favourite button.
            if (2 == identity) {
                ivRoomCollection.setVisibility(View.GONE);
            } else {
                ivRoomCollection.setVisibility(roomDetailModel.getUser_info().getIs_collect() != 1 ? View.VISIBLE : View.GONE);
                roomMainFragment.setCollection(roomDetailModel.getUser_info().getIs_collect() == 1);
            }
            // Heat of 10000 or more goes through BigDecimalUtil.div(heat, 10000, 1) with a "w"
            // suffix; lower values print as the plain integer, e.g. 9999 shows "9999".
            int heat = roomDetailModel.getRoom_info().getHeat();
            tvRoomHeat.setText(String.format(Locale.CHINA, "%s%s", heat >= 10000 ? BigDecimalUtil.div(heat, 10000, 1) : heat, heat >= 10000 ? "w" : ""));
            tvRoomHeat.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the charm label's space in the layout.
            roomMainFragment.tvRoomCharm.setVisibility(roomDetailModel.getHost_info().getIs_charm_status() == 1 ? View.VISIBLE : View.INVISIBLE);
            // Zero charm shows "0". Otherwise the static multiplier is spliced into the format,
            // e.g. charm 250 with 0.8 gives "250*0.8=200.00".
            if (roomDetailModel.getHost_info().getCharm() == 0)
                roomMainFragment.tvRoomCharm.setText("0");
            else
                roomMainFragment.tvRoomCharm.setText(String.format("%d*" + percent + "=%.2f", roomDetailModel.getHost_info().getCharm(), roomDetailModel.getHost_info().getCharm() * percent));
            // The multiplier badge shows only to the host while charm display is on; it reads
            // "x0.85" while percent is 0.8f and "x0.8" otherwise.
            roomMainFragment.tvPercent.setVisibility(roomDetailModel.getHost_info().getIs_charm_status() == 1 && identity == 2 ? View.VISIBLE : View.INVISIBLE);
            roomMainFragment.tvPercent.setText("x" + (percent == 0.8f ? "0.85" : "0.8"));
            // The server background is used only when none was passed in at launch.
            if (TextUtils.isEmpty(backgroundImage))
                setRoomBackground(roomDetailModel.getRoom_info().getBackimg_url());
            // Prefers the room cover and falls back to the host avatar; the circular result is
            // cached for the floating window.
            ImageUtils.getCircularBitmap(mContext, TextUtils.isEmpty(roomDetailModel.getRoom_info().getCover_url()) ? roomDetailModel.getHost_info().getAvatar() : roomDetailModel.getRoom_info().getCover_url(), new SimpleTarget() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    roomHeadBitmap = resource;
                }
            });
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取房间数据
     */
    public void getData() {
        // Fetches room detail and, on success, joins IM, starts or reattaches RTC and draws the
        // room.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "room/detail")
                .addParam("room_id", roomId)
        )
                .request(new ACallback<RoomDetailModel>() {
                    @Override
                    public void onSuccess(RoomDetailModel data) {
                        try {
                            // Stored before validation, so an incomplete response still replaces
                            // the previous model.
                            roomDetailModel = data;
                            if (roomDetailModel == null || roomDetailModel.getRoom_info() == null || roomDetailModel.getHost_info() == null || roomDetailModel.getWheat_list() == null || roomDetailModel.getWheat_list().size() == 0) {
                                // An incomplete response counts as a failure. With failNum
                                // starting at 0 there are up to 4 retries (5 requests); the fifth
                                // failure shows a toast and closes the screen.
                                if (failNum > 3) {
                                    showToast("网络错误，请重试");
                                    finish();
                                } else {
                                    failNum++;
                                    getData();
                                }
                                return;
                            }
                            // A good response resets the counter, so later reloads get a fresh
                            // retry budget.
                            failNum = 0;
                            coin = roomDetailModel.getUser_info().getCoin();
                            tvRoomName.setText(roomDetailModel.getRoom_info().getRoom_name());
                            ImageUtils.displayHead(ivRoomImage, roomDetailModel.getRoom_info().getCover_url());
                            identity = roomDetailModel.getUser_info().getManager();
                            roomMainFragment.ivOffline.setVisibility(roomDetailModel.getHost_info().getState() == 0 ? View.VISIBLE : View.GONE);
                            // IM join starts before the fragment is filled in; its callback only
                            // needs roomDetailModel, which is already set.
                            joinIm();
                            roomMainFragment.setIdentity(identity);
                            roomMainFragment.setGroupMSequence(identity, roomDetailModel.getRoom_info().getWheat_type(), roomDetailModel.getRoom_info().getApply_count());
                            roomMainFragment.setData(roomDetailModel);
                            // Fresh entry initialises the RTC engine and joins the channel with
                            // the stored token and this user's id.
                            if (isFirstEnterRoom) {
                                RtcEngineUtils.getInstance().initAgoraEngineAndJoinChannel(RoomIndexActivity.this, identity, roomId, agoraToken, roomDetailModel.getUser_info().getUser_id());
                            } else {
                                // Re-entry, e.g. from the floating window, points the running
                                // engine at this activity and restores the music control and
                                // speaker icon from the engine's state.
                                RtcEngineUtils.getInstance().setActivity(RoomIndexActivity.this);
                                if (RtcEngineUtils.getInstance().musicModels != null && RtcEngineUtils.getInstance().musicModel != null)
                                    showMusicIcon(false);
                                roomMainFragment.ivRoomSpeaker.setImageResource(RtcEngineUtils.getInstance().isSpeaker ? R.mipmap.ic_room_open_speaker : R.mipmap.ic_room_close_speaker);
                            }
                            roomMainFragment.ivHeadDecoration.setHead(roomDetailModel.getHost_info().getAvatar());
                            roomMainFragment.ivHeadDecoration.setHeadBg(roomDetailModel.getHost_info().getSeat_url());
                            roomMainFragment.tvHomeownersName.setText(roomDetailModel.getHost_info().getNickname());
                            tvRoomId.setText(String.format(Locale.CHINA, "ID:%s", roomDetailModel.getRoom_info().getNumber() > 0 ? roomDetailModel.getRoom_info().getNumber() : roomDetailModel.getRoom_info().getRoom_id()));
                            tvRoomId.setVisibility(View.VISIBLE);
                            tvRoomId.setCompoundDrawablesRelativeWithIntrinsicBounds(!TextUtils.isEmpty(roomDetailModel.getRoom_info().getPwd()) ? R.mipmap.ic_room_encryption : 0, 0, 0, 0);
                            // Unlike setData, this path also marks the fragment as collected for
                            // the host.
                            if (2 == identity) {
                                ivRoomCollection.setVisibility(View.GONE);
                                roomMainFragment.setCollection(true);
                            } else {
                                ivRoomCollection.setVisibility(roomDetailModel.getUser_info().getIs_collect() != 1 ? View.VISIBLE : View.GONE);
                                roomMainFragment.setCollection(roomDetailModel.getUser_info().getIs_collect() == 1);
                            }
                            int heat = roomDetailModel.getRoom_info().getHeat();
                            tvRoomHeat.setText(String.format(Locale.CHINA, "%s%s", heat >= 10000 ? BigDecimalUtil.div(heat, 10000, 1) : heat, heat >= 10000 ? "w" : ""));
                            tvRoomHeat.setVisibility(View.VISIBLE);
                            roomMainFragment.tvRoomCharm.setVisibility(roomDetailModel.getHost_info().getIs_charm_status() == 1 ? View.VISIBLE : View.INVISIBLE);
                            if (roomDetailModel.getHost_info().getCharm() == 0)
                                roomMainFragment.tvRoomCharm.setText("0");
                            else
                                roomMainFragment.tvRoomCharm.setText(String.format("%d*" + percent + "=%.2f", roomDetailModel.getHost_info().getCharm(), roomDetailModel.getHost_info().getCharm() * percent));
                            roomMainFragment.tvPercent.setVisibility(roomDetailModel.getHost_info().getIs_charm_status() == 1 && identity == 2 ? View.VISIBLE : View.INVISIBLE);
                            roomMainFragment.tvPercent.setText("x" + (percent == 0.8f ? "0.85" : "0.8"));
                            if (TextUtils.isEmpty(backgroundImage))
                                setRoomBackground(roomDetailModel.getRoom_info().getBackimg_url());
                            ImageUtils.getCircularBitmap(mContext, TextUtils.isEmpty(roomDetailModel.getRoom_info().getCover_url()) ? roomDetailModel.getHost_info().getAvatar() : roomDetailModel.getRoom_info().getCover_url(), new SimpleTarget() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    roomHeadBitmap = resource;
                                }
                            });
                        } catch (Exception e) {
                            CrashReport.postCatchedException(e);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Network failures share the same counter as incomplete responses, so the
                        // two kinds together are limited to 4 retries.
                        if (failNum > 3) {
                            showToast("网络错误，请重试");
                            finish();
                        } else {
                            failNum++;
                            getData();
                        }
                    }
                });


    }

    /**
     * 加入IM
     */
    private void joinIm() {
        //加入IM
        V2TIMManager.getInstance().joinGroup(imRoomId, "", new V2TIMCallback() {
            // Joins the room's IM group; success and a successful group creation both end in
            // joinIMSuccess.
            @Override
            public void onSuccess() {
                joinIMSuccess();
            }

            // Shared success path: resets the IM retry counter and lets the fragment bind the chat
            // to imRoomId.
            private void joinIMSuccess() {
                try {
                    imFailNum = 0;
                    roomMainFragment.initChat(imRoomId);
                    LogUtils.d("IM加入成功");
                    // Only a fresh entry posts the room note, announces the join and queues the
                    // user's car and entry banner animations.
                    if (isFirstEnterRoom) {
                        ChatUtils.getInstance().addNoteMessage(roomDetailModel.getRoom_info().getNote());
                        ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("JOIN_CHAT", "", roomDetailModel.getUser_info(), null));
                        // Car and entry-banner animations are queued only when the user's profile
                        // has their URLs.
                        if (!TextUtils.isEmpty(roomDetailModel.getUser_info().getZuojia_url()))
                            addCarSvga(roomDetailModel.getUser_info().getZuojia_url());
                        if (!TextUtils.isEmpty(roomDetailModel.getUser_info().getJoin_url()))
                            addStreamerSvga(new GiftListModel.ListBean(roomDetailModel.getUser_info().getNickname(), roomDetailModel.getUser_info().getJoin_url()));
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e("IM加入失败", code, desc);
                // Error code 6014 triggers a fresh IM login, after which loginTIM calls joinIm
                // again; it does not use the retry counter.
                if (code == 6014) {
                    loginTIM();
                    return;
                }
                // For the host, codes 10010 and 10015 lead to creating the group as an AVChatRoom
                // named after roomId, then continuing as if the join had succeeded.
                if ((code == 10010 || code == 10015) && 2 == identity) {
                    V2TIMGroupInfo v2TIMGroupInfo = new V2TIMGroupInfo();
                    v2TIMGroupInfo.setGroupName(roomId);
                    v2TIMGroupInfo.setGroupID(imRoomId);
                    v2TIMGroupInfo.setGroupType("AVChatRoom");
                    V2TIMManager.getGroupManager().createGroup(v2TIMGroupInfo, null, new V2TIMValueCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            joinIMSuccess();
                        }

                        @Override
                        public void onError(int i, String s) {
                            LogUtils.e("创建房间失败", i, s);
                            showToast("创建房间失败");
                            // If creating the group fails, the room cannot work, so the screen
                            // closes.
                            finish();
                            hideLoading();
                        }
                    });
                } else {
                    // Other errors retry with the same limit as getData: 4 retries, then a toast
                    // and close.
                    if (imFailNum > 3) {
                        showToast("网络错误，请重试");
                        finish();
                    } else {
                        imFailNum++;
                        joinIm();
                    }
                }
            }

            /**
             * IM登录
             */
            private void loginTIM() {
                // Rebuilds the IM login from the stored login_token JSON; nothing happens unless
                // it parses with a positive user_id.
                LoginTokenModel loginTokenModel = new Gson().fromJson(getUser("login_token"), LoginTokenModel.class);
                if (loginTokenModel != null && loginTokenModel.getUser_id() > 0) {
                    // The IM prefix and identifier are published globally before login, since the
                    // IM user id is derived from them.
                    MyApplication.prefix = loginTokenModel.getIm_config().getPrefix();
                    MainActivity.identifier = loginTokenModel.getIm_config().getIdentifier();
                    // On successful login the group join restarts; a login error ends the attempt
                    // silently.
                    TUIKit.login(ChatActivity.getImId(loginTokenModel.getUser_id()), loginTokenModel.getUser_sig(), new IUIKitCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            joinIm();
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                        }
                    });
                }
            }
        });
    }

    /**
     * 设置房间背景
     */
    private void setRoomBackground(String url) {
        try {
            // Loads the background image and applies it to the root layout when the bitmap is
            // ready; failures are reported, not shown.
            ImageUtils.getRoomBackground(mContext, url, new SimpleTarget() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    clLayout.setBackground(new BitmapDrawable(getResources(), resource));
                }
            });
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 设置房间信息
     */
    public void setRoomDetail(RoomDetailModel.RoomInfoBean roomInfoBean) {
        try {
            // Copies only background, name, password and note from the edited info, then refreshes
            // the name, lock icon and background.
            roomDetailModel.getRoom_info().setBackimg_url(roomInfoBean.getBackimg_url());
            roomDetailModel.getRoom_info().setRoom_name(roomInfoBean.getRoom_name());
            roomDetailModel.getRoom_info().setPwd(roomInfoBean.getPwd());
            roomDetailModel.getRoom_info().setNote(roomInfoBean.getNote());
            tvRoomName.setText(roomDetailModel.getRoom_info().getRoom_name());
            tvRoomId.setCompoundDrawablesRelativeWithIntrinsicBounds(!TextUtils.isEmpty(roomDetailModel.getRoom_info().getPwd()) ? R.mipmap.ic_room_encryption : 0, 0, 0, 0);
            setRoomBackground(roomDetailModel.getRoom_info().getBackimg_url());
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 添加进房车效座驾
     */
    public void addCarSvga(String url) {
        // Queues a car animation URL; playback starts only if no car is playing, otherwise it
        // waits its turn.
        carList.add(url);
        if (!isPlayCarSVGA) carSvga();
    }

    /**
     * 进房车效座驾
     */
    private void carSvga() {
        try {
            // Sets the flag first, so add calls made while this one loads only queue.
            isPlayCarSVGA = true;
            carSvgaImageView = new SVGAImageView(mContext);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            carSvgaImageView.setLayoutParams(layoutParams);
            // Plays once, so the finish callback fires and moves the queue on.
            carSvgaImageView.setLoops(1);
            carSvgaImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            carSvgaLayout.addView(carSvgaImageView);
            // Plays the head of the queue; the first callback keeps the decoded entity so it can
            // be released when playback ends.
            SVGAParserUtils.playUrl(mActivity, carSvgaImageView, carList.get(0), videoItem -> videoItem1 = videoItem, new SVGAParserUtils.SVGACallbackFinished() {
                @Override
                public void onFinished() {
                    try {
                        // On finish: releases the entity, removes the finished head, tears down
                        // the view, clears the flag, then starts the next car if any remain.
                        if (videoItem1 != null) {
                            videoItem1.clear();
                            videoItem1 = null;
                        }
                        if (carList.size() > 0)
                            carList.remove(0);
                        carSvgaImageView.stopAnimation();
                        carSvgaImageView.clear();
                        if (carSvgaLayout != null)
                            carSvgaLayout.removeAllViews();
                        carSvgaImageView = null;
                        isPlayCarSVGA = false;
                        if (carList.size() > 0)
                            carSvga();
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                    }
                }
            });
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 入场动画SVGA
     */
    public void addStreamerSvga(GiftListModel.ListBean bean) {
        // Queues an entry banner (name plus animation URL); streamerSvga draws the name into the
        // animation.
        streamerList.add(bean);
        if (!isPlayStreamerSVGA) streamerSvga();
    }

    /**
     * 入场动画SVGA
     */
    private void streamerSvga() {
        try {
            // Same queue-and-play cycle as carSvga, using streamerList, videoItem2 and
            // streamerSvgaLayout.
            isPlayStreamerSVGA = true;
            streamerSvgaImageView = new SVGAImageView(mContext);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            streamerSvgaImageView.setLayoutParams(layoutParams);
            streamerSvgaImageView.setLoops(1);
            streamerSvgaImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            streamerSvgaLayout.addView(streamerSvgaImageView);
            SVGAParserUtils.streamerPlayUrl(mActivity, streamerSvgaImageView, streamerList.get(0).getAnimation(), streamerList.get(0).getName(), videoItem -> videoItem2 = videoItem, new SVGAParserUtils.SVGACallbackFinished() {
                @Override
                public void onFinished() {
                    try {
                        // Releases the finished banner and advances to the next queued entry, if
                        // any.
                        if (videoItem2 != null) {
                            videoItem2.clear();
                            videoItem2 = null;
                        }
                        if (streamerList.size() > 0)
                            streamerList.remove(0);
                        streamerSvgaImageView.stopAnimation();
                        streamerSvgaImageView.clear();
                        if (streamerSvgaLayout != null)
                            streamerSvgaLayout.removeAllViews();
                        streamerSvgaImageView = null;
                        isPlayStreamerSVGA = false;
                        if (streamerList.size() > 0)
                            streamerSvga();
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                    }
                }
            });
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 礼物动画
     */
    public void giftAnimation(int isFull, GiftListModel.ListBean giftInfo) {
        try {
            /*
             * 有SVGA动画且开启礼物特效时播放SVGA
             */
            if (!TextUtils.isEmpty(giftInfo.getAnimation()) && RtcEngineUtils.getInstance().isSpecialEffects) {
                giftList.add(giftInfo);
                if (!isPlaySVGA) svga();
            }
            /*
             * 判断是全屏礼物还是走普通送礼动画
             */
            if (isFull == 9) return;
            // Flies the gift icon toward the positions in startLocationList.
            GiftAnimationUtils.getInstance().givingAnimator(mContext, clLayout, startLocationList, isFull, giftInfo);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 盲盒礼物特效
     */
    public void mangHeGiftAnimation(String mangHeGift) {
        try {
            // Blind-box effects join the same gift queue with an empty name; unlike giftAnimation,
            // the effects switch is not checked here.
            if (!TextUtils.isEmpty(mangHeGift)) {
                giftList.add(new GiftListModel.ListBean("", mangHeGift));
                if (!isPlaySVGA) svga();
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 礼物动画SVGA
     */
    private void svga() {
        try {
            // Same queue-and-play cycle as carSvga, using giftList, videoItem3 and svgaLayout.
            isPlaySVGA = true;
            svgaImageView = new SVGAImageView(mContext);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            svgaImageView.setLayoutParams(layoutParams);
            svgaImageView.setLoops(1);
            svgaImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            svgaLayout.addView(svgaImageView);
            SVGAParserUtils.playUrl(mActivity, svgaImageView, giftList.get(0).getAnimation(), videoItem -> videoItem3 = videoItem, new SVGAParserUtils.SVGACallbackFinished() {
                @Override
                public void onFinished() {
                    try {
                        if (videoItem3 != null) {
                            videoItem3.clear();
                            videoItem3 = null;
                        }
                        // The size check matters because the effects toggle can empty giftList
                        // while an animation is playing.
                        if (giftList.size() > 0)
                            giftList.remove(0);
                        svgaImageView.stopAnimation();
                        svgaImageView.clear();
                        if (svgaLayout != null)
                            svgaLayout.removeAllViews();
                        svgaImageView = null;
                        isPlaySVGA = false;
                        if (giftList.size() > 0)
                            svga();
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                    }
                }
            });
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 添加全服小礼物
     */
    public void addFullServiceSmallGift(CustomMessageModel message) {
        try {
            list.add(message);
            // Only the first message in an empty queue builds a view; later ones stay in list.
            if (list.size() == 1)
                createView(list.get(0));
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 添加全服小礼物View
     *
     * @param message 消息
     */
    final void createView(CustomMessageModel message) {
        try {
            //添加进布局
            topGivingView = new TopGivingView(mContext, this, message);
            // The banner goes into flLayout, above the room content, and starts sliding at once.
            flLayout.addView(topGivingView);
            startAnimator();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 开始设置动画
     */
    private void startAnimator() {
        try {
            // Slides the banner from the right screen edge (screenWidth) to 5 dp from the left.
            ObjectAnimator objectAnimator = getObjectAnimator(screenWidth, SizeUtils.dp2px(5));
            // TopGivingAnimationListener receives the animator events with this activity as its
            // argument.
            objectAnimator.addListener(new TopGivingAnimationListener(this));
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 设置移动动画
     */
    final ObjectAnimator getObjectAnimator(int x, int longTimd) {
        // Animates translationX from x to longTimd over 2000 ms; it is started before being
        // returned, so callers can only add listeners to a running animation.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(topGivingView, "translationX", x, longTimd);
        objectAnimator.setDuration(2000);
        objectAnimator.start();
        return objectAnimator;
    }

    /**
     * Dispatches gift events by event.what: 1 to 3 send a gift with the given kind, 4 and 5 update
     * an open gift dialog, and 6 clears all gifts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftGivingMessage(GiftGivingEvent event) {
        try {
            switch (event.what) {
                case 1:
                case 2:
                case 3:
                    RoomNetworkUtils.getInstance().giftGiving(event.list, event.giftInfo, event.what);
                    break;
                case 4:
                    // Total price and rules are applied only while the gift dialog is showing.
                    if (roomMainFragment.giftDialog != null && roomMainFragment.giftDialog.isShow())
                        roomMainFragment.giftDialog.showTotal(event.price);
                    break;
                case 5:
                    if (roomMainFragment.giftDialog != null && roomMainFragment.giftDialog.isShow())
                        roomMainFragment.giftDialog.setRule(event.rule);
                    break;
                case 6:
                    RoomNetworkUtils.getInstance().clearAllGift(event.list, event.giftInfoList);
                    break;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Dispatches music library events by event.what; unmatched codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicLibraryMessage(MusicLibraryEvent event) {
        try {
            switch (event.what) {
                case 1:
                    //播放音乐
                    RtcEngineUtils.getInstance().musicModels = event.musicModels;
                    // Case 1 stores the playlist and index on the engine, then shows the floating
                    // control as a first play.
                    RtcEngineUtils.getInstance().position = event.position;
                    showMusicIcon(true);
                    break;
                case 3:
                    // Case 3 turns on a muted speaker: playback and mixing volumes go to 50, with
                    // the icon updated to match.
                    if (!RtcEngineUtils.getInstance().isSpeaker) {
                        RtcEngineUtils.getInstance().isSpeaker = true;
                        roomMainFragment.ivRoomSpeaker.setImageResource(R.mipmap.ic_room_open_speaker);
                        RtcEngineUtils.getInstance().getRtcEngine().adjustPlaybackSignalVolume(RtcEngineUtils.getInstance().isSpeaker ? 50 : 0);
                        RtcEngineUtils.getInstance().getRtcEngine().adjustAudioMixingPlayoutVolume(RtcEngineUtils.getInstance().isSpeaker ? 50 : 0);
                    }
                    break;
                case 4:
                    // Case 4 unmutes the microphone only while the mic button is visible; an
                    // already-open mic is left alone.
                    if (!RtcEngineUtils.getInstance().isMicrophone && roomMainFragment.ivRoomM.getVisibility() == View.VISIBLE) {
                        RtcEngineUtils.getInstance().isMicrophone = true;
                        roomMainFragment.ivRoomM.setImageResource(R.mipmap.ic_room_open_m);
                        RtcEngineUtils.getInstance().adjustRecordingSignalVolume(RtcEngineUtils.getInstance().isMicrophone);
                    }
                    break;
                case 5:
                    // Case 5 replaces the playlist in the open music panel.
                    musicPlayView.setMusicModelList(event.musicModels, event.position);
                    break;
                case 10:
                    // Case 10 shows the close button; ivClose must already have been found by
                    // showMusicIcon.
                    ivClose.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Dispatches room-edit and seat events by event.what; each case reads or broadcasts changes to
     * roomDetailModel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditRoomDetailMessage(EditRoomDetailEvent event) {
        try {
            switch (event.what) {
                case 1:
                    // Case 1 applies the edit locally, then broadcasts the new info as JSON so
                    // others update too.
                    setRoomDetail(event.roomInfoBean);
                    ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("ROOM_EDIT", new Gson().toJson(event.roomInfoBean), null, null));
                    break;
                case 2:
                    // Case 2 frees every seat held by event.userId and animates each one down in
                    // the seat view.
                    for (RoomDetailModel.WheatListBean item : roomDetailModel.getWheat_list()) {
                        if (item.getIs_user() != 0 && item.getUser_info() != null && item.getUser_info().getUser_id() == event.userId) {
                            item.setIs_user(0);
                            item.setUser_info(null);
                            roomMainFragment.sortView.downMic(item.getWheat());
                        }
                    }
                    break;
                case 3:
                    // Case 3 broadcasts a hold-seat message with the seat number and user id.
                    CustomMessageModel.Message message = new CustomMessageModel.Message(event.wheat, event.userId);
                    ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("HOLD_WHEAT", new Gson().toJson(message), null, null));
                    break;
                case 4:
                    //踢下麦
                    ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("KICKING_DOWN_MIC", String.valueOf(event.wheat), null, event.userInfoBean));
                    // Case 4 also updates the local seat view at once, without waiting for the
                    // broadcast.
                    roomMainFragment.sortView.kickingDownMic(event.wheat, null);
                    break;
                case 5:
                    // Case 5 is this user leaving their seat: broadcast, wheat reset to 0, seat
                    // view updated, then the RTC role switched.
                    ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("DOWN_FROM_MIC", "", event.userInfoBean, null));
                    roomDetailModel.getUser_info().setWheat(0);
                    roomMainFragment.sortView.downMic(event.wheat);
                    showToast("下麦成功");
                    // 切换为观众角色
                    RtcEngineUtils.getInstance().getRtcEngine().setClientRole(2);
                    // With the role changed, the mic flag and icon are reset to off.
                    RtcEngineUtils.getInstance().isMicrophone = false;
                    roomMainFragment.setIvMic(false);
                    break;
                case 6:
                    // Case 6 updates the seat view and model only for a real seat (wheat > 0);
                    // seats are 1-based, so wheat 3 is list index 2. The broadcast is sent either
                    // way.
                    if (event.wheat > 0) {
                        roomMainFragment.sortView.managerOperate(event.userInfoBean.getManager(), event.wheat);
                        roomDetailModel.getWheat_list().get(event.wheat - 1).getUser_info().setManager(event.userInfoBean.getManager());
                        roomDetailModel.getWheat_list().get(event.wheat - 1).getUser_info().setWheat(event.wheat);
                    }
                    ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("MANAGER_OPERATE", "", null, event.userInfoBean));
                    break;
                case 7:
                    RoomNetworkUtils.getInstance().getWalletInfo();
                    break;
                case 8:
                    // Case 8 keeps the envelope id for tv_send, which claims it, and puts the
                    // password in the input as a secondary confirmation.
                    redEnvelopeId = event.redEnvelopeId;
                    showInputLayout(false, true, event.redEnvelopePassword);
                    break;
                case 9:
                    // Case 9 reloads room data.
                    RoomNetworkUtils.getInstance().getRoomData(true);
                    break;
                case 10:
                    // Case 10 hides the keyboard after 50 ms; it falls back to the activity when
                    // the field is gone.
                    clLayout.postDelayed(() -> {
                        if (etInput == null) {
                            KeyboardUtils.hideSoftInput(mActivity);
                        } else {
                            KeyboardUtils.hideSoftInput(etInput);
                        }
                    }, 50L);
                    break;
                case 11:
                    // Case 11 loads wallet info for a transfer to event.userId; case 12 submits a
                    // chat transfer.
                    RoomNetworkUtils.getInstance().getTransferWalletInfo(String.valueOf(event.userId));
                    break;
                case 12:
                    RoomNetworkUtils.getInstance().chatTransfer(event.redEnvelopeId, event.redEnvelopePassword);
                    break;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Pending red-envelope id set by edit event case 8 and cleared after tv_send claims it.
     */
    private String redEnvelopeId;

    public void showChatTransferDialog(long money, String orderNo) {
        // Shows the transfer confirmation for the given amount and order number in a 320 dp popup.
        new XPopup.Builder(mActivity)
                .isDestroyOnDismiss(true)
                .popupWidth(SizeUtils.dp2px(320))
                .asCustom(new ChatTransferDialog(mActivity, money, orderNo))
                .show();
    }

    /**
     * 打开悬浮窗
     */
    private void openFloatWindow() {
        try {
            // Without room data there is nothing to float, so the room is left fully, RTC channel
            // included.
            if (roomDetailModel == null) {
                isLeaveChannel = true;
                onBackPressed();
                return;
            }
            // With no cached bitmap, one is loaded first: the room cover, or the host avatar when
            // there is no cover. The event is posted only once the image arrives.
            if (roomHeadBitmap == null) {
                if (TextUtils.isEmpty(roomDetailModel.getRoom_info().getCover_url())) {
                    ImageUtils.getCircularBitmap(mContext, roomDetailModel.getHost_info().getAvatar(), new SimpleTarget() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The floating window gets the bitmap, background, name and id;
                            // clearing isLeaveChannel before closing keeps audio running.
                            EventBus.getDefault().post(new FloatWindowEvent(resource, roomDetailModel.getRoom_info().getBackimg_url(), roomName, roomId));
                            isLeaveChannel = false;
                            onBackPressed();
                        }
                    });
                } else {
                    ImageUtils.getCircularBitmap(mContext, roomDetailModel.getRoom_info().getCover_url(), new SimpleTarget() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            EventBus.getDefault().post(new FloatWindowEvent(resource, roomDetailModel.getRoom_info().getBackimg_url(), roomName, roomId));
                            isLeaveChannel = false;
                            onBackPressed();
                        }
                    });
                }
            } else {
                // The cached bitmap avoids a load, so the window opens at once.
                EventBus.getDefault().post(new FloatWindowEvent(roomHeadBitmap, roomDetailModel.getRoom_info().getBackimg_url(), roomName, roomId));
                isLeaveChannel = false;
                onBackPressed();
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Minimises to the floating window if overlay permission allows; isFinish means the user is
     * leaving, so refusing permission exits the room instead of staying.
     */
    private void toFloatWindowSetting(boolean isFinish) {
        try {
            // Overlay permission exists from API 23 (M); older devices go straight to the floating
            // window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                showTipDialog("您暂未开启悬浮窗权限，开启后聊天室才可以小窗口展示哦~", isFinish ? "退出" : "取消", "去开启", () -> {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    // Sends the user to this app's overlay settings; activityResultLauncher's
                    // callback continues once they return.
                    activityResultLauncher.launch(intent);
                }, () -> {
                    // The cancel action exits the room only when leaving was requested.
                    if (isFinish) RoomNetworkUtils.getInstance().userExitRoom();
                });
            } else {
                openFloatWindow();
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onAudioMixingStateChanged() {
        try {
            musicPlayView.playCompleted();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detached while paused, so keyboard changes in the background do not collapse the input
        // bar.
        keyboardHeightProvider.setKeyboardHeightObserver(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("测试一下我执行了");
        // Unregisters from EventBus only when isRegisterEvent reports that this screen subscribed.
        if (isRegisterEvent()) EventBus.getDefault().unregister(this);
        try {
            // Stops any running gift animation and empties the animation and banner containers.
            if (svgaImageView != null) {
                svgaImageView.stopAnimation();
                svgaImageView.clear();
            }
            svgaImageView = null;
            topGivingView = null;
            if (svgaLayout != null)
                svgaLayout.removeAllViews();
            if (flLayout != null)
                flLayout.removeAllViews();
            MyApplication.currentRoomId = "";
            // The provider started in initData must be closed here.
            keyboardHeightProvider.close();
            // Leaves the RTC channel unless the room was minimised. A host of a room_type 1 room
            // first posts CreateRoomEvent with the IM group id.
            if (isLeaveChannel) {
                /*
                 * 房主且房间类型type = 1
                 */
                if (identity == 2 && 1 == roomDetailModel.getRoom_info().getRoom_type())
                    EventBus.getDefault().post(new CreateRoomEvent(1, imRoomId));
                RtcEngineUtils.getInstance().leaveChannel();
            }
            // Detaches this activity from the shared engine and releases chat, the unread watcher,
            // the IM listener and the network helper registered in initData.
            RtcEngineUtils.getInstance().setActivity(null);
            ChatUtils.getInstance().release();
            ConversationManagerKit.getInstance().removeUnreadWatcher(messageUnreadWatcher);
            if (roomHeadBitmap != null && !roomHeadBitmap.isRecycled()) {
                roomHeadBitmap = null;
            }
            TUIKitImpl.removeIMEventListener(imEventListener);
            RoomNetworkUtils.getInstance().release();
            // Prints the class name of each activity still on the stack.
            List<Activity> activityList = ActivityUtils.getActivityList();
            for (int i = 0; i < activityList.size(); i++) {
                System.out.println("RoomIndexActivity当前栈内activity为：" + activityList.get(i).getLocalClassName());
            }
        } catch (Exception e) {
            //异常不处理
        }
    }

    /**
     * Back is routed through toFloatWindowSetting(true), so it minimises the room or exits;
     * returning false leaves the key unconsumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toFloatWindowSetting(true);
        }
        return false;
    }

    /**
     * 添加游戏表情结果消息，可延时
     */
    public void addGameResult(String iconUrl, RoomDetailModel.UserInfoBean userInfo, int postDelayed) {
        // A delay of 0 posts the game result at once; otherwise it is posted after that many
        // milliseconds on a new main-thread Handler.
        if (postDelayed == 0) {
            ChatUtils.getInstance().addGameMessage(iconUrl, userInfo);
        } else {
            new Handler().postDelayed(() -> ChatUtils.getInstance().addGameMessage(iconUrl, userInfo), postDelayed);
        }
    }

    /**
     * 展示表情框
     */
    private void showFaceViewGroup() {
        try {
            LogUtils.i("showFaceViewGroup");
            // FragmentManager and FaceFragment are created once and reused; custom faces are
            // enabled by the bundle flag.
            if (mFragmentManager == null) {
                mFragmentManager = getSupportFragmentManager();
            }
            if (mFaceFragment == null) {
                mFaceFragment = new FaceFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_show_custom_face", true);
                mFaceFragment.setArguments(bundle);
            }
            viewEmoji.setVisibility(View.VISIBLE);
            etInput.requestFocus();
            // The listener is set again on each show, so it always works on the current field and
            // model.
            mFaceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
                @Override
                public void onEmojiDelete() {
                    // Deletes backwards from the cursor; at position 0 nothing happens.
                    int index = etInput.getSelectionStart();
                    Editable editable = etInput.getText();
                    if (index <= 0) {
                        return;
                    }
                    //以]结尾的情况特殊处理
                    if (editable.charAt(index - 1) == ']') {
                        // A ']' before the cursor starts a backward scan to the nearest '['. If
                        // that span is a known face, the whole span goes. Example: "ab[smile]"
                        // with the cursor at 9 deletes indices 2 to 9, leaving "ab".
                        int i = index - 2;
                        boolean found = false;
                        while (i >= 0) {
                            if (editable.charAt(i) == '[') {
                                if (FaceManager.isFaceChar(editable.subSequence(i, index).toString())) {
                                    editable.delete(i, index);
                                    found = true;
                                }
                                break;
                            }
                            i--;
                        }
                        // When no '[' exists, or the span is not a face, only the ']' is removed.
                        if (!found) {
                            editable.delete(index - 1, index);
                        }
                    } else {
                        editable.delete(index - 1, index);
                    }
                }

                @Override
                public void onEmojiClick(Emoji emoji) {
                    int index = etInput.getSelectionStart();
                    Editable editable = etInput.getText();
                    // Inserts the emoji's text code at the cursor, then re-renders the field so
                    // codes show as images.
                    editable.insert(index, emoji.getFilter());
                    FaceManager.handlerEmojiText(etInput, editable.toString(), true);
                }

                @Override
                public void onCustomFaceClick(int index, Emoji emoji) {
                    // Game faces need at least one result image; other custom faces are sent as a
                    // plain sticker.
                    if (emoji.getIs_game() == 1 && emoji.getImgBeanList() != null && emoji.getImgBeanList().size() > 0) {
                        // Game faces are limited to one per 1500 ms.
                        if (isFastClick(1500)) return;
                        //随机取一张结果图片
                        CustomMessageModel.Game game = new CustomMessageModel.Game(emoji.getIs_game(), emoji.getPathGif(), ((CustomFace.GameImgBean) (emoji.getImgBeanList().get((int) (Math.random() * emoji.getImgBeanList().size())))).getSrc());
                        // The game built above picks a result image with a uniform random index
                        // from 0 to size-1 and broadcasts it with the sender's info.
                        ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("CUSTOM_GAME_FACE_MSG", GsonUtils.toJson(game), roomDetailModel.getUser_info(), null));
                        // Non-hosts look up their seat; a seated user sees the result after 2500
                        // ms while the animation plays on their seat, and an unseated user sees it
                        // at once.
                        if (roomDetailModel.getUser_info().getManager() != 2) {
                            int seat = 0;
                            for (RoomDetailModel.WheatListBean item : roomDetailModel.getWheat_list()) {
                                if (item.getUser_info() != null && item.getUser_info().getUser_id() == roomDetailModel.getUser_info().getUser_id()) {
                                    seat = item.getWheat();
                                    break;
                                }
                            }
                            if (seat > 0) {
                                addGameResult(game.getResultUrl(), roomDetailModel.getUser_info(), 2500);
                                roomMainFragment.sortView.showFace(seat, emoji.getPathGif());
                            } else {
                                addGameResult(game.getResultUrl(), roomDetailModel.getUser_info(), 0);
                            }
                        } else {
                            // The host's animation plays on the host view in the fragment, with
                            // the result after 2500 ms.
                            addGameResult(game.getResultUrl(), roomDetailModel.getUser_info(), 2500);
                            roomMainFragment.showFace(emoji.getPathGif());
                        }
                    } else {
                        ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("CUSTOM_FACE_MSG", emoji.getPathGif(), roomDetailModel.getUser_info(), null));
                    }
                    // Any face click closes the input bar.
                    closeKeyboard();
                }
            });
            // commitAllowingStateLoss lets the panel attach even after the activity state was
            // saved.
            mFragmentManager.beginTransaction().replace(R.id.view_emoji, mFaceFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    private void showMusicIcon(boolean isFirst) {
        try {
            // Built once: a draggable control on the left edge with 50 px side margins. A tap
            // toggles the music panel, and dragging hides the panel.
            if (iFxControl == null) {
                iFxControl = ScopeHelper.builder()
                        .setLayout(R.layout.layout_music_view)
                        .setOnClickListener(100, v -> {
                            try {
                                // A tap with the panel hidden positions and shows it; otherwise it
                                // hides the panel and shows the close button.
                                if (musicPlayView.getVisibility() == View.GONE) {
                                    setMusicPlayViewLocation();
                                } else {
                                    musicPlayView.setVisibility(View.GONE);
                                    ivClose.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                        })
                        .setScrollListener(new IFxScrollListenerImpl() {
                            @Override
                            public void dragIng(float x, float y) {
                                if (musicPlayView.getVisibility() == View.VISIBLE) {
                                    musicPlayView.setVisibility(View.GONE);
                                    ivClose.setVisibility(View.VISIBLE);
                                }
                            }
                        })
                        .setGravity(FxGravity.LEFT_OR_CENTER)
                        .setEnableAnimation(true)
                        .setBorderMargin(50f, 0f, 50f, 0f)
                        .build()
                        .toControl(RoomIndexActivity.this);
            }
            // The view exists only after show, so the close button lookup and positioning depend
            // on it.
            iFxControl.show();
            if (iFxControl.getView() == null) return;
            // The close button is wired once; it hides the control and panel and stops audio
            // mixing.
            if (ivClose == null) {
                ivClose = iFxControl.getView().findViewById(R.id.iv_close);
                ivClose.setOnClickListener(v -> {
                    iFxControl.hide();
                    musicPlayView.setVisibility(View.GONE);
                    RtcEngineUtils.getInstance().closeAudioMixing();
                });
            }
            // Places the panel next to the control, then loads the playlist; isFirst and
            // isFirstEnterRoom tell the panel whether this is a new play.
            setMusicPlayViewLocation();
            musicPlayView.setMusicModel(RtcEngineUtils.getInstance().musicModels, RtcEngineUtils.getInstance().position, isFirstEnterRoom, isFirst);
            // While the panel is open, a touch on the animation layer hides it and is consumed, so
            // the touch does nothing else.
            svgaLayout.setOnTouchListener((view, motionEvent) -> {
                if (musicPlayView.getVisibility() == View.VISIBLE) {
                    musicPlayView.setVisibility(View.GONE);
                    ivClose.setVisibility(View.VISIBLE);
                    return true;
                }
                return false;
            });
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Positions the 190 dp square music panel next to the floating control, then shows it and
     * hides the close button.
     */
    private void setMusicPlayViewLocation() {
        if (iFxControl.getView() == null) return;
        float hintViewX = iFxControl.getView().getX();
        float hintViewY = iFxControl.getView().getY();
        // A y of 0 means the control has no position yet, so half the screen height minus 100 is
        // used; e.g. height 2000 gives 900.
        if (hintViewY == 0f) {
            hintViewY = (ScreenUtils.getScreenHeight() >> 1) - 100;
        }
        float musicW = SizeUtils.dp2px(190),
                musicH = SizeUtils.dp2px(190);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) musicPlayView.getLayoutParams();
        // Near the bottom, where the panel would run past the screen, it opens above the control
        // (y minus panel height plus 40 dp); otherwise it opens 40 dp below y.
        if (hintViewY > ScreenUtils.getScreenHeight() - musicH - iFxControl.getView().getHeight()) {
            layoutParams.topMargin = (int) (hintViewY - musicH + SizeUtils.dp2px(40));
        } else {
            layoutParams.topMargin = (int) (hintViewY + SizeUtils.dp2px(40));
        }
        // On the right half of the screen the panel extends leftwards (x minus width plus 35 dp);
        // on the left half it starts 35 dp right of x.
        if (hintViewX > ScreenUtils.getScreenWidth() >> 1) {
            layoutParams.leftMargin = (int) (hintViewX - musicW + SizeUtils.dp2px(35));
        } else {
            layoutParams.leftMargin = (int) hintViewX + SizeUtils.dp2px(35);
        }
        musicPlayView.setLayoutParams(layoutParams);
        musicPlayView.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.GONE);
    }
}
