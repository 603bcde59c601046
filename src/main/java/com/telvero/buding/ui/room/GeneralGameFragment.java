/*
 * Runs an in-room prize draw screen: it loads draw information from "egg/info", shows the single,
 * tenfold and hundredfold prices and the user's balance, and starts draws through "egg/start".
 * mIndex selects the draw kind and decides the egg_tag sent with every request, and infoModel
 * caches the latest info response for the rules and gift-list dialogs. isClick is shared by the
 * draw buttons and the request callbacks so that only one draw request runs at a time. initData
 * must run before any click, because it sets mActivity, which every request uses. After a draw,
 * each reward is sent as a room chat message, the wallet and info are refreshed, and a result
 * dialog is shown.
 */
package com.telvero.buding.ui.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.LazyFragment;
import com.telvero.buding.dialog.EggResultDialog;
import com.telvero.buding.dialog.GeneralGameGiftListDialog;
import com.telvero.buding.dialog.GeneralGameIntroduceDialog;
import com.telvero.buding.dialog.GeneralGameRankingListDialog;
import com.telvero.buding.dialog.GeneralGameRecordListDialog;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.model.EggHistoryListModel;
import com.telvero.buding.model.EggInfoModel;
import com.telvero.buding.model.EggListModel;
import com.telvero.buding.model.EggLuckRankListModel;
import com.telvero.buding.model.RewardListModel;
import com.telvero.buding.model.WalletInfoModel;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.SoundTools;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.telvero.buding.view.TextSwitchView;
import com.opensource.svgaplayer.SVGAImageView;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * LazyFragment lifecycle hooks drive the work: getLayoutID supplies the layout, initData starts
 * loading, and setUserVisibleHint refreshes the balance.
 */
public class GeneralGameFragment extends LazyFragment {

