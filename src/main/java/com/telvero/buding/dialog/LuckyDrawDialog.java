/*
 * Shows an in-room lottery as a bottom popup: it loads lottery info from the server, lays 14
 * rewards around the edge of a 4-column grid and lets the user pick a draw count of 1, 10 or 100
 * with three buttons. A draw posts to "lottery/start", moves the local remaining count down and
 * starts the wheel animation on the first reward won. It also sends each reward to the room chat.
 * When the animation ends, the result popup opens and the info is fetched again. infoModel,
 * dataList, resultList, num and isClick are shared between the click handler, the network
 * callbacks and the animation listener.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.telvero.buding.R;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.model.LotteryHistoryListModel;
import com.telvero.buding.model.LotteryInfoModel;
import com.telvero.buding.model.LotteryListModel;
import com.telvero.buding.model.RewardListModel;
import com.telvero.buding.ui.room.ChatUtils;
import com.telvero.buding.ui.room.RoomIndexActivity;
import com.telvero.buding.ui.room.RoomNetworkUtils;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.telvero.buding.view.LuckyDrawView;
import com.telvero.buding.view.TextSwitchView;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * describe :房间内抽奖
 */
public class LuckyDrawDialog extends BottomPopupView {
    @BindView(R.id.lucky_draw_view)
    LuckyDrawView luckyDrawView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.tv_tip)
    TextSwitchView tvTip;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    /**
     * Latest lottery info; null until the constructor gets it or getLotteryInfo succeeds, and the
     * draw and rule actions do nothing while it is null.
     */
    private LotteryInfoModel infoModel;
    /**
     * Rewards from the most recent successful draw; they are passed to the result popup once the
     * wheel animation ends.
     */
    private List<RewardListModel> resultList;
    /**
     * False while a draw request or its animation is in progress, so further taps on the draw
     * buttons are ignored; it is set back to true on failure, on an empty result, on too few draws
     * left and at animation end.
     */
    private boolean isClick = true;
    /**
     * Selected draw count, kept as "1", "10" or "100"; it is sent as the "num" parameter and
     * parsed to check and subtract the remaining count.
     */
    private String num = "1";
    private String roomId;
    /**
     * The 14 wheel rewards in clockwise ring order; an index into this list is the position passed
     * to the wheel animation.
     */
    private List<RewardListModel> dataList = new ArrayList<>();
    private RoomIndexActivity activity;

    public LuckyDrawDialog(Context context) {
        super(context);
    }

    /**
     * This is the constructor the dialog needs to work: roomId is sent with each draw, and
     * activity supplies the chat user info and the request context.
     */
    public LuckyDrawDialog(Context context, LotteryInfoModel infoModel, String roomId, RoomIndexActivity activity) {
        super(context);
        this.infoModel = infoModel;
        this.roomId = roomId;
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_lucky_draw_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // With 4 columns the 20 cells built in setData form 5 rows, whose outer ring holds exactly
        // 14 cells.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setHasFixedSize(true);
        // Draws any info passed in right away; the server is still asked for fresh info on the
        // next line either way.
        if (null != infoModel && null != infoModel.getReward_list()) {
            setData();
        }
        getLotteryInfo();
        luckyDrawView.setOnLuckPanAnimEndListener((index) -> {
            // If the dialog is no longer shown, the result popup and the refresh are skipped.
            if (!isShow()) return;
            new XPopup.Builder(getContext())
                    .isDestroyOnDismiss(true)
                    .popupWidth(SizeUtils.dp2px(320))
                    .asCustom(new LuckyDrawResultDialog(getContext(), resultList, LuckyDrawDialog.this)).show();

            // Refreshes the counts, prize pool and balance from the server after each finished
            // draw.
            getLotteryInfo();
            isClick = true;
        });
    }


    /**
     * Updates the header texts and rebuilds the wheel; the grid is only rebuilt when the info has
     * at least 13 rewards.
     */
    private void setData() {
        tvCount.setText(String.format(Locale.CHINA, "剩余邦邦次数：%s次", infoModel.getLottery_count()));
        tvTotal.setText(String.valueOf(infoModel.getPrize_pool()));
        tvBalance.setText(String.valueOf(infoModel.getUser_coin()));
        if (infoModel.getLottery_record().size() > 0) {
            tvTip.setResources(infoModel.getLottery_record());
            tvTip.setTextStillTime();
        }
        // dataList is cleared first, so with fewer than 13 rewards it stays empty, the method
        // returns early and the old grid adapter is kept.
        dataList.clear();

        if (infoModel.getReward_list().size() >= 13) {
            dataList.addAll(infoModel.getReward_list().subList(0, 13));
        }

        if (dataList.size() != 13) {
            return;
        }
        // Inserts the grand-prize entry, keyed 999 and priced at the prize pool, at index 4, which
        // moves the former entries 4..12 to 5..13 and makes 14 in total.
        dataList.add(4, new RewardListModel(999, "3", "超级大奖", R.mipmap.ic_treasure_box_close, infoModel.getPrize_pool()));

        if (dataList.size() == 14) {
            // 按顺时针把奖品排在 4 列网格的外圈，中间用占位项填充
            List<RewardListModel> list = new ArrayList<>();
            // A single key -1 instance fills all six inner cells; convert hides its views.
            RewardListModel model = new RewardListModel(-1);
            // Rows are top d0-d3, then d13/d4, d12/d5 and d11/d6 at the two edges, then bottom d10
            // d9 d8 d7, so following dataList order walks the ring clockwise from the top-left
            // cell.
            list.add(dataList.get(0));
            list.add(dataList.get(1));
            list.add(dataList.get(2));
            list.add(dataList.get(3));
            list.add(dataList.get(13));
            list.add(model);
            list.add(model);
            list.add(dataList.get(4));
            list.add(dataList.get(12));
            list.add(model);
            list.add(model);
            list.add(dataList.get(5));
            list.add(dataList.get(11));
            list.add(model);
            list.add(model);
            list.add(dataList.get(6));
            list.add(dataList.get(10));
            list.add(dataList.get(9));
            list.add(dataList.get(8));
            list.add(dataList.get(7));
            recyclerView.setAdapter(new BaseQuickAdapter<RewardListModel, BaseViewHolder>(R.layout.item_lucky_draw_view, list) {
                @Override
                protected void convert(BaseViewHolder helper, RewardListModel item) {
                    // In this adapter setGone(id, true) shows the view and false hides it, so
                    // every part of a placeholder cell is hidden.
                    helper.setGone(R.id.iv_image, item.getKey_id() != -1);
                    helper.setGone(R.id.tv_name, item.getKey_id() != -1);
                    helper.setGone(R.id.ll_layout, item.getKey_id() != -1);
                    helper.setGone(R.id.tv_day, item.getKey_id() != -1);
                    helper.setText(R.id.tv_name, item.getName());
                    helper.setText(R.id.tv_price, String.valueOf(item.getPrice()));
                    helper.setText(R.id.tv_day, String.format(Locale.CHINA, "%s天", item.getDay()));
                    // This call comes after the one above and decides tv_day alone: the day text
                    // shows only for reward_type "2".
                    helper.setGone(R.id.tv_day, "2".equals(item.getReward_type()));
                    // The grand-prize entry carries a local drawable, while server rewards load
                    // their icon through ImageUtils.
                    if (item.getKey_id() == 999) {
                        helper.setImageResource(R.id.iv_image, item.getIcon_1());
                    } else {
                        ImageUtils.displayImage((ImageView) helper.getView(R.id.iv_image), item.getIcon());
                    }
                }
            });
        }
    }

    /**
     * A draw button has two steps: tapping a button whose count is not the current one only
     * highlights it and stores its count, and tapping the already-selected button starts a draw.
     * For example, with num "1", the first tap on iv_2 sets "10" and returns, and a second tap
     * calls startLottery if no draw is running.
     */
    @OnClick({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_record_list, R.id.iv_ranking_list, R.id.iv_introduce, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_1:
                iv1.setImageResource(R.mipmap.ic_lucky_draw_selected_1);
                iv2.setImageResource(R.mipmap.ic_lucky_draw_default_2);
                iv3.setImageResource(R.mipmap.ic_lucky_draw_default_3);
                if (!"1".equals(num)) {
                    num = "1";
                    return;
                }
                if (!isClick) {
                    return;
                }
                isClick = false;
                startLottery();
                break;
            case R.id.iv_2:
                iv1.setImageResource(R.mipmap.ic_lucky_draw_default_1);
                iv2.setImageResource(R.mipmap.ic_lucky_draw_selected_2);
                iv3.setImageResource(R.mipmap.ic_lucky_draw_default_3);
                if (!"10".equals(num)) {
                    num = "10";
                    return;
                }
                if (!isClick) {
                    return;
                }
                isClick = false;
                startLottery();
                break;
            case R.id.iv_3:
                iv1.setImageResource(R.mipmap.ic_lucky_draw_default_1);
                iv2.setImageResource(R.mipmap.ic_lucky_draw_default_2);
                iv3.setImageResource(R.mipmap.ic_lucky_draw_selected_3);
                if (!"100".equals(num)) {
                    num = "100";
                    return;
                }
                if (!isClick) {
                    return;
                }
                isClick = false;
                startLottery();
                break;
            case R.id.iv_introduce:
                if (infoModel == null) {
                    break;
                }
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .popupWidth(SizeUtils.dp2px(320))
                        .asCustom(new LuckyDrawIntroduceDialog(getContext(), infoModel.getRule()))
                        .show();
                break;
            case R.id.iv_ranking_list:
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .popupWidth(SizeUtils.dp2px(320))
                        .asCustom(new LuckyDrawRankingListDialog(getContext(), activity))
                        .show();
                break;
            case R.id.iv_record_list:
                getLotteryHistoryList();
                break;
            case R.id.tv_recharge:
                // Opens the wallet screen with is_room set to true, through a login-checking
                // navigation callback, then closes this dialog.
                ARouter.getInstance().build("/basics/path/me_wallet_path")
                        .withBoolean("is_room", true)
                        .navigation(getContext(), new LoginNavigationCallbackImpl());
                dismiss();

                break;
        }
    }


    private void startAnim(int position) {
        luckyDrawView.startAnim(position);
    }


    /**
     * Fetches the user's draw history with a loading message and shows it in a record popup; on
     * failure nothing is shown.
     */
    private void getLotteryHistoryList() {
        ViseHttp.BASE(new ApiPostRequest(activity, "lottery/history", "加载中..."))
                .request(new ACallback<LotteryHistoryListModel>() {
                    @Override
                    public void onSuccess(LotteryHistoryListModel data) {
                        new XPopup.Builder(getContext())
                                .isDestroyOnDismiss(true)
                                .popupWidth(SizeUtils.dp2px(320))
                                .asCustom(new LuckyDrawRecordListDialog(getContext(), data.getList()))
                                .show();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * Starts a draw of num times. If too few draws are left, a toast and a purchase popup appear
     * instead of a request. isClick is reset on each path that ends without an animation.
     */
    public void startLottery() {
        if (null == infoModel) {
            isClick = true;
            return;
        }
        // For example, with 5 draws left and num "10", 10 > 5, so the buy dialog opens with the
        // selected count and unit price.
        if (Integer.parseInt(num) > infoModel.getLottery_count()) {
            isClick = true;
            ToastUtils.showLong("次数不足，请先获取");
            new XPopup.Builder(getContext())
                    .isDestroyOnDismiss(true)
                    .autoFocusEditText(false)
                    .popupWidth(SizeUtils.dp2px(320))
                    .asCustom(new LuckyDrawBuyDialog(getContext(), activity, this, infoModel.getDress_info(), num, infoModel.getPrice()))
                    .show();
            return;
        }
        ViseHttp.BASE(new ApiPostRequest("lottery/start")
                .addHeader("App-Api-Version", "1001")
                .addParam("room_id", roomId)
                .addParam("num", num))
                .request(new ACallback<LotteryListModel>() {
                    @Override
                    public void onSuccess(LotteryListModel data) {
                        if (data.getReward_list().size() > 0) {
                            // Subtracts the count from the local info without a new fetch, e.g. 5
                            // left minus "1" gives 4; the fetch after the animation then brings
                            // the server's value.
                            infoModel.setLottery_count(infoModel.getLottery_count() - Integer.parseInt(num));
                            tvCount.setText(String.format(Locale.CHINA, "剩余邦邦次数：%s次", infoModel.getLottery_count()));
                            int index = 0;

                            // Finds which wheel cell holds the first reward won; it matches on key
                            // id, a later match overwrites an earlier one, and index stays 0 when
                            // nothing matches.
                            for (int i = 0; i < dataList.size(); i++) {
                                if (data.getReward_list().get(0).getKey_id() == dataList.get(i).getKey_id()) {
                                    index = i;
                                }
                            }

                            // This must be set before the animation starts, because the end
                            // listener reads it to build the result popup.
                            resultList = data.getReward_list();
                            startAnim(index);

                            // Sends one "ROOM_LOTTERY" chat message per reward won, carrying the
                            // current user's info from the room activity.
                            for (RewardListModel model : data.getReward_list()) {
                                CustomMessageModel customMessageModel = new CustomMessageModel("ROOM_LOTTERY", activity.roomDetailModel.getUser_info(), model);
                                ChatUtils.getInstance().sendCustomMessage(customMessageModel);
                            }
                        } else {
                            // An empty reward list starts no animation, so the buttons are enabled
                            // again here.
                            isClick = true;
                        }

                        // Refreshes the wallet after every successful response, whether or not
                        // rewards came back.
                        RoomNetworkUtils.getInstance().getWalletInfo();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failed draw leaves the counts alone and only enables the buttons
                        // again.
                        isClick = true;
                    }
                });

    }

    /**
     * Replaces infoModel with the server's lottery info and redraws the dialog; on failure the
     * current state is kept.
     */
    public void getLotteryInfo() {
        ViseHttp.BASE(new ApiPostRequest(activity, "lottery/info")
                .addHeader("App-Api-Version", "1001"))
                .request(new ACallback<LotteryInfoModel>() {
                    @Override
                    public void onSuccess(LotteryInfoModel data) {
                        infoModel = data;
                        setData();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }
}
