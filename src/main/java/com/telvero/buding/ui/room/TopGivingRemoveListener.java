/*
 * When the second animation ends, removes the head of the activity's list and empties the
 * container. It then drops the view reference and builds a view for the new head if one remains,
 * so list entries are shown one after another.
 */
package com.telvero.buding.ui.room;

import android.animation.Animator;

import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.utils.AnimatorListener;
import com.tencent.bugly.crashreport.CrashReport;

class TopGivingRemoveListener extends AnimatorListener {
    TopGivingRemoveListener(TopGivingAnimationListener outer) {
        super();
        this.outer=outer;
    }

    final TopGivingAnimationListener outer;

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            // On an empty list, remove(0) throws, and the catch reports it and skips the steps
            // below.
            outer.activity.list.remove(0);
            if (outer.activity.flLayout != null) {
                outer.activity.flLayout.removeAllViews();
            }
            outer.activity.topGivingView = null;
            if (outer.activity.list.size() > 0) {
                // Each entry is cast to CustomMessageModel, and any other type throws and is
                // reported.
                outer.activity.createView((CustomMessageModel) outer.activity.list.get(0));
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }
}
