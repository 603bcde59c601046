/* Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener): the
   library is not served here; only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
