/*
 * Runs one in-room gashapon lottery screen whose layout, artwork and request tag depend on a type
 * string passed through newInstance. initData skins the views for that type and calls getInfo,
 * which caches the server's price, balance, progress and recent records in infoModel. The draw
 * buttons, the rules popup and the gift-list popup all read that cache. A draw posts to the start
 * endpoint, broadcasts each reward as a custom room message, refreshes the wallet and info, and
 * shows the result dialog. The isSenior flag switches every gashapon endpoint between its normal
 * and "_senior" path, and isClick blocks a second draw until the first one finishes or fails.
 */
package com.telvero.buding.ui.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.LazyFragment;
import com.telvero.buding.dialog.EggResultDialog;
import com.telvero.buding.dialog.GeneralGameGiftListDialog;
import com.telvero.buding.dialog.GeneralGameIntroduceDialog;
import com.telvero.buding.dialog.GeneralGameRankingListDialog;
import com.telvero.buding.dialog.GeneralGameRecordListDialog;
import com.telvero.buding.dialog.RotaryTableGiftListDialog;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.model.EggHistoryListModel;
import com.telvero.buding.model.EggInfoModel;
import com.telvero.buding.model.EggListModel;
import com.telvero.buding.model.EggLuckRankListModel;
import com.telvero.buding.model.RewardListModel;
import com.telvero.buding.model.WalletInfoModel;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.SizeUtil;
import com.telvero.buding.utils.SoundTools;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.telvero.buding.view.TextSwitchView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Reads roomId and roomDetailModel from its host RoomIndexActivity, and dismisses its parent
 * GameListFragment when the user leaves to recharge.
 */
public class NdGameFragment extends LazyFragment {

