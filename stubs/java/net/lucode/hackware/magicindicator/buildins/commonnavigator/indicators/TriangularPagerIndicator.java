/* Stand-in for MagicIndicator's TriangularPagerIndicator
   (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators): the library is not
   served here; only what the app's MagicIndicatorUtil calls. Draws a line along the bottom (none
   at height 0) and a small triangle on it under the centre of the current title, sliding with the
   page. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class TriangularPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int triangleWidth;
    private final int triangleHeight;
    private List<PositionData> positions;
    private int lineHeight;
    private float anchorX;

    public TriangularPagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = UIUtil.dip2px(context, 3);
        triangleWidth = UIUtil.dip2px(context, 14);
        triangleHeight = UIUtil.dip2px(context, 8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float base = getHeight() - lineHeight;
        canvas.drawRect(0, base, getWidth(), getHeight(), paint);
        if (positions == null || positions.isEmpty()) return;
        path.reset();
        path.moveTo(anchorX - triangleWidth / 2f, base);
        path.lineTo(anchorX, base - triangleHeight);
        path.lineTo(anchorX + triangleWidth / 2f, base);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) return;
        // Positions outside the list are clamped to the first or last title here, so the triangle
        // stops at the edge title; the library's indicators instead extrapolate a position beyond
        // the ends from the edge title.
        PositionData current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
        PositionData next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
        float from = current.horizontalCenter();
        anchorX = from + (next.horizontalCenter() - from) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineColor(int lineColor) {
        paint.setColor(lineColor);
    }
}
