/*
 * Evaluates a point on a quadratic or cubic Bézier curve for a progress value t and returns it as
 * a new PointF. Both methods are stateless, so a caller can sample a whole curve by stepping t
 * from 0 to 1.
 */
package com.telvero.buding.utils;

import android.graphics.PointF;

public class BezierUtil {
    // 二阶贝塞尔计算获取曲线上某个进度的point坐标点
    public static PointF calculateBezierPointForQuadratic(float t, PointF p0, PointF p1, PointF p2) {
        PointF point = new PointF();
        // The weights use temp = 1 - t. At t = 0.5 the weights are 0.25, 0.5 and 0.25, so the
        // point is a blend of p0, p1 and p2.
        float temp = 1 - t;
        point.x = temp * temp * p0.x + 2 * t * temp * p1.x + t * t * p2.x;
        point.y = temp * temp * p0.y + 2 * t * temp * p1.y + t * t * p2.y;
        return point;
    }

    // 三阶贝塞尔计算获取曲线上某个进度的point坐标点
    public static PointF calculateBezierPointForCubic(float t, PointF p0, PointF p1, PointF p2, PointF p3) {
        PointF point = new PointF();
        float temp = 1 - t;
        // At t = 0.5 the cubic weights are 0.125, 0.375, 0.375 and 0.125, and they sum to 1 for
        // any t.
        point.x = temp * temp * temp * p0.x + 3 * t * temp * temp * p1.x + 3 * t * t * temp * p2.x + t * t * t * p3.x;
        point.y = temp * temp * temp * p0.y + 3 * t * temp * temp * p1.y + 3 * t * t * temp * p2.y + t * t * t * p3.y;
        return point;
    }

}
