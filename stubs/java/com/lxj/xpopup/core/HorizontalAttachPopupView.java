/* Stand-in for XPopup's HorizontalAttachPopupView (com.lxj.xpopup): the library is not served
 * here; only the members this app calls. Content sits beside the builder's atView, level with its
 * top: to its right when it fits there, else to its left, else at the edge of the screen on the
 * side with more room; moved by offsetX/offsetY. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

public class HorizontalAttachPopupView extends AttachPopupView {
    public HorizontalAttachPopupView(@NonNull Context context) {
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
        View content = getChildAt(0);
        content.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int width = popupInfo.popupWidth > 0 ? popupInfo.popupWidth : content.getMeasuredWidth();
        int rootWidth = atView.getRootView().getWidth();
        int right = location[0] + atView.getWidth() + popupInfo.offsetX;
        int left = location[0] - popupInfo.offsetX - width;
        lp.gravity = Gravity.TOP | Gravity.START;
        if (right + width <= rootWidth) {
            lp.leftMargin = right;
        } else if (left >= 0) {
            lp.leftMargin = left;
        } else {
            lp.leftMargin = location[0] > rootWidth - right ? 0 : Math.max(0, rootWidth - width);
        }
        lp.topMargin = location[1] + popupInfo.offsetY;
    }
}
