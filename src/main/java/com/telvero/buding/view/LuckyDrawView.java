/*
 * Runs a fourteen-cell lucky draw board: the layout is inflated, fourteen ImageViews are bound
 * through ButterKnife and kept in a list whose order gives each cell its index. startAnim drives a
 * one-second integer animation whose value, taken modulo 14, picks the single cell that shows the
 * selected image while every other cell is cleared. When the animation ends it allows new starts,
 * remembers where the next run begins and reports the highlighted index to the listener, if one is
 * set.
 */
package com.telvero.buding.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvero.buding.R;

import java.util.ArrayList;
import java.util.List;

public class LuckyDrawView extends ConstraintLayout {

    @BindView(R.id.view_1)
    ImageView view1;
    @BindView(R.id.view_2)
    ImageView view2;
    @BindView(R.id.view_3)
    ImageView view3;
    @BindView(R.id.view_4)
    ImageView view4;
    @BindView(R.id.view_5)
    ImageView view5;
    @BindView(R.id.view_6)
    ImageView view6;
    @BindView(R.id.view_7)
    ImageView view7;
    @BindView(R.id.view_8)
    ImageView view8;
    @BindView(R.id.view_9)
    ImageView view9;
    @BindView(R.id.view_10)
    ImageView view10;
    @BindView(R.id.view_11)
    ImageView view11;
    @BindView(R.id.view_12)
    ImageView view12;
    @BindView(R.id.view_13)
    ImageView view13;
    @BindView(R.id.view_14)
    ImageView view14;
    /**
     * Cells in view1..view14 order; a cell's index here is what mPosition is compared with and
     * what the listener receives.
     */
    private List<ImageView> viewList = new ArrayList<>();
    /**
     * True from the start of an animation until onAnimationEnd, so startAnim calls made in between
     * do nothing.
     */
    private boolean mClickStartFlag = false;
    private int mPosition = -1;
    /**
     * Start value of the next animation; it is set to the last mLuckNum so the next run begins on
     * the cell where the previous one stopped.
     */
    private int mStartLuckPosition = 0;

    public LuckyDrawView(Context context) {
        this(context, null);
    }

    public LuckyDrawView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyDrawView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LuckyDrawView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 初始化自定义组合控件
     */
    private void init() {
        // Inflate before binding, otherwise the ids looked up by ButterKnife.bind are not yet
        // children of this view.
        inflate(getContext(), R.layout.layout_lucky_draw_view, this);
        ButterKnife.bind(this);
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);
        viewList.add(view4);
        viewList.add(view5);
        viewList.add(view6);
        viewList.add(view7);
        viewList.add(view8);
        viewList.add(view9);
        viewList.add(view10);
        viewList.add(view11);
        viewList.add(view12);
        viewList.add(view13);
        viewList.add(view14);
    }

    public void startAnim(int mLuckNum) {
        if (!mClickStartFlag) {
            mClickStartFlag = true;
            // Ending at 42 + mLuckNum adds three full laps of 14 before the target: starting from
            // 0 with mLuckNum 5 the value runs 0..47, and 47 % 14 = 5, so the run stops on cell
            // mLuckNum % 14.
            ValueAnimator animator = ValueAnimator.ofInt(mStartLuckPosition, 42 + mLuckNum).setDuration(1000);
            animator.addUpdateListener(animation -> {
                mPosition = ((int) animation.getAnimatedValue()) % 14;
                for (int i = 0; i < viewList.size(); i++) {
                    // Resource id 0 clears the image, so only the cell at mPosition shows the
                    // selected background.
                    viewList.get(i).setImageResource(i == mPosition ? R.mipmap.ic_lucky_draw_bg_selected : 0);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mClickStartFlag = false;
                    mStartLuckPosition = mLuckNum;
                    if (onLuckPanAnimEndListener != null)
                        onLuckPanAnimEndListener.onAnimEnd(mPosition);
                }
            });
            animator.start();
        }
    }

    private OnLuckPanAnimEndListener onLuckPanAnimEndListener;

    public void setOnLuckPanAnimEndListener(OnLuckPanAnimEndListener onLuckPanAnimEndListener) {
        this.onLuckPanAnimEndListener = onLuckPanAnimEndListener;
    }

    public interface OnLuckPanAnimEndListener {
        void onAnimEnd(int position);
    }
}
