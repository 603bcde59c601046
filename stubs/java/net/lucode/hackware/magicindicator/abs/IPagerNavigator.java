/* Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator.abs): the
   library is not served here; only what MagicIndicator needs. */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator is set on a MagicIndicator; builds its views. */
    void onAttachToMagicIndicator();
}
