/*
 * Shows a user's profile, either the viewer's own (isMe) or someone else's, filled in from launch
 * extras that ARouter injects. initData sets up the action buttons and the three tab pages. For
 * the viewer's own profile it also renders the passed-in model at once. Every onResume calls
 * getData, which posts to the server and sends the result to setData; setData fills the header,
 * counters, banner and the first tab. Follow, blacklist and room-join actions call the server and
 * broadcast EventBus events, which this screen also receives to keep its state in sync. Collapsing
 * the app bar switches the title bar between a light style and a dark style.
 */
package com.telvero.buding.ui.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.FragmentAdapter;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.event.BlacklistEvent;
import com.telvero.buding.event.CreateRoomEvent;
import com.telvero.buding.event.PersonalDataEvent;
import com.telvero.buding.event.UserFollowerEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BannerListModel;
import com.telvero.buding.model.FollowerModel;
import com.telvero.buding.model.UserInfoModel;
import com.telvero.buding.ui.dating.DynamicListFragment;
import com.telvero.buding.ui.message.ChatActivity;
import com.telvero.buding.ui.room.ChatUtils;
import com.telvero.buding.ui.room.RoomIndexActivity;
import com.telvero.buding.utils.ActivityManager;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.BigImageUtil;
import com.telvero.buding.utils.ImageHolderView;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.JoinRoomUtils;
import com.telvero.buding.utils.MusicUtil;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.SVGAParserUtils;
import com.telvero.buding.utils.StatusBarUtils;
import com.telvero.buding.utils.TextProcessing;
import com.telvero.buding.utils.ViewPagerHelper;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.telvero.buding.view.HeadDecorationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.bugly.crashreport.CrashReport;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人资料
 */
public class PersonalDataActivity extends BaseActivity {
    /**
     * Selects own-profile mode: an edit button instead of chat and follow, the user/info endpoint,
     * no room indicator and no right-hand menu icon.
     */
    @Autowired(name = "is_me")
    public boolean isMe;

    @Autowired(name = "is_from_chat")
    public boolean isFromChat;

    /**
     * Key for every request made on this screen. setData overwrites it with the loaded model's
     * user_id, so a screen launched with only user_info still gets a valid id after rendering.
     */
    @Autowired(name = "user_id")
    public int userId;

    /**
     * Stays null until a model arrives, either from the extra or from getData. Click handlers read
     * it inside try/catch, so a tap that comes before loading does nothing.
     */
    @Autowired(name = "user_info")
    public UserInfoModel userInfo;

