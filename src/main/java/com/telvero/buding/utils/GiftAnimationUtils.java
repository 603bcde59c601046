/*
 * Animates a gift icon flying from near the centre of a ConstraintLayout to a target point.
 * givingAnimator gets a 65dp icon from createImageView and waits one second. It then runs a
 * one-second shrink together with a one-second flight along a curve computed by BezierUtil. Four
 * seconds after the call, releaseImageView hides and removes the icon. The singleton holds no
 * state, so its one instance only groups these methods.
 */
package com.telvero.buding.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.telvero.buding.model.GiftListModel;

import java.util.List;

public class GiftAnimationUtils {

    private static volatile GiftAnimationUtils giftAnimationUtils;

    private GiftAnimationUtils(){
    }

    public static GiftAnimationUtils getInstance() {
        if (giftAnimationUtils == null) {
            synchronized (GiftAnimationUtils.class) {
                if (giftAnimationUtils == null) {
                    giftAnimationUtils = new GiftAnimationUtils();
                }
            }
        }
        return giftAnimationUtils;
    }

    private ImageView createImageView(Context mActivity, ViewGroup value,
                                      GiftListModel.ListBean giftListBean) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The view is added before its params are read, so the parent supplies them. The cast
        // means value must be a ConstraintLayout, or this throws ClassCastException.
        value.addView(imageView);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = SizeUtils.dp2px(65);
        layoutParams.height = SizeUtils.dp2px(65);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        // The icon is constrained to all four sides of the parent, so the 80dp bottom margin lifts
        // it above true centre.
        layoutParams.bottomMargin = SizeUtils.dp2px(80);
        imageView.setLayoutParams(layoutParams);
        // 加载初始图片
        ImageUtils.displayImage(imageView, giftListBean.getIcon());
        return imageView;
    }


    /**
     * 礼物动画
     */
    public void givingAnimator(Context mActivity, ViewGroup value, List<int[]> rect, int position,
                               GiftListModel.ListBean giftListBean) {
        // rect -> 礼物飞向的目标坐标 (X,Y). 有多个目标时,rect就会有多个元素
        int[] startLoc = rect.get(position);
        // startLoc needs position within rect's range and at least two values, x then y, applied
        // through setX and setY in the parent's coordinate space. The icon is added here at once
        // and stays visible during the one-second wait.
        ImageView endImageView = createImageView(mActivity, value, giftListBean);
        ValueAnimator endAnimator = new ValueAnimator();
        // 设置好属性,从0到1的平滑过渡，再将这个值手动的映射到我们对应的坐标中去。
        // 即根据动画的执行进度来获取当前时刻的坐标（该坐标由我们自己计算）。
        endAnimator.setDuration(1000);
        // 因为后面自己计算坐标，所以不需要设置真实情况。
        endAnimator.setObjectValues(new PointF(0, 0));
        // 给ValueAnimator设置动画过程监听器，主要用于获取实时动画的进度
        endAnimator.addUpdateListener(animation -> {
            // setX and setY change only the translation, so the getLeft and getTop values the
            // evaluator reads each frame stay at the laid-out position, and the curve's start
            // stays fixed.
            PointF pointF = (PointF) animation.getAnimatedValue();
            // 动画过程中把礼物图标的坐标设置为当前的坐标
            endImageView.setX(pointF.x);
            endImageView.setY(pointF.y);
        });

        // 设置ValueAnimator的估值算法，用于根据动画进度计算实际坐标
        // TypeEvaluator有四种实现: IntEvaluator整型, FloatEvaluator浮点型, ArgbEvaluator和Object所有类型
        endAnimator.setEvaluator((fraction, startValue, endValue) ->
                // 计算二阶贝塞尔曲线上当前时刻的点
                // 起点和控制点均为礼物图标的初始位置，终点为目标坐标
                BezierUtil.calculateBezierPointForQuadratic(
                        fraction, new PointF(endImageView.getLeft(), endImageView.getTop()),
                        new PointF(endImageView.getLeft(), endImageView.getTop()),
                        new PointF(startLoc[0], startLoc[1])));

        // 礼物图标执行缩小动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(endImageView, "scaleX", 1f, 0.65f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(endImageView, "scaleY", 1f, 0.65f);

        // 进行组合动画
        AnimatorSet manAnimator = new AnimatorSet();
        manAnimator.setDuration(1000);
        manAnimator.playTogether(scaleX, scaleY);
        // new Handler() binds to the calling thread's Looper, so givingAnimator must run on a
        // thread that has one, normally the main thread.
        new Handler().postDelayed(() -> {
            manAnimator.start();
            // 启动礼物图标飞向目标位置
            endAnimator.start();
        }, 1000);
        // The flight ends about two seconds after the call, so removal at four seconds leaves the
        // icon at the target for roughly two seconds.
        releaseImageView(value, endImageView);
    }


    /**
     * 释放礼物动画资源
     *
     * @param imageView ImageView
     */
    private void releaseImageView(ViewGroup parent, ImageView imageView) {
        imageView.postDelayed(() -> {
            imageView.setVisibility(View.GONE);
            parent.removeView(imageView);
        }, 4000);
    }
}
