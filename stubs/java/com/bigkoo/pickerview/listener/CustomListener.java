/* Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview.listener): the library
   is not served here; only the members this app calls. Gets the inflated custom layout. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
