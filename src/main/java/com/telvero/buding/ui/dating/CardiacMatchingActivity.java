/*
 * Runs the swipe-to-match screen. A spinning loading image shows for a second, then a card stack
 * backed by CpAdapter is filled from the "cp/list" request and refilled as cards run low. Swiping
 * a card left or right reports that user through "cp/report", and a right swipe also sends the
 * returned greeting as an IM text message. The daily quota lives in the static num and max_num
 * fields, set from each list response, and showPerfectDataDialog gates the swipe buttons on it,
 * choosing its dialog by isCp. Voice playback state (animationDrawable, ivAudioBg) is shared by
 * the card click handler, card removal and onPause.
 */
package com.telvero.buding.ui.dating;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.adapter.dating.CpAdapter;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.CpListModel;
import com.telvero.buding.model.CpReportModel;
import com.telvero.buding.model.UserInfoModel;
import com.telvero.buding.ui.message.ChatActivity;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.MusicUtil;
import com.telvero.buding.utils.StatusBarUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.telvero.buding.view.swipe.SwipeFlingAdapterView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   :心动匹配
 */
public class CardiacMatchingActivity extends BaseActivity {
    /**
     * Static, so the quota values outlive this activity instance and can be read by other code.
     * Both start at 0, which already counts as the limit reached until the first list response
     * sets them.
     */
    public static int max_num;
    public static int num;
    @BindView(R.id.group_card)
    Group groupCard;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.swipe_view)
    SwipeFlingAdapterView swipeView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Image of the card whose voice is playing. It is kept so onPause can reset it, and cleared
     * when a card is removed.
     */
    private ImageView ivAudioBg;
    /**
     * 语音播放动画
     */
    private AnimationDrawable animationDrawable;
    private CpAdapter cpAdapter;
    /**
     * Chooses between the two limit dialogs; it is set from the list response, from an empty list,
     * or from the failure message.
     */
    private boolean isCp;
    /**
     * Gender filter sent with cp/list: -1 sends no filter, 0 shows all, 1 only male and 2 only
     * female.
     */
    private int sex = -1;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_cardiac_matching;
    }

    @Override
    protected void initToolbar() {
        StatusBarUtils.setTransparentForImageView(mActivity, null);
    }

    @Override
    protected void initData() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        // Pushes the title below the status bar, because initToolbar makes the status bar
        // transparent over the content.
        params.topMargin = StatusBarUtils.getStatusBarHeight(mContext);
        tvTitle.setLayoutParams(params);
        rotateAnim();
        initAdapter();
        getCpList();
    }

    private void rotateAnim() {
        // Full turn about the view's centre every 2000 ms at constant speed, repeated
        // indefinitely.
        Animation mRotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnim.setFillAfter(true);
        mRotateAnim.setDuration(2 * 1000L);
        mRotateAnim.setInterpolator(new LinearInterpolator());
        mRotateAnim.setRepeatCount(Animation.INFINITE);
        ivLoading.startAnimation(mRotateAnim);
        SPUtils spUtils = SPUtils.getInstance("data_cache");
        // The avatar comes from the cached user info JSON; a null parse result leaves the head
        // image as it was.
        UserInfoModel userInfoModel = GsonUtils.fromJson(spUtils.getString("user/info", ""), UserInfoModel.class);
        if (userInfoModel != null) {
            ImageUtils.displayHead(ivHead, userInfoModel.getAvatar());
        }
        // After 1000 ms the card group replaces the loading text; the null check skips this once
        // the bound fields have been cleared.
        new Handler().postDelayed(() -> {
            if (groupCard == null) return;
            groupCard.setVisibility(View.VISIBLE);
            tvLoading.setVisibility(View.GONE);
        }, 1000);
    }

    private void initAdapter() {
        swipeView.setIsNeedSwipe(true);
        swipeView.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {

            @Override
            public void removeFirstObjectInAdapter() {
                MusicUtil.getInstance().stop();
                animationDrawable = null;
                ivAudioBg = null;
                cpAdapter.remove(0);
            }

            @Override
            public void onLimit() {
                showPerfectDataDialog();
            }

            @Override
            public void onLeftCardExit(Object dataObject) {
                if (dataObject instanceof CpListModel.ListBean) {
                    getCpReport(((CpListModel.ListBean) dataObject).getUser_id(), false);
                }
            }

            @Override
            public void onRightCardExit(Object dataObject) {
                if (dataObject instanceof CpListModel.ListBean) {
                    getCpReport(((CpListModel.ListBean) dataObject).getUser_id(), true);
                }
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
                // Fetches more only while cards remain; a count of 0 does not trigger a request.
                if (itemsInAdapter > 0) {
                    getCpList();
                }
            }

            @Override
            public void onScroll(float scrollProgressPercent, float v2) {
            }
        });
        swipeView.setOnItemClickListener((event, view, dataObject) -> {
            if (dataObject instanceof CpListModel.ListBean) {
                ARouter.getInstance()
                        .build("/basics/path/cp_data_card_path")
                        .withBoolean("is_me", false)
                        .withInt("user_id", ((CpListModel.ListBean) dataObject).getUser_id())
                        .navigation(mActivity, new LoginNavigationCallbackImpl());
            }
        });
        cpAdapter = new CpAdapter();
        swipeView.setAdapter(cpAdapter);
        // A tap on the voice control toggles. While anything is playing it stops; otherwise it
        // starts the frame animation on the tapped image and plays the card's voice_sign,
        // resetting the image when playback completes.
        cpAdapter.setOnItemChildClickListener((view, position, userIntroModel) -> {
            if (userIntroModel == null) return;
            if (MusicUtil.getInstance().isPlaying()) {
                MusicUtil.getInstance().stop();
                if (animationDrawable == null) {
                    return;
                }
                animationDrawable.stop();
                view.setImageResource(R.drawable.ic_audio_bg_3);
                return;
            }
            ivAudioBg = view;
            view.setImageResource(R.drawable.play_voice_cp);
            // The cast relies on play_voice_cp being an animation-list drawable.
            animationDrawable = (AnimationDrawable) view.getDrawable();
            animationDrawable.start();
            MusicUtil.getInstance().playMusic(userIntroModel.getVoice_sign(), 0, mediaPlayer -> {
                if (animationDrawable == null) {
                    return;
                }
                animationDrawable.stop();
                view.setImageResource(R.drawable.ic_audio_bg_3);
            });
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_screening_cp, R.id.iv_edit_cp_data, R.id.iv_not_like, R.id.iv_private_chat_cp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_not_like:
                // Both buttons are blocked at the quota: showPerfectDataDialog shows its dialog
                // and returns true, so no swipe happens.
                if (showPerfectDataDialog()) return;
                swipeView.swipeLeft();
                break;
            case R.id.iv_private_chat_cp:
                if (showPerfectDataDialog()) return;
                swipeView.swipeRight();
                break;
            case R.id.iv_edit_cp_data:
                // 编辑cp数据卡
                ARouter.getInstance()
                        .build("/basics/path/cp_data_card_path")
                        .withBoolean("is_me", true)
                        .withInt("user_id", MyApplication.getLoginUserId())
                        .navigation(mActivity, new LoginNavigationCallbackImpl());
                break;
            case R.id.iv_screening_cp:
                new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true)
                        .asBottomList("操作选项", new String[]{"查看全部", "只看男生", "只看女生"}, null, -1, (position, text) -> {
                            showToast(text);
                            // Only stores the choice; the new filter applies to the next cp/list
                            // request, not to the cards already loaded.
                            sex = "查看全部".equals(text) ? 0 : "只看男生".equals(text) ? 1 : 2;
                        }, R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view)
                        .show();
                break;
        }
    }

    /**
     * Returns true and shows a dialog when num has reached max_num, for example num 5 and max_num
     * 5. With isCp set it is a plain notice; otherwise it is a prompt that can open the profile
     * editor. Returns false below the limit.
     */
    private boolean showPerfectDataDialog() {
        if (num >= max_num) {
            if (isCp) {
                showSingleTipDialog("你好挑剔哦，今天已经没有最新的用户推荐了，请明天再来吧~", "好的", () -> {
                });
            } else {
                showTipDialog("补充扩列资料", "资料未填写完全，每天只有五次匹配机会哦，完善资料让更多人认识你", "再想想", "去完善", () -> {
                    ARouter.getInstance()
                            .build("/basics/path/edit_personal_data_path")
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                }, null, false);
            }
            return true;
        }
        return false;
    }

    /**
     * cp列表
     */
    public void getCpList() {
        // Guards calls made before initAdapter has created the adapter.
        if (cpAdapter == null) return;
        Map<String, String> map = new HashMap<>();
        if (sex > -1) {
            map.put("sex", String.valueOf(sex));
        }
        ViseHttp.BASE(new ApiPostRequest(mActivity, "cp/list").addParams(map))
                .request(new ACallback<CpListModel>() {
                    @Override
                    public void onSuccess(CpListModel data) {
                        // An empty page sets isCp and tries the limit dialog; the quota fields
                        // keep their earlier values in that case.
                        if (data.getList().size() == 0) {
                            isCp = true;
                            showPerfectDataDialog();
                        } else {
                            // Cards are appended, so a refill while cards remain extends the stack
                            // instead of replacing it.
                            cpAdapter.addAll(data.getList());
                            max_num = data.getNum();
                            num = data.getHua_num();
                            isCp = data.getIs_cp() == 1;
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        isCp = errMsg.contains("30");
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * 发送打招呼消息
     *
     * @param userId  用户id
     * @param isRight 是否向右滑动
     */
    private void getCpReport(int userId, boolean isRight) {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "cp/report")
                .addParam("user_id", String.valueOf(userId)))
                .request(new ACallback<CpReportModel>() {
                    @Override
                    public void onSuccess(CpReportModel data) {
                        // Left swipes still call cp/report but stop here; only a right swipe with
                        // a non-empty greet sends a message.
                        if (!isRight) {
                            return;
                        }
                        if (TextUtils.isEmpty(data.getGreet())) {
                            return;
                        }
                        // Sent through the Tencent IM SDK to the IM id derived from the user id;
                        // success and failure are only logged.
                        V2TIMManager.getInstance().sendC2CTextMessage(data.getGreet(), ChatActivity.getImId(userId), new V2TIMValueCallback<V2TIMMessage>() {
                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                LogUtils.d("打招呼消息发送成功");
                            }

                            @Override
                            public void onError(int code, String desc) {
                                LogUtils.d("打招呼消息发送失败", code, desc);
                            }
                        });
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both references are set only while a card's voice has been started and that card has not
        // yet been removed. In that case leaving the screen stops playback and resets the card's
        // image.
        if (animationDrawable != null && ivAudioBg != null) {
            MusicUtil.getInstance().stop();
            animationDrawable.stop();
            ivAudioBg.setImageResource(R.drawable.ic_audio_bg_3);
        }
    }
}
