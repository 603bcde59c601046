/*
 * Runs one server-wide guessing round inside the room. The player picks blue, draw or red and
 * stakes 10, 100 or 1000 coins per tap, then sees a countdown, an animated throw phase and a
 * result panel. getProphesyGuessingInfo loads the config, balance, pool totals and the player's
 * stakes, then picks the phase from the round status: a countdown through startTimer, the ongoing
 * view or the result view. Later phase changes and pool updates come as GameEvent messages over
 * EventBus, and each stake is posted through getProphesyGuessingParticipate. The phase methods
 * share and reset isClick, the coin balance and the coin1 to coin3 stakes; since views may be
 * unbound, most steps catch and swallow exceptions.
 */
package com.telvero.buding.ui.room;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.LazyFragment;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.dialog.AllMoraIntroduceDialog;
import com.telvero.buding.dialog.AllMoraPersonalRecordListDialog;
import com.telvero.buding.dialog.AllMoraRecordListDialog;
import com.telvero.buding.event.GameEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.model.GuessingMsgModel;
import com.telvero.buding.model.ProphesyGuessingInfoModel;
import com.telvero.buding.model.ProphesyGuessingResultModel;
import com.telvero.buding.model.WalletInfoModel;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.TextProcessing;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//全服猜拳
public class GameAllMoraFragment extends LazyFragment {
    /**
     * Result badge, made visible only by showResultLayout and hidden again when a new countdown
     * starts.
     */
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_get_coin)
    TextView tvGetCoin;
    @BindView(R.id.iv_icon_1)
    ImageView ivIcon1;
    @BindView(R.id.iv_icon_2)
    ImageView ivIcon2;
    @BindView(R.id.iv_icon_3)
    ImageView ivIcon3;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.tv_coin_10)
    TextView tvCoin10;
    @BindView(R.id.tv_coin_100)
    TextView tvCoin100;
    @BindView(R.id.tv_coin_1000)
    TextView tvCoin1000;
    /**
     * Betting panel; it is swapped with clLayout2, the winnings panel shown after a result that
     * carries user_info.
     */
    @BindView(R.id.cl_layout_1)
    ConstraintLayout clLayout1;
    @BindView(R.id.tv_total_price_1)
    TextView tvTotalPrice1;
    @BindView(R.id.tv_total_price_2)
    TextView tvTotalPrice2;
    @BindView(R.id.tv_total_price_3)
    TextView tvTotalPrice3;
    @BindView(R.id.tv_select_1)
    TextView tvSelect1;
    @BindView(R.id.tv_select_2)
    TextView tvSelect2;
    @BindView(R.id.tv_select_3)
    TextView tvSelect3;
    @BindView(R.id.cl_layout_2)
    ConstraintLayout clLayout2;

    /**
     * Host activity, cast in initData; it supplies the room id for stakes and is handed to
     * requests and the record dialogs.
     */
    private RoomIndexActivity mActivity;
    /**
     * Chosen side code: "1" blue, "0" draw, "2" red, matching coin1, coin2 and coin3. It stays
     * empty until a side button is tapped, and addCoin refuses to stake while it is empty.
     */
    private String type = "";
    /**
     * The player's stakes this round on blue (coin1), draw (coin2) and red (coin3). addCoin raises
     * them before the request, onFail lowers them again, startTimer zeroes them and the info
     * response overwrites them from user_info.
     */
    private int coin1 = 0;
    private int coin2 = 0;
    private int coin3 = 0;
    /**
     * Seconds left in the betting phase, used as the take() count of the countdown; before
     * startTimer runs from the info response it is set to the server time minus
     * MyApplication.serverTime.
     */
    private long time = 60;

    /**
     * True only while betting is open; startBetting sets it, stopBetting clears it, and every side
     * and stake button returns early when it is false.
     */
    private boolean isClick = true;
    /**
     * Rule text from the config, shown by the rules dialog; it is null until the first info
     * response arrives.
     */
    private String rules;
    /**
     * Local balance, set from the info config or the wallet request and lowered by each successful
     * stake; addCoin compares a single tap against it.
     */
    private long coin;
    /**
     * Running countdown subscription. It is disposed before a new one starts, at its last tick and
     * in onDestroy, and set to null so that late ticks are ignored.
     */
    private Disposable timer;

    /**
     * Winnings panel lines, filled from user_info in the result response.
     */
    @BindView(R.id.tv_get_num_1)
    TextView tvGetNum1;
    @BindView(R.id.tv_get_num_2)
    TextView tvGetNum2;
    @BindView(R.id.tv_get_num_3)
    TextView tvGetNum3;

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_game_all_mora;
    }

    public static GameAllMoraFragment newInstance() {
        return new GameAllMoraFragment();
    }

    /**
     * Runs once the views are bound: it opens the stake buttons and prints zero stakes, then lets
     * the info response choose the real phase.
     */
    @Override
    protected void initData() {
        // The cast requires a RoomIndexActivity host; any other activity throws ClassCastException
        // here.
        mActivity = (RoomIndexActivity) getActivity();
        // LazyFragment unregisters in onDestroyView but leaves registering to the page.
        EventBus.getDefault().register(this);

        startBetting();
        setSelectCoin();

        getProphesyGuessingInfo();
    }

    private void startTimer() {
        try {
            // Starts a fresh betting round: it reopens the buttons, clears the stakes, shows the
            // betting panel, hides the badge and both hands, then restarts the countdown.
            startBetting();

            coin1 = 0;
            coin2 = 0;
            coin3 = 0;

            setSelectCoin();

            clLayout1.setVisibility(View.VISIBLE);
            clLayout2.setVisibility(View.GONE);

            ivStatus.setVisibility(View.GONE);

            ivIcon1.setVisibility(View.INVISIBLE);
            ivIcon2.setVisibility(View.INVISIBLE);

            // Disposing first stops two countdowns from writing into the same view when info
            // arrives twice.
            if (timer != null) timer.dispose();
            // interval emits 0, 1, 2 and so on, and map turns each value into the seconds left.
            // With time = 60 the ticks read 60, 59 down to 1, and take stops after 60 values.
            timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(time)
                    .map(aLong -> (time - aLong))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // Ticks already queued on the main thread after disposal, or after the
                        // views are unbound, are dropped.
                        if (timer == null || tvCountdown == null) return;
                        // At the last tick (1, or anything lower) the countdown ends itself and
                        // refetches info, so the next phase follows the server's round status.
                        if (aLong <= 1) {
                            tvCountdown.setText(String.format(Locale.CHINA, "距离出拳还有 %ss", aLong));
                            timer.dispose();
                            timer = null;

                            getProphesyGuessingInfo();
                        } else {
                            tvCountdown.setText(String.format(Locale.CHINA, "距离出拳还有 %ss", aLong));
                        }
                    });
        } catch (Exception e) {
        }
    }

    //进行中
    private void showOngoingLayout() {
        // Throw phase: betting closes, the side highlights go back to plain borders, and both
        // hands show animated images instead of results.
        try {
            stopBetting();

            tvSelect1.setBackgroundResource(R.drawable.border_2a1d6e);
            tvSelect2.setBackgroundResource(R.drawable.border_2a1d6e);
            tvSelect3.setBackgroundResource(R.drawable.border_2a1d6e);

            ivIcon1.setVisibility(View.VISIBLE);
            ivIcon2.setVisibility(View.VISIBLE);

            ImageUtils.displayImage(ivIcon1, R.drawable.ic_all_mora_gif_1);
            ImageUtils.displayImage(ivIcon2, R.drawable.ic_all_mora_gif_2);

            tvCountdown.setText("正在出拳中");
        } catch (Exception e) {
        }
    }

    //结果
    private void showResultLayout() {
        // Result phase: closes betting and reveals the badge and both hands. The images are set by
        // getProphesyGuessingResult, so until that response arrives they keep what they showed
        // before.
        try {
            stopBetting();

            ivStatus.setVisibility(View.VISIBLE);

            ivIcon1.setVisibility(View.VISIBLE);
            ivIcon2.setVisibility(View.VISIBLE);
            tvCountdown.setText("等待下一轮开始");

        } catch (Exception e) {
        }
    }

    private void stopBetting() {
        try {
            // isClick is cleared before the null check, so taps are blocked even when the views
            // are already unbound; resource 0 removes the stake button backgrounds.
            isClick = false;

            if (tvCoin10 == null) return;

            tvCoin10.setBackgroundResource(0);
            tvCoin100.setBackgroundResource(0);
            tvCoin1000.setBackgroundResource(0);
        } catch (Exception e) {
        }
    }

    private void startBetting() {
        // Counterpart of stopBetting: reopens taps and restores the stake button backgrounds. If a
        // view is null, the exception is caught after isClick has already been set.
        try {
            isClick = true;

            tvCoin10.setBackgroundResource(R.drawable.bg_all_mora_icon_1);
            tvCoin100.setBackgroundResource(R.drawable.bg_all_mora_icon_1);
            tvCoin1000.setBackgroundResource(R.drawable.bg_all_mora_icon_1);
        } catch (Exception e) {
        }
    }

    private void setSelectCoin() {
        try {
            // Each side button shows its label plus this player's stake on a second line. The
            // label is passed again so that TextProcessing can style that part on its own.
            tvSelect1.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "蓝方胜\n%s金币", coin1), "蓝方胜", 13, 0));
            tvSelect2.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "平局\n%s金币", coin2), "平局", 13, 0));
            tvSelect3.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "红方胜\n%s金币", coin3), "红方胜", 13, 0));
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.tv_recharge,
            R.id.iv_rules, R.id.iv_record_1, R.id.iv_record_2,
            R.id.tv_coin_10, R.id.tv_coin_100, R.id.tv_coin_1000,
            R.id.tv_select_1, R.id.tv_select_2, R.id.tv_select_3,
            R.id.ic_continue})
    public void onViewClicked(View view) {
        try {
            // Side and stake buttons are gated by isClick; recharge, rules, records and continue
            // work in any phase.
            switch (view.getId()) {
                case R.id.tv_recharge:
                    // Opens the wallet route with the login callback, then dismisses the parent
                    // GameListFragment when there is one.
                    ARouter.getInstance().build("/basics/path/me_wallet_path")
                            .withBoolean("is_room", true)
                            .navigation(getContext(), new LoginNavigationCallbackImpl());
                    GameListFragment parentFragment = (GameListFragment) getParentFragment();
                    if (parentFragment != null) parentFragment.dismiss();
                    break;
                case R.id.iv_rules:
                    new XPopup.Builder(mContext)
                            .isDestroyOnDismiss(true)
                            .popupWidth(SizeUtils.dp2px(280))
                            .asCustom(new AllMoraIntroduceDialog(mContext, rules))
                            .show();
                    break;
                case R.id.iv_record_1:
                    new XPopup.Builder(mContext)
                            .isDestroyOnDismiss(true)
                            .popupWidth(SizeUtils.dp2px(280))
                            .asCustom(new AllMoraPersonalRecordListDialog(mContext, mActivity))
                            .show();
                    break;
                case R.id.iv_record_2:
                    new XPopup.Builder(mContext)
                            .isDestroyOnDismiss(true)
                            .popupWidth(SizeUtils.dp2px(280))
                            .asCustom(new AllMoraRecordListDialog(mContext, mActivity))
                            .show();
                    break;
                // Picking a side only records its code and highlights it; no coins move until a
                // stake button is tapped.
                case R.id.tv_select_1:
                    if (!isClick) return;
                    type = "1";
                    tvSelect1.setBackgroundResource(R.mipmap.ic_all_mora_icon_11);
                    tvSelect2.setBackgroundResource(R.drawable.border_2a1d6e);
                    tvSelect3.setBackgroundResource(R.drawable.border_2a1d6e);
                    break;
                case R.id.tv_select_2:
                    if (!isClick) return;
                    type = "0";
                    tvSelect1.setBackgroundResource(R.drawable.border_2a1d6e);
                    tvSelect2.setBackgroundResource(R.mipmap.ic_all_mora_icon_11);
                    tvSelect3.setBackgroundResource(R.drawable.border_2a1d6e);
                    break;
                case R.id.tv_select_3:
                    if (!isClick) return;
                    type = "2";
                    tvSelect1.setBackgroundResource(R.drawable.border_2a1d6e);
                    tvSelect2.setBackgroundResource(R.drawable.border_2a1d6e);
                    tvSelect3.setBackgroundResource(R.mipmap.ic_all_mora_icon_11);
                    break;
                case R.id.tv_coin_10:
                    if (!isClick) return;
                    addCoin(10);
                    break;
                case R.id.tv_coin_100:
                    if (!isClick) return;
                    addCoin(100);
                    break;
                case R.id.tv_coin_1000:
                    if (!isClick) return;
                    addCoin(1000);
                    break;
                case R.id.ic_continue:
                    // Returns from the winnings panel to the betting panel without changing the
                    // round state.
                    clLayout1.setVisibility(View.VISIBLE);
                    clLayout2.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
        }
    }

    private void addCoin(int coin) {
        try {
            // Checks a tap, adds it to the chosen side locally and sends it. For example, on blue
            // with a balance of 150, tapping 100 sets coin1 to 100 and posts num 100, while
            // tapping 1000 is refused because 1000 > 150.
            if (TextUtils.isEmpty(type)) {
                ToastUtils.showShort("请先选择胜方");
                return;
            }

            if (coin > this.coin) {
                ToastUtils.showShort("余额不足");
                return;
            }
            // The display changes before the server answers; onFail in
            // getProphesyGuessingParticipate subtracts the same amount if the stake is rejected.
            switch (type) {
                case "0":
                    coin2 += coin;
                    break;
                case "1":
                    coin1 += coin;
                    break;
                case "2":
                    coin3 += coin;
                    break;
            }

            setSelectCoin();
            getProphesyGuessingParticipate(String.valueOf(coin), type);
        } catch (Exception e) {
        }
    }

    /**
     * Stage id of the round being shown, set from the info response or the end message and sent as
     * stage to openinfo. It is not the stake_type parameter of getProphesyGuessingParticipate.
     */
    private String stakeType;

    private void refresh(CustomMessageModel messageModel) {
        try {
            // Maps round-state messages to phases. Open shows the throw animation, open end stores
            // the stage and asks for the result, and start refetches info, which restarts the
            // countdown when betting is open.
            switch (messageModel.getOpt()) {
                case "FULL_SERVICE_PROPHESYGUESSING_OPEN":
                    showOngoingLayout();
                    break;
                case "FULL_SERVICE_PROPHESYGUESSING_OPEN_END":
                    stakeType = messageModel.getStageInfo().getStage();
                    getProphesyGuessingResult();
                    break;
                case "FULL_SERVICE_PROPHESYGUESSING_START":
                    getProphesyGuessingInfo();
                    break;
            }
        } catch (Exception e) {
        }
    }

    private void refreshNum(String blueNum, String redNum, String flatNum) {
        try {
            // Applies pool totals carried by a GameEvent; the arguments come in blue, red, draw
            // order, matching tvTotalPrice1 to tvTotalPrice3.
            tvTotalPrice1.setText(String.format(Locale.CHINA, "%s金币", blueNum));
            tvTotalPrice2.setText(String.format(Locale.CHINA, "%s金币", redNum));
            tvTotalPrice3.setText(String.format(Locale.CHINA, "平局:%s金币", flatNum));
        } catch (Exception e) {
        }
    }

    private void getProphesyGuessingInfo() {
        // Called at start, when the countdown ends and on a start message. A config status of 0
        // stops here after a toast, leaving the balance and phase as they were.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "prophesy_guessing/info"))
                .request(new ACallback<ProphesyGuessingInfoModel>() {
                    @Override
                    public void onSuccess(ProphesyGuessingInfoModel data) {
                        try {
                            if (data.getConfig_info().getStatus() == 0) {
                                showToast("活动尚未开启");
                                return;
                            }

                            coin = data.getConfig_info().getCoin();

                            rules = data.getConfig_info().getRule();
                            // Balance and rules are stored before this check, so they are kept
                            // even when the response arrives after the views are unbound.
                            if (tvBalance == null) return;

                            tvBalance.setText(String.format(Locale.CHINA, "金币余额：%s", coin));

                            tvTotalPrice1.setText(String.format(Locale.CHINA, "%s金币", data.getInfo().getBlue_num()));
                            tvTotalPrice2.setText(String.format(Locale.CHINA, "%s金币", data.getInfo().getRed_num()));
                            tvTotalPrice3.setText(String.format(Locale.CHINA, "平局:%s金币", data.getInfo().getFlat_num()));

                            // The round status picks the phase: 0 is the betting countdown, 1 the
                            // throw in progress, 2 the result. For example, getTime() of 1060 with
                            // serverTime 1000 gives a 60 second countdown.
                            if (data.getInfo().getStatus() == 0) {
                                time = data.getInfo().getTime() - MyApplication.serverTime;
                                startTimer();
                            } else if (data.getInfo().getStatus() == 1) {
                                stakeType = data.getInfo().getStage();
                                showOngoingLayout();
                            } else if (data.getInfo().getStatus() == 2) {
                                showResultLayout();
                            }
                            // Server stakes replace the local ones, so a reopened page shows what
                            // the player already bet this round.
                            if (data.getUser_info() != null) {
                                coin1 = data.getUser_info().getBlue_num();
                                coin2 = data.getUser_info().getFlat_num();
                                coin3 = data.getUser_info().getRed_num();

                                setSelectCoin();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    private void getProphesyGuessingParticipate(String num, String stakeType) {
        // Posts one stake of num coins on side stakeType in the host room, showing a loading text
        // while it runs; here stakeType is the side parameter, not the stage field.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "prophesy_guessing/participate", "押注中...")
                .addParam("num", num)
                .addParam("room_id", mActivity.roomId)
                .addParam("stake_type", stakeType))
                .request(new ACallback<ProphesyGuessingInfoModel.InfoBean>() {
                    @Override
                    public void onSuccess(ProphesyGuessingInfoModel.InfoBean info) {
                        try {
                            ToastUtils.showShort(String.format(Locale.CHINA, "已投入%s金币", num));

                            // The balance drops locally by the stake instead of being refetched;
                            // for example, 150 shows as 50 after a 100 stake.
                            tvBalance.setText(String.format(Locale.CHINA, "金币余额：%s",
                                    coin = (coin - Integer.parseInt(num)))
                            );
                            tvTotalPrice1.setText(String.format(Locale.CHINA, "%s金币", info.getBlue_num()));
                            tvTotalPrice2.setText(String.format(Locale.CHINA, "%s金币", info.getRed_num()));
                            tvTotalPrice3.setText(String.format(Locale.CHINA, "平局:%s金币", info.getFlat_num()));

                            // Sends the new pool totals through ChatUtils as a
                            // FULL_MSG_PARTICIPATE custom message; the model constructor takes
                            // draw, blue, red in that order.
                            GuessingMsgModel model = new GuessingMsgModel(info.getFlat_num(), info.getBlue_num(), info.getRed_num());
                            ChatUtils.getInstance()
                                    .sendCustomMessage(new CustomMessageModel("FULL_MSG_PARTICIPATE", GsonUtils.toJson(model)));
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Undoes the local addition made in addCoin, using the same side code and
                        // amount. The balance is left alone because it only changes on success.
                        int n = Integer.parseInt(num);
                        switch (stakeType) {
                            case "0":
                                coin2 -= n;
                                break;
                            case "1":
                                coin1 -= n;
                                break;
                            case "2":
                                coin3 -= n;
                                break;
                        }
                        setSelectCoin();
                    }
                });
    }

    private void getProphesyGuessingResult() {
        // Fetches the outcome for the stored stage and fills the result view; it runs only after
        // an open end message.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "prophesy_guessing/openinfo")
                .addParam("stage", stakeType))
                .request(new ACallback<ProphesyGuessingResultModel>() {
                    @Override
                    public void onSuccess(ProphesyGuessingResultModel data) {
                        try {
                            showResultLayout();

                            // win_type 0, 1 and any other value each pick a different badge here
                            // and a different bottom icon below. blue_type and red_type pick each
                            // hand image the same way.
                            ivStatus.setImageResource(data.getStage_info().getWin_type() == 0 ?
                                    R.mipmap.ic_all_mora_icon_14 : data.getStage_info().getWin_type() == 1 ?
                                    R.mipmap.ic_all_mora_icon_13 : R.mipmap.ic_all_mora_icon_12);

                            ivIcon1.setImageResource(data.getStage_info().getBlue_type() == 0 ?
                                    R.mipmap.ic_all_mora_icon_1_0 : data.getStage_info().getBlue_type() == 1 ?
                                    R.mipmap.ic_all_mora_icon_1_1 : R.mipmap.ic_all_mora_icon_1_2);

                            ivIcon2.setImageResource(data.getStage_info().getRed_type() == 0 ?
                                    R.mipmap.ic_all_mora_icon_2_0 : data.getStage_info().getRed_type() == 1 ?
                                    R.mipmap.ic_all_mora_icon_2_1 : R.mipmap.ic_all_mora_icon_2_2);

                            ivIcon3.setImageResource(data.getStage_info().getWin_type() == 0 ?
                                    R.mipmap.ic_all_mora_icon_15 : data.getStage_info().getWin_type() == 1 ?
                                    R.mipmap.ic_all_mora_icon_16 : R.mipmap.ic_all_mora_icon_17);

                            // The winnings panel appears only when the response carries user_info.
                            // It replaces the betting panel until continue is tapped or the next
                            // countdown starts.
                            if (data.getUser_info() != null) {
                                clLayout1.setVisibility(View.GONE);
                                clLayout2.setVisibility(View.VISIBLE);

                                tvGetNum1.setText(String.format(Locale.CHINA, "蓝方:%s金币", data.getUser_info().getBlue_num()));
                                tvGetNum2.setText(String.format(Locale.CHINA, "红方:%s金币", data.getUser_info().getRed_num()));
                                tvGetNum3.setText(String.format(Locale.CHINA, "平局:%s金币", data.getUser_info().getFlat_num()));

                                tvGetCoin.setText(String.format(Locale.CHINA, "+%s", data.getUser_info().getNum()));
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    /**
     * Stops the countdown so it neither ticks nor triggers another info request once the fragment
     * is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.dispose();
        timer = null;
    }

    /**
     * Events arrive on the main thread. A null tvCountdown means the views are unbound, so the
     * event is dropped. what 1 carries a round-state message and what 2 carries pool totals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameMessage(GameEvent event) {
        try {
            if (tvCountdown == null) return;
            if (event.what == 1) {
                refresh(event.messageModel);
            } else if (event.what == 2) {
                refreshNum(event.blueNum, event.redNum, event.flatNum);
            }
        } catch (Exception e) {
        }
    }

    private void getWalletInfo() {
        // Refreshes only the balance from the wallet endpoint, without touching the round phase or
        // the stakes.
        ViseHttp.BASE(new ApiPostRequest("wallet/my_wallet"))
                .request(new ACallback<WalletInfoModel>() {
                    @Override
                    public void onSuccess(WalletInfoModel data) {
                        if (tvBalance == null) return;

                        coin = data.getCoin();

                        tvBalance.setText(String.format(Locale.CHINA, "金币余额：%s", coin));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * Refetches the balance each time the page becomes visible, once the views exist; hiding the
     * page does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (tvCountdown == null) return;
        if (isVisibleToUser) {
            getWalletInfo();
        }
    }
}
