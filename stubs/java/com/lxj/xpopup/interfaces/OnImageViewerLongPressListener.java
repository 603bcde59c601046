/* Stand-in for XPopup's OnImageViewerLongPressListener (com.lxj.xpopup): the library is not served
 * here; only the members this app calls. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface OnImageViewerLongPressListener {
    void onLongPressed(BasePopupView popupView, int position);
}
