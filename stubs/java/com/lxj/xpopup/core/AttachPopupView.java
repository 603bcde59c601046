/* Stand-in for XPopup's AttachPopupView (com.lxj.xpopup): the library is not served here; only the
 * members this app calls. Content sits below the builder's atView (above it when the view sits
 * in the lower half, leftwards from its right edge when the view sits in the right half), moved by
 * offsetX/offsetY. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    void placeContent(LayoutParams lp) {
        View atView = popupInfo.atView;
        if (atView == null) {
            super.placeContent(lp);
            return;
        }
        int[] location = new int[2];
        atView.getLocationInWindow(location);
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.leftMargin = location[0] + popupInfo.offsetX;
        lp.topMargin = location[1] + atView.getHeight() + popupInfo.offsetY;
        // Like the library, it opens above the view when the view sits in the lower half.
        int rootHeight = atView.getRootView().getHeight();
        if (location[1] + atView.getHeight() / 2 > rootHeight / 2) {
            lp.gravity = Gravity.BOTTOM | Gravity.START;
            lp.topMargin = 0;
            lp.bottomMargin = rootHeight - location[1] - popupInfo.offsetY;
        }
        // And leftwards, its right edge at the view's, when the view sits in the right half.
        int rootWidth = atView.getRootView().getWidth();
        if (location[0] + atView.getWidth() / 2 > rootWidth / 2) {
            lp.gravity = (lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) | Gravity.END;
            lp.leftMargin = 0;
            lp.rightMargin = Math.max(0, rootWidth - location[0] - atView.getWidth() + popupInfo.offsetX);
        }
    }
}
