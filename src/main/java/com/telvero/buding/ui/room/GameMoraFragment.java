/*
 * Runs the rock-paper-scissors coin betting panel inside a room, with a tab for open games and a
 * tab for creating a game. A refresh or load-more fetches a page of open games into the adapter.
 * One shared per-second timer counts down every row's remaining seconds and redraws the rows on
 * screen. Creating a game checks the chosen coin amount against the balance held in infoModel,
 * then posts the game. On success it broadcasts a custom chat message, switches to the list tab
 * and reloads page 1. Opening a game fetches its detail and shows it in a dialog.
 */
package com.telvero.buding.ui.room;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.LazyFragment;
import com.telvero.buding.dialog.MoraDetailDialog;
import com.telvero.buding.dialog.MoraIntroduceDialog;
import com.telvero.buding.dialog.MoraNumDialog;
import com.telvero.buding.dialog.MoraRecordListDialog;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.CreateGuessingModel;
import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.model.GuessingDetailModel;
import com.telvero.buding.model.GuessingInfoModel;
import com.telvero.buding.model.GuessingListModel;
import com.telvero.buding.model.GuessingMsgModel;
import com.telvero.buding.model.WalletInfoModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.SoundTools;
import com.telvero.buding.utils.TextProcessing;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class GameMoraFragment extends LazyFragment {
    @BindView(R.id.tv_mora_list)
    TextView tvMoraList;
    @BindView(R.id.tv_mora)
    TextView tvMora;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;


    /**
     * Game settings and balance from guessing/info; it stays null until that call succeeds, and
     * the balance check, the custom-amount dialog and the rules dialog depend on it.
     */
    public GuessingInfoModel infoModel;

    public static GameMoraFragment newInstance() {
        return new GameMoraFragment();
    }

    private RoomIndexActivity mActivity;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_game_mora;
    }

    /**
     * Bet amount sent on create: "10" or "100" from the preset buttons, or the marker "-1",
     * meaning the amount typed into tvNum is read at create time; the default matches tv_1.
     */
    private String num = "10";
    /**
     * Choice sent as the create "type" parameter, "0" to "2" for iv_1 to iv_3; the default matches
     * iv_1.
     */
    private String type = "0";
    private BaseQuickAdapter<GuessingListModel.ListBean, BaseViewHolder> listAdapter;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced after each successful load.
     */
    private int pageIndex = 1;
    /**
     * Tells the list callback whether to replace the adapter data (refresh) or append to it (load
     * more).
     */
    private boolean isRefresh = true;

    @Override
    protected void initData() {
        // The host must be RoomIndexActivity; its roomId and room detail are read when creating a
        // game and when checking for a self-match.
        mActivity = (RoomIndexActivity) getActivity();
        // The timer is only created here and is read later through listAdapter. It is started only
        // once a refreshed list has rows.
        initCountdown();
        initAdapter();
        getGuessingInfo();
    }

    private void initCountdown() {
        // Integer.MAX_VALUE ms is about 24.8 days, so the timer ticks every second until it is
        // cancelled.
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick takes one second off every item, including rows that are not on
                // screen. getViewByPosition returns null for rows with no bound view, so only
                // their data changes. When a row is bound again, convert recomputes its time from
                // the server clock.
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    listAdapter.getData().get(i).setTime(listAdapter.getData().get(i).getTime() - 1);
                    TextView tvTime = (TextView) listAdapter.getViewByPosition(i, R.id.tv_countdown);
                    if (tvTime != null) {
                        // Time is held in seconds and formatted as mm:ss. For example, 125 s
                        // becomes 125000 ms and shows 02:05. Values of an hour or more show only
                        // the minutes within the hour, so 3700 s shows 01:40.
                        tvTime.setText(String.format(Locale.CHINA, "倒计时：%s", TimeUtils.millis2String(listAdapter.getData().get(i).getTime() * 1000, "mm:ss")));
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        };
    }

    private void initAdapter() {
        listAdapter = new BaseQuickAdapter<GuessingListModel.ListBean, BaseViewHolder>(R.layout.item_mora_list) {
            @Override
            protected void convert(BaseViewHolder helper, GuessingListModel.ListBean item) {
                helper.addOnClickListener(R.id.iv_pk);
                ImageUtils.displayHead(helper.getView(R.id.iv_head),item.getAvatar());
                // Nicknames longer than 6 characters are cut to 6 and get "..." appended. The
                // "<num>金币" part is passed separately so that only it gets the color_f2df9f
                // styling.
                helper.setText(R.id.tv_title, TextProcessing.setSizeAndColor(String.format(Locale.CHINA,"%s%s发起 %s金币 的猜拳",item.getNickname().length() > 6 ? item.getNickname().substring(0,6) : item.getNickname(),item.getNickname().length() > 6 ? "..." : "",item.getNum()),String.format(Locale.CHINA,"%s金币",item.getNum()), 0, R.color.color_f2df9f, true));
                TextView tvTime = helper.getView(R.id.tv_countdown);
                // The remaining seconds come from end_time minus the IM server time, so each bind
                // resyncs the countdown that onTick keeps lowering.
                item.setTime(item.getEnd_time() - V2TIMManager.getInstance().getServerTime());
                tvTime.setText(String.format(Locale.CHINA, "倒计时：%s", TimeUtils.millis2String(item.getTime() * 1000, "mm:ss")));
            }
        };
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GuessingListModel.ListBean item = listAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // Compares the game's creator with the user in the activity's room detail and refuses
            // to open one's own game.
            if (item.getUser_id() == mActivity.roomDetailModel.getUser_info().getUser_id()) {
                ToastUtils.showLong("您不能和自己PK");
                return;
            }
            guessingDetail(item.getGame_id());
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        listAdapter.bindToRecyclerView(recyclerView);
        View emptyView = EmptyViewUtil.getEmptyView(recyclerView, R.layout.layout_not_guessing_list_empty);
        listAdapter.setEmptyView(emptyView);
        // The empty view's button only switches to the create panel, the same as the tv_mora tab,
        // without loading the list.
        emptyView.findViewById(R.id.iv_to_guessing)
                .setOnClickListener(v -> {
                    tvMoraList.setBackgroundResource(0);
                    tvMora.setBackgroundResource(R.mipmap.ic_mora_icon_9);
                    clLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more keeps pageIndex as it is, because the last success already advanced it
                // to the next page.
                isRefresh = false;
                getGuessingList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    private void refresh() {
        isRefresh = true;
        pageIndex = 1;
        getGuessingList();
    }

    private void getGuessingInfo() {
        // onFail is empty, so on failure infoModel keeps its old value, which may be null. The
        // tv_3 and iv_rules clicks retry this call when it is null.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "guessing/info"))
                .request(new ACallback<GuessingInfoModel>() {
                    @Override
                    public void onSuccess(GuessingInfoModel data) {
                        infoModel = data;
                        if (tvBalance != null) {
                            tvBalance.setText(String.format(Locale.CHINA, "账户余额：%s", data.getCoin()));
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    private void getGuessingList() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "guessing/list")
                .addParam("page", String.valueOf(pageIndex)))
                .request(new ACallback<GuessingListModel>() {
                    @Override
                    public void onSuccess(GuessingListModel data) {
                        // The response can arrive after the bound views are gone; the null check
                        // skips all UI work then.
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        if (isRefresh) {
                            // The timer is restarted on every refresh and started only when there
                            // are rows. A single timer keeps one tick per second however many
                            // pages are loaded.
                            countDownTimer.cancel();
                            if (data.getList().size() > 0) {
                                countDownTimer.start();
                            }
                            listAdapter.setNewData(data.getList());
                            // Clears a no-more-data state left by an earlier last page or failure,
                            // so load more works again.
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(data.getList());
                        }
                        // pageIndex is advanced after the check on both branches. With last = 3:
                        // refresh loads page 1 and sets pageIndex to 2. Loading page 2 sets it to
                        // 3. Page 3 satisfies 3 >= 3, so load more is disabled and pageIndex
                        // becomes 4.
                        if (pageIndex >= data.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        pageIndex++;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Failure also marks no more data, so load more stays off until a
                        // successful refresh resets it.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    private void createGuessing() {
        try {
            // "-1" means a custom amount. The typed text replaces num here, so the marker is gone
            // after the first attempt.
            if (num.equals("-1")) {
                if (TextUtils.isEmpty(tvNum.getText().toString())) {
                    ToastUtils.showLong("请输入金币数值");
                    return;
                }
                num = tvNum.getText().toString();
            }
            // The balance check is skipped when infoModel is null. A non-numeric num makes
            // parseInt throw, and the outer catch stops the request from being sent.
            if (infoModel != null && Integer.parseInt(num) > infoModel.getCoin()) {
                ToastUtils.showLong("余额不足");
                return;
            }
            ViseHttp.BASE(new ApiPostRequest(mActivity, "guessing/create", "加载中...")
                    .addParam("room_id", mActivity.roomId)
                    .addParam("num", num)
                    .addParam("type", type))
                    .request(new ACallback<CreateGuessingModel>() {
                        @Override
                        public void onSuccess(CreateGuessingModel data) {
                            if (tvMoraList == null) {
                                return;
                            }
                            ToastUtils.showLong("发起成功");
                            // Reloads guessing/info so that the balance and infoModel reflect the
                            // coins just staked.
                            getGuessingInfo();
                            GuessingMsgModel model = new GuessingMsgModel(data.getNickname(), data.getNum(), data.getGame_id(), mActivity.roomDetailModel.getUser_info().getUser_id());
                            // Broadcasts the new game's id, amount, nickname and the creator's
                            // user id as a FULL_MSG_CQ custom message, so other room members
                            // receive it through chat.
                            ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("FULL_MSG_CQ", GsonUtils.toJson(model)));
                            tvMoraList.setBackgroundResource(R.mipmap.ic_mora_icon_9);
                            tvMora.setBackgroundResource(0);
                            clLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            // Clears the custom amount so the next create starts empty, then shows
                            // and reloads the list with the new game.
                            tvNum.setText("");
                            refresh();
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {

                        }
                    });
        } catch (Exception e) {
        }
    }

    private void guessingDetail(String gameId) {
        try {
            ViseHttp.BASE(new ApiPostRequest(mActivity, "guessing/detail", "加载中...")
                    .addParam("game_id", gameId))
                    .request(new ACallback<GuessingDetailModel>() {
                        @Override
                        public void onSuccess(GuessingDetailModel data) {
                            // The dialog receives this fragment as well as the game id and detail,
                            // so it can call back into the fragment.
                            new XPopup.Builder(mContext)
                                    .isDestroyOnDismiss(true)
                                    .hasShadowBg(false)
                                    .asCustom(new MoraDetailDialog(mContext, mActivity, gameId, data, GameMoraFragment.this))
                                    .show();
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {

                        }
                    });
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.tv_mora_list, R.id.tv_mora, R.id.tv_recharge, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.iv_rules, R.id.iv_mora, R.id.iv_record})
    public void onViewClicked(View view) {
        // Any exception thrown by a click handler is caught and dropped, so a failed action does
        // nothing.
        try {
            switch (view.getId()) {
                case R.id.iv_record:
                    new XPopup.Builder(mContext)
                            .isDestroyOnDismiss(true)
                            .popupWidth(SizeUtils.dp2px(320))
                            .asCustom(new MoraRecordListDialog(mContext, mActivity))
                            .show();
                    break;
                case R.id.iv_1:
                    type = "0";
                    iv1.setBackgroundResource(R.mipmap.ic_mora_bg_2);
                    iv2.setBackgroundResource(R.mipmap.ic_mora_bg_4);
                    iv3.setBackgroundResource(R.mipmap.ic_mora_bg_4);
                    break;
                case R.id.iv_2:
                    type = "1";
                    iv1.setBackgroundResource(R.mipmap.ic_mora_bg_4);
                    iv2.setBackgroundResource(R.mipmap.ic_mora_bg_2);
                    iv3.setBackgroundResource(R.mipmap.ic_mora_bg_4);
                    break;
                case R.id.iv_3:
                    type = "2";
                    iv1.setBackgroundResource(R.mipmap.ic_mora_bg_4);
                    iv2.setBackgroundResource(R.mipmap.ic_mora_bg_4);
                    iv3.setBackgroundResource(R.mipmap.ic_mora_bg_2);
                    break;
                // Switching to the list tab always reloads page 1. Switching to the create tab
                // below leaves the list untouched.
                case R.id.tv_mora_list:
                    tvMoraList.setBackgroundResource(R.mipmap.ic_mora_icon_9);
                    tvMora.setBackgroundResource(0);
                    clLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    refresh();
                    break;
                case R.id.tv_mora:
                    tvMoraList.setBackgroundResource(0);
                    tvMora.setBackgroundResource(R.mipmap.ic_mora_icon_9);
                    clLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    break;
                // After starting navigation to the wallet screen with is_room set, the enclosing
                // GameListFragment is dismissed when the parent is one.
                case R.id.tv_recharge:
                    // 跳转到充值中心
                    ARouter.getInstance()
                            .build("/basics/path/me_wallet_path")
                            .withBoolean("is_room", true)
                            .navigation(getContext(), new LoginNavigationCallbackImpl());
                    GameListFragment gameListFragment = (GameListFragment) getParentFragment();
                    if (gameListFragment != null) {
                        gameListFragment.dismiss();
                    }
                    break;
                case R.id.tv_1:
                    num = "10";
                    tv1.setBackgroundResource(R.mipmap.ic_mora_bg_5);
                    tv2.setBackgroundResource(0);
                    tv3.setBackgroundResource(0);
                    break;
                case R.id.tv_2:
                    num = "100";
                    tv1.setBackgroundResource(0);
                    tv2.setBackgroundResource(R.mipmap.ic_mora_bg_5);
                    tv3.setBackgroundResource(0);
                    break;
                case R.id.tv_3:
                    // The amount dialog needs max_num and min_num from infoModel. Without it, this
                    // click only triggers a fetch and the user must tap again.
                    if (infoModel == null) {
                        getGuessingInfo();
                        return;
                    }
                    num = "-1";
                    tv1.setBackgroundResource(0);
                    tv2.setBackgroundResource(0);
                    tv3.setBackgroundResource(R.mipmap.ic_mora_bg_5);
                    new XPopup.Builder(mContext)
                            .isDestroyOnDismiss(true)
                            .asCustom(new MoraNumDialog(mContext, infoModel.getMax_num(), infoModel.getMin_num(), text -> tvNum.setText(text)))
                            .show();
                    break;
                case R.id.iv_rules:
                    if (infoModel == null) {
                        getGuessingInfo();
                        return;
                    }
                    new XPopup.Builder(mContext)
                            .isDestroyOnDismiss(true)
                            .popupWidth(SizeUtils.dp2px(320))
                            .asCustom(new MoraIntroduceDialog(mContext, infoModel.getRule()))
                            .show();
                    break;
                case R.id.iv_mora:
                    // The sound plays even when the create is then rejected for a missing amount
                    // or insufficient balance.
                    SoundTools.play(requireActivity());
                    createGuessing();
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the timer only exists once the lazy initData() has run
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Clearing the field also stops a later null check from cancelling a stale timer.
        countDownTimer = null;
    }

    /**
     * Public entry that shows the create panel but still refreshes the hidden list. The null check
     * covers calls made before views are bound.
     */
    public void switchMora() {
        if (tvMoraList == null) {
            return;
        }
        tvMoraList.setBackgroundResource(0);
        tvMora.setBackgroundResource(R.mipmap.ic_mora_icon_9);
        clLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        refresh();
    }

    /**
     * Updates the coin count in the existing infoModel so that createGuessing checks against the
     * current wallet balance. It does nothing if guessing/info has not yet succeeded.
     */
    private void getWalletInfo() {
        ViseHttp.BASE(new ApiPostRequest("wallet/my_wallet"))
                .request(new ACallback<WalletInfoModel>() {
                    @Override
                    public void onSuccess(WalletInfoModel data) {
                        if (infoModel == null || tvBalance == null) {
                            return;
                        }
                        infoModel.setCoin(data.getCoin());
                        tvBalance.setText(String.format(Locale.CHINA, "账户余额：%s", data.getCoin()));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads the wallet each time the fragment becomes visible once its views are bound, for
        // example after returning from the recharge screen.
        if (tvMoraList != null && isVisibleToUser) {
            getWalletInfo();
        }
    }
}
