/* Stand-in for XPopup's OnSrcViewUpdateListener (com.lxj.xpopup): the library is not served here;
 * only the members this app calls. Called when the image viewer turns to another page. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.impl.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
