/* Stand-in for TitleBar's OnTitleBarListener (com.hjq.bar): the library is not served here; only
   the members this app calls. */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
