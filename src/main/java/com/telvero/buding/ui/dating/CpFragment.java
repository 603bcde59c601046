/*
 * Shows a deck of swipeable match cards fetched from the cp/list endpoint and reports every left
 * or right swipe to cp/report. initData sets up the loading spinner, wires the swipe view and
 * CpAdapter, then issues the first fetch; later fetches come from the swipe view's about-to-empty
 * callback. The static counters num and max_num and the isCp flag, filled from the list response,
 * decide in showPerfectDataDialog whether swiping is blocked and which dialog appears. A right
 * swipe whose report returns a greeting sends it as an instant message. Voice playback state is
 * shared between the audio button, card removal and onPause.
 */
package com.telvero.buding.ui.dating;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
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
import com.telvero.buding.base.LazyFragment;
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

public class CpFragment extends LazyFragment {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.swipe_view)
    SwipeFlingAdapterView swipeView;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.group_card)
    Group groupCard;
    /**
     * Static, so the limit and used count are shared by every instance and survive fragment
     * recreation; both are overwritten on each non-empty list response and read by
     * showPerfectDataDialog.
     */
    public static int max_num;
    public static int num;

    /**
     * True when the list came back empty, when the response flag is_cp equals 1, or when a failure
     * message contains "30"; it only selects which limit dialog is shown.
     */
    private boolean isCp;
    /**
     * Frame animation and icon of the card whose voice is playing; both are null until a card's
     * audio is started, and onPause acts only when both are set.
     */
    private AnimationDrawable animationDrawable;
    private ImageView ivAudioBg;
    /**
     * -1 means no filter, and the sex parameter is then left out of cp/list; the screening menu
     * sets 0, 1 or 2.
     */
    private int sex = -1;//性别
    private CpAdapter cpAdapter;

    public static CpFragment newInstance() {
        return new CpFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_cp;
    }

    @Override
    protected void initData() {
        // Pushes the top spacer below the status bar; the cast assumes the spacer's parent is a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(mContext);
        view.setLayoutParams(layoutParams);

        // initAdapter must run before getCpList, because getCpList returns without requesting
        // anything while cpAdapter is still null.
        rotateAnim();
        initAdapter();

        getCpList();
    }

    private void rotateAnim() {
        // Spins the loading image around its own centre once every 2000 ms at constant speed,
        // repeating indefinitely.
        RotateAnimation rotateAnimation =
                new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        ivLoading.startAnimation(rotateAnimation);

        // Reads the cached user profile JSON with an empty-string default; the avatar is shown
        // only if parsing yields a model.
        String json = SPUtils.getInstance("data_cache").getString("user/info", "");
        UserInfoModel model = GsonUtils.fromJson(json, UserInfoModel.class);
        if (model != null) {
            ImageUtils.displayHead(ivHead, model.getAvatar());
        }

        // After one second the card group replaces the loading text. The null check covers the
        // fragment view being unbound before the delay ends, since unbind sets groupCard to null.
        new Handler().postDelayed(() -> {
            if (groupCard == null) return;
            groupCard.setVisibility(View.VISIBLE);
            tvLoading.setVisibility(View.GONE);
        }, 1000);
    }

    private void initAdapter() {
        swipeView.setIsNeedSwipe(true); //设置是否能够划人
        swipeView.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                // The top card is leaving, so any voice it was playing is stopped and the shared
                // playback references are cleared before the card at position 0 is removed.
                MusicUtil.getInstance().stop();
                animationDrawable = null;
                ivAudioBg = null;
                cpAdapter.remove(0);
            }

            @Override
            public void onLimit() {
                // Fired by the swipe view when it refuses a swipe; shows the same limit dialog as
                // the buttons.
                showPerfectDataDialog();
            }

            @Override
            public void onLeftCardExit(final Object object) {
                if (object instanceof CpListModel.ListBean) {
                    getCpReport(((CpListModel.ListBean) object).getUser_id(), false);
                }
            }

            @Override
            public void onRightCardExit(final Object object) {
                if (object instanceof CpListModel.ListBean) {
                    getCpReport(((CpListModel.ListBean) object).getUser_id(), true);
                }
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
                // A refill request is made only while cards remain; with itemsInAdapter at 0
                // nothing is fetched here.
                if (itemsInAdapter > 0) {
                    getCpList();
                }
            }

            @Override
            public void onScroll(float v, float v1) {
            }
        });

        // 监听点击
        swipeView.setOnItemClickListener((MotionEvent event, View v, Object dataObject) -> {
            // Tapping a card opens that user's data card page with is_me false; the edit button
            // uses the same route with is_me true and the logged-in user's id.
            if (dataObject instanceof CpListModel.ListBean) {
                ARouter.getInstance().build("/basics/path/cp_data_card_path")
                        .withBoolean("is_me", false)
                        .withInt("user_id", ((CpListModel.ListBean) dataObject).getUser_id())
                        .navigation(getContext(), new LoginNavigationCallbackImpl());
            }
        });

        cpAdapter = new CpAdapter();
        swipeView.setAdapter(cpAdapter);

        // 监听点击
        cpAdapter.setOnItemChildClickListener((ImageView ivAudioBg, int position, CpListModel.ListBean bean) -> {
            // Acts as a toggle: while anything is playing, a tap stops it and resets the tapped
            // card's icon; otherwise it starts this card's voice.
            if (bean == null) return;

            if (MusicUtil.getInstance().isPlaying()) {
                MusicUtil.getInstance().stop();
                // If playback is running but no animation was recorded here, only the music is
                // stopped and the icon is left as it is.
                if (animationDrawable == null) return;
                animationDrawable.stop();

                ivAudioBg.setImageResource(R.drawable.ic_audio_bg_3);
                return;
            }

            this.ivAudioBg = ivAudioBg;
            ivAudioBg.setImageResource(R.drawable.play_voice_cp);
            // The cast relies on play_voice_cp being an animation-list drawable; the reference is
            // kept so the toggle, card removal and onPause can stop it.
            animationDrawable = (AnimationDrawable) ivAudioBg.getDrawable();
            animationDrawable.start();

            // When playback completes, the animation stops and the static icon returns.
            MusicUtil.getInstance().playMusic(bean.getVoice_sign(), 0, (MediaPlayer mp) -> {
                animationDrawable.stop();
                ivAudioBg.setImageResource(R.drawable.ic_audio_bg_3);
            });
        });
    }

    @OnClick({R.id.iv_screening_cp, R.id.iv_edit_cp_data, R.id.iv_not_like, R.id.iv_private_chat_cp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_screening_cp:
                // The chosen text maps to a sex code: 查看全部 gives 0, 只看男生 gives 1, anything else
                // gives 2. The new value takes effect on the next getCpList call; no fetch starts
                // here.
                new XPopup.Builder(mContext).isDestroyOnDismiss(true).asBottomList("操作选项",
                        new String[]{"查看全部", "只看男生", "只看女生"},
                        null, -1, (position, text) -> {
                            showToast(text);
                            sex = "查看全部".equals(text) ? 0 : ("只看男生".equals(text) ? 1 : 2);
                        }, R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view).show();
                break;
            case R.id.iv_edit_cp_data:
                ARouter.getInstance().build("/basics/path/cp_data_card_path")
                        .withBoolean("is_me", true)
                        .withInt("user_id", MyApplication.getLoginUserId())
                        .navigation(getContext(), new LoginNavigationCallbackImpl());
                break;
            case R.id.iv_not_like:
                // Both swipe buttons check the limit first; for example, with num 5 and max_num 5
                // the dialog appears and the card stays put.
                if (showPerfectDataDialog()) return;
                swipeView.swipeLeft();
                break;
            case R.id.iv_private_chat_cp:
                if (showPerfectDataDialog()) return;
                swipeView.swipeRight();
                break;
        }
    }

    private boolean showPerfectDataDialog() {
        // Returns true, after showing a dialog, when the used count has reached the limit. Both
        // counters start at 0, so 0 >= 0 makes this true until a list response sets them.
        if (num >= max_num) {
            // isCp picks the plain notice; otherwise the dialog offers the profile editor route.
            if (isCp) {
                showSingleTipDialog("你好挑剔哦，今天已经没有最新的用户推荐了，请明天再来吧~", "好的", () -> {});

            } else {
                showTipDialog("补充扩列资料", "资料未填写完全，每天只有五次匹配机会哦，完善资料让更多人认识你",
                        "再想想", "去完善", () -> ARouter.getInstance().build("/basics/path/edit_personal_data_path")
                                .navigation(mContext, new LoginNavigationCallbackImpl()), null, false);
            }
            return true;
        }
        return false;
    }

    /**
     * 获取cp列表
     */
    public void getCpList() {
        // The request is bound to the host activity, which must be a BaseActivity for the cast to
        // succeed.
        if (cpAdapter == null) return;
        Map<String, String> map = new HashMap<>();
        if (sex > -1) {
            map.put("sex", String.valueOf(sex));
        }

        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "cp/list")
                .addParams(map))
                .request(new ACallback<CpListModel>() {
                    @Override
                    public void onSuccess(CpListModel model) {
                        // An empty page sets isCp and shows the limit dialog without touching the
                        // counters, so num and max_num keep their last values.
                        if (model.getList().size() == 0) {
                            isCp = true;
                            showPerfectDataDialog();
                        } else {
                            // New cards are appended behind those still in the deck.
                            cpAdapter.addAll(model.getList());
                            max_num = model.getNum();
                            num = model.getHua_num();
                            isCp = model.getIs_cp() == 1;
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failure leaves the deck and counters unchanged; only isCp is
                        // recomputed from the message text.
                        isCp = errMsg.contains("30");
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * 请求cp/report，右滑时发送打招呼消息
     *
     * @param id user_id
     */
    private void getCpReport(final int id, final boolean isRight) {
        // Sent for every swipe in either direction with the swiped user's id; isRight only decides
        // whether a greeting follows.
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "cp/report")
                .addParam("user_id", String.valueOf(id)))
                .request(new ACallback<CpReportModel>() {
                    @Override
                    public void onSuccess(CpReportModel model) {
                        // The greeting goes as a one-to-one text message to the IM id that
                        // ChatActivity derives from the user id; success and failure are only
                        // logged, with no retry.
                        if (isRight && !TextUtils.isEmpty(model.getGreet())) {
                            // 打招呼消息
                            V2TIMManager.getInstance().sendC2CTextMessage(model.getGreet(),
                                    ChatActivity.getImId(id), new V2TIMValueCallback<V2TIMMessage>() {
                                        @Override
                                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                                            LogUtils.d("打招呼消息发送成功");
                                        }

                                        @Override
                                        public void onError(int errCode, String errMsg) {
                                            LogUtils.d("打招呼消息发送失败", errCode, errMsg);
                                        }
                                    });
                        }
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
        // Leaving the screen stops any voice started from a card and restores the static icon;
        // nothing happens if no card's audio was started.
        if (animationDrawable != null && ivAudioBg != null) {
            MusicUtil.getInstance().stop();
            animationDrawable.stop();
            ivAudioBg.setImageResource(R.drawable.ic_audio_bg_3);
        }
    }
}
