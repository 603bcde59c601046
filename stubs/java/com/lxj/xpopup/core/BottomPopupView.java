/* Stand-in for XPopup's BottomPopupView (com.lxj.xpopup): the library is not served here; only the
 * members this app calls. Content sits at the bottom of the window; no drag. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    void placeContent(LayoutParams lp) {
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
