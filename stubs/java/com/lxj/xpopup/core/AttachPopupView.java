/* Stand-in for XPopup's AttachPopupView (com.lxj.xpopup): the library is not served here; only the
 * members this app calls. Content sits below the builder's atView, moved by offsetX/offsetY. */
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
    }
}
