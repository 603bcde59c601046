/* Stand-in for MagicIndicator's CommonNavigatorAdapter
   (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs): the library is not served
   here; only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** May return null (no indicator). */
    public abstract IPagerIndicator getIndicator(Context context);
}
