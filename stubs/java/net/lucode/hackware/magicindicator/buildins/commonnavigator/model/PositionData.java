/* Stand-in for MagicIndicator's PositionData
   (net.lucode.hackware.magicindicator.buildins.commonnavigator.model): the library is not served
   here. Bounds of one title view in the navigator's coordinates, for the indicators. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mRight;

    public int horizontalCenter() {
        return (mLeft + mRight) / 2;
    }
}
