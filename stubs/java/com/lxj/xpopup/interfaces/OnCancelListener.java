/* Stand-in for XPopup's OnCancelListener (com.lxj.xpopup): the library is not served here; only
 * the members this app calls. */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
