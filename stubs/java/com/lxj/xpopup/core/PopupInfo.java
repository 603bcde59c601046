/* Stand-in for XPopup's popup settings (com.lxj.xpopup): the library is not served here; holds
 * what XPopup.Builder sets and BasePopupView reads. */
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public boolean isDestroyOnDismiss = false;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    /** Width of the popup's content in px; 0 keeps the layout's own width. */
    public int popupWidth = 0;
    public View atView;
    public int offsetX;
    public int offsetY;
    public boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = true;
}
