/* Stand-in for XPopup's CenterPopupView (com.lxj.xpopup): the library is not served here; only the
 * members this app calls. Content is centered in the window. */
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }
}
