/*
 * Shows a room's seven wheat positions as a grid and keeps each position's occupant, lock, fashen
 * flag, charm tally, countdown and face gif in step with room events. setData swaps in the first
 * seven entries of a room model, and the public per-position methods change single beans after
 * network or push events, all taking a 1-based wheat number. Taps go through one item-child
 * listener, which picks a menu or request from fragment.mActivity.identity and the current room
 * model and sends the work to RoomNetworkUtils. Countdowns keep a CountDownTimer on the bean
 * itself and write into TextViews that the adapter collects, so timers must be cancelled when data
 * is replaced or the view is torn down.
 */
package com.telvero.buding.ui.room;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 * Only the two-argument constructor inflates the layout and builds the adapter; with the
 * one-argument constructor listAdapter stays null, so getData returns null and the other public
 * methods cannot be used.
 */
public class DefaultSeatSortView extends FrameLayout {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private Context mContext;
    /**
     * Holds the seven-entry subList last passed to the adapter by setData, so the delayed
     * countdown restart walks the same beans the adapter shows.
     */
    private List<RoomDetailModel.WheatListBean> wheatListBeanList = new ArrayList<>();
    private DefaultSeatSortAdapter listAdapter;
    private RoomMainFragment fragment;
    /**
     * Static, so the one-second throttle is shared by every instance and every menu that calls
     * isFastClick.
     */
    private static long lastClickTime;

    public DefaultSeatSortView(Context context) {
        super(context);
    }

    public DefaultSeatSortView(Context context, RoomMainFragment fragment) {
        super(context);
        this.mContext = context;
        this.fragment = fragment;
        init();
    }

    /**
     * 判断是否是快速点击
     */
    public static boolean isFastClick() {
        // Example: a tap at t=5000 after one at t=4300 is 700 ms apart, so it shows the toast and
        // returns true; lastClickTime stays 4300, so a tap at t=5300 passes and resets the stamp.
        long curTime = System.currentTimeMillis();
        if ((curTime - lastClickTime) >= 1000) {
            lastClickTime = curTime;
            return false;
        } else {
            ToastUtils.showLong("操作太快了，放慢一点点吧~");
        }
        return true;
    }

