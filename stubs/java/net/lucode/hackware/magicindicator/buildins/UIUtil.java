/* Stand-in for MagicIndicator's UIUtil (net.lucode.hackware.magicindicator.buildins): the library
   is not served here; dp conversion for the built-in indicators and the app's navigator helper. */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
