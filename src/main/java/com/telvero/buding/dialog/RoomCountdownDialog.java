/*
 * Lets the user pick a countdown length from a cyclic wheel of sixteen labels, from 15秒 up to
 * 30分钟, in a centered popup. The wheel's selection listener stores the chosen index in position.
 * Confirm turns that index into milliseconds, passes the value to OnCountdownListener and
 * dismisses the popup, while cancel only dismisses.
 */
package com.telvero.buding.dialog;

import android.content.Context;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 倒计时
 */
public class RoomCountdownDialog extends CenterPopupView {

    /**
     * Index of the last wheel selection. It starts at 0 to match setCurrentItem(0), so confirming
     * without scrolling gives 15 seconds.
     */
    private int position = 0;
    private OnCountdownListener onCountdownListener;

    public RoomCountdownDialog(Context context) {
        super(context);
    }

    /**
     * Confirm calls the listener without a check, so use this constructor whenever the confirm
     * button can be pressed.
     */
    public RoomCountdownDialog(Context context, OnCountdownListener onCountdownListener) {
        super(context);
        this.onCountdownListener = onCountdownListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_room_countdown_dialog;
    }

    @Override
    protected void onCreate() {
        // Order matters. The confirm handler treats indexes 0 and 1 as seconds and reads every
        // later label as a whole number of minutes followed by 分钟, so any entry added from index 2
        // onward must follow that form.
        List<String> list = new ArrayList<>();
        list.add("15秒");
        list.add("30秒");
        list.add("1分钟");
        list.add("2分钟");
        list.add("3分钟");
        list.add("4分钟");
        list.add("5分钟");
        list.add("6分钟");
        list.add("7分钟");
        list.add("8分钟");
        list.add("9分钟");
        list.add("10分钟");
        list.add("15分钟");
        list.add("20分钟");
        list.add("25分钟");
        list.add("30分钟");
        WheelView wheelView = findViewById(R.id.wheel_view);


        /*取消*/
        findViewById(R.id.tv_cancel)
                .setOnClickListener(v ->
                        dismiss()
                );
        /*确定*/
        findViewById(R.id.tv_confirm)
                .setOnClickListener(v -> {
                    // Second-based labels are mapped directly, because stripping 分钟 from "15秒"
                    // would not leave a number.
                    if (position == 0) {
                        onCountdownListener.onCountdown(15 * 1000);
                    } else if (position == 1) {
                        onCountdownListener.onCountdown(30 * 1000);
                    } else {
                        // Example: position 4 is "3分钟", which becomes "3" and then 3 * 60 * 1000 =
                        // 180000 ms.
                        String value = list.get(position).replace("分钟", "");
                        // Computed in int and widened to long. The largest entry, 30分钟, gives
                        // 1800000, far inside int range.
                        onCountdownListener.onCountdown(Integer.parseInt(value) * 60 * 1000);
                    }
                    dismiss();
                });




        wheelView.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public String getItem(int index) {
                return list.get(index);
            }

            @Override
            public int indexOf(String o) {
                // Always returns -1, so the wheel can never map a label back to its index.
                return -1;
            }
        });

        // The lambda parameter hides the field, so this.position is needed to store the selection.
        wheelView.setOnItemSelectedListener(position -> this.position = position);
        wheelView.setCurrentItem(0);
        wheelView.setItemsVisibleCount(5);
        wheelView.setDividerColor(0xFFFFFFFF);
        // Cyclic mode lets the wheel wrap from 30分钟 straight back to 15秒.
        wheelView.setCyclic(true);
    }

    /**
     * Receives the chosen duration in milliseconds.
     */
    public interface OnCountdownListener {
        /**
         * 选择倒计时
         */
        void onCountdown(long time);
    }

}
