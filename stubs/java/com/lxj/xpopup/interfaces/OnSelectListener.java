/* Stand-in for XPopup's OnSelectListener (com.lxj.xpopup): the library is not served here; only
 * the members this app calls. */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