    /**
     * The type string ends up in gameType and is passed on to every dialog; the value "nd" also
     * enables the scrolling record tip.
     */
    public static GeneralGameFragment newInstance(String type) {
        GeneralGameFragment fragment = new GeneralGameFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injected from the layout by ButterKnife; setUserVisibleHint treats a null tv1 as a sign that
     * binding has not happened yet.
     */
    @BindView(R.id.iv_gift_list)
    ImageView ivGiftList;
    @BindView(R.id.iv_ranking)
    ImageView ivRanking;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_rules)
    ImageView ivRules;
    @BindView(R.id.iv_tab_1)
    ImageView ivTab1;
    @BindView(R.id.iv_tab_2)
    ImageView ivTab2;
    /**
     * Tapping this toggles isSenior and swaps the backgrounds of the switch, the three draw
     * buttons and the machine.
     */
    @BindView(R.id.gachaswitch)
    ImageView gachaswitch;
    /**
     * The three draw buttons; view_1, view_2 and view_3 set num to "1", "10" and "100" before
     * starting a draw.
     */
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.view_3)
    View view3;
    @BindView(R.id.gachamachine)
    ImageView gachamachine;
    /**
     * Price labels for the three draw buttons, filled from infoModel's price in getInfo.
     */
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_tip)
    TextSwitchView tvTip;
    @BindView(R.id.cl_bg)
    ConstraintLayout clBg;
    @BindView(R.id.svga_image_view)
    SVGAImageView svgaImageView;


    /**
     * Supplies roomId and roomDetailModel for requests and chat messages; it is assigned in
     * initData by casting the host activity.
     */
    private RoomIndexActivity mActivity;
    /**
     * True when no draw request is in flight; each draw button clears it, and every outcome of
     * startLottery sets it back.
     */
    private boolean isClick = true;
    /**
     * The draw count sent as the num parameter, always one of "1", "10" or "100" after a button
     * press.
     */
    private String num = "1";
    /**
     * The latest egg/info response; it is null until the first successful getInfo, and the rules
     * and gift-list clicks do nothing while it is null.
     */
    private EggInfoModel infoModel;
    /**
     * Read only by the gachaswitch branch to decide which look to switch to; getInfo sends just
     * egg_tag, not this flag.
     */
    private boolean isSenior = false;
    /**
     * 0 for the first tab and 1 for the second; every request maps 0 to egg_tag "mh" and any other
     * value to "xydzp".
     */
    private int mIndex = 0;
    /**
     * A copy of the last draw's request parameters plus a "url" entry, handed to the result
     * dialog.
     */
    private HashMap<String, String> map;

    /**
     * Read from the arguments in onCreateView, so it stays null if the fragment was created
     * without arguments.
     */
    private String gameType;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_general_game_1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both branches delegate to the base view creation; the type is only read when arguments
        // exist, and it is read before delegating.
        if (getArguments() == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        gameType = getArguments().getString("type");
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void initData() {
        // Any exception here, such as a host that is not a RoomIndexActivity, is swallowed, which
        // leaves the tab buttons without listeners.
        try {
            mActivity = (RoomIndexActivity) getActivity();
            // Loads the first tab's info at once, since mIndex starts at 0.
            getInfo();
            // Each tab sets mIndex before calling getInfo so the refetch sends the new egg_tag;
            // the images of both tabs and the machine are swapped to show the selection.
            ivTab1.setOnClickListener(v -> {
                mIndex = 0;
                ivTab1.setImageResource(R.mipmap.egg_tab_1_sel);
                ivTab2.setImageResource(R.mipmap.egg_tab_2);
                gachamachine.setImageResource(R.mipmap.egg_1);
                getInfo();
            });
            ivTab2.setOnClickListener(v -> {
                mIndex = 1;
                ivTab1.setImageResource(R.mipmap.egg_tab_1);
                ivTab2.setImageResource(R.mipmap.egg_tab_2_sel);
                gachamachine.setImageResource(R.mipmap.egg_2);
                getInfo();
            });
        } catch (Exception ignored) {
        }
    }

    @OnClick({
            R.id.gachaswitch,
            R.id.iv_ranking, R.id.tv_recharge, R.id.iv_record, R.id.iv_rules,
            R.id.view_1, R.id.view_2, R.id.view_3,
            R.id.iv_gift_list
    })
    public void onViewClicked(View view) {
        // One handler serves every bound view, so the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.gachaswitch:
                // Both branches refetch info after switching the look, using the current mIndex.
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
            case R.id.iv_gift_list:
                // On the second tab, history is fetched first and the gift dialog opens in its
                // callback; on the first tab, the dialog opens at once from the cached reward
                // list.
                if (mIndex == 1) {
                    getGeneralGameHistoryList(false);
                } else {
                    if (infoModel == null) break;
                    new XPopup.Builder(mContext)
                            .isDestroyOnDismiss(true)
                            .popupWidth(SizeUtils.dp2px(320))
                            .asCustom(new GeneralGameGiftListDialog(mContext, infoModel.getReward_list(), gameType))
                            .show();
                }
                break;
            case R.id.iv_ranking:
                // Rank and record dialogs are always built from fresh requests, not from
                // infoModel.
                getGeneralGameRankList();
                break;
            case R.id.iv_record:
                getGeneralGameHistoryList(true);
                break;
            case R.id.iv_rules:
                if (infoModel == null) break;
                new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true)
                        .popupWidth(SizeUtils.dp2px(320))
                        .asCustom(new GeneralGameIntroduceDialog(mContext, infoModel.getRule(), gameType))
                        .show();
                break;
            case R.id.tv_recharge:
                // Opens the wallet screen with is_room set, then closes the enclosing
                // GameListFragment if one hosts this fragment.
                ARouter.getInstance().build("/basics/path/me_wallet_path")
                        .withBoolean("is_room", true)
                        .navigation(getContext(), new LoginNavigationCallbackImpl());
                GameListFragment gameListFragment = (GameListFragment) getParentFragment();
                if (gameListFragment != null) {
                    gameListFragment.dismiss();
                }
                break;
            case R.id.view_1:
                // The sound plays and num changes even when a draw is already running; only the
                // request itself is blocked by the guard below.
                SoundTools.play(requireActivity());
                num = "1";
                // Returns while isClick is false, so a second tap during a pending draw never
                // sends a second request.
                if (!isClick) return;
                isClick = false;
                startLottery();
                break;
            case R.id.view_2:
                SoundTools.play(requireActivity());
                num = "10";
                if (!isClick) return;
                isClick = false;
                startLottery();
                break;
            case R.id.view_3:
                SoundTools.play(requireActivity());
                num = "100";
                if (!isClick) return;
                isClick = false;
                startLottery();
                break;
        }
    }


    public void startLottery() {
        try {
            // The map is rebuilt from scratch for each draw so the dialog sees exactly the
            // parameters of this request.
            map = new HashMap<>();
            map.put("room_id", mActivity.roomId);
            map.put("num", num);
            map.put("egg_tag", mIndex == 0 ? "mh" : "xydzp");
            map.put("notice", "1");
            map.put("url", "egg/start");
            // The request parameters are built here and copied into map, so later changes to num
            // or mIndex do not affect a request already sent.
            ViseHttp.BASE(new ApiPostRequest(mActivity, "egg/start")
                    .addParam("room_id", mActivity.roomId)
                    .addParam("num", num)
                    .addParam("egg_tag", mIndex == 0 ? "mh" : "xydzp")
                    .addParam("notice", "1")
            ).request(new ACallback<EggListModel>() {
                @Override
                public void onSuccess(EggListModel data) {
                    try {
                        // Each reward becomes its own ROOM_LOTTERY chat message carrying the
                        // room's user info; for example, a tenfold draw that yields ten rewards
                        // sends ten messages.
                        if (data.getReward_list().size() > 0) {
                            for (RewardListModel l : data.getReward_list()) {
                                CustomMessageModel customMessageModel = new CustomMessageModel("ROOM_LOTTERY", mActivity.roomDetailModel.getUser_info(), l);
                                ChatUtils.getInstance().sendCustomMessage(customMessageModel);
                            }
                        }
                        // After a draw, the room-wide wallet state and this screen's info are both
                        // refreshed.
                        RoomNetworkUtils.getInstance().getWalletInfo();
                        getInfo();
                        // Touching outside does not close the result dialog; its callback
                        // refetches info only while no new draw is pending.
                        new XPopup.Builder(mContext)
                                .isDestroyOnDismiss(true)
                                .shadowBgColor(ColorUtils.getColor(R.color.color_85_000000))
                                .dismissOnTouchOutside(false)
                                .popupWidth(SizeUtils.dp2px(320))
                                .asCustom(new EggResultDialog(mContext, data.getReward_list(), data.getTotal_out_coin(), map, gameType, data.getYinxiao_st(),
                                        () -> {
                                            if (!isClick) return;
                                            getInfo();
                                        })).show();
                        // Set only after the dialog is shown; if anything above throws, the catch
                        // below still re-enables drawing.
                        isClick = true;
                    } catch (Exception e) {
                        isClick = true;
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // A failed request re-enables the draw buttons; no message is shown here.
                    isClick = true;
                }
            });
        } catch (Exception e) {
            isClick = true;
        }

    }

    public void getInfo() {
        try {
            ViseHttp.BASE(new ApiPostRequest(mActivity, "egg/info")
                    .addParam("egg_tag", mIndex == 0 ? "mh" : "xydzp")
            ).request(new ACallback<EggInfoModel>() {
                @Override
                public void onSuccess(EggInfoModel data) {
                    try {
                        infoModel = data;
                        // For example, a price of 20 shows as the text (20 followed by the
                        // currency label and a closing parenthesis; the tenfold and hundredfold
                        // labels use BigDecimalUtil.mul with "10" and "100" and a scale argument
                        // of 0.
                        tv1.setText(String.format(Locale.CHINA, "(%s元宝)", infoModel.getPrice()));
                        tv2.setText(String.format(Locale.CHINA, "(%s元宝)", BigDecimalUtil.mul(infoModel.getPrice(), "10", 0)));
                        tv3.setText(String.format(Locale.CHINA, "(%s元宝)", BigDecimalUtil.mul(infoModel.getPrice(), "100", 0)));
                        // The balance comes from the info response here and is later overwritten
                        // by getWalletInfo.
                        tvBalance.setText(String.valueOf(infoModel.getUser_coin()));

                        // The price and balance texts are set before this check, so they stay
                        // updated even if the tip step throws.
                        if (gameType.equals("nd")) {
                            if (infoModel.getLottery_record().size() > 0) {
                                tvTip.setResources(infoModel.getLottery_record());
                                tvTip.setTextStillTime();
                            }
                        }
                    } catch (Exception e) {
                        // A failure while applying the info also re-enables drawing, since getInfo
                        // is called from the draw flow.
                        isClick = true;
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {

                }
            });
        } catch (Exception e) {
            isClick = true;
        }

    }

    private void getGeneralGameHistoryList(boolean isRecord) {
        try {
            ViseHttp.BASE(new ApiPostRequest(mActivity, "egg/history", "加载中...")
                    .addParam("egg_tag", mIndex == 0 ? "mh" : "xydzp")
            ).request(new ACallback<EggHistoryListModel>() {
                @Override
                public void onSuccess(EggHistoryListModel data) {
                    try {
                        // isRecord decides the dialog: true shows the fetched history, and false
                        // ignores it and shows the gift list from infoModel.
                        if (isRecord)
                            new XPopup.Builder(mContext)
                                    .isDestroyOnDismiss(true)
                                    .popupWidth(SizeUtils.dp2px(320))
                                    .asCustom(new GeneralGameRecordListDialog(mContext, data, gameType))
                                    .show();
                        else
                            new XPopup.Builder(mContext)
                                    .isDestroyOnDismiss(true)
                                    .popupWidth(SizeUtils.dp2px(320))
                                    .asCustom(new GeneralGameGiftListDialog(mContext, infoModel.getReward_list(), gameType))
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

    private void getGeneralGameRankList() {
        try {
            // The ranking is fetched for the current tab's egg_tag and shown in a dialog on
            // success; failures are silent.
            ViseHttp.BASE(new ApiPostRequest(mActivity, "egg/luck_rank", "加载中...")
                    .addParam("egg_tag", mIndex == 0 ? "mh" : "xydzp")
            ).request(new ACallback<List<EggLuckRankListModel>>() {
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
     * Refreshes only the balance, with no egg_tag, and writes it into the cached infoModel.
     */
    private void getWalletInfo() {
        try {
            ViseHttp.BASE(new ApiPostRequest("wallet/my_wallet"))
                    .request(new ACallback<WalletInfoModel>() {
                        @Override
                        public void onSuccess(WalletInfoModel data) {
                            // Skips the update until info has loaded and the views are bound, so
                            // an early response is discarded.
                            if (infoModel != null && tvBalance != null) {
                                infoModel.setUser_coin(data.getCoin());
                                tvBalance.setText(String.valueOf(infoModel.getUser_coin()));
                            }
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
        // The balance refreshes only when the fragment becomes visible and its views exist.
        if (tv1 != null && isVisibleToUser) {
            getWalletInfo();
        }
    }

}