    @BindView(R.id.view)
    View view;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_head_decoration)
    HeadDecorationView ivHeadDecoration;
    @BindView(R.id.view_room)
    View view_room;
    @BindView(R.id.iv_room)
    SVGAImageView svgaLive;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.iv_liang)
    ImageView ivLiang;
    @BindView(R.id.tv_user_label)
    TextView tvUserLabel;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_user_visitors)
    TextView tvUserVisitors;
    @BindView(R.id.tv_user_like)
    TextView tvUserLike;
    @BindView(R.id.tv_user_fans)
    TextView tvUserFans;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.magic_indicator_top)
    MagicIndicator magicIndicatorTop;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    @BindView(R.id.ib_edit)
    ImageButton ibEdit;
    @BindView(R.id.ib_chat)
    ImageButton ibChat;
    @BindView(R.id.ib_like)
    ImageButton ibLike;
    @BindView(R.id.view_bg)
    View viewBg;

    @BindView(R.id.banner_layout)
    ConvenientBanner<BannerListModel> bannerLayout;

    /**
     * fragments and titles are parallel lists filled once in initViewPager. Index 0 must stay an
     * InformationFragment because setData casts it.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    /**
     * Kept in a field so onDestroy can detach the same lambda from the app bar.
     */
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void initToolbar() {
        // Lets the header image extend under the status bar; viewStatus then supplies the tint.
        StatusBarUtils.setTransparentForImageView(mActivity, null);
        // The back arrow closes the screen; the right icon, which is set only for other users,
        // opens the report/blacklist menu.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                rightMore();
            }
        });

        // Collapse threshold: the title bar changes style once the scrolled distance passes
        // viewLine's top minus 88dp. For example, if viewLine's top is 600px and 88dp is 264px on
        // a 3x screen, the switch happens after 336px of scrolling.
        int toolbarHeight = SizeUtils.dp2px(88);
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener = (appBarLayout, verticalOffset) -> {
            try {
                int distance = toolbarHeight;
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses, so its absolute value is the distance scrolled.
                if (Math.abs(verticalOffset) > (viewLine.getTop() - distance)) {
                    //滚动到顶部
                    titleBar.setBackgroundColor(Color.WHITE);
                    titleBar.setTitleColor(ColorUtils.getColor(R.color.color_141414));
                    titleBar.setLeftIcon(R.mipmap.ic_black_back);
                    // The right icon is swapped only for other users; the own profile never
                    // receives one.
                    if (!isMe) {
                        titleBar.setRightIcon(R.mipmap.ic_dynamic_more);
                    }
                    viewStatus.setBackgroundColor(Color.WHITE);
                    StatusBarCompat.setLightStatusBar(getWindow(), true);
                    magicIndicatorTop.setVisibility(View.VISIBLE);
                } else {
                    //滚动到底部
                    titleBar.setBackgroundResource(R.mipmap.ic_title_bar_bg);
                    titleBar.setTitleColor(ColorUtils.getColor(R.color.white));
                    titleBar.setLeftIcon(R.mipmap.ic_white_back);
                    if (!isMe) {
                        titleBar.setRightIcon(R.mipmap.ic_dynamic_more_1);
                    }
                    viewStatus.setBackgroundColor(ColorUtils.getColor(R.color.color_30_000000));
                    StatusBarCompat.setLightStatusBar(getWindow(), false);
                    magicIndicatorTop.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any failure while restyling is reported to Bugly instead of crashing the scroll
                // callback.
                CrashReport.postCatchedException(e);
            }
        });
    }

    @Override
    protected void initData() {
        // The own profile shows only the edit button; another user's profile shows chat and
        // follow.
        ibEdit.setVisibility(isMe ? View.VISIBLE : View.GONE);
        ibChat.setVisibility(isMe ? View.GONE : View.VISIBLE);
        ibLike.setVisibility(isMe ? View.GONE : View.VISIBLE);

        // Must run before setData, which reaches fragments.get(0).
        initViewPager();

        // The own profile renders the passed data right away; onResume still refetches from
        // user/info afterwards. Other profiles wait for user/homepage.
        if (isMe) {
            setData(userInfo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen returns to the foreground, for example after the edit
        // screen closes, so the changes appear.
        getData();
    }

    /**
     * Stores the model, then renders it. A null model starts a new fetch instead of rendering.
     */
    private void setData(UserInfoModel userInfo) {
        this.userInfo = userInfo;
        if (this.userInfo == null) {
            getData();
            return;
        }

        userId = this.userInfo.getUser_id();

        ivHeadDecoration.setHead(this.userInfo.getAvatar());
        ivHeadDecoration.setHeadBg(this.userInfo.getSeat_url());

        titleBar.setTitle(this.userInfo.getNickname());

        tvName.setText(this.userInfo.getNickname());

        // lh of 0 means no special number. The id shown is then number if it is positive,
        // otherwise user_id: lh=0, number=0, user_id=42 gives "ID:42". A non-zero lh is shown with
        // its badge: lh=8888 gives "ID:8888".
        if (this.userInfo.getLh() == 0) {
            ivLiang.setVisibility(View.GONE);
            tvId.setText(String.format(Locale.CHINA, "ID:%s", this.userInfo.getNumber() > 0 ? this.userInfo.getNumber() : this.userInfo.getUser_id()));
        } else {
            ivLiang.setVisibility(View.VISIBLE);
            tvId.setText(String.format(Locale.CHINA, "ID:%s", this.userInfo.getLh()));
        }


        tvSignature.setText(this.userInfo.getAutograph());
        tvSignature.setVisibility(TextUtils.isEmpty(this.userInfo.getAutograph()) ? View.GONE : View.VISIBLE);

        setText(this.userInfo.getVisitor_count(), this.userInfo.getFollow_count(), this.userInfo.getFan_count());

        // A sex value of 1 picks the male icon; any other value, 0 included, picks the female
        // icon.
        ivSex.setImageResource(this.userInfo.getSex() == 1 ? R.mipmap.ic_man_bg : R.mipmap.ic_woman_bg);

        if (!TextUtils.isEmpty(this.userInfo.getSound())) {
            tvUserLabel.setVisibility(View.VISIBLE);
            tvUserLabel.setText(this.userInfo.getSound());
            // The label's border color follows the same sex rule as the icon.
            tvUserLabel.setBackgroundResource(this.userInfo.getSex() == 1 ? R.drawable.border_ffbd81 : R.drawable.border_bcbbf5);
        } else {
            tvUserLabel.setVisibility(View.GONE);
        }
        // The duration is shown only when a voice-signature URL exists, for example voice_time 12
        // gives "12s". Otherwise the text reads "0s".
        if (!TextUtils.isEmpty(this.userInfo.getVoice_sign())) {
            tvVoice.setText(String.format(Locale.CHINA, "%ss", this.userInfo.getVoice_time()));
        } else {
            tvVoice.setText("0s");
        }

        // 显示是否在直播间
        svgaLive.setVisibility(!isMe && this.userInfo.getEnter_room() > 0 ? View.VISIBLE : View.GONE);
        // The room indicator appears only for other users who are currently in a room (enter_room
        // > 0). That same id is what the view_room click joins.
        view_room.setVisibility(!isMe && this.userInfo.getEnter_room() > 0 ? View.VISIBLE : View.GONE);
        tvRoomName.setVisibility(!isMe && this.userInfo.getEnter_room() > 0 ? View.VISIBLE : View.GONE);

        // Reads the visibility set just above, so the animation runs only when the indicator is
        // shown.
        if (svgaLive.getVisibility() == View.VISIBLE) {
            SVGAParserUtils.play(mContext, svgaLive, "首页房间列表热度值动画.svga");
        }

        ImageUtils.displayImage(ivLevel, this.userInfo.getMedal_url());

        // getBanner reads the userInfo field, so it has to come after the assignment at the top of
        // this method.
        getBanner();

        ((InformationFragment) fragments.get(0)).setData(this.userInfo);

        if (!isMe) {
            // is_follow 0 shows the not-followed icon; any other value shows the followed icon.
            ibLike.setImageResource(this.userInfo.getIs_follow() == 0 ? R.mipmap.ic_like_button_1 : R.mipmap.ic_like_button_2);
        }
    }

    @SuppressLint("DefaultLocale")
    private void setText(int visitor, int follow, int fan) {
        String v = visitor >= 10000 ? String.format(Locale.CHINA, "%sw", BigDecimalUtil.div(visitor, 10000, 1)) : String.valueOf(visitor);
        String f = follow >= 10000 ? String.format(Locale.CHINA, "%sw", BigDecimalUtil.div(follow, 10000, 1)) : String.valueOf(follow);
        String ff = fan >= 10000 ? String.format(Locale.CHINA, "%sw", BigDecimalUtil.div(fan, 10000, 1)) : String.valueOf(fan);
        tvUserVisitors.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "%s\n访客", v), v, 13f, R.color.color_081250, true));
        tvUserLike.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "%s\n关注", f), f, 13f, R.color.color_081250, true));
        tvUserFans.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "%s\n粉丝", ff), ff, 13f, R.color.color_081250, true));
    }

    /**
     * Pages come from img_list, with the avatar as a single page when the list is empty. Returns
     * early if the banner view was not bound.
     */
    private void getBanner() {
        if (bannerLayout == null)
            return;

        List<BannerListModel> data = new ArrayList<>();
        if (userInfo.getImg_list().size() > 0) {
            for (String url : userInfo.getImg_list()) {
                data.add(new BannerListModel(url));
            }
        } else {
            data.add(new BannerListModel(userInfo.getAvatar()));
        }
        if (data.size() == 0) {
            return;
        }
        bannerLayout.setPages(() -> new ImageHolderView(0, true, data), data);
        // A single page neither loops nor shows dots. Several pages loop and get a two-state
        // indicator that is then moved to the center.
        if (data.size() == 1) {
            bannerLayout.setCanLoop(false);
        } else {
            bannerLayout.setCanLoop(true);
            bannerLayout.setPageIndicator(new int[]{R.drawable.banner_gray_shape, R.drawable.banner_white_shape});
            setBannerIndicatorLocation();
        }
        // Auto-advances every 3000 ms.
        bannerLayout.startTurning(3000);
    }

    @OnClick({R.id.iv_head_decoration, R.id.ib_edit, R.id.ib_chat, R.id.ll_id, R.id.ib_like, R.id.tv_voice, R.id.view_room})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.ib_chat:
                    // When opened from a chat, finishing returns to that conversation instead of
                    // stacking a second chat screen.
                    if (isFromChat) {
                        finish();
                    } else {
                        if (userInfo == null) {
                            return;
                        }
                        ChatActivity.launchChat(mContext, userInfo.getUser_id(), userInfo.getNickname());
                    }
                    break;
                case R.id.iv_head_decoration:
                    BigImageUtil.asImageViewer(mContext, ivHead, userInfo.getAvatar());
                    break;
                case R.id.ib_edit:
                    // Opens the editor with the current model. When the editor closes, onResume
                    // refetches the profile.
                    ARouter.getInstance().build("/basics/path/edit_personal_data_path")
                            .withParcelable("user_info", userInfo)
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                case R.id.ib_like:
                    //关注用户
                    followerUser();
                    break;
                case R.id.ll_id:
                    //复制靓号
                    if (userInfo.getLh() == 0) {
                        ClipboardUtils.copyText(String.valueOf(userInfo.getNumber() > 0 ? userInfo.getNumber() : userInfo.getUser_id()));
                    } else {
                        ClipboardUtils.copyText(String.valueOf(userInfo.getLh()));
                    }
                    ToastUtils.showShort("已复制到剪贴板");
                    break;
                case R.id.tv_voice:
                    if (TextUtils.isEmpty(userInfo.getVoice_sign())) {
                        showToast("未上传声音签名");
                        return;
                    }
                    // Works as a toggle: a tap stops any playback in progress, otherwise it starts
                    // the voice signature from position 0.
                    if (MusicUtil.getInstance().isPlaying()) {
                        MusicUtil.getInstance().stop();
                    } else {
                        MusicUtil.getInstance().playMusic(userInfo.getVoice_sign(), 0f, null);
                    }
                    break;
                case R.id.view_room:
                    // Asks for confirmation first, then joins the room id stored in enter_room.
                    showTipDialog(String.format(Locale.CHINA, "确定要进入%s用户所在的房间吗？", userInfo.getNickname()), "确定", () -> joinRoom(userInfo.getEnter_room()));
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 加入房间
     */
    public void joinRoom(int id) {
        // If the floating window already holds this room, the room is re-entered with a fresh
        // token and the stored background. If the current room is this room, the room screen is
        // simply reopened. In the other cases, the room the user is currently in goes through
        // room/close first; otherwise JoinRoomUtils.joinRoom is called directly.
        if (MyApplication.isShowFloatWindow) {
            if (MyApplication.floatWindowRoomId.equals(String.valueOf(id))) {
                JoinRoomUtils.getAgoraToken(mActivity, String.valueOf(id), "", MyApplication.floatWindowRoomBackgroundImage);
            } else {
                // parseRoomId yields 0 for an empty or non-numeric id, which counts as "not in any
                // room", so the join goes straight ahead without a room/close call.
                if (parseRoomId(MyApplication.floatWindowRoomId) > 0) {
                    userExitRoom(parseRoomId(MyApplication.floatWindowRoomId), id);
                } else {
                    JoinRoomUtils.joinRoom(mActivity, id, "", "");
                }
            }
        } else {
            if (MyApplication.currentRoomId.equals(String.valueOf(id))) {
                ARouter.getInstance().build("/basics/path/room_index_path").withString("room_id", String.valueOf(id))
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(mActivity, new LoginNavigationCallbackImpl());
            } else {
                if (parseRoomId(MyApplication.currentRoomId) > 0) {
                    userExitRoom(parseRoomId(MyApplication.currentRoomId), id);
                } else {
                    JoinRoomUtils.joinRoom(mActivity, id, "", "");
                }
            }
        }
    }

    /**
     * Any parse failure (null, empty, non-numeric or out of int range) returns 0, a value callers
     * treat as no room.
     */
    private int parseRoomId(String roomId) {
        try {
            return Integer.parseInt(roomId);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 用户退出房间
     */
    private void userExitRoom(int roomId, int joinRoomId) {
        // Success and failure run the same cleanup: disconnect chat, close the room screen, and
        // post CreateRoomEvent code 3 with the old and new room ids. This method does not join the
        // new room itself; that is left to whoever handles the event.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "room/close")
                .addParam("room_id", String.valueOf(roomId))
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                ChatUtils.getInstance().disconnectChat();
                ActivityManager.getInstance().finishActivity(RoomIndexActivity.class);
                EventBus.getDefault().post(new CreateRoomEvent(3, String.valueOf(roomId), String.valueOf(joinRoomId)));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ChatUtils.getInstance().disconnectChat();
                ActivityManager.getInstance().finishActivity(RoomIndexActivity.class);
                EventBus.getDefault().post(new CreateRoomEvent(3, String.valueOf(roomId), String.valueOf(joinRoomId)));
            }
        });
    }

    /**
     * 设置banner位置
     */
    private void setBannerIndicatorLocation() {
        // Searches the banner pager's siblings for the page-dot container, centers it horizontally
        // and raises it 45dp from the bottom. The cast assumes the container sits in a
        // RelativeLayout.
        ViewGroup viewGroup = (ViewGroup) bannerLayout.getViewPager().getParent();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i).getId() == R.id.loPageTurningPoint) {
                View indicator = viewGroup.getChildAt(i);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                params.setMargins(0, 0, 0, SizeUtils.dp2px(45));
                indicator.setLayoutParams(params);
            }
        }
    }

    /**
     * 点击右上动态弹窗
     */
    private void rightMore() {
        // The second option reads "移出黑名单" only when a loaded model has is_black 1; otherwise it
        // reads "拉黑". The handler switches on the option text, so these labels must match the case
        // strings exactly.
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asBottomList("操作选项", new String[]{"举报", userInfo != null && userInfo.getIs_black() == 1 ? "移出黑名单" : "拉黑"},
                        null, -1, (position, text) -> {
                            switch (text) {
                                case "举报":
                                    // Reporting reuses the kicked-out-room route with is_report
                                    // set, passing userId.
                                    ARouter.getInstance().build("/basics/path/kicked_out_room_path")
                                            .withBoolean("is_report", true)
                                            .withInt("user_id", userId)
                                            .navigation(mContext, new LoginNavigationCallbackImpl());
                                    break;
                                case "移出黑名单":
                                    deleteBlacklist(userId);
                                    break;
                                case "拉黑":
                                    // Blacklisting asks for confirmation first; removal from the
                                    // blacklist runs immediately.
                                    showTipDialog("加入黑名单，你将不再收到对方消息，并且你们相互看不到对方所有动态", "拉黑", () -> addBlacklist(userId));
                                    break;
                            }
                        },
                        R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view).show();
    }

    /**
     * Runs once from initData. A second call would append duplicate pages and titles.
     */
    private void initViewPager() {
        fragments.add(InformationFragment.newInstance());
        fragments.add(DynamicListFragment.newInstance("我的"));
        fragments.add(GiftListFragment.newInstance());
        titles.add("资料");
        titles.add("动态");
        titles.add("礼物");
        // An offscreen limit of size - 1 (2 here) keeps all three pages alive while swiping.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new FragmentAdapter(this, fragments));

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new NavigatorAdapter());
        magicIndicator.setNavigator(commonNavigator);
        // 折叠后顶部显示的指示器
        CommonNavigator commonNavigator1 = new CommonNavigator(mContext);
        commonNavigator1.setAdjustMode(false);
        commonNavigator1.setAdapter(new NavigatorAdapter());
        magicIndicatorTop.setNavigator(commonNavigator1);
        // Both indicators bind to the same pager, so the collapsed top strip and the inline strip
        // always show the same selected tab.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        ViewPagerHelper.bind(magicIndicatorTop, viewPager);
    }

    /**
     * One instance feeds each indicator. The tab count comes from fragments and the labels from
     * titles at the same index.
     */
    private class NavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
            // Inflated without a parent, so the root's XML layout params are dropped; the title
            // width is therefore set in code to 75dp.
            @SuppressLint("InflateParams") View view1 = LayoutInflater.from(context)
                    .inflate(R.layout.layout_personal_data_main_indicator, null);
            TextView tvTitle = view1.findViewById(R.id.tv_title);
            tvTitle.setText(titles.get(index));

            tvTitle.setTextColor(ColorUtils.getColor(R.color.color_848484));
            tvTitle.setTextSize(14);
            tvTitle.setWidth(SizeUtils.dp2px(75));

            tvTitle.getPaint().setFakeBoldText(true);

            View viewPoint = view1.findViewById(R.id.view_point);
            commonPagerTitleView.setContentView(view1);

            // The selected tab becomes dark at 18sp with its dot shown; the others go back to grey
            // at 14sp with no dot.
            commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int index, int totalCount) {
                    tvTitle.setTextColor(ColorUtils.getColor(R.color.color_141414));
                    tvTitle.setTextSize(18);
                    viewPoint.setVisibility(View.VISIBLE);
                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    tvTitle.setTextColor(ColorUtils.getColor(R.color.color_848484));
                    tvTitle.setTextSize(14);
                    viewPoint.setVisibility(View.GONE);
                }

                @Override
                public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                }

                @Override
                public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                }
            });
            // Tapping a title changes the page; the bound pager then updates both indicators.
            commonPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
            return commonPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // Returning null means no underline indicator; the selection is shown only through the
            // title styling.
            return null;
        }
    }

    /**
     * 关注用户
     */
    private void followerUser() {
        // The server toggles the follow state. The returned is_follow drives the toast, the icon
        // and a UserFollowerEvent, which this screen also receives. Failures leave the icon
        // unchanged with no message.
        ViseHttp.BASE(new ApiPostRequest(this, "follower/operate"))
                .addParam("user_id", String.valueOf(userId))
                .request(new ACallback<FollowerModel>() {
                    @Override
                    public void onSuccess(FollowerModel model) {
                        showToast(model.getIs_follow() == 0 ? "取消关注" : "关注成功");
                        ibLike.setImageResource(model.getIs_follow() == 0 ? R.mipmap.ic_like_button_1 : R.mipmap.ic_like_button_2);
                        EventBus.getDefault().post(new UserFollowerEvent(userId, model.getIs_follow()));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    /**
     * 拉黑
     */
    private void addBlacklist(int user_Id) {
        // On success the local model is marked blacklisted and unfollowed, the follow icon resets,
        // and other screens are told through BlacklistEvent.
        ViseHttp.BASE(new ApiPostRequest(this, "user/black_list_add"))
                .addParam("To_Account", String.valueOf(user_Id)).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                showToast("拉黑成功");
                userInfo.setIs_black(1);
                userInfo.setIs_follow(0);
                ibLike.setImageResource(R.mipmap.ic_like_button_1);
                EventBus.getDefault().post(new BlacklistEvent(user_Id, true));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    private void deleteBlacklist(int user_Id) {
        // Clears only is_black locally; the follow state stays unfollowed until the next fetch.
        ViseHttp.BASE(new ApiPostRequest(this, "user/black_list_delete"))
                .addParam("To_Account", String.valueOf(user_Id)).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                showToast("移出成功");
                userInfo.setIs_black(0);
                EventBus.getDefault().post(new BlacklistEvent(user_Id, false));
            }

            @Override
            public void onFail(int i, String s) {
                LogUtils.d(s);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonalDataMessage(PersonalDataEvent event) {
        // Only what == 1 triggers a refetch; other codes are ignored.
        if (event.what == 1) {
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserFollowerMessage(UserFollowerEvent event) {
        // Updates the follow icon when another screen changes the follow state of this same user.
        if (userId == event.userId) {
            ibLike.setImageResource(event.isFollow == 0 ? R.mipmap.ic_like_button_1 : R.mipmap.ic_like_button_2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlacklistMessage(BlacklistEvent event) {
        // Keeps is_black in sync so the menu in rightMore shows the right option.
        if (userId == event.userId) {
            userInfo.setIs_black(event.isBlack ? 1 : 0);
        }
    }

    private void getData() {
        // The own profile uses user/info and others use user/homepage, both keyed by userId, with
        // a "加载中..." loading message. On failure a toast is shown and the screen closes.
        ViseHttp.BASE(new ApiPostRequest(this, isMe ? "user/info" : "user/homepage", "加载中..."))
                .addParam("user_id", String.valueOf(userId))
                .request(new ACallback<UserInfoModel>() {
                    @Override
                    public void onSuccess(UserInfoModel model) {
                        setData(model);
                    }

                    @Override
                    public void onFail(int i, String s) {
                        showToast("数据出错");
                        finish();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any voice signature when the screen leaves the foreground.
        MusicUtil.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        // Releases the shared player and detaches the scroll listener before the view hierarchy
        // goes away.
        MusicUtil.getInstance().release();
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(onOffsetChangedListener);
        }
        super.onDestroy();
    }
}
