/*
 * Shows a user's dating profile card, either the viewer's own when isMe is true or another user's.
 * initData sets the "我的" or "TA的" headings and the edit or more button, then getData requests the
 * profile. A successful response goes to setData, which fills every section and then calls
 * getBanner to build the photo carousel. userInfo is the shared state: the click handlers, the
 * blacklist callbacks and the PersonalDataEvent handler all read it and change it in place, so
 * they expect it to be loaded first. Voice signatures play through the MusicUtil singleton, and
 * animationDrawable tracks the speaker animation; onPause stops playback and onDestroy releases
 * the player.
 */
package com.telvero.buding.ui.dating;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.event.BlacklistEvent;
import com.telvero.buding.event.PersonalDataEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BannerListModel;
import com.telvero.buding.model.PersonalityLabelModel;
import com.telvero.buding.model.UserInfoModel;
import com.telvero.buding.ui.me.PersonalityLabelActivity;
import com.telvero.buding.ui.message.ChatActivity;
import com.telvero.buding.utils.ImageHolderView;
import com.telvero.buding.utils.MusicUtil;
import com.telvero.buding.utils.StatusBarUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * CP数据卡
 */
public class CpDataCardActivity extends BaseActivity {
    /**
     * Read from the "is_me" extra by the companion injector. When true it shows edit instead of
     * more, uses "我的" headings, allows the audit hint, and requests user/info instead of
     * user/homepage.
     */
    @Autowired(name = "is_me")
    public boolean isMe;
    /**
     * Sent as "user_id" in the profile request and used as the target id for adding to or removing
     * from the blacklist.
     */
    @Autowired(name = "user_id")
    public int userId;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_label)
    TextView tvUserLabel;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_edit_data)
    ImageView ivEditData;
    @BindView(R.id.iv_dating_purpose)
    ImageView ivDatingPurpose;
    @BindView(R.id.tv_dating_manifesto)
    TextView tvDatingManifesto;
    @BindView(R.id.tv_audio)
    TextView tvAudio;
    @BindView(R.id.tv_voice_signature_text)
    TextView tvVoiceSignatureText;
    @BindView(R.id.iv_audio_bg)
    ImageView ivAudioBg;
    @BindView(R.id.tv_personality_label_text)
    TextView tvPersonalityLabelText;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.banner_layout)
    ConvenientBanner<BannerListModel> bannerLayout;
    @BindView(R.id.view_data_audit_bg)
    View viewDataAuditBg;
    @BindView(R.id.tv_data_audit)
    TextView tvDataAudit;
    @BindView(R.id.tv_dating_manifesto_text)
    TextView tvDatingManifestoText;
    /**
     * Profile from the last getData response. The click handlers, the blacklist callbacks and
     * onPersonalDataMessage update it in place, so the view and the model stay in step.
     */
    public UserInfoModel userInfo;
    /**
     * Speaker animation taken from play_voice_cp while a voice signature plays; it stays null
     * until the first playback starts.
     */
    private AnimationDrawable animationDrawable;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_cp_data_card;
    }

    @Override
    protected void initToolbar() {
        StatusBarUtils.setTransparentForImageView(mActivity, null);
    }

    @Override
    protected void initData() {
        // Only the parts that depend on isMe are set here; every other view waits for setData
        // after the request returns.
        ivMore.setVisibility(isMe ? View.GONE : View.VISIBLE);
        ivEditData.setVisibility(isMe ? View.VISIBLE : View.GONE);
        tvVoiceSignatureText.setText(isMe ? "我的声音签名" : "TA的声音签名");
        tvDatingManifestoText.setText(isMe ? "我的交友宣言" : "TA的交友宣言");
        tvPersonalityLabelText.setText(isMe ? "我的个性标签" : "TA的个性标签");
        getData();
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    /**
     * 设置数据
     *
     * @param userInfoModel
     */
    private void setData(UserInfoModel userInfoModel) {
        userInfo = userInfoModel;
        // A null response starts another getData instead of rendering. This repeats until a
        // non-null model arrives or a request fails, which closes the activity.
        if (userInfo == null) {
            getData();
            return;
        }
        // The audit hint and its backdrop appear only on the viewer's own card while is_shenhe
        // equals 1.
        tvDataAudit.setVisibility(isMe && userInfo.getIs_shenhe() == 1 ? View.VISIBLE : View.GONE);
        viewDataAuditBg.setVisibility(isMe && userInfo.getIs_shenhe() == 1 ? View.VISIBLE : View.GONE);
        tvName.setText(userInfo.getNickname());
        tvAge.setText(String.valueOf(userInfo.getAge()));
        // Sex 1 selects the 7e4ef0 border and any other value selects ff667b. The icon is
        // ic_white_man for 1, ic_white_woman for any other positive value, and none for 0 or
        // below.
        tvAge.setBackgroundResource(userInfo.getSex() == 1 ? R.drawable.border_7e4ef0 : R.drawable.border_ff667b);
        tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(userInfo.getSex() > 0 ? (userInfo.getSex() == 1 ? R.mipmap.ic_white_man : R.mipmap.ic_white_woman) : 0, 0, 0, 0);
        if (!TextUtils.isEmpty(userInfo.getSound())) {
            tvUserLabel.setVisibility(View.VISIBLE);
            tvUserLabel.setText(userInfo.getSound());
            tvUserLabel.setBackgroundResource(userInfo.getSex() == 1 ? R.drawable.border_ffbd81 : R.drawable.border_bcbbf5);
        } else {
            tvUserLabel.setVisibility(View.GONE);
        }
        tvCity.setVisibility(!TextUtils.isEmpty(userInfo.getCity()) ? View.VISIBLE : View.GONE);
        tvCity.setText(userInfo.getCity());
        // Shows number when it is positive and user_id otherwise; for example, number 0 and
        // user_id 42 give "ID:42".
        tvId.setText(String.format(Locale.CHINA, "ID:%s", userInfo.getNumber() > 0 ? userInfo.getNumber() : userInfo.getUser_id()));
        if (userInfo.getCp_aim() > 0) {
            ivDatingPurpose.setVisibility(View.VISIBLE);
            // cp_aim 1 maps to ic_dating_purpose_2 and 2 maps to ic_dating_purpose_3; any other
            // positive value falls to ic_dating_purpose_1.
            ivDatingPurpose.setImageResource(userInfo.getCp_aim() == 1 ? R.mipmap.ic_dating_purpose_2 : (userInfo.getCp_aim() == 2 ? R.mipmap.ic_dating_purpose_3 : R.mipmap.ic_dating_purpose_1));
        } else {
            ivDatingPurpose.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userInfo.getAutograph())) {
            tvDatingManifesto.setVisibility(View.VISIBLE);
            tvDatingManifestoText.setVisibility(View.VISIBLE);
            tvDatingManifesto.setText(userInfo.getAutograph());
        } else {
            tvDatingManifesto.setVisibility(View.GONE);
            tvDatingManifestoText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userInfo.getVoice_sign())) {
            tvVoiceSignatureText.setVisibility(View.VISIBLE);
            tvAudio.setVisibility(View.VISIBLE);
            ivAudioBg.setVisibility(View.VISIBLE);
            // The duration gets two apostrophes appended, so a voice_time of 15 shows as 15''.
            tvAudio.setText(String.format(Locale.CHINA, "%s''", userInfo.getVoice_time()));
        } else {
            tvVoiceSignatureText.setVisibility(View.GONE);
            tvAudio.setVisibility(View.GONE);
            ivAudioBg.setVisibility(View.GONE);
            tvAudio.setText("0''");
        }
        // An empty list only hides the heading; any adapter already set on flowLayout stays in
        // place.
        if (userInfo.getPersonality().size() > 0) {
            tvPersonalityLabelText.setVisibility(View.VISIBLE);
            initFlowLayout(userInfo.getPersonality());
        } else {
            tvPersonalityLabelText.setVisibility(View.GONE);
        }
        // Runs last because getBanner reads the userInfo assigned above.
        getBanner();
    }

    /**
     * One handler serves five views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_close, R.id.iv_more, R.id.iv_audio_bg, R.id.iv_dating_purpose, R.id.iv_edit_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit_data:
                // Passes the current userInfo as the "user_info" parcelable to the edit screen,
                // whose changes come back through PersonalDataEvent.
                ARouter.getInstance()
                        .build("/basics/path/edit_personal_data_path")
                        .withParcelable("user_info", userInfo)
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_more:
                new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true)
                        .asBottomList("操作选项", new String[]{"举报", userInfo != null && userInfo.getIs_black() == 1 ? "移出黑名单" : "拉黑"}, null, -1, (position, text) -> {
                            switch (text) {
                                case "拉黑":
                                    // Blocking shows a confirmation dialog first, while unblocking
                                    // runs at once.
                                    showTipDialog("加入黑名单，你将不再收到对方消息，并且你们相互看不到对方所有动态", "拉黑", () -> addBlacklist(userId));
                                    break;
                                case "移出黑名单":
                                    deleteBlacklist(userId);
                                    break;
                                case "举报":
                                    // Reporting opens the kicked_out_room route with is_report set
                                    // to true, and takes the target id from userInfo rather than
                                    // from userId.
                                    ARouter.getInstance().build("/basics/path/kicked_out_room_path").withBoolean("is_report", true)
                                            .withInt("user_id", userInfo.getUser_id())
                                            .navigation(mContext, new LoginNavigationCallbackImpl());
                                    break;
                            }
                        }, R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view)
                        .show();
                break;
            case R.id.iv_dating_purpose:
                ChatActivity.launchChat(mContext, userInfo.getUser_id(), userInfo.getNickname());
                break;
            case R.id.iv_audio_bg:
                // Acts as a toggle: if the shared player is busy, playback stops and the idle
                // image returns. The null check only skips stopping an animation that was never
                // created.
                if (MusicUtil.getInstance().isPlaying()) {
                    MusicUtil.getInstance().stop();
                    ivAudioBg.setImageResource(R.drawable.ic_audio_bg_3);
                    if (animationDrawable == null) {
                        return;
                    }
                    animationDrawable.stop();
                } else {
                    // The completion callback stops the animation and restores the idle image when
                    // the clip ends on its own.
                    MusicUtil.getInstance().playMusic(userInfo.getVoice_sign(), 0f, mp -> {
                        animationDrawable.stop();
                        ivAudioBg.setImageResource(R.drawable.ic_audio_bg_3);
                    });
                    ivAudioBg.setImageResource(R.drawable.play_voice_cp);
                    // The cast holds only while play_voice_cp is an animation-list drawable; the
                    // image must be swapped in before getDrawable is read.
                    animationDrawable = (AnimationDrawable) ivAudioBg.getDrawable();
                    animationDrawable.start();
                }
                break;
            default:
        }
    }

    /**
     * 设置流式布局
     */
    private void initFlowLayout(List<PersonalityLabelModel.ListBean> bean) {
        // Rebuilds the adapter from the given list each time, so a new list fully replaces the
        // shown labels.
        flowLayout.setAdapter(new TagAdapter<PersonalityLabelModel.ListBean>(bean) {

            @Override
            public View getView(FlowLayout parent, int position, PersonalityLabelModel.ListBean o) {
                // Inflates with flowLayout as the parent for layout params but does not attach the
                // view, because TagFlowLayout adds the returned view itself. The background is
                // picked by the label's category id.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_personal_label_text, flowLayout, false);
                tv.setText(o.getName());
                tv.setTextColor(ColorUtils.getColor(R.color.white));
                tv.setBackgroundResource(PersonalityLabelActivity.getBackground(o.getCid()));
                return tv;
            }
        });
    }

    private void getBanner() {
        // Returns early when the banner view is not bound.
        if (bannerLayout == null) {
            return;
        }
        List<BannerListModel> list = new ArrayList<>();
        // Every photo in img_list becomes a page. With no photos the avatar becomes the single
        // page, so the list always has at least one entry.
        if (userInfo.getImg_list().size() > 0) {
            for (String img : userInfo.getImg_list()) {
                list.add(new BannerListModel(img));
            }
        } else {
            list.add(new BannerListModel(userInfo.getAvatar()));
        }
        if (list.size() == 0) {
            return;
        }
        // Each page holder receives the full list together with the page data.
        bannerLayout.setPages(() -> new ImageHolderView(0, true, list), list);
        // A single page turns off looping and shows no indicator. Two or more pages loop with gray
        // and white dots that setBannerIndicatorLocation repositions.
        if (list.size() == 1) {
            bannerLayout.setCanLoop(false);
        } else {
            bannerLayout.setCanLoop(true);
            bannerLayout.setPageIndicator(new int[]{R.drawable.banner_gray_shape, R.drawable.banner_white_shape});
            setBannerIndicatorLocation();
        }
        //自动翻页
        bannerLayout.startTurning(3000);
    }


    private void getData() {
        // The own card posts to user/info and any other card to user/homepage, with userId sent as
        // a string. A failure shows a toast and closes the screen rather than leaving an empty
        // card.
        ViseHttp.BASE(new ApiPostRequest(this, isMe ? "user/info" : "user/homepage", "加载中...")).addParam("user_id", String.valueOf(userId))
                .request(new ACallback<UserInfoModel>() {
                    @Override
                    public void onSuccess(UserInfoModel data) {
                        setData(data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        BaseActivity.showToast("数据出错");
                        finish();
                    }
                });
    }

    /**
     * 设置指示器位置（当banner模式中有指示器时）
     * <p>
     * 目前高度是写死的
     */
    private void setBannerIndicatorLocation() {
        //通过bannerLayout.getViewPager()获取到ViewPager的父布局
        ViewGroup pager = (ViewGroup) bannerLayout.getViewPager().getParent();
        // Scans the ViewPager's siblings for the loPageTurningPoint indicator and centers it
        // horizontally 45dp above the bottom. The cast requires that view's params to be
        // RelativeLayout params.
        for (int j = 0; j < pager.getChildCount(); j++) {
            //遍历ViewPager所在父布局的子view找到id为loPageTurningPoint的view
            if (pager.getChildAt(j).getId() == R.id.loPageTurningPoint) {
                View view = pager.getChildAt(j);
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) view.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                params.setMargins(0, 0, 0, SizeUtils.dp2px(45));
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * 加入黑名单
     */
    private void addBlacklist(int id) {
        // Sends the id as To_Account. On success it sets is_black to 1 so the next more menu
        // offers removal, clears is_follow, and broadcasts BlacklistEvent with true. A failure is
        // only logged.
        ViseHttp.BASE(new ApiPostRequest(this, "user/black_list_add").addParam("To_Account", String.valueOf(id)))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        BaseActivity.showToast("拉黑成功");
                        userInfo.setIs_black(1);
                        userInfo.setIs_follow(0);
                        EventBus.getDefault().post(new BlacklistEvent(id, true));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * 解除黑名单
     */
    private void deleteBlacklist(int id) {
        // Mirror of addBlacklist: it clears is_black and broadcasts false, but leaves is_follow as
        // it is.
        ViseHttp.BASE(new ApiPostRequest(this, "user/black_list_delete").addParam("To_Account", String.valueOf(id)))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        BaseActivity.showToast("移出成功");
                        userInfo.setIs_black(0);
                        EventBus.getDefault().post(new BlacklistEvent(id, false));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * 接收资料编辑事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonalDataMessage(PersonalDataEvent event) {
        // Each case updates both userInfo and its views. The cases only ever show sections, unlike
        // setData, which also hides empty ones.
        switch (event.what) {
            case 2://签名
                userInfo.setAutograph(event.signature);
                tvDatingManifesto.setText(event.signature);
                tvDatingManifesto.setVisibility(View.VISIBLE);
                tvDatingManifestoText.setVisibility(View.VISIBLE);
                break;
            case 3://声音
                userInfo.setVoice_sign(event.voice);
                userInfo.setVoice_time(event.voiceTime);
                tvAudio.setText(String.format(Locale.CHINA, "%s''", userInfo.getVoice_time()));
                tvAudio.setVisibility(View.VISIBLE);
                ivAudioBg.setVisibility(View.VISIBLE);
                tvVoiceSignatureText.setVisibility(View.VISIBLE);
                break;
            case 4://个性标签
                userInfo.setPersonality(event.selectedList);
                tvPersonalityLabelText.setVisibility(View.VISIBLE);
                initFlowLayout(userInfo.getPersonality());
                break;
            case 5://交友性格
                userInfo.setSound(event.temperament);
                tvUserLabel.setVisibility(View.VISIBLE);
                tvUserLabel.setText(userInfo.getSound());
                // The border colour comes from event.sex rather than userInfo's sex, using the
                // same 1-versus-other rule as setData.
                tvUserLabel.setBackgroundResource(event.sex == 1 ? R.drawable.border_ffbd81 : R.drawable.border_bcbbf5);
                break;
            case 6://交友目的
                userInfo.setCp_aim(event.cpId);
                ivDatingPurpose.setVisibility(View.VISIBLE);
                // Uses the same cp_aim to icon mapping as setData: 1 maps to _2, 2 maps to _3, and
                // any other value maps to _1.
                ivDatingPurpose.setImageResource(userInfo.getCp_aim() == 1 ? R.mipmap.ic_dating_purpose_2 : (userInfo.getCp_aim() == 2 ? R.mipmap.ic_dating_purpose_3 : R.mipmap.ic_dating_purpose_1));
                break;
            default:
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Acts only after a playback has been started at least once. It then stops the shared
        // player and resets the speaker image, so audio does not continue in the background.
        if (animationDrawable != null && ivAudioBg != null) {
            MusicUtil.getInstance().stop();
            animationDrawable.stop();
            ivAudioBg.setImageResource(R.drawable.ic_audio_bg_3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared MusicUtil player when this screen is destroyed.
        MusicUtil.getInstance().release();
    }
}
