/*
 * A barrage item that inflates an avatar, a content text and a time text, then on each setData
 * call fills them and slides itself left off screen over two seconds. When the slide ends it calls
 * the Listener set through setListener.
 */
package com.telvero.buding.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telvero.buding.R;
import com.telvero.buding.utils.ImageUtils;

public class BarrageView extends ConstraintLayout {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private Listener listener;

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors funnel here, so inflating and binding happen once for every creation
        // path.
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_barrage_view, this);
        // Must run after inflate, since the bound ids exist only once the layout is attached to
        // this view.
        ButterKnife.bind(this);
    }


    public void setData(String head, String content, String time) {
        ImageUtils.displayHead(ivHead, head);
        tvContent.setText(content);
        tvTime.setText(time);
        LogUtils.i(getTranslationX());
        // Resets the offset so a reused view starts from its layout position; the animator below
        // reads getTranslationX() after this, so its start value is always 0.
        this.setTranslationX(0f);
        // End value example: a 1080 px screen at density 3 gives -1080 - 585 = -1665 px, moving
        // the view a full screen width plus 195dp to the left.
        ValueAnimator animator = ValueAnimator.ofObject(new FloatEvaluator(), getTranslationX(), -ScreenUtils.getScreenWidth() - SizeUtils.dp2px(195f));
        animator.setDuration(2000);
        animator.addUpdateListener(animation -> setTranslationX((Float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is used without a null check, so setListener must be called before
                // the animation ends.
                listener.onAnimationEnd();
            }
        });
        animator.start();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onAnimationEnd();
    }
}
