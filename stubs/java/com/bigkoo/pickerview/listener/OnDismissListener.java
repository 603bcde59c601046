/* Stand-in for Android-PickerView's OnDismissListener (com.bigkoo.pickerview.listener): the library
   is not served here; only the members this app calls. Told when the picker closes. */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
