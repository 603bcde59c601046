/*
 * Shows the signed-in user's profile page: avatar, name, gender badge, display ID,
 * visitor/follow/fan totals with unread badges, coin and charm balances, and a menu that routes to
 * other screens. initData first paints from the JSON cached under "user/info". Each onResume then
 * fetches "user/info" and "wallet/my_wallet". setData both renders a fresh profile and writes it
 * back to that cache, so the next start shows the last known values before the network answers.
 * Pull-to-refresh reloads only the wallet, and a PersonalDataEvent either reloads the profile or
 * patches the label, while taps navigate through ARouter with LoginNavigationCallbackImpl.
 */
package com.telvero.buding.ui.me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.telvero.buding.R;
import com.telvero.buding.adapter.me.MeMenuListAdapter;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.LazyFragment;
import com.telvero.buding.event.PersonalDataEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.MeMenuModel;
import com.telvero.buding.model.UserInfoModel;
import com.telvero.buding.model.WalletInfoModel;
import com.telvero.buding.utils.AppConstants;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.StatusBarUtils;
import com.telvero.buding.utils.TextProcessing;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeIndexFragment extends LazyFragment {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_label)
    TextView tvUserLabel;
    @BindView(R.id.tv_user_visitors)
    TextView tvUserVisitors;
    @BindView(R.id.tv_user_like)
    TextView tvUserLike;
    @BindView(R.id.tv_user_fans)
    TextView tvUserFans;
    @BindView(R.id.iv_vip_bg)
    ImageView ivVipBg;
    @BindView(R.id.recycler_view_1)
    RecyclerView recyclerView1;
    @BindView(R.id.tv_user_visitors_num)
    TextView tvUserVisitorsNum;
    @BindView(R.id.tv_user_like_num)
    TextView tvUserLikeNum;
    @BindView(R.id.tv_user_fans_num)
    TextView tvUserFansNum;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_charm)
    TextView tvCharm;
    /**
     * Spacer whose top margin initData sets to the status bar height; it is bound as a plain View
     * because only its layout params change.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sex)
    ImageView sex;
    /**
     * Visible only while the profile's getLh() is non-zero, when that value is also the shown ID.
     */
    @BindView(R.id.iv_liang)
    ImageView ivLiang;
    @BindView(R.id.user_id)
    TextView userId;
    @BindView(R.id.copy)
    ImageView copy;

    /**
     * Last profile passed to setData, or null before any cached or fetched profile arrives; the
     * copy, visitors, personal-data and shop handlers read it at tap time.
     */
    private UserInfoModel userInfo;

    public static MeIndexFragment newInstance() {
        return new MeIndexFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_me_index;
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void initData() {
        // LazyFragment unregisters in onDestroyView but leaves registering to the page.
        EventBus.getDefault().register(this);
        // Pushes the spacer down by the status bar height so the header starts below the status
        // bar; the cast requires the spacer's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(mContext);
        view.setLayoutParams(layoutParams);
        initMenuAdapter1();

        // Renders the profile that setData cached on an earlier run before any request returns; if
        // nothing parses to a profile, the header keeps its layout defaults until getData
        // succeeds.
        userInfo = new Gson().fromJson(SPUtils.getInstance("data_cache").getString("user/info"), UserInfoModel.class);
        if (userInfo != null)
            setData(userInfo);
        // Only pull-down is used, and it reloads the wallet alone; the profile is reloaded on
        // resume or through a PersonalDataEvent.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(v -> myWalletInfo());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so balances and counters pick up changes made on
        // screens opened from here once the user comes back.
        getData();
        myWalletInfo();
    }

    private void getData() {
        // A failure is only logged, leaving whatever setData last rendered on screen.
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "user/info")).request(new ACallback<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel data) {
                setData(data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    private void myWalletInfo() {
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "wallet/my_wallet")).request(new ACallback<WalletInfoModel>() {
            @Override
            public void onSuccess(WalletInfoModel data) {
                // Coin is shown as returned, while the profit is cast to int so any fractional
                // part is dropped, for example 12.9 shows as 12.
                tvCoin.setText(String.valueOf(data.getCoin()));
                tvCharm.setText(String.valueOf((int) data.getProfit()));
                // finishRefresh runs on success and on failure alike, so the pull-to-refresh
                // spinner closes whenever the wallet request ends.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Stores the profile, caches it as JSON for the next initData, and fills the header. A null
     * profile clears the field and returns before touching the views or the cache, so the screen
     * keeps its previous values.
     */
    private void setData(UserInfoModel userInfo) {
        this.userInfo = userInfo;
        if (userInfo == null) {
            return;
        }
        putUser("user_id", userInfo.getUser_id());
        // Same store and key that initData reads at start-up.
        SPUtils.getInstance("data_cache").put("user/info", new Gson().toJson(userInfo));
        ImageUtils.displayHead(ivUserHead, this.userInfo.getAvatar());
        tvUserName.setText(this.userInfo.getNickname());
        setText();
        // The label text and its tinted border change only when getSound() is non-empty; otherwise
        // the label keeps what it showed before, including text set by a PersonalDataEvent.
        if (!TextUtils.isEmpty(this.userInfo.getSound())) {
            tvUserLabel.setText(this.userInfo.getSound());
            tvUserLabel.setBackgroundResource(this.userInfo.getSex() == 1 ? R.drawable.border_ffbd81 : R.drawable.border_bcbbf5);
        }
        // A sex value of 1 selects one border and icon pair; any other value, including 0, selects
        // the other pair.
        sex.setBackgroundResource(this.userInfo.getSex() == 1 ? R.drawable.border_7e4ef0 : R.drawable.border_ff667b);
        sex.setImageResource(this.userInfo.getSex() == 1 ? R.mipmap.ic_white_man : R.mipmap.ic_white_woman);
        // A non-zero getLh() replaces the user id as the shown ID and reveals ivLiang; the copy
        // case in onViewClicked applies the same rule, so the copied value matches the displayed
        // one.
        if (userInfo.getLh() != 0) {
            ivLiang.setVisibility(View.VISIBLE);
            userId.setText("ID:" + this.userInfo.getLh());
        } else {
            userId.setText("ID:" + this.userInfo.getUser_id());
            ivLiang.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the three counters from userInfo, which must be non-null here. Each unread badge is
     * hidden at 0, shows the number up to 99 and "99+" above that, and is then resized to its
     * text; each total is shortened once it reaches 10000 and placed above its label on a second
     * line.
     */
    private void setText() {
        int new_visitor_num = userInfo.getNew_visitor_count();
        int visitor_num = userInfo.getVisitor_count();
        // For example, 150 new visitors gives a visible badge reading "99+" at the three-character
        // width, while 0 hides the badge.
        tvUserVisitorsNum.setVisibility(new_visitor_num > 0 ? View.VISIBLE : View.GONE);
        tvUserVisitorsNum.setText(new_visitor_num > 99 ? "99+" : String.valueOf(new_visitor_num));
        setTextViewNumWidth(tvUserVisitorsNum);

        int new_follow_num = userInfo.getNew_follow_count();
        int follow_num = userInfo.getFollow_count();
        tvUserLikeNum.setVisibility(new_follow_num > 0 ? View.VISIBLE : View.GONE);
        tvUserLikeNum.setText(new_follow_num > 99 ? "99+" : String.valueOf(new_follow_num));
        setTextViewNumWidth(tvUserLikeNum);

        int new_fans_num = userInfo.getNew_fan_count();
        int fans_num = userInfo.getFan_count();
        tvUserFansNum.setVisibility(new_fans_num > 0 ? View.VISIBLE : View.GONE);
        tvUserFansNum.setText(new_fans_num > 99 ? "99+" : String.valueOf(new_fans_num));
        setTextViewNumWidth(tvUserFansNum);

        // Counts of 10000 and above are shown in units of ten thousand ("w")
        String temp_visitor_num = String.valueOf(visitor_num);
        String temp_follow_num = String.valueOf(follow_num);
        String temp_fans_num = String.valueOf(fans_num);
        // The threshold is inclusive: 9999 stays "9999", while larger totals are divided with one
        // decimal place, so 25000 becomes "2.5w".
        if (visitor_num >= 10000) {
            temp_visitor_num = String.format(Locale.CHINA, "%sw",
                    BigDecimalUtil.div(visitor_num, 10000, 1));
        }
        if (follow_num >= 10000) {
            temp_follow_num = String.format(Locale.CHINA, "%sw",
                    BigDecimalUtil.div(follow_num, 10000, 1));
        }
        if (fans_num >= 10000) {
            temp_fans_num = String.format(Locale.CHINA, "%sw",
                    BigDecimalUtil.div(fans_num, 10000, 1));
        }
        // The full two-line text and the number string alone are both passed to
        // TextProcessing.setSizeAndColor, in the same way for visitors, follows and fans.
        tvUserVisitors.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "%s\n访客", temp_visitor_num), temp_visitor_num, 16, 0, true));
        tvUserLike.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "%s\n关注", temp_follow_num), temp_follow_num, 16, 0, true));
        tvUserFans.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "%s\n粉丝", temp_fans_num), temp_fans_num, 16, 0, true));
    }

    /**
     * Sizes a badge by its text length: one character gets 19dp, two get 27dp, and anything
     * longer, such as "99+", gets 35dp, all at a fixed 19dp height, so one-digit badges are
     * square. It reads the current text, so it must run after the badge text is set.
     */
    private void setTextViewNumWidth(TextView textView) {
        ConstraintLayout.LayoutParams numLayoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        int w;
        if (textView.getText().length() == 1) {
            w = 19;
        } else if (textView.getText().length() == 2) {
            w = 27;
        } else {
            w = 35;
        }
        numLayoutParams.width = SizeUtils.dp2px(w);
        numLayoutParams.height = SizeUtils.dp2px(19);
        textView.setLayoutParams(numLayoutParams);
    }

    /**
     * Builds the menu from AppConstants.ME_MENU_LIST1 and dispatches taps by item title, so each
     * case string must match a title in that list exactly; a title with no matching case does
     * nothing.
     */
    private void initMenuAdapter1() {
        MeMenuListAdapter adapter1 = new MeMenuListAdapter(AppConstants.ME_MENU_LIST1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            MeMenuModel menuModel = adapter1.getItem(position);
            if (menuModel == null) {
                return;
            }
            switch (menuModel.getTitle()) {
                case "个性商城":
                    // Passes the avatar URL of the current profile, read at tap time.
                    ARouter.getInstance().build("/basics/path/personality_mall_path")
                            .withString("head_url", userInfo.getAvatar())
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                case "系统设置":
                    ARouter.getInstance().build("/basics/path/setting_path")
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                case "收藏房间":
                    ARouter.getInstance().build("/basics/path/collection_room_path")
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                case "家族广场":
                    ARouter.getInstance().build("/basics/path/family_list_path")
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                case "礼物明细":
                    ARouter.getInstance().build("/basics/path/gift_detail_path")
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                case "会员中心":
                    ARouter.getInstance().build("/basics/path/vip_center_path")
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                case "红包记录":
                    ARouter.getInstance().build("/basics/path/red_envelope_detail_path")
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                case "声音鉴定":
                    // The voice page opens only once both permission groups are granted; a denial
                    // shows a toast instead of navigating.
                    PermissionUtils.permission("MICROPHONE", "STORAGE")
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    ARouter.getInstance().build("/basics/path/voice_temperament_path").navigation(mActivity, new LoginNavigationCallbackImpl());
                                }

                                @Override
                                public void onDenied() {
                                    showToast("您拒绝了权限，无法录音");
                                }
                            }).request();
                    break;
            }
        });
        recyclerView1.setAdapter(adapter1);
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip a
        // relayout when items change.
        recyclerView1.setHasFixedSize(true);
    }

    @OnClick({R.id.iv_user_head, R.id.iv_vip_bg, R.id.tv_user_visitors, R.id.tv_user_like, R.id.tv_user_fans, R.id.
            tv_me_right_arrow, R.id.tv_wallet, R.id.tv_me_charm, R.id.tv_room_manager, R.id.copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copy:
                // Copy does nothing until a profile is present, since the copied value comes from
                // it.
                if (userInfo == null) {
                    break;
                }
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData;
                if (userInfo.getLh() == 0) {
                    mClipData = ClipData.newPlainText("Label", String.valueOf(userInfo.getUser_id()));
                } else {
                    mClipData = ClipData.newPlainText("Label", String.valueOf(userInfo.getLh()));
                }
                // 将ClipData内容放到系统剪贴板里。
                clipboard.setPrimaryClip(mClipData);
                ToastUtils.showLong("已经复制到剪切板");
                break;
            case R.id.iv_user_head:
            case R.id.tv_me_right_arrow:
                // The avatar and the arrow both open the personal data page in self mode, passing
                // the current profile, which may still be null if none has loaded.
                ARouter.getInstance().build("/basics/path/personal_data_path")
                        .withBoolean("is_me", true)
                        .withParcelable("user_info", userInfo)
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.tv_user_visitors:
                // Passes the unread visitor count, or 0 without a profile, and hides the badge; it
                // reappears only if a later setData still reports new visitors.
                ARouter.getInstance().build("/basics/path/visitors_path")
                        .withInt("new_visitor_num", userInfo == null ? 0 : userInfo.getNew_visitor_count())
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                tvUserVisitorsNum.setVisibility(View.GONE);
                break;
            case R.id.tv_user_like:
                // Calls removeUser with the "follow_num" key and hides the badge before opening
                // the friend page at position 1; the fans case does the same with "fans_num" and
                // position 2.
                removeUser("follow_num");
                tvUserLikeNum.setVisibility(View.GONE);
                ARouter.getInstance().build("/basics/path/friend_path")
                        .withInt("position", 1)
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.tv_user_fans:
                removeUser("fans_num");
                tvUserFansNum.setVisibility(View.GONE);
                ARouter.getInstance().build("/basics/path/friend_path")
                        .withInt("position", 2)
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.iv_vip_bg:
                ARouter.getInstance().build("/basics/path/noble_path").navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.tv_room_manager:
                ARouter.getInstance().build("/basics/path/room_manager_path").navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.tv_wallet:
                ARouter.getInstance().build("/basics/path/me_wallet_path").navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.tv_me_charm:
                ARouter.getInstance().build("/basics/path/me_charm_value_path").navigation(mContext, new LoginNavigationCallbackImpl());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonalDataMessage(PersonalDataEvent event) {
        if (event.what == 1) {
            getData();
        } else if (event.what == 5) {
            tvUserLabel.setText(event.temperament);
            tvUserLabel.setBackgroundResource(event.sex == 1 ? R.drawable.border_ffbd81 : R.drawable.border_bcbbf5);
        }
    }
}
