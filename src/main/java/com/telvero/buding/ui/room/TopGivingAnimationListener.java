/*
 * When the top gift view's animation ends, waits 3.5 seconds. It then asks the activity for an
 * animator from 0 to minus the screen width and attaches a TopGivingRemoveListener to it.
 */
package com.telvero.buding.ui.room;

import android.animation.Animator;

import com.telvero.buding.utils.AnimatorListener;
import com.tencent.bugly.crashreport.CrashReport;

class TopGivingAnimationListener extends AnimatorListener {
    TopGivingAnimationListener(RoomIndexActivity activity) {
        super();
        this.activity=activity;
    }

    final RoomIndexActivity activity;

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            // The delay is posted on topGivingView itself. If that view is null, the outer catch
            // reports the error to Bugly and nothing is scheduled.
            activity.topGivingView.postDelayed(() -> {
                try {
                    activity.getObjectAnimator(0, -activity.screenWidth).
                            addListener(new TopGivingRemoveListener(TopGivingAnimationListener.this));

                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }, 3500);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }
}