    private void init() {
        // The layout must be inflated into this view before ButterKnife.bind, or recyclerView
        // stays unbound and initAdapter fails.
        LayoutInflater.from(mContext).inflate(R.layout.view_default_seat_sort, this);
        ButterKnife.bind(this);

        // Builds seven placeholder beans (wheat 1 to 7) so the grid has rows before any room data
        // comes in; wheat 1 gets item type 1, wheat 2 type 2, and every other position type 3.
        List<RoomDetailModel.WheatListBean> wheatListBeans = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            RoomDetailModel.WheatListBean wheatListBean = new RoomDetailModel.WheatListBean(i + 1);
            if (wheatListBean.getWheat() == 1) {
                wheatListBean.setItemType(1);
            } else if (wheatListBean.getWheat() == 2) {
                wheatListBean.setItemType(2);
            } else {
                wheatListBean.setItemType(3);
            }
            // Placeholders start with fashen 1, so isCloseWheatMic reports them as not closed
            // until real data replaces them.
            wheatListBean.setIs_wheat_fashen(1);
            wheatListBeans.add(wheatListBean);
        }
        initAdapter(wheatListBeans);
    }

    public void setData(RoomDetailModel mRoomDetailModel) {
        // A model with fewer than seven positions is ignored entirely, leaving the current beans,
        // timers and text views untouched.
        if (mRoomDetailModel.getWheat_list().size() < 7) return;
        for (RoomDetailModel.WheatListBean wheatListBean : mRoomDetailModel.getWheat_list()) {
            if (wheatListBean.getWheat() == 1) {
                wheatListBean.setItemType(1);
            } else if (wheatListBean.getWheat() == 2) {
                wheatListBean.setItemType(2);
            } else {
                wheatListBean.setItemType(3);
            }
        }
        // Timers live on the old beans, which are about to be dropped, so each is cancelled here
        // and its label hidden; otherwise a stale timer would keep ticking into a text view the
        // new bean now uses.
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            RoomDetailModel.WheatListBean oldBean = listAdapter.getData().get(i);
            if (oldBean.getCountDownTimer() != null) {
                oldBean.getCountDownTimer().cancel();
                oldBean.setCountDownTimer(null);
                if (i < listAdapter.getTextViewList().size() && listAdapter.getTextViewList().get(i) != null) {
                    listAdapter.getTextViewList().get(i).setVisibility(View.GONE);
                }
            }
        }
        // subList returns a view backed by the model's own list, so later edits through the
        // adapter also change mRoomDetailModel's list.
        wheatListBeanList = mRoomDetailModel.getWheat_list().subList(0, 7);
        listAdapter.setNewData(wheatListBeanList);

        // countdown returns early until the adapter's text-view list holds seven entries, so
        // timers are restarted 500 ms after setNewData, giving the rows time to bind.
        postDelayed(() -> {
            for (RoomDetailModel.WheatListBean wheatBean : wheatListBeanList) {
                if (wheatBean.getWheat_down_time() > 0) {
                    // The bean's value is treated as an end time in seconds and turned into
                    // milliseconds, e.g. 1700000000 becomes 1700000000000, from which countdown
                    // subtracts the current time.
                    countdown(wheatBean.getWheat(), wheatBean.getWheat_down_time() * 1000);
                }
            }
        }, 500);
    }

    public List<RoomDetailModel.WheatListBean> getData() {
        // Returns null before the adapter exists, so callers must check.
        if (listAdapter == null) return null;
        return listAdapter.getData();
    }

    public void notifyDataSetChanged() {
        listAdapter.notifyDataSetChanged();
    }

    private void initAdapter(List<RoomDetailModel.WheatListBean> data) {
        listAdapter = new DefaultSeatSortAdapter(data, fragment);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                // The throttle runs before any checks, so even a tap on a locked or empty position
                // counts toward the one-second window.
                if (isFastClick()) return;
                RoomDetailModel.WheatListBean bean = listAdapter.getItem(position);
                if (bean == null) return;
                // Identity 0 gets the plain path: own position opens the self menu, another
                // occupant's card is fetched, and an empty position tries to take it; every other
                // identity gets the full operator menus.
                if (fragment.mActivity.identity == 0) {
                    if (bean.getIs_user() == 1 && bean.getUser_info() != null) {
                        if (bean.getUser_info().getUser_id() == MyApplication.getLoginUserId()) {
                            //自己点自己
                            showIsMeDialog(bean);
                        } else {
                            //查看其他人
                            RoomNetworkUtils.getInstance().lookUserCard(bean.getUser_info().getUser_id());
                        }
                    } else {
                        //点空麦位
                        if (bean.getIs_wheat_lock() == 1) {
                            ToastUtils.showLong("该麦位已被锁");
                            return;
                        }

                        // If the cached room model lacks user or room info, the room data is
                        // fetched again and this tap does nothing else.
                        if (fragment.mActivity.roomDetailModel.getUser_info() == null || fragment.mActivity.roomDetailModel.getRoom_info() == null) {
                            RoomNetworkUtils.getInstance().getRoomData(true);
                            return;
                        }

                        // A user already on a position (wheat > 0) is moved with switchM instead
                        // of taking a second position.
                        if (fragment.mActivity.roomDetailModel.getUser_info().getWheat() > 0) {
                            //切麦上麦
                            RoomNetworkUtils.getInstance().switchM(fragment.mActivity.roomDetailModel.getUser_info(), bean.getWheat());
                        } else {
                            //上麦
                            if (fragment.mActivity.roomDetailModel.getRoom_info().getWheat_type() == 0) {
                                RoomNetworkUtils.getInstance().upDownMic(fragment.mActivity.roomDetailModel.getUser_info(), bean.getWheat());
                            } else {
                                //申请上麦
                                fragment.showTipDialog("是否申请上麦", "申请上麦", () -> {
                                    EventBus.getDefault().post(new RoomOperationEvent(5));
                                });
                            }
                        }
                    }
                } else {
                    if (bean.getIs_user() == 1 && bean.getUser_info() != null) {
                        // Occupied positions need both is_user 1 and non-null user_info; anything
                        // else is treated as empty.
                        seatUser(bean);
                    } else {
                        seatNotUser(bean);
                    }
                }
            } catch (Exception e) {
                // Any exception from the handler is reported to Bugly and swallowed, so the tap
                // simply does nothing.
                CrashReport.postCatchedException(e);
            }
        });
        // Ten spans per row; how many spans each item takes is left to the adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 10);
        recyclerView.setLayoutManager(gridLayoutManager);
        listAdapter.bindToRecyclerView(recyclerView);
        //固定内容大小
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Builds the operator menu for an occupied position; the labels added here are also the switch
     * keys below, so a label changed in one place must change in the other.
     */
    private void seatUser(RoomDetailModel.WheatListBean bean) {
        List<String> options = new ArrayList<>();
        options.add("查看资料");
        // Compares with the logged-in user's id from the room model, so an operator on the
        // position gets the leave option instead of the kick-down one.
        if (bean.getUser_info().getUser_id() == fragment.mActivity.roomDetailModel.getUser_info().getUser_id()) {
            options.add("下麦旁听");
        } else {
            options.add("抱下麦");
        }
        if (bean.getWheat_down_time() > 0) {
            options.add("关闭倒计时");
        } else {
            options.add("倒计时");
        }
        // Identity 2 can lock or fashen-toggle any occupant; other identities get these only when
        // the occupant's manager flag is 0.
        if (fragment.mActivity.identity == 2) {
            options.add(bean.getIs_wheat_lock() == 1 ? "解锁" : "锁麦");
            options.add(bean.getIs_wheat_fashen() == 0 ? "开麦" : "闭麦");
        } else {
            if (bean.getUser_info().getManager() == 0) {
                options.add(bean.getIs_wheat_lock() == 1 ? "解锁" : "锁麦");
                options.add(bean.getIs_wheat_fashen() == 0 ? "开麦" : "闭麦");
            }
        }

        // With charm status 1 the menu offers close and clear; otherwise only open.
        if (bean.getIs_charm_status() == 1) {
            options.add("关闭该麦位打赏统计");
            options.add("清空该麦位打赏统计");
        } else {
            options.add("开启该麦位打赏统计");
        }

        // Identity 2 can toggle host status and kick anyone; identity 1 can kick only occupants
        // whose manager flag is 0; others get neither.
        if (fragment.mActivity.identity == 2) {
            options.add(bean.getUser_info().getManager() == 1 ? "取消主持" : "设为主持");
            options.add("踢出房间");
        }
        if (fragment.mActivity.identity == 1) {
            if (bean.getUser_info().getManager() == 0) {
                options.add("踢出房间");
            }
        }
        // The click handler dispatches on the label text, not the position, so the option order
        // can vary with the checks above.
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asBottomList("操作选项", options.toArray(new String[0]), null, -1, (position, text) -> {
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
                            new XPopup.Builder(mContext)
                                    .isDestroyOnDismiss(true)
                                    .asCustom(new RoomCountdownDialog(mContext, value -> {
                                        // The dialog's value is divided by 1000 before sending,
                                        // turning milliseconds into seconds, e.g. 60000 becomes
                                        // 60.
                                        RoomNetworkUtils.getInstance().countdown(bean.getWheat(), value / 1000);
                                    })).show();
                            break;
                        case "关闭倒计时":
                            RoomNetworkUtils.getInstance().closeCountdown(bean.getWheat());
                            break;
                        case "锁麦":
                            // Locking an occupied position sends its occupant's info, while
                            // unlocking sends null.
                            RoomNetworkUtils.getInstance().lockWheat(bean.getUser_info(), 1, bean.getWheat());
                            break;
                        case "解锁":
                            RoomNetworkUtils.getInstance().lockWheat(null, 0, bean.getWheat());
                            break;
                        case "开麦":
                        case "闭麦":
                            // Both labels send the same request; the label only mirrors the
                            // current fashen flag.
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
                            // Kicking opens a routed screen with the user id and room id;
                            // LoginNavigationCallbackImpl handles how navigation ends.
                            ARouter.getInstance().build("/basics/path/kicked_out_room_path")
                                    .withInt("user_id", bean.getUser_info().getUser_id())
                                    .withString("room_id", fragment.mActivity.roomId)
                                    .navigation(mContext, new LoginNavigationCallbackImpl());
                            break;
                    }
                }, R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view).show();
    }

    /**
     * Builds the operator menu for an empty position; taking it yourself is offered only to
     * identity 1.
     */
    private void seatNotUser(RoomDetailModel.WheatListBean bean) {
        List<String> options = new ArrayList<>();
        if (fragment.mActivity.identity == 1) {
            options.add("自己上麦");
        }
        options.add("抱人上麦");
        if (bean.getWheat_down_time() > 0) {
            options.add("关闭倒计时");
        } else {
            options.add("倒计时");
        }
        // Lock and fashen toggles are offered to every identity reaching here, unlike the occupied
        // menu.
        options.add(bean.getIs_wheat_lock() == 1 ? "解锁" : "锁麦");
        options.add(bean.getIs_wheat_fashen() == 0 ? "开麦" : "闭麦");

        if (bean.getIs_charm_status() == 1) {
            options.add("关闭该麦位打赏统计");
            options.add("清空该麦位打赏统计");
        } else {
            options.add("开启该麦位打赏统计");
        }

        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asBottomList("操作选项", options.toArray(new String[0]), null, -1, (position, text) -> {
                    switch (text) {
                        case "自己上麦":
                            //是否锁麦
                            if (bean.getIs_wheat_lock() == 1) {
                                ToastUtils.showLong("该麦位已被锁");
                                return;
                            }
                            // Same switch-or-take choice as the identity 0 path, but without the
                            // wheat-type check or a null check on user info.
                            if (fragment.mActivity.roomDetailModel.getUser_info().getWheat() > 0) {
                                RoomNetworkUtils.getInstance().switchM(fragment.mActivity.roomDetailModel.getUser_info(), bean.getWheat());
                            } else {
                                RoomNetworkUtils.getInstance().upDownMic(fragment.mActivity.roomDetailModel.getUser_info(), bean.getWheat());
                            }
                            break;
                        case "关闭倒计时":
                            RoomNetworkUtils.getInstance().closeCountdown(bean.getWheat());
                            break;
                        case "倒计时":
                            new XPopup.Builder(mContext)
                                    .isDestroyOnDismiss(true)
                                    .asCustom(new RoomCountdownDialog(mContext, value -> {
                                        RoomNetworkUtils.getInstance().countdown(bean.getWheat(), value / 1000);
                                    })).show();
                            break;
                        case "锁麦":
                            RoomNetworkUtils.getInstance().lockWheat(null, 1, bean.getWheat());
                            break;
                        case "解锁":
                            RoomNetworkUtils.getInstance().lockWheat(null, 0, bean.getWheat());
                            break;
                        case "开麦":
                        case "闭麦":
                            // With no occupant, a user id of 0 is sent.
                            RoomNetworkUtils.getInstance().openCloseMic(bean.getWheat(), 0);
                            break;
                        case "抱人上麦":
                            //是否锁麦
                            if (bean.getIs_wheat_lock() == 1) {
                                ToastUtils.showLong("该麦位已被锁");
                                return;
                            }
                            // The manage screen gets the room, the target wheat number and the
                            // caller's identity so it can pick whom to place.
                            ARouter.getInstance().build("/basics/path/room_manage_path")
                                    .withString("room_id", fragment.mActivity.roomId)
                                    .withInt("wheat", bean.getWheat())
                                    .withInt("identity", fragment.mActivity.identity)
                                    .navigation(mContext, new LoginNavigationCallbackImpl());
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
                }, R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view).show();
    }

    /**
     * Self menu for identity 0 on its own position: view own card or leave to listen.
     */
    private void showIsMeDialog(RoomDetailModel.WheatListBean bean) {
        List<String> options = new ArrayList<>();
        options.add("查看资料");
        options.add("下麦旁听");
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asBottomList("操作选项", options.toArray(new String[0]), null, -1, (position, text) -> {
                    switch (text) {
                        case "查看资料":
                            RoomNetworkUtils.getInstance().lookUserCard(bean.getUser_info().getUser_id());
                            break;
                        case "下麦旁听":
                            RoomNetworkUtils.getInstance().upDownMic(bean.getUser_info(), 0);
                            break;
                    }
                }, R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view).show();

    }

    /**
     * Ticks once a second and writes mm:ss into the label, e.g. 125000 ms shows 02:05; the label
     * is captured, so it must stay tied to this position.
     */
    private CountDownTimer startCountdown(long millisUntilFinished, RoomDetailModel.WheatListBean bean, TextView textView) {
        CountDownTimer timer = new CountDownTimer(millisUntilFinished, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (textView != null) {
                    textView.setText(TimeUtils.millis2String(millisUntilFinished, "mm:ss"));
                }
            }

            @Override
            public void onFinish() {
                // On natural finish the bean is cleared like a manual close, so wheat_down_time
                // returns to 0 and the label hides.
                stopCountdown(bean, textView);
            }

        };
        timer.start();
        return timer;
    }

    private void stopCountdown(RoomDetailModel.WheatListBean bean, TextView textView) {
        // Zeroing wheat_down_time makes the next menu offer starting a countdown instead of
        // closing one.
        bean.setWheat_down_time(0);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        if (bean.getCountDownTimer() != null) {
            bean.getCountDownTimer().cancel();
        }
        bean.setCountDownTimer(null);
    }

    /**
     * Cancels every bean's timer so none keeps ticking into views after the room closes; beans
     * stay in the adapter.
     */
    public void onDestroy() {
        List<RoomDetailModel.WheatListBean> data = listAdapter.getData();
        for (RoomDetailModel.WheatListBean bean : data) {
            if (bean.getCountDownTimer() != null) {
                bean.getCountDownTimer().cancel();
                bean.setCountDownTimer(null);
            }
        }
    }

    public void setGiveStatisticalNum(int num, int charm) {
        // num is a 1-based wheat number; 0 or less is ignored, and a value above seven would go
        // past the list.
        num = num - 1;
        if (num < 0) return;
        RoomDetailModel.WheatListBean bean = listAdapter.getData().get(num);
        // The tally only rises: with stored 50, an update of 30 is dropped and an update of 80 is
        // saved.
        if (bean.getCharm() >= charm) return;
        bean.setCharm(charm);
        listAdapter.notifyDataSetChanged();
    }

    //开启或关闭打赏统计
    public void setGiveStatistical(int openClose) {
        // Writes the room-wide status into the cached room model too, so clearGiveStatistical can
        // check it later.
        fragment.mActivity.roomDetailModel.getRoom_info().setCharm_status(openClose);
        List<RoomDetailModel.WheatListBean> data = listAdapter.getData();
        for (RoomDetailModel.WheatListBean bean : data) {
            // Every position follows the room switch, and all tallies reset to 0 whether it opens
            // or closes.
            bean.setIs_charm_status(openClose);
            bean.setCharm(0);
        }
        listAdapter.notifyDataSetChanged();
    }

    //开启或关闭该麦位打赏统计
    public void setGiveStatistical(int openClose, int num) {
        num = num - 1;
        if (num < 0) return;
        RoomDetailModel.WheatListBean bean = listAdapter.getData().get(num);
        // Only this position's status changes, and its tally resets to 0.
        bean.setIs_charm_status(openClose);
        bean.setCharm(0);
        listAdapter.notifyDataSetChanged();
    }

    //清空打赏统计
    public void clearGiveStatistical() {
        // Clearing is skipped unless the cached room status is 1.
        if (fragment.mActivity.roomDetailModel.getRoom_info().getCharm_status() != 1) return;
        List<RoomDetailModel.WheatListBean> data = listAdapter.getData();
        for (RoomDetailModel.WheatListBean bean : data) {
            bean.setCharm(0);
        }
        listAdapter.notifyDataSetChanged();
    }

    //清空该麦位打赏统计
    public void clearGiveStatistical(int num) {
        num = num - 1;
        if (num < 0) return;
        RoomDetailModel.WheatListBean bean = listAdapter.getData().get(num);
        bean.setCharm(0);
        listAdapter.notifyDataSetChanged();
    }

    //上麦
    public void upDownMic(RoomDetailModel.UserInfoBean userInfo) {
        // The bean index comes from the user's own wheat field, so it must already hold the new
        // position; 0 means not on a position and is ignored.
        int position = userInfo.getWheat() - 1;
        if (position < 0) return;
        RoomDetailModel.WheatListBean bean = listAdapter.getData().get(position);
        bean.setIs_user(1);
        bean.setUser_info(userInfo);
        listAdapter.notifyDataSetChanged();
    }

    //下麦
    public void downMic(int wheat) {
        wheat = wheat - 1;
        if (wheat < 0) return;
        RoomDetailModel.WheatListBean bean = listAdapter.getData().get(wheat);
        bean.setIs_user(0);
        bean.setUser_info(null);
        listAdapter.notifyDataSetChanged();
    }

    //切麦
    public void switchMic(RoomDetailModel.UserInfoBean oldUserInfo, RoomDetailModel.UserInfoBean userInfo) {
        // Empties the old position first; if the old wheat is 0 the method stops before filling
        // the new one.
        int oldPosition = oldUserInfo.getWheat() - 1;
        if (oldPosition < 0) return;
        RoomDetailModel.WheatListBean oldBean = listAdapter.getData().get(oldPosition);
        oldBean.setIs_user(0);
        oldBean.setUser_info(null);
        listAdapter.notifyDataSetChanged();

        // newPosition is 0-based, e.g. wheat 3 fills index 2.
        int newPosition = userInfo.getWheat() - 1;
        if (newPosition < 0) return;
        RoomDetailModel.WheatListBean newBean = listAdapter.getData().get(newPosition);
        newBean.setIs_user(1);
        newBean.setUser_info(userInfo);
        listAdapter.notifyDataSetChanged();
    }

    //锁麦
    public void lockWheat(int type, int position) {
        position = position - 1;
        if (position < 0) return;
        // type is stored as the lock flag; 1 shows as locked in the menus.
        listAdapter.getData().get(position).setIs_wheat_lock(type);
        listAdapter.notifyDataSetChanged();
    }

    //抱下麦
    public void kickingDownMic(int position, RoomDetailModel.UserInfoBean userInfo) {
        position = position - 1;
        if (position < 0) return;
        RoomDetailModel.WheatListBean bean = listAdapter.getData().get(position);
        bean.setIs_user(0);
        bean.setUser_info(null);
        listAdapter.notifyDataSetChanged();
        // When the removed user is the logged-in one, the local state is brought in line as well:
        // wheat set to 0, RTC role switched, microphone flag and icon turned off.
        if (userInfo != null && userInfo.getUser_id() == fragment.mActivity.roomDetailModel.getUser_info().getUser_id()) {
            fragment.mActivity.roomDetailModel.getUser_info().setWheat(0);
            ToastUtils.showLong("你已被下麦");
            //切换为观众角色
            RtcEngineUtils.getInstance().getRtcEngine().setClientRole(2);
            RtcEngineUtils.getInstance().isMicrophone = false;
            fragment.setIvMic(false);
        }
    }

    //麦位倒计时操作，wheatDownTime 为结束时间（毫秒）
    public void countdown(int position, long wheatDownTime) {
        position = position - 1;
        if (position < 0) return;
        // Needs all seven labels collected by the adapter; before that the call is dropped, which
        // is why setData waits.
        if (listAdapter.getTextViewList().size() != 7) return;

        TextView textView = listAdapter.getTextViewList().get(position);
        if (textView == null) return;
        // wheatDownTime is an end time in milliseconds; an end 90000 ms ahead leaves 90000, shown
        // as 01:30.
        long millisUntilFinished = wheatDownTime - System.currentTimeMillis();
        RoomDetailModel.WheatListBean bean = listAdapter.getData().get(position);
        // Any running timer is cancelled first, so a repeated event restarts the count instead of
        // running two timers on one label.
        if (bean.getCountDownTimer() != null) {
            bean.getCountDownTimer().cancel();
            bean.setCountDownTimer(null);
        }
        // The bean keeps the remaining milliseconds, not the end time, so wheat_down_time > 0
        // means a countdown is running.
        if (millisUntilFinished > 0) {
            bean.setWheat_down_time(millisUntilFinished);
            CountDownTimer timer = startCountdown(millisUntilFinished, bean, textView);
            bean.setCountDownTimer(timer);
            textView.setText(TimeUtils.millis2String(millisUntilFinished, "mm:ss"));
            textView.setVisibility(View.VISIBLE);
        } else {
            // A past end time just zeroes the bean; the label's visibility is not changed here.
            bean.setWheat_down_time(0);
        }
    }

    //关闭倒计时
    public void closeCountdown(int position) {
        position = position - 1;
        if (position < 0) return;
        // Same seven-label check as countdown; if it fails, the timer is left running.
        if (listAdapter.getTextViewList().size() != 7) return;
        TextView textView = listAdapter.getTextViewList().get(position);
        if (textView == null) return;
        textView.setVisibility(View.GONE);
        RoomDetailModel.WheatListBean bean = listAdapter.getData().get(position);
        stopCountdown(bean, textView);
    }

    //开麦 闭麦
    public void openCloseMic(int position, int type) {
        position = position - 1;
        if (position < 0) return;
        // type is stored as the fashen flag; 0 makes isCloseWheatMic report true.
        listAdapter.getData().get(position).setIs_wheat_fashen(type);
        listAdapter.notifyDataSetChanged();
    }

    //麦位是否已闭麦
    public boolean isCloseWheatMic(int position) {
        position = position - 1;
        if (position < 0) return false;
        // A wheat number of 0 or less returns false; only a fashen flag of 0 counts as closed.
        return listAdapter.getData().get(position).getIs_wheat_fashen() == 0;
    }

    //设置主持
    public void managerOperate(int operate, int position) {
        position = position - 1;
        if (position < 0) return;
        RoomDetailModel.WheatListBean bean = listAdapter.getData().get(position);
        // Assumes the position has an occupant, since user_info is dereferenced without a check.
        bean.getUser_info().setManager(operate);
        // Also writes the 1-based position back into the occupant's wheat field, e.g. index 4
        // becomes wheat 5.
        bean.getUser_info().setWheat(position + 1);
        listAdapter.notifyDataSetChanged();
    }

    //发表情
    public void showFace(int position, String gif) {
        position = position - 1;
        if (position < 0) return;
        RoomDetailModel.WheatListBean bean = listAdapter.getData().get(position);
        // Stores the gif on the bean; showing it is left to the adapter on the next bind.
        bean.setGif(gif);
        listAdapter.notifyDataSetChanged();
    }

    //播放声波
    public void soundWaves(int position) {
        position = position - 1;
        if (position < 0) return;
        // Takes the animation view the adapter registered for this index and plays the named SVGA
        // asset in it.
        SVGAImageView svgaImageView = listAdapter.getSvgaImageViewList().get(position);
        SVGAParserUtils.roomPlay(mContext, svgaImageView, "房间主播说话声波.svga");
    }
}
