/* Stand-in for XPopup's PopupAnimation (com.lxj.xpopup): the library is not served here; only the
 * constant this app uses. Popups here show without animation. */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
