/* Stand-in for XPopup's XPopupImageLoader (com.lxj.xpopup): the library is not served here; only
 * what the image viewer needs to show a picture. */
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
