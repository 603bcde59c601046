/*
 * Scales sizes measured on a 375-wide design mock to the current screen width.
 */
package com.telvero.buding.utils;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public class SizeUtil {

    /**
     * dp转像素
     * @param dp （因测量不同图，375为原型图测量的宽）
     */
    public static int dp2px(double dp) {
        // For example, 75 on a 1080 px wide screen gives 75 / 375 * 1080 = 216 px.
        return (int) ((dp / 375) * ScreenUtils.getScreenWidth());
    }

    public static int sp2px(double sp) {
        return SizeUtils.sp2px((float) ((sp / 375) * SizeUtils.px2dp(ScreenUtils.getScreenWidth())));
    }

}