    @BindView(R.id.cl_bg)
    ConstraintLayout clBg;
    @BindView(R.id.iv_rules)
    ImageView ivRules;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_gift_list)
    ImageView ivGiftList;
    @BindView(R.id.iv_ranking)
    ImageView ivRanking;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.view_3)
    View view3;
    @BindView(R.id.svga_image_view)
    SVGAImageView svgaImageView;
    @BindView(R.id.tv_tip)
    TextSwitchView tvTip;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.iv_progress_bar)
    ImageView ivProgressBar;
    @BindView(R.id.gachamachine)
    ImageView gachamachine;
    @BindView(R.id.gachaswitch)
    ImageView gachaswitch;
    /**
     * Set in initData by casting the host activity; each request passes it to ApiPostRequest, and
     * draws read the room id and user info from it.
     */
    private RoomIndexActivity mActivity;
    /**
     * Draw gate: cleared when a draw starts, then set again on insufficient balance, success,
     * failure or any caught exception, so taps during a pending draw only play the sound.
     */
    private boolean isClick = true;
    /**
     * Last info response, null until the first getInfo succeeds; until then rules and gift-list
     * taps do nothing. startLottery reads price and user_coin from it, and getWalletInfo
     * overwrites its user_coin.
     */
    private EggInfoModel infoModel;
    /**
     * Copy of the last draw's posted parameters plus its endpoint path, handed to EggResultDialog.
     */
    private HashMap<String, String> map;
    /**
     * Draw count as sent to the server, "1", "10" or "100", set by the three draw views.
     */
    private String num = "1";
    /**
     * Toggled only by gachaswitch, which is visible only for "nd"; when true, every gashapon path
     * gets the "_senior" suffix, e.g. gashapon_senior/info.
     */
    private boolean isSenior = false;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;

    /**
     * Game type: "mh", "nd" or "sdcdj"
     */
    private String gameType;

    /**
     * Stores the type under the "type" key; onCreateView reads it back into gameType.
     */
    public static NdGameFragment newInstance(String type) {
        NdGameFragment fragment = new NdGameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments gameType stays null, and getLayoutID then picks the general layout.
        if (getArguments() == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // Read before super.onCreateView so gameType is set before the base view creation runs.
        gameType = getArguments().getString("type");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        // "sdcdj" gets its own layout; "nd", "mh" and any other value, including null, share the
        // general one.
        return "sdcdj".equals(gameType) ? R.layout.fragment_general_game_1 : R.layout.fragment_general_game;
    }

    @Override
    protected void initData() {
        try {
            // If the host is not a RoomIndexActivity, the cast throws, the catch below swallows
            // it, and neither info nor skinning happens.
            mActivity = ((RoomIndexActivity) getActivity());
            // Info is requested first; the response arrives asynchronously and fills the prices,
            // balance and progress bar.
            getInfo();

            switch (gameType) {
                case "nd":
                    clBg.setBackgroundResource(R.mipmap.ic_nd_bg_2);
                    ivRules.setImageResource(R.mipmap.ic_nd_icon_1);
                    ivRecord.setImageResource(R.mipmap.ic_nd_icon_2);
                    ivGiftList.setImageResource(R.mipmap.ic_nd_icon_3);
                    ivRanking.setImageResource(R.mipmap.ic_nd_icon_4);
                    view1.setBackgroundResource(R.drawable.bg_nd_icon_1);
                    view2.setBackgroundResource(R.drawable.bg_nd_icon_2);
                    view3.setBackgroundResource(R.drawable.bg_nd_icon_3);
                    // Only "nd" shows the machine and the normal/senior switch, starting with
                    // normal-mode art to match isSenior being false.
                    gachaswitch.setVisibility(View.VISIBLE);
                    gachaswitch.setBackgroundResource(R.mipmap.gachaswitch);
                    gachamachine.setVisibility(View.VISIBLE);
                    gachamachine.setBackgroundResource(R.mipmap.gachamachine_fortunate);
                    break;
                case "mh":
                    clBg.setBackgroundResource(R.mipmap.ic_mh_bg_1);
                    ivRules.setImageResource(R.mipmap.ic_mh_icon_1);
                    ivRecord.setImageResource(R.mipmap.ic_mh_icon_2);
                    ivGiftList.setImageResource(R.mipmap.ic_mh_icon_3);
                    ivRanking.setImageResource(R.mipmap.ic_mh_icon_4);
                    view1.setBackgroundResource(R.drawable.bg_mh_icon_1);
                    view2.setBackgroundResource(R.drawable.bg_mh_icon_2);
                    view3.setBackgroundResource(R.drawable.bg_mh_icon_3);
                    gachaswitch.setVisibility(View.GONE);
                    gachamachine.setVisibility(View.GONE);
                    break;
                case "sdcdj":

                    // Removes the static background; an SVGA animation decoded from assets plays
                    // in svgaImageView instead.
                    clBg.setBackgroundResource(0);
                    SVGAParser svgaParser = new SVGAParser(mContext);
                    svgaParser.decodeFromAssets("背景.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity entity) {
                            // Decoding finishes asynchronously, so the bound view may already be
                            // null by then.
                            if (svgaImageView == null) {
                                return;
                            }
                            svgaImageView.clear();
                            svgaImageView.setVideoItem(entity);
                            svgaImageView.startAnimation();
                        }

                        @Override
                        public void onError() {
                        }
                    }, null);

                    ivRules.setImageResource(R.mipmap.ic_sd_icon_1);
                    ivGiftList.setImageResource(R.mipmap.ic_sd_icon_2);
                    ivRanking.setImageResource(R.mipmap.ic_sd_icon_3);
                    ivRecord.setImageResource(R.mipmap.ic_sd_icon_4);
                    view1.setBackgroundResource(R.drawable.bg_sd_icon_1);
                    view2.setBackgroundResource(R.drawable.bg_sd_icon_2);
                    view3.setBackgroundResource(R.drawable.bg_sd_icon_3);
                    gachaswitch.setVisibility(View.GONE);
                    gachamachine.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Handles nine bound views; the draw views play the sound on every tap, even while a draw is
     * pending.
     */
    @OnClick({R.id.gachaswitch, R.id.tv_recharge, R.id.iv_rules, R.id.iv_record, R.id.iv_gift_list, R.id.iv_ranking,
            R.id.view_1, R.id.view_2, R.id.view_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gachaswitch:
                // Flips mode, swaps the switch, machine and draw-button art, then refetches info,
                // since price and balance come from the mode-specific endpoint.
                if (isSenior) {
                    isSenior = false;
                    gachaswitch.setBackgroundResource(R.mipmap.gachaswitch);
                    view1.setBackgroundResource(R.drawable.bg_nd_icon_1);
                    view2.setBackgroundResource(R.drawable.bg_nd_icon_2);
                    view3.setBackgroundResource(R.drawable.bg_nd_icon_3);
                    gachamachine.setBackgroundResource(R.mipmap.gachamachine_fortunate);
                    getInfo();
                } else {
                    isSenior = true;
                    gachaswitch.setBackgroundResource(R.mipmap.gachaswitch_senior);
                    view1.setBackgroundResource(R.mipmap.bg_nd_icon_13);
                    view2.setBackgroundResource(R.mipmap.bg_nd_icon_14);
                    view3.setBackgroundResource(R.mipmap.bg_nd_icon_15);
                    gachamachine.setBackgroundResource(R.mipmap.premiumgacha);
                    getInfo();
                }
                break;
            case R.id.tv_recharge:
                // Opens the wallet screen flagged as opened from a room, through a login-checking
                // navigation callback, then closes the parent game sheet.
                ARouter.getInstance().build("/basics/path/me_wallet_path")
                        .withBoolean("is_room", true)
                        .navigation(getContext(), new LoginNavigationCallbackImpl());

                // The cast assumes the parent is a GameListFragment; the null check covers a
                // fragment with no parent.
                GameListFragment parentFragment = (GameListFragment) getParentFragment();
                if (parentFragment != null) {
                    parentFragment.dismiss();
                }
                break;
            case R.id.iv_rules:
                // Rule text comes from the cached info, so nothing opens before info has loaded.
                if (infoModel == null) {
                    break;
                }
                new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true)
                        .popupWidth(SizeUtils.dp2px(320))
                        .asCustom(new GeneralGameIntroduceDialog(mContext, infoModel.getRule(), gameType))
                        .show();
                break;
            case R.id.iv_record:
                getGeneralGameHistoryList(true);
                break;
            case R.id.iv_gift_list:
                // For "sdcdj" the gift list is built from the history endpoint together with the
                // cached rewards; other types show the cached reward list directly.
                if (gameType.equals("sdcdj")) {
                    getGeneralGameHistoryList(false);

                } else {
                    if (infoModel == null) {
                        break;
                    }
                    new XPopup.Builder(mContext)
                            .isDestroyOnDismiss(true)
                            .popupWidth(SizeUtils.dp2px(320))
                            .asCustom(new GeneralGameGiftListDialog(mContext, infoModel.getReward_list(), gameType))
                            .show();
                }
                break;
            case R.id.iv_ranking:
                getGeneralGameRankList();
                break;
            case R.id.view_1:
                SoundTools.play(requireActivity());
                // num is assigned before the guard, so a tap while a draw is pending still
                // overwrites it; the pending request already captured its own value.
                num = "1";
                if (!isClick) {
                    return;
                }
                isClick = false;
                startLottery();
                break;
            case R.id.view_2:
                SoundTools.play(requireActivity());
                num = "10";
                if (!isClick) {
                    return;
                }
                isClick = false;
                startLottery();
                break;
            case R.id.view_3:
                SoundTools.play(requireActivity());
                num = "100";
                if (!isClick) {
                    return;
                }
                isClick = false;
                startLottery();
                break;
        }
    }

    public void startLottery() {
        // Worked example: price "20" and num "10" need 200 coins, so with user_coin 150 the draw
        // is refused and isClick restored. A null infoModel or a non-integer price throws and
        // lands in the outer catch, which also restores isClick.
        try {
            //判断余额
            if (Integer.parseInt(infoModel.getPrice()) * Integer.parseInt(num) > infoModel.getUser_coin()) {
                isClick = true;
                ToastUtils.showLong("余额不足");
                return;
            }
            // Normal mode gives "gashapon/start", senior mode "gashapon_senior/start".
            String url = "gashapon" + (isSenior ? "_senior" : "") + "/start";
            // A new map is built for every draw, so EggResultDialog receives this draw's
            // parameters and path rather than an earlier draw's.
            map = new HashMap<>();
            map.put("room_id", mActivity.roomId);
            map.put("num", num);
            map.put("egg_tag", gameType);
            map.put("notice", "1");
            map.put("url", url);
            ViseHttp.BASE(new ApiPostRequest(mActivity, url)
                    .addParam("room_id", mActivity.roomId)
                    .addParam("num", num)
                    .addParam("egg_tag", gameType)
                    .addParam("notice", "1"))
                    .request(new ACallback<EggListModel>() {
                        @Override
                        public void onSuccess(EggListModel data) {
                            try {
                                // Each reward becomes a ROOM_LOTTERY custom message carrying the
                                // room user info and is sent through the room chat.
                                if (data.getReward_list().size() > 0) {
                                    for (RewardListModel rewardListModel : data.getReward_list()) {

                                        CustomMessageModel lotteryCustomMessage = new CustomMessageModel("ROOM_LOTTERY", mActivity.roomDetailModel.getUser_info(), rewardListModel);
                                        ChatUtils.getInstance().sendCustomMessage(lotteryCustomMessage);
                                    }
                                }
                                // Refreshes the wallet through the room utility, then refetches
                                // game info so balance and progress reflect this draw.
                                RoomNetworkUtils.getInstance().getWalletInfo();

                                getInfo();
                                // The result dialog cannot be dismissed by touching outside, and
                                // its callback refetches info once more.
                                new XPopup.Builder(mContext)
                                        .isDestroyOnDismiss(true)
                                        .shadowBgColor(ColorUtils.getColor(R.color.color_85_000000))
                                        .dismissOnTouchOutside(false)
                                        .asCustom(new EggResultDialog(mContext, data.getReward_list(), data.getTotal_out_coin(), map, gameType, data.getYinxiao_st(), () -> getInfo()))
                                        .show();
                                // Drawing is re-enabled as soon as the dialog is shown, not when
                                // it closes.
                                isClick = true;
                            } catch (Exception ignored) {
                                isClick = true;
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            // A failed request only re-enables drawing; balance and info stay as
                            // they were.
                            isClick = true;
                        }
                    });
        } catch (Exception ignored) {
            isClick = true;
        }
    }

    /**
     * 信息
     */
    public void getInfo() {
        // Mode-specific info endpoint; a successful response replaces infoModel wholesale.
        String url = "gashapon" + (isSenior ? "_senior" : "") + "/info";

        try {
            ViseHttp.BASE(new ApiPostRequest(mActivity, url)
                    .addParam("egg_tag", gameType))
                    .request(new ACallback<EggInfoModel>() {
                        @Override
                        public void onSuccess(EggInfoModel data) {
                            try {
                                infoModel = data;
                                LogUtils.d("-------------");
                                // The progress bar and percentage appear only when jindu_status is
                                // 1.
                                if (data.getJindu_status() == 1) {
                                    // bfb is a percentage string such as "45%"; stripping the sign
                                    // gives 45, so the bar height becomes 45/100 of 196dp in
                                    // pixels. A missing or malformed value throws into the catch
                                    // below.
                                    ViewGroup.LayoutParams layoutParams = ivProgressBar.getLayoutParams();
                                    // 196dp scaled by the percentage
                                    layoutParams.height = (int) (SizeUtil.dp2px(196.0) / 100.0 * Float.parseFloat(data.getBfb().replace("%", "")));
                                    ivProgressBar.setLayoutParams(layoutParams);
                                    tvPercent.setText(data.getBfb());
                                    rlProgress.setVisibility(View.VISIBLE);
                                    tvPercent.setVisibility(View.VISIBLE);
                                } else {
                                    rlProgress.setVisibility(View.GONE);
                                    tvPercent.setVisibility(View.GONE);
                                }
                                // Button labels show the unit price and that price multiplied by
                                // 10 and 100 through BigDecimalUtil.mul with a last argument of 0;
                                // a price of "20" labels 20, 200 and 2000.
                                tv1.setText(String.format(Locale.CHINA, "%s金币/次", infoModel.getPrice()));
                                tv2.setText(String.format(Locale.CHINA, "%s金币/次", BigDecimalUtil.mul(infoModel.getPrice(), "10", 0)));
                                tv3.setText(String.format(Locale.CHINA, "%s金币/次", BigDecimalUtil.mul(infoModel.getPrice(), "100", 0)));
                                tvBalance.setText(String.valueOf(infoModel.getUser_coin()));
                                // The record ticker is fed only for "nd" and only when records
                                // exist; otherwise it keeps whatever it showed before.
                                if (gameType.equals("nd") && infoModel.getLottery_record().size() > 0) {
                                    tvTip.setResources(infoModel.getLottery_record());
                                    tvTip.setTextStillTime();
                                }
                            } catch (Exception ignored) {
                                // Any failure while applying the response re-enables drawing.
                                isClick = true;
                            }
                        }

                        // A failed info request leaves infoModel and all labels unchanged.
                        @Override
                        public void onFail(int errCode, String errMsg) {

                        }
                    });
        } catch (Exception e) {
            isClick = true;
        }

    }

    /**
     * 开奖记录
     */
    private void getGeneralGameHistoryList(boolean isRecord) {
        // isRecord picks the dialog: true shows the draw record, false shows the "sdcdj" gift
        // list, which also needs the cached reward list.
        String url = "gashapon" + (isSenior ? "_senior" : "") + "/history";
        try {
            ViseHttp.BASE(new ApiPostRequest(mActivity, url, "加载中...")
                    .addParam("egg_tag", gameType))
                    .request(new ACallback<EggHistoryListModel>() {
                        @Override
                        public void onSuccess(EggHistoryListModel data) {
                            try {
                                if (isRecord) {
                                    new XPopup.Builder(mContext)
                                            .isDestroyOnDismiss(true)
                                            .popupWidth(SizeUtils.dp2px(320))
                                            .asCustom(new GeneralGameRecordListDialog(mContext, data, gameType))
                                            .show();
                                } else {
                                    // Reads the cached reward list, so if info has not loaded, the
                                    // exception is swallowed and no popup appears.
                                    new XPopup.Builder(mContext)
                                            .isDestroyOnDismiss(true)
                                            .popupWidth(SizeUtils.dp2px(320))
                                            .asCustom(new RotaryTableGiftListDialog(mContext, data, infoModel.getReward_list(), gameType))
                                            .show();
                                }
                            } catch (Exception ignored) {

                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {

                        }
                    });
        } catch (Exception ignored) {

        }
    }

    /**
     * 排行榜
     */
    private void getGeneralGameRankList() {
        // Luck ranking for the current mode and game type, shown in a 320dp-wide popup.
        String url = "gashapon" + (isSenior ? "_senior" : "") + "/luck_rank";
        try {
            ViseHttp.BASE(new ApiPostRequest(mActivity, url, "加载中...")
                    .addParam("egg_tag", gameType))
                    .request(new ACallback<List<EggLuckRankListModel>>() {
                        @Override
                        public void onSuccess(List<EggLuckRankListModel> data) {
                            try {
                                new XPopup.Builder(mContext)
                                        .isDestroyOnDismiss(true)
                                        .popupWidth(SizeUtils.dp2px(320))
                                        .asCustom(new GeneralGameRankingListDialog(mContext, data, gameType))
                                        .show();
                            } catch (Exception ignored) {

                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {

                        }
                    });
        } catch (Exception ignored) {

        }
    }

    /**
     * 获取钱包余额
     */
    private void getWalletInfo() {
        // Uses the fixed wallet endpoint regardless of mode and only patches user_coin in the
        // cached info, leaving price and progress alone.
        try {
            ViseHttp.BASE(new ApiPostRequest("wallet/my_wallet"))
                    .request(new ACallback<WalletInfoModel>() {
                        @Override
                        public void onSuccess(WalletInfoModel data) {
                            // Skips the update when info has not loaded, because the coin count
                            // lives in infoModel, or when the balance view is no longer bound.
                            if (infoModel == null || (tvBalance == null)) {
                                return;
                            }
                            infoModel.setUser_coin(data.getCoin());
                            tvBalance.setText(String.valueOf(infoModel.getUser_coin()));
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            LogUtils.d(errMsg);
                        }
                    });
        } catch (Exception ignored) {

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // tv1 being non-null serves as a check that views are bound; each time the page becomes
        // visible the balance refreshes, so the draw's balance check sees a recent coin count.
        if (tv1 != null && isVisibleToUser) {
            getWalletInfo();
        }
    }

}
