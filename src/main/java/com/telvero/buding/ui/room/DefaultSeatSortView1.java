/*
 * Shows a room's seats as a four-column grid and turns taps on a seat into option menus and
 * `RoomNetworkUtils` requests. It also applies pushed seat changes back onto the adapter's list:
 * occupant, lock, mic flag, tip count, face, sound wave and countdown. Public update methods take
 * a 1-based seat number and subtract one to reach the list index. A seat below 1 is ignored, and
 * one past the list end makes `List.get` throw. Each running countdown timer is stored on its seat
 * bean. `setData` and `onDestroy` cancel those timers, so a view must be built with the
 * two-argument constructor before any other call.
 */
package com.telvero.buding.ui.room;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.dialog.RoomCountdownDialog;
import com.telvero.buding.event.RoomOperationEvent;
import com.telvero.buding.model.RoomDetailModel;
import com.telvero.buding.utils.SVGAParserUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DefaultSeatSortView1 extends FrameLayout {
    private Context mContext;
    /**
     * Static, so the one-second click throttle is shared by every instance and every caller of
     * `isFastClick`.
     */
    private static long lastClickTime;

    /**
     * Returns true, and shows a toast, when less than 1000 ms has passed since the last accepted
     * call. A rejected call does not move the timestamp. Example: accepted at 5000 ms, so 5600 is
     * rejected, and 6000 is accepted and becomes the new mark.
     */
    public static boolean isFastClick() {
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime >= 1000) {
            lastClickTime = curTime;
            return false;
        }
        ToastUtils.showLong("操作太快了，放慢一点点吧~");
        return true;
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private DefaultSeatSortAdapter1 listAdapter;
    private RoomMainFragment fragment;

    /**
     * Only this constructor inflates the layout and builds the adapter. Every method that touches
     * `listAdapter` or `fragment` depends on it.
     */
    public DefaultSeatSortView1(Context context, RoomMainFragment fragment) {
        super(context);
        mContext = context;
        this.fragment = fragment;
        init();
    }

    public DefaultSeatSortView1(Context context) {
        super(context);
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.view_default_seat_sort, this);
        ButterKnife.bind(this);
        initAdapter();
    }

    /**
     * Before the list is replaced, `onDestroy` cancels the old beans' timers and every countdown
     * label is hidden. Otherwise old timers would keep writing to labels that now belong to new
     * seats.
     */
    public void setData(RoomDetailModel roomDetailModel) {
        onDestroy();
        for (TextView textView : listAdapter.getTextViewList()) {
            if (textView != null) {
                textView.setVisibility(GONE);
            }
        }
        listAdapter.setNewData(roomDetailModel.getWheat_list());
        // Countdowns restart 500 ms after the new list reaches the adapter. `countdown` does
        // nothing unless the adapter's label list holds exactly 8 entries. Each stored end time in
        // seconds is multiplied by 1000, so `countdown` can subtract the current epoch
        // milliseconds.
        postDelayed(() -> {
            for (RoomDetailModel.WheatListBean wheatListBean : listAdapter.getData()) {
                if (wheatListBean.getWheat_down_time() > 0) {
                    countdown(wheatListBean.getWheat(), wheatListBean.getWheat_down_time() * 1000);
                }
            }
        }, 500);
    }

    /**
     * Returns null before the adapter exists, so callers must check the result.
     */
    public List<RoomDetailModel.WheatListBean> getData() {
        if (listAdapter == null) {
            return null;
        }
        return listAdapter.getData();
    }

    public void notifyDataSetChanged() {
        listAdapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        listAdapter = new DefaultSeatSortAdapter1(fragment);
        // The click handler has two paths. Identity 0 gets seat or self actions. Any other
        // identity gets the managed menus from `seatUser` and `seatNotUser`. Exceptions are
        // reported to `CrashReport` and swallowed, so a failed tap does nothing visible.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                if (isFastClick()) {
                    return;
                }
                RoomDetailModel.WheatListBean item = listAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // A seat counts as occupied only when `is_user` is 1 and `user_info` is present.
                // Either check failing sends the tap down the empty-seat path.
                if (fragment.mActivity.identity == 0) {
                    if (item.getIs_user() == 1 && item.getUser_info() != null) {
                        if (item.getUser_info().getUser_id() == MyApplication.getLoginUserId()) {
                            showIsMeDialog(item);
                        } else {
                            RoomNetworkUtils.getInstance().lookUserCard(item.getUser_info().getUser_id());
                        }
                    } else {
                        if (item.getIs_wheat_lock() == 1) {
                            ToastUtils.showLong("该麦位已被锁");
                            return;
                        }
                        // Without the local user or room info in the model, the room data is
                        // requested again. The tap is dropped and the user must tap again once it
                        // loads.
                        if (fragment.mActivity.roomDetailModel.getUser_info() == null || fragment.mActivity.roomDetailModel.getRoom_info() == null) {
                            RoomNetworkUtils.getInstance().getRoomData(true);
                            return;
                        }
                        // A local user who already has a seat number above 0 moves with `switchM`.
                        // Otherwise `wheat_type` 0 takes the seat directly, and any other
                        // `wheat_type` asks for confirmation and then posts
                        // `RoomOperationEvent(5)`.
                        if (fragment.mActivity.roomDetailModel.getUser_info().getWheat() > 0) {
                            RoomNetworkUtils.getInstance().switchM(fragment.mActivity.roomDetailModel.getUser_info(), item.getWheat());
                        } else {
                            if (fragment.mActivity.roomDetailModel.getRoom_info().getWheat_type() == 0) {
                                RoomNetworkUtils.getInstance().upDownMic(fragment.mActivity.roomDetailModel.getUser_info(), item.getWheat());
                            } else {
                                fragment.showTipDialog("是否申请上麦", "申请上麦", () -> {
                                    EventBus.getDefault().post(new RoomOperationEvent(5));
                                });
                            }
                        }
                    }
                } else {
                    if (item.getIs_user() == 1 && item.getUser_info() != null) {
                        seatUser(item);
                    } else {
                        seatNotUser(item);
                    }
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(layoutManager);
        listAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Builds the menu for an occupied seat. The click callback switches on the label text, so
     * every label added here must match a case string exactly. Identity 2 always gets the lock and
     * mic toggles, host toggle and kick. Other identities get the lock and mic toggles only when
     * the occupant's `manager` is 0. Identity 1 may kick only a `manager` 0 occupant.
     */
    private void seatUser(RoomDetailModel.WheatListBean bean) {
        List<String> list = new ArrayList<>();
        list.add("查看资料");
        // Compares against the local user held by the activity, so the menu offers leaving one's
        // own seat instead of removing someone else.
        if (bean.getUser_info().getUser_id() == fragment.mActivity.roomDetailModel.getUser_info().getUser_id()) {
            list.add("下麦旁听");
        } else {
            list.add("抱下麦");
        }
        // The label follows the bean's `wheat_down_time`. Once a countdown starts, that field
        // holds the remaining milliseconds, and `stopCountdown` sets it to 0.
        list.add(bean.getWheat_down_time() > 0 ? "关闭倒计时" : "倒计时");
        if (2 == fragment.mActivity.identity) {
            list.add(bean.getIs_wheat_lock() == 1 ? "解锁" : "锁麦");
            list.add(bean.getIs_wheat_fashen() != 0 ? "闭麦" : "开麦");
        } else {
            if (bean.getUser_info().getManager() == 0) {
                list.add(bean.getIs_wheat_lock() == 1 ? "解锁" : "锁麦");
                list.add(bean.getIs_wheat_fashen() != 0 ? "闭麦" : "开麦");
            }
        }
        if (bean.getIs_charm_status() == 1) {
            list.add("关闭该麦位打赏统计");
            list.add("清空该麦位打赏统计");
        } else {
            list.add("开启该麦位打赏统计");
        }
        if (2 == fragment.mActivity.identity) {
            list.add(1 == bean.getUser_info().getManager() ? "取消主持" : "设为主持");
            list.add("踢出房间");
        }
        if (1 == fragment.mActivity.identity) {
            if (bean.getUser_info().getManager() == 0)
                list.add("踢出房间");
        }
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asBottomList("操作选项", list.toArray(new String[]{}), null, -1, (position, text) -> {
                    try {
                        switch (text) {
                            case "查看资料":
                                RoomNetworkUtils.getInstance().lookUserCard(bean.getUser_info().getUser_id());
                                break;
                            case "下麦旁听":
                                RoomNetworkUtils.getInstance().upDownMic(bean.getUser_info(), 0);
                                break;
                            case "抱下麦":
                                RoomNetworkUtils.getInstance().kickingDownMic(bean.getUser_info(), bean.getWheat());
                                break;
                            case "倒计时":
                                // The dialog returns milliseconds, and integer division sends
                                // whole seconds to the server. For example, 90500 ms becomes 90.
                                new XPopup.Builder(mContext)
                                        .isDestroyOnDismiss(true)
                                        .asCustom(new RoomCountdownDialog(mContext,
                                                millis -> RoomNetworkUtils.getInstance().countdown(bean.getWheat(), millis / 1000)))
                                        .show();
                                break;
                            case "关闭倒计时":
                                RoomNetworkUtils.getInstance().closeCountdown(bean.getWheat());
                                break;
                            case "锁麦":
                                RoomNetworkUtils.getInstance().lockWheat(bean.getUser_info(), 1, bean.getWheat());
                                break;
                            case "解锁":
                                RoomNetworkUtils.getInstance().lockWheat(null, 0, bean.getWheat());
                                break;
                            case "闭麦":
                            // Both labels send the same request, so the server side decides which
                            // way the mic flag flips for this seat and user.
                            case "开麦":
                                RoomNetworkUtils.getInstance().openCloseMic(bean.getWheat(), bean.getUser_info().getUser_id());
                                break;
                            case "开启该麦位打赏统计":
                                RoomNetworkUtils.getInstance().giveStatistical(true, bean.getWheat());
                                break;
                            case "关闭该麦位打赏统计":
                                RoomNetworkUtils.getInstance().giveStatistical(false, bean.getWheat());
                                break;
                            case "清空该麦位打赏统计":
                                RoomNetworkUtils.getInstance().clearGiveStatistical(bean.getWheat());
                                break;
                            case "设为主持":
                            case "取消主持":
                                RoomNetworkUtils.getInstance().managerOperate(bean);
                                break;
                            case "踢出房间":
                                // Opens the kick screen through `ARouter` with the target user and
                                // room id. `LoginNavigationCallbackImpl` handles the navigation
                                // result.
                                ARouter.getInstance().build("/basics/path/kicked_out_room_path")
                                        .withInt("user_id", bean.getUser_info().getUser_id())
                                        .withString("room_id", fragment.mActivity.roomId)
                                        .navigation(mContext,new LoginNavigationCallbackImpl());
                                break;
                        }
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                    }
                }, R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view)
                .show();
    }

    /**
     * Builds the menu for an empty seat. Only identity 1 is offered taking the seat itself. Lock,
     * mic and tip-count items are always present.
     */
    private void seatNotUser(RoomDetailModel.WheatListBean bean) {
        List<String> list = new ArrayList<>();
        if (1 == fragment.mActivity.identity) {
            list.add("自己上麦");
        }
        list.add("抱人上麦");
        list.add(bean.getWheat_down_time() > 0 ? "关闭倒计时" : "倒计时");
        list.add(bean.getIs_wheat_lock() == 1 ? "解锁" : "锁麦");
        list.add(bean.getIs_wheat_fashen() == 0 ? "开麦" : "闭麦");
        if (bean.getIs_charm_status() == 1) {
            list.add("关闭该麦位打赏统计");
            list.add("清空该麦位打赏统计");
        } else {
            list.add("开启该麦位打赏统计");
        }
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asBottomList("操作选项", list.toArray(new String[]{}), null, -1, (position, text) -> {
                    try {
                        switch (text) {
                            case "自己上麦":
                                // The lock is checked again against the bean as it was when the
                                // menu was built. Returning here leaves the callback at once, just
                                // as `break` would.
                                if (bean.getIs_wheat_lock() == 1) {
                                    ToastUtils.showLong("该麦位已被锁");
                                    return;
                                }
                                // Same move-or-take rule as a tap on an empty seat. Here the room
                                // and user info are not checked for null first, so a missing model
                                // throws and is reported.
                                if (fragment.mActivity.roomDetailModel.getUser_info().getWheat() > 0) {
                                    RoomNetworkUtils.getInstance().switchM(fragment.mActivity.roomDetailModel.getUser_info(), bean.getWheat());
                                } else {
                                    RoomNetworkUtils.getInstance().upDownMic(fragment.mActivity.roomDetailModel.getUser_info(), bean.getWheat());
                                }
                                break;
                            case "抱人上麦":
                                if (bean.getIs_wheat_lock() == 1) {
                                    ToastUtils.showLong("该麦位已被锁");
                                    return;
                                }
                                ARouter.getInstance().build("/basics/path/room_manage_path")
                                        .withString("room_id", fragment.mActivity.roomId)
                                        .withInt("wheat", bean.getWheat())
                                        .withInt("identity", fragment.mActivity.identity)
                                        .navigation(mContext,new LoginNavigationCallbackImpl());
                                break;
                            case "倒计时":
                                new XPopup.Builder(mContext)
                                        .isDestroyOnDismiss(true)
                                        .asCustom(new RoomCountdownDialog(mContext,
                                                millis -> RoomNetworkUtils.getInstance().countdown(bean.getWheat(), millis / 1000)))
                                        .show();
                                break;
                            case "关闭倒计时":
                                RoomNetworkUtils.getInstance().closeCountdown(bean.getWheat());
                                break;
                            case "锁麦":
                                RoomNetworkUtils.getInstance().lockWheat(null, 1, bean.getWheat());
                                break;
                            case "解锁":
                                RoomNetworkUtils.getInstance().lockWheat(null, 0, bean.getWheat());
                                break;
                            case "闭麦":
                            case "开麦":
                                // With no occupant, 0 is sent in place of a user id.
                                RoomNetworkUtils.getInstance().openCloseMic(bean.getWheat(), 0);
                                break;
                            case "开启该麦位打赏统计":
                                RoomNetworkUtils.getInstance().giveStatistical(true, bean.getWheat());
                                break;
                            case "关闭该麦位打赏统计":
                                RoomNetworkUtils.getInstance().giveStatistical(false, bean.getWheat());
                                break;
                            case "清空该麦位打赏统计":
                                RoomNetworkUtils.getInstance().clearGiveStatistical(bean.getWheat());
                                break;
                        }
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                    }
                }, R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view)
                .show();
    }

    /**
     * Menu for a tap on one's own seat by identity 0: view the profile or leave the seat.
     */
    private void showIsMeDialog(RoomDetailModel.WheatListBean bean) {
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asBottomList("操作选项", new String[]{"查看资料", "下麦旁听"}, null, -1, (position, text) -> {
                    try {
                        switch (text) {
                            case "查看资料":
                                RoomNetworkUtils.getInstance().lookUserCard(bean.getUser_info().getUser_id());
                                break;
                            case "下麦旁听":
                                RoomNetworkUtils.getInstance().upDownMic(bean.getUser_info(), 0);
                                break;
                        }
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                    }
                }, R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view)
                .show();
    }

    /**
     * Ticks every 1000 ms and writes the remaining time through the "mm:ss" pattern, which has no
     * hour field. When the timer finishes, `stopCountdown` clears the bean and hides the label.
     */
    private CountDownTimer startCountdown(long millis, RoomDetailModel.WheatListBean model, TextView textView) {
        CountDownTimer countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (textView != null)
                    textView.setText(TimeUtils.millis2String(millisUntilFinished, "mm:ss"));
            }

            @Override
            public void onFinish() {
                stopCountdown(model, textView);
            }
        };
        countDownTimer.start();
        return countDownTimer;
    }

    /**
     * Also used when a timer finishes naturally. In that case it cancels a timer that has already
     * ended, which is harmless, and clears the reference so `setData` and `countdown` see no
     * timer.
     */
    private void stopCountdown(RoomDetailModel.WheatListBean model, TextView textView) {
        model.setWheat_down_time(0);
        if (textView != null) {
            textView.setVisibility(GONE);
        }
        if (model.getCountDownTimer() != null) {
            model.getCountDownTimer().cancel();
        }
        model.setCountDownTimer(null);
    }

    /**
     * Cancels and drops every seat timer in the current list but leaves the labels as they are.
     * `setData` hides the labels itself.
     */
    public void onDestroy() {
        for (RoomDetailModel.WheatListBean wheatListBean : listAdapter.getData()) {
            if (wheatListBean.getCountDownTimer() != null) {
                wheatListBean.getCountDownTimer().cancel();
                wheatListBean.setCountDownTimer(null);
            }
        }
    }

    /**
     * Only raises a seat's count, so a smaller or equal pushed value is ignored. Example: with
     * charm 120, num 100 is ignored and num 150 sets 150.
     */
    public void setGiveStatisticalNum(int wheat, int num) {
        if (--wheat < 0) {
            return;
        }
        RoomDetailModel.WheatListBean wheatListBean = listAdapter.getData().get(wheat);
        if (wheatListBean.getCharm() < num) {
            wheatListBean.setCharm(num);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Room-wide switch. It stores the status on the room info, then copies it onto every seat and
     * zeroes every count, so enabling or disabling always starts from 0.
     */
    public void setGiveStatistical(int is_charm_status) {
        fragment.mActivity.roomDetailModel.getRoom_info().setCharm_status(is_charm_status);
        for (RoomDetailModel.WheatListBean listBean : listAdapter.getData()) {
            listBean.setIs_charm_status(is_charm_status);
            listBean.setCharm(0);
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Single-seat version of the switch. The room-level status is left untouched.
     */
    public void setGiveStatistical(int is_charm_status, int wheat) {
        if (--wheat < 0) {
            return;
        }
        RoomDetailModel.WheatListBean wheatListBean = listAdapter.getData().get(wheat);
        wheatListBean.setIs_charm_status(is_charm_status);
        wheatListBean.setCharm(0);
        listAdapter.notifyDataSetChanged();
    }

    public void clearGiveStatistical() {
        // Counts are cleared only while the room-level status is 1, so a clear sent with
        // statistics off changes nothing.
        if (fragment.mActivity.roomDetailModel.getRoom_info().getCharm_status() == 1) {
            for (RoomDetailModel.WheatListBean listBean : listAdapter.getData()) {
                listBean.setCharm(0);
            }
            listAdapter.notifyDataSetChanged();
        }
    }

    public void clearGiveStatistical(int wheat) {
        if (--wheat < 0) {
            return;
        }
        RoomDetailModel.WheatListBean wheatListBean = listAdapter.getData().get(wheat);
        wheatListBean.setCharm(0);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * The target seat comes from the user's own `wheat` field, not from a parameter. A user with
     * seat 0 is ignored.
     */
    public void upDownMic(RoomDetailModel.UserInfoBean user_info) {
        int index = user_info.getWheat() - 1;
        if (index < 0) {
            return;
        }
        RoomDetailModel.WheatListBean wheatListBean = listAdapter.getData().get(index);
        wheatListBean.setIs_user(1);
        wheatListBean.setUser_info(user_info);
        listAdapter.notifyDataSetChanged();
    }

    public void downMic(int wheat) {
        if (--wheat < 0) {
            return;
        }
        RoomDetailModel.WheatListBean wheatListBean = listAdapter.getData().get(wheat);
        wheatListBean.setIs_user(0);
        wheatListBean.setUser_info(null);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Frees the seat in `user_info` and fills the seat in `h_user_info`. If the second seat number
     * is below 1, only the freeing happens.
     */
    public void switchMic(RoomDetailModel.UserInfoBean user_info, RoomDetailModel.UserInfoBean h_user_info) {
        int index = user_info.getWheat() - 1;
        if (index < 0) {
            return;
        }
        RoomDetailModel.WheatListBean wheatListBean = listAdapter.getData().get(index);
        wheatListBean.setIs_user(0);
        wheatListBean.setUser_info(null);
        listAdapter.notifyDataSetChanged();
        int newIndex = h_user_info.getWheat() - 1;
        if (newIndex < 0) {
            return;
        }
        RoomDetailModel.WheatListBean wheatListBean1 = listAdapter.getData().get(newIndex);
        wheatListBean1.setIs_user(1);
        wheatListBean1.setUser_info(h_user_info);
        listAdapter.notifyDataSetChanged();
    }

    public void lockWheat(int is_wheat_lock, int wheat) {
        if (--wheat < 0) {
            return;
        }
        RoomDetailModel.WheatListBean wheatListBean = listAdapter.getData().get(wheat);
        wheatListBean.setIs_wheat_lock(is_wheat_lock);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Empties the seat first. If the removed user is the local user, it also resets the local seat
     * to 0, shows a toast, switches the RTC client role, and turns both the mic flag and the
     * fragment's mic icon off.
     */
    public void kickingDownMic(int wheat, RoomDetailModel.UserInfoBean user_info) {
        if (--wheat < 0) {
            return;
        }
        RoomDetailModel.WheatListBean wheatListBean = listAdapter.getData().get(wheat);
        wheatListBean.setIs_user(0);
        wheatListBean.setUser_info(null);
        listAdapter.notifyDataSetChanged();
        if (user_info != null) {
            if (user_info.getUser_id() == fragment.mActivity.roomDetailModel.getUser_info().getUser_id()) {
                fragment.mActivity.roomDetailModel.getUser_info().setWheat(0);
                ToastUtils.showLong("你已被下麦");
                // 2 = audience role
                RtcEngineUtils.getInstance().getRtcEngine().setClientRole(2);
                RtcEngineUtils.getInstance().isMicrophone = false;
                fragment.setIvMic(false);
            }
        }
    }

    /**
     * `wheat_down_time` is an absolute end time in epoch milliseconds. Example: an end of
     * 1,000,090,000 with now at 1,000,000,000 gives 90,000 ms, shown as 01:30. The bean field is
     * then overwritten with this remaining duration. An end in the past only zeroes the field and
     * leaves the label as it was.
     */
    public void countdown(int wheat, long wheat_down_time) {
        if (--wheat < 0) {
            return;
        }
        // Labels come from the adapter and are looked up by seat index. The countdown is skipped
        // unless exactly 8 are held, or if the one for this seat is null.
        if (listAdapter.getTextViewList().size() != 8) return;
        TextView textView = listAdapter.getTextViewList().get(wheat);
        if (textView == null) {
            return;
        }
        long downTime = wheat_down_time - System.currentTimeMillis();
        RoomDetailModel.WheatListBean wheatListBean = listAdapter.getData().get(wheat);
        // Any timer already on the seat is cancelled first, so repeated pushes never leave two
        // timers writing to one label.
        if (wheatListBean.getCountDownTimer() != null) {
            wheatListBean.getCountDownTimer().cancel();
            wheatListBean.setCountDownTimer(null);
        }
        if (downTime > 0) {
            wheatListBean.setWheat_down_time(downTime);
            wheatListBean.setCountDownTimer(startCountdown(downTime, wheatListBean, textView));
            textView.setText(TimeUtils.millis2String(downTime, "mm:ss"));
            textView.setVisibility(VISIBLE);
        } else {
            wheatListBean.setWheat_down_time(0);
        }
    }

    /**
     * Has the same label preconditions as `countdown`. If they fail, a running timer is not
     * stopped here.
     */
    public void closeCountdown(int wheat) {
        if (--wheat < 0) {
            return;
        }
        if (listAdapter.getTextViewList().size() != 8) return;
        TextView textView = listAdapter.getTextViewList().get(wheat);
        if (textView == null) {
            return;
        }
        textView.setVisibility(GONE);
        RoomDetailModel.WheatListBean wheatListBean = listAdapter.getData().get(wheat);
        stopCountdown(wheatListBean, textView);
    }

    /**
     * Stores the pushed flag as given. `isCloseWheatMic` reads 0 as closed.
     */
    public void openCloseMic(int wheat, int is_wheat_fashen) {
        if (--wheat < 0) {
            return;
        }
        RoomDetailModel.WheatListBean wheatListBean = listAdapter.getData().get(wheat);
        wheatListBean.setIs_wheat_fashen(is_wheat_fashen);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true when the seat's flag is 0. A seat number below 1 returns false.
     */
    public boolean isCloseWheatMic(int wheat) {
        if (--wheat < 0) {
            return false;
        }
        RoomDetailModel.WheatListBean wheatListBean = listAdapter.getData().get(wheat);
        return wheatListBean.getIs_wheat_fashen() == 0;
    }

    /**
     * The seat number is not decremented in place, so the original value is written back into the
     * occupant's info. The seat must be occupied, or `getUser_info()` returns null and the call
     * throws.
     */
    public void managerOperate(int Manager, int wheat) {
        int index = wheat - 1;
        if (index < 0) {
            return;
        }
        RoomDetailModel.WheatListBean wheatListBean = listAdapter.getData().get(index);
        wheatListBean.getUser_info().setManager(Manager);
        wheatListBean.getUser_info().setWheat(wheat);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Only stores the gif string on the seat bean. Drawing is left to the adapter on the following
     * rebind.
     */
    public void showFace(int wheat, String gif) {
        if (--wheat < 0) {
            return;
        }
        RoomDetailModel.WheatListBean wheatListBean = listAdapter.getData().get(wheat);
        wheatListBean.setGif(gif);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Plays the bundled sound-wave animation on the seat's image view, taken by index from the
     * adapter's list.
     */
    public void soundWaves(int wheat) {
        if (--wheat < 0) {
            return;
        }
        SVGAImageView svgaImageView = listAdapter.getSvgaImageViewList().get(wheat);
        SVGAParserUtils.roomPlay(mContext,svgaImageView, "房间主播说话声波.svga");
    }
}
