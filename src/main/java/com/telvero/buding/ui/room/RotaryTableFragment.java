/*
 * Runs a prize-wheel draw inside a room screen. It loads the draw info and reward list from the
 * server, fetches one icon per wheel slot in sequence, then rebuilds the wheel from those icons
 * and their price labels. A draw button posts a request for 1, 10 or 100 draws, spins the wheel to
 * the slot of the first reward won, and shows a result dialog when the spin ends. isClick is
 * shared by the click handler, the network callbacks and the spin listener as a gate, so only one
 * draw runs at a time. Other buttons open rule, gift, history and ranking dialogs, and the balance
 * is refreshed when the page becomes visible.
 */
package com.telvero.buding.ui.room;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.LazyFragment;
import com.telvero.buding.dialog.EggResultDialog;
import com.telvero.buding.dialog.GeneralGameGiftListDialog;
import com.telvero.buding.dialog.RotaryTableIntroduceDialog;
import com.telvero.buding.dialog.RotaryTableRankingListDialog;
import com.telvero.buding.dialog.RotaryTableRecordListDialog;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.model.EggHistoryListModel;
import com.telvero.buding.model.EggInfoModel;
import com.telvero.buding.model.EggListModel;
import com.telvero.buding.model.EggLuckRankListModel;
import com.telvero.buding.model.RewardListModel;
import com.telvero.buding.model.WalletInfoModel;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.SimpleTarget;
import com.telvero.buding.utils.SoundTools;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.telvero.buding.view.WheelSurfView;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class RotaryTableFragment extends LazyFragment {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.wheel_surf_view)
    WheelSurfView wheelSurfView;
    @BindView(R.id.iv_rules)
    ImageView ivRules;
    @BindView(R.id.iv_gift_list)
    ImageView ivGiftList;
    @BindView(R.id.iv_ranking)
    ImageView ivRanking;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.view_3)
    View view3;
    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;

    /**
     * type is read from the arguments and only passed on to the dialogs. infoModel holds the
     * latest draw info from getInfo and stays null until the first success; the rules button
     * passes null rather than reading from it.
     */
    private String type;
    private EggInfoModel infoModel;
    /**
     * Total payout from the last draw response, handed to the result dialog when the spin ends.
     */
    private String coin;

    /**
     * True when a new draw may start. A draw button clears it. It is set back on any failure, on
     * an empty draw result, or once the spin ends and the result dialog has been shown.
     */
    private boolean isClick = true;
    private RoomIndexActivity mActivity;
    /**
     * Filled in slot order from rewardList: one icon per reward in bitmapList, and the reward's
     * price as its label in titleList.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    /**
     * Stores type in the arguments bundle so it survives fragment recreation; getArgument reads it
     * back.
     */
    public static RotaryTableFragment newInstance(String type) {
        RotaryTableFragment fragment = new RotaryTableFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getArgument() {
        // Without arguments, type stays null.
        if (getArguments() == null) return;
        type = getArguments().getString("type");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_rotary_table;
    }

    @Override
    protected void initData() {
        try {
            // The host must be a RoomIndexActivity because roomId and roomDetailModel are read
            // from it when a draw starts. If the cast fails, the outer catch skips the rest of
            // setup. The first config has only an icon and a background so the wheel can draw
            // before the rewards arrive.
            mActivity = (RoomIndexActivity) getActivity();
            WheelSurfView.Builder builder = new WheelSurfView.Builder()
                    .setIcon(R.mipmap.ic_rotary_table_icon)
                    .setBg(R.mipmap.ic_rotary_table_bg)
                    .build();
            wheelSurfView.setConfig(builder);
            wheelSurfView.setRotateListener(new WheelSurfView.RotateListener() {
                @Override
                public void rotating(ValueAnimator valueAnimator) {

                }

                @Override
                public void rotateEnd(int position, String prize) {
                    // tv1 is null once the views have been unbound. No dialog is shown then, but
                    // the gate is reopened so later draws are not blocked.
                    if (tv1 == null) {
                        isClick = true;
                        return;
                    }
                    try {
                        // The dialog receives the rewards, total payout, request parameter map and
                        // yinxiao_st kept from the last startLottery response. Its callback
                        // reloads the draw info through getInfo only while isClick is true.
                        new XPopup.Builder(mContext)
                                .isDestroyOnDismiss(true)
                                .shadowBgColor(ColorUtils.getColor(R.color.color_85_000000))
                                .dismissOnTouchOutside(false)
                                .popupWidth(SizeUtils.dp2px(320))
                                .asCustom(new EggResultDialog(mContext, resultList, coin, map, "cjdzp", yinxiao_st, () -> {
                                    if (!isClick) {
                                        return;
                                    }
                                    getInfo();
                                }))
                                .show();
                        // Set after show(), so the gate is normally open again by the time the
                        // dialog's callback checks it.
                        isClick = true;
                    } catch (Exception e) {
                        isClick = true;
                    }
                }
            });
            getInfo();
        } catch (Exception e) {
        }
    }

    /**
     * rewardList holds the 12 rewards shown on the wheel, in slot order. pos is the index of the
     * next icon to fetch. isFlag stays true until slot setup has started from the loaded rewards.
     */
    private List<RewardListModel> rewardList = new ArrayList<>();
    private int pos = 0;
    private boolean isFlag = true;

    /**
     * Every clickable view bound in the view binding lands here and is told apart by id. Each draw
     * button plays its sound before checking isClick, so the sound plays even while a draw is in
     * progress. num is set before startLottery because the request reads it from the field.
     */
    @OnClick({R.id.iv_gift_list, R.id.iv_rules, R.id.iv_ranking, R.id.iv_record, R.id.view_1,
            R.id.view_2, R.id.view_3, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the gift-list and the ranking buttons call getHistoryList. false shows the
            // reward catalogue, and true shows the user's draw record.
            case R.id.iv_gift_list:
                //礼物列表
                getHistoryList(false);
                break;
            case R.id.iv_ranking:
                getHistoryList(true);
                break;
            case R.id.iv_record:
                //幸运榜单
                getRankList();
                break;
            case R.id.iv_rules:
                new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true)
                        .asCustom(new RotaryTableIntroduceDialog(mContext, infoModel == null ? null : infoModel.getRule(), type))
                        .show();
                break;
            case R.id.view_1:
                SoundTools.play(requireActivity());
                if (!isClick) {
                    return;
                }
                num = "1";
                isClick = false;
                startLottery();
                break;
            case R.id.view_2:
                SoundTools.play(requireActivity());
                if (!isClick) {
                    return;
                }
                num = "10";
                isClick = false;
                startLottery();
                break;
            case R.id.view_3:
                SoundTools.play(requireActivity());
                if (!isClick) {
                    return;
                }
                num = "100";
                isClick = false;
                startLottery();
                break;
            case R.id.tv_recharge:
                // Opens the wallet screen through the router with a login-check callback. It then
                // closes the enclosing GameListFragment if there is a parent fragment; the cast
                // expects the parent to be of that type.
                ARouter.getInstance().build("/basics/path/me_wallet_path")
                        .withBoolean("is_room", true)
                        .navigation(getContext(), new LoginNavigationCallbackImpl());
                GameListFragment fragment = (GameListFragment) getParentFragment();
                if (fragment != null) fragment.dismiss();
                break;
        }
    }

    private void getInfo() {
        // On the first successful response it also sets up the wheel slots; later responses only
        // refresh the price labels and the balance. A failure or any exception reopens the draw
        // gate.
        try {
            ViseHttp.BASE(new ApiPostRequest(mActivity,"egg/info")
                    .addParam("egg_tag", "sdcdj"))
                    .request(new ACallback<EggInfoModel>() {
                        @Override
                        public void onSuccess(EggInfoModel m) {
                            try {
                                infoModel = m;
                                if (isFlag) {
                                    rewardList.addAll(infoModel.getReward_list());
                                    // At least 12 rewards are required. With fewer, isFlag
                                    // is cleared and the wheel keeps its placeholder config.
                                    if (rewardList.size() < 12) {
                                        ToastUtils.showLong("客户端配置信息有误");
                                        isFlag = false;
                                        return;
                                    }
                                    // Keeps only the last 12 rewards. With 15 loaded, subList(0,
                                    // 3) is cleared, so the former indices 3 to 14 become slots 0
                                    // to 11.
                                    rewardList.subList(0, rewardList.size() - 12).clear();
                                    titleList.clear();
                                    bitmapList.clear();
                                    pos = 0;
                                    for (RewardListModel model : rewardList) {
                                        titleList.add(String.valueOf(model.getPrice()));
                                    }
                                    // Cleared before the icon chain starts, so a second getInfo
                                    // response arriving while icons are still loading does not
                                    // append the rewards again.
                                    isFlag = false;
                                    getBitmap();
                                }
                                // With a price of 20, tv1 shows "(20元宝)". tv2 and tv3 show
                                // BigDecimalUtil.mul of the price with "10" and "100", matching
                                // the 10- and 100-draw buttons.
                                tv1.setText(String.format(Locale.CHINA, "(%s元宝)", infoModel.getPrice()));
                                tv2.setText(String.format(Locale.CHINA, "(%s元宝)", BigDecimalUtil.mul(infoModel.getPrice(), "10", 0)));
                                tv3.setText(String.format(Locale.CHINA, "(%s元宝)", BigDecimalUtil.mul(infoModel.getPrice(), "100", 0)));
                                // The balance label takes user_coin from the same response.
                                tvBalance.setText(String.valueOf(infoModel.getUser_coin()));
                            } catch (Exception e) {
                                isClick = true;
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            isClick = true;
                        }
                    });
        } catch (Exception e) {
            isClick = true;
        }
    }


    private void getBitmap() {
        try {
            // Loads the icon of rewardList[pos] at size 300. The success callback calls getBitmap
            // again, so the icons are fetched one after another in slot order. With 12 rewards,
            // the wheel is rebuilt only after the twelfth icon arrives. If a load never delivers a
            // bitmap, the chain stops there and the wheel keeps its placeholder config.
            ImageUtils.getBitmap(mContext, rewardList.get(pos).getIcon(), 300, new SimpleTarget() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    try {
                        bitmapList.add(resource);
                        pos++;
                        if (pos >= rewardList.size()) {
                            // The finished list is passed through WheelSurfView.rotateBitmaps. The
                            // result replaces bitmapList before it goes into the new config,
                            // together with titleList in the same slot order.
                            bitmapList = WheelSurfView.rotateBitmaps(bitmapList);
                            WheelSurfView.Builder builder = new WheelSurfView.Builder()
                                    .setDesList(titleList)
                                    .setIcon(R.mipmap.ic_rotary_table_icon)
                                    .setBg(R.mipmap.ic_rotary_table_bg)
                                    .setIcons(bitmapList)
                                    .build();
                            wheelSurfView.setConfig(builder);
                            isFlag = false;
                            return;
                        }
                        getBitmap();
                    } catch (Exception e) {
                        isClick = true;
                    }
                }
            });
        } catch (Exception e) {
            isClick = true;
        }
    }

    private void getHistoryList(boolean isMy) {

        try {
            // Both branches request the same history endpoint. isMy decides whether the response
            // is shown in the record dialog, or is ignored and the gift dialog is filled from
            // infoModel's reward list instead. Failures and exceptions are dropped silently, and
            // the draw gate is not touched.
            ViseHttp.BASE(new ApiPostRequest(mActivity, "egg/history", "加载中...")
                    .addParam("egg_tag", "sdcdj"))
                    .request(new ACallback<EggHistoryListModel>() {
                        @Override
                        public void onSuccess(EggHistoryListModel m) {
                            try {
                                if (isMy) {
                                    new XPopup.Builder(mContext)
                                            .isDestroyOnDismiss(true)
                                            .popupWidth(SizeUtils.dp2px(320))
                                            .asCustom(new RotaryTableRecordListDialog(mContext, m, type))
                                            .show();
                                } else {
                                    new XPopup.Builder(mContext)
                                            .isDestroyOnDismiss(true)
                                            .popupWidth(SizeUtils.dp2px(320))
                                            .asCustom(new GeneralGameGiftListDialog(mContext, infoModel.getReward_list(), type))
                                            .show();
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {

                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * num is the draw count as a string, set by the button handler. map copies the request
     * parameters plus the url so the result dialog gets them. resultList and yinxiao_st come from
     * the last draw response.
     */
    private String num;
    private HashMap<String, String> map;
    private List<RewardListModel> resultList;
    private int yinxiao_st;

    public void startLottery() {
        try {
            // Built before the request and kept in a field, because rotateEnd hands it to the
            // result dialog after the spin.
            map = new HashMap<>();
            map.put("room_id", mActivity.roomId);
            map.put("egg_tag", "sdcdj");
            map.put("notice", "1");
            map.put("num", num);
            map.put("url", "egg/start");
            ViseHttp.BASE(
                    new ApiPostRequest(mActivity, "egg/start")
                            .addParam("room_id", mActivity.roomId)
                            .addParam("egg_tag", "sdcdj")
                            .addParam("num", num)
                            .addParam("notice", "1")
            ).request(new ACallback<EggListModel>() {
                @Override
                public void onSuccess(EggListModel m) {
                    try {
                        // An empty result means no spin, so the gate reopens at once. A non-empty
                        // result keeps isClick false until rotateEnd.
                        if (m.getReward_list().size() > 0) {
                            //中奖后减少抽奖次数
                            infoModel.setLottery_count(infoModel.getLottery_count() - Integer.parseInt(num));
                            int i = 0;
                            // Looks for the wheel slot holding the first reward won, matched by
                            // key_id. Only that first reward decides where the wheel stops, even
                            // for 10 or 100 draws.
                            for (i = 0; i < rewardList.size(); i++) {
                                if (m.getReward_list().get(0).getKey_id() == rewardList.get(i).getKey_id()) {
                                    break;
                                }
                            }
                            // No matching reward: fall back to the first slot
                            if (i >= rewardList.size()) {
                                i = 0;
                            }
                            LogUtils.d(i, "start");
                            resultList = m.getReward_list();
                            coin = m.getTotal_out_coin();
                            yinxiao_st = m.getYinxiao_st();
                            // With 12 slots and a match at index 0, poss is 12 and startRotate
                            // gets 13. A match at index 3 gives poss 9 and a target of 10.
                            int poss = rewardList.size() - i;
                            wheelSurfView.startRotate(poss + 1);
                            // Each reward won is sent as a ROOM_LOTTERY custom chat message
                            // carrying the user info from the room details.
                            for (RewardListModel model : m.getReward_list()) {
                                CustomMessageModel message = new CustomMessageModel("ROOM_LOTTERY", mActivity.roomDetailModel.getUser_info(), model);
                                ChatUtils.getInstance().sendCustomMessage(message);
                            }
                        } else {
                            isClick = true;
                        }
                        //更新钱包金额
                        RoomNetworkUtils.getInstance().getWalletInfo();
                        // Runs for both empty and non-empty results to refresh the labels and
                        // balance. The wheel slots are not rebuilt, because isFlag is already
                        // false.
                        getInfo();
                    } catch (Exception e) {
                        isClick = true;
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    isClick = true;
                }
            });
        } catch (Exception e) {
            isClick = true;
        }
    }

    /**
     * 查询钱包
     */
    private void getWalletInfo() {
        // Updates only the balance. The response is ignored when infoModel is not yet loaded or
        // tvBalance is null after unbind.
        ViseHttp.BASE(new ApiPostRequest("wallet/my_wallet"))
                .request(new ACallback<WalletInfoModel>() {
                    @Override
                    public void onSuccess(WalletInfoModel data) {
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
    }


    private void getRankList() {
        try {
            // Reached from the iv_record button. It shows the luck ranking in its dialog. Failures
            // and exceptions are dropped, and the draw gate is not touched.
            ViseHttp.BASE(new ApiPostRequest(mActivity, "egg/luck_rank", "加载中...")
                    .addParam("egg_tag", "sdcdj"))
                    .request(new ACallback<List<EggLuckRankListModel>>() {
                        @Override
                        public void onSuccess(List<EggLuckRankListModel> egg_info) {
                            try {
                                new XPopup.Builder(mContext)
                                        .isDestroyOnDismiss(true)
                                        .popupWidth(SizeUtils.dp2px(320))
                                        .asCustom(new RotaryTableRankingListDialog(mContext, egg_info, type))
                                        .show();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {

                        }
                    });
        } catch (Exception e) {
        }
    }


    @Override
    public void setUserVisibleHint(boolean visible) {
        // Refreshes only the balance, and only when the fragment becomes user-visible with its
        // views bound, which is signalled by tv1 being non-null.
        if (tv1 != null && visible) {
            //更新钱包
            getWalletInfo();
        }
    }
}
