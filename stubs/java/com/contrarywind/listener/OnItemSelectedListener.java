/* Stand-in for Android-PickerView's OnItemSelectedListener (com.contrarywind.listener): the
   library is not served here; only the members this app calls. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
