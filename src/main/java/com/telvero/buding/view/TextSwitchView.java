package com.telvero.buding.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.blankj.utilcode.util.SizeUtils;
import com.telvero.buding.R;
import com.telvero.buding.model.LotteryRecordModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private Context context;
    private Timer timer;
    private boolean rotating;
    private int index = -1;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                index = next();
                updateText();
            }

        }
    };
    private List<LotteryRecordModel> resources = new ArrayList<>();

    public TextSwitchView(Context c) {
        super(c);
        context = c;
        init();
    }

    public TextSwitchView(Context c, AttributeSet attrs) {
        super(c, attrs);
        context = c;
        init();
    }

    private void init() {
        setFactory(this);
        Animation in = AnimationUtils.loadAnimation(context,
                R.anim.in_animation);
        Animation out = AnimationUtils.loadAnimation(context,
                R.anim.out_animation);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Resetting index to -1 makes the next tick show the first item.
     */
    public void setResources(List<LotteryRecordModel> list) {
        this.resources = list;
        index = -1;
    }


    /**
     * Starts the rotation: any old timer is replaced and the first tick comes after about 1 ms,
     * then every 3000 ms.
     */
    public void setTextStillTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The flag records that rotation was requested, so onAttachedToWindow can restart the
        // timer after a detach cancelled it.
        rotating = true;
        timer = new Timer();
        TimerTask task = new MyTask();
        timer.scheduleAtFixedRate(task, 1, 3000);
    }

    private class MyTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the timer's own thread, so it only posts message 1 and leaves the
            // text change to mHandler.
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Wraps past the end, for example index 2 with three items gives 3, which is over the last
     * index 2, so it becomes 0.
     */
    private int next() {
        int position = index + 1;
        if (position > resources.size() - 1) {
            position = position - resources.size();
        }
        return position;
    }

    private void updateText() {
        setText(String.format(Locale.CHINA, "%s 抽到了 %sx%s", resources.get(index).getNickname(), resources.get(index).getReward_name(), resources.get(index).getNumber()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rotating && timer == null) {
            setTextStillTime();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops ticks while the view is off screen, and removing pending messages
        // drops any tick already posted.
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mHandler.removeMessages(1);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        t.setTextSize(12);
        t.setGravity(Gravity.CENTER);
        t.setHeight(SizeUtils.dp2px(20));
        return t;
    }

}
