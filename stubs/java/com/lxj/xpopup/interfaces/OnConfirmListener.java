/* Stand-in for XPopup's OnConfirmListener (com.lxj.xpopup): the library is not served here; only
 * the members this app calls. */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
