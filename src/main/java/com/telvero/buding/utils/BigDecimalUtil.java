/*
 * Decimal arithmetic and number formatting helpers for amounts. The arithmetic overloads convert
 * their inputs to BigDecimal, compute the result, round half-up to a scale and return text; the
 * default scale is DEF_DIV_SCALE, which is 2. The formatting helpers strip commas and parse the
 * text through formatComma2BigDecimal or their own check. When isNumber rejects the input they
 * fall back to 0.00. All members are static and share no mutable state.
 */
package com.telvero.buding.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class BigDecimalUtil {

    /**
     * 提供精确的加法运算。
     *
     * @param n1 被加数
     * @param n2 加数
     */
    public static double add(double n1, double n2) {
        // BigDecimal.valueOf takes the double's shortest decimal string, so add(0.1, 0.2) returns
        // 0.3 rather than the 0.30000000000000004 that plain double addition gives.
        BigDecimal b1 = BigDecimal.valueOf(n1);
        BigDecimal b2 = BigDecimal.valueOf(n2);
        return b1.add(b2).doubleValue();
    }
    /**
     * 两个数字字符串相加
     *
     * @param v1
     *            加数1
     * @param v2
     *            加数2
     * @return
     */
    public static String add(String v1, String v2) {
        // Uses scale 2, so "1.005" plus "0" returns "1.01" under half-up rounding.
        return add(v1, v2, DEF_DIV_SCALE);
    }
    public static final int DEF_DIV_SCALE = 2;
    /**
     * 两个数字字符串相加
     *
     * @param v1
     *            加数1
     * @param v2
     *            加数2
     * @param scale
     *            保留scale 位小数
     * @return
     */
    public static String add(String v1, String v2, int scale) {
        // Null or empty text counts as 0. Any other non-numeric text makes the BigDecimal
        // constructor throw NumberFormatException.
        v1 = TextUtils.isEmpty(v1) ? "0" : v1;
        v2 = TextUtils.isEmpty(v2) ? "0" : v2;
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The result is padded or rounded to the scale: "1.5" plus "2" with scale 2 gives "3.50".
        return formatting(b1.add(b2), scale, BigDecimal.ROUND_HALF_UP);
    }
    public static String add(int v1, int v2, int scale) {
        // The int sums are exact, so the scale only adds trailing zeros: 2 plus 3 with scale 2
        // gives "5.00".
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return formatting(b1.add(b2), scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     */
    public static String sub(String v1, String v2) {
        return sub(v1, v2, DEF_DIV_SCALE);
    }
    public static String sub(String v1, String v2, int scale) {
        // Empty operands become 0 here as well, so "5" minus "" gives "5.00".
        v1 = TextUtils.isEmpty(v1) ? "0" : v1;
        v2 = TextUtils.isEmpty(v2) ? "0" : v2;
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return formatting(b1.subtract(b2), scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param m1 被乘数
     * @param m2 乘数
     * @return 两个参数的数学积
     */
    public static String mul(String m1, String m2) {
        return mul(m1, m2, DEF_DIV_SCALE);
    }
    public static String mul(int m1, int m2, int scale) {
        // Multiplying as BigDecimal avoids int overflow: 100000 times 100000 gives
        // "10000000000.00".
        BigDecimal b1 = new BigDecimal(m1);
        BigDecimal b2 = new BigDecimal(m2);
        return formatting(b1.multiply(b2), scale, BigDecimal.ROUND_HALF_UP);
    }
    public static String mul(String m1, String m2, int scale) {
        // "1.25" times "3" is 3.75, and with scale 1 that becomes "3.8".
        m1 = TextUtils.isEmpty(m1) ? "0" : m1;
        m2 = TextUtils.isEmpty(m2) ? "0" : m2;
        BigDecimal b1 = new BigDecimal(m1);
        BigDecimal b2 = new BigDecimal(m2);
        return formatting(b1.multiply(b2), scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @return 两个参数的商
     */
    public static String div(String dividend, String divisor) {
        // This overload has no empty check, so empty text throws NumberFormatException. A zero
        // divisor throws ArithmeticException in every div overload. "1" divided by "3" gives
        // "0.33".
        BigDecimal b1 = new BigDecimal(dividend);
        BigDecimal b2 = new BigDecimal(divisor);
        return b1.divide(b2, DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).toString();
    }
    public static String div(String dividend, String divisor, int scale) {
        // Returns a bare "0" with no decimals when either side is empty, unlike the scaled text
        // the computed path returns.
        if (TextUtils.isEmpty(dividend) || TextUtils.isEmpty(divisor)) {
            return "0";
        }
        BigDecimal b1 = new BigDecimal(dividend);
        BigDecimal b2 = new BigDecimal(divisor);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }
    public static String div(int dividend, int divisor, int scale) {
        // 2 divided by 3 with scale 2 gives "0.67", and 10 divided by 4 with scale 1 gives "2.5".
        BigDecimal b1 = new BigDecimal(dividend);
        BigDecimal b2 = new BigDecimal(divisor);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String div(long dividend, int divisor, int scale) {
        BigDecimal b1 = new BigDecimal(dividend);
        BigDecimal b2 = new BigDecimal(divisor);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String div(int dividend, int divisor) {
        BigDecimal b1 = new BigDecimal(dividend);
        BigDecimal b2 = new BigDecimal(divisor);
        return b1.divide(b2, DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * @param dividend
     * @param divisor
     * @return 商四舍五入保留2位小数后取整数部分
     */
    public static int divInt(double dividend, double divisor) {
        // The quotient is rounded to two places before intValue drops the fraction. So 5.999
        // divided by 1 becomes 6.00 and returns 6, while 7 divided by 2 becomes 3.50 and returns
        // 3.
        BigDecimal b1 = BigDecimal.valueOf(dividend);
        BigDecimal b2 = BigDecimal.valueOf(divisor);
        return b1.divide(b2, DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * BigDecimal 按指定小数位数和舍入方式格式化
     *
     * @param x
     * @param scale
     * @param roundingMode 使用ROUND_HALF_UP
     * @return
     */
    public static String formatting(BigDecimal x, int scale,
                                     int roundingMode) {
        // Pads with zeros or rounds as roundingMode says: 2.345 at scale 2 with ROUND_HALF_UP
        // becomes 2.35.
        x = x.setScale(scale, roundingMode);
        return x.toString();
    }

    public static final int DEF_DIV_ZERO = 0;
    public static final int DEF_DIV_ONE = 1;
    public static final int DEF_DIV_THIRD = 3;
    public static final int DEF_DIV_FOUR = 4;

    /**
     * 带千分位逗号、保留两位小数的金额格式
     */
    public static String formatCommaAnd2Point(Object sourceValue) {
        // The value arrives already at scale 2. The pattern groups thousands but prints no leading
        // zero, so 0.5 formats as ".50" and 1234567.891 as "1,234,567.89".
        BigDecimal value = formatComma2BigDecimal(sourceValue);
        String result = null;
        DecimalFormat df = new DecimalFormat("#,###.00");
        result = df.format(value).equals(".00") ? "0.00" : df.format(value);
        // Restores the missing leading zero: ".50" becomes "0.50" and "-.50" becomes "-0.50".
        result = result.startsWith(".") ? "0" + result : result.startsWith("-.") ? "-0" + result.substring(1) : result;
        return result;
    }

    /**
     * 将数值格式化成带千分位逗号的数值,不要小数部分
     */
    public static String formatMoneyDecimal(Object sourceValue) {
        BigDecimal value = formatComma2BigDecimal(sourceValue);
        String result = null;
        // DecimalFormat rounds half-even by default, so 12345.67 gives "12,346" and 2.50 gives
        // "2".
        DecimalFormat df = new DecimalFormat("#,###");
        result = df.format(value).equals("0") ? "0" : df.format(value);
        result = result.startsWith(".") ? "0" + result : result;//手动添加上 0
        return result;
    }

    /**
     * 取整数部分并按本地数字格式（含分组符）格式化
     */
    public static String formatMoneyInt(Double sourceValue) {
        // The instance follows the device's default locale, so the grouping separator can differ
        // between devices.
        NumberFormat numberFormat = NumberFormat.getNumberInstance();

        // The fraction is truncated rather than rounded: 1234.9 becomes 1234, which prints as
        // "1,234" in an English locale.
        Integer value = intValue(sourceValue);
        String result = numberFormat.format(value);
        return result;
    }

    /**
     * 格式化成2位小数点金额
     */
    public static String Number2(Object sourceValue) {
        // A null source becomes the text "null", which isNumber rejects, so null yields "0.00".
        // Commas are removed first, so "1,234.567" becomes "1234.57".
        String count = String.valueOf(sourceValue);
        count = count.replaceAll(",", "");

        if (!isNumber(count)) {
            return new BigDecimal("0.00").toString();
        }
        return new BigDecimal(count).setScale(2, RoundingMode.HALF_UP).toString();

    }

    public static String Number2Int(Object sourceValue) {
        String count = String.valueOf(sourceValue);
        count = count.replaceAll(",", "");

        if (!isNumber(count)) {
            return new BigDecimal("0.00").toString();
        }
        // Rounds to a whole number, so "2.5" gives "3". Non-numeric input still returns "0.00".
        return new BigDecimal(count).setScale(0, RoundingMode.HALF_UP).toString();


    }

    /**
     * 转换为BigDecimal  如果为空的话 则会设置为 0.00
     *
     * @param value
     * @return
     */
    public static BigDecimal formatComma2BigDecimal(Object value) {
        BigDecimal bigDecimal = null;
        String result = String.valueOf(value);

        // This check matches both a null object and the literal text "null".
        if ("null".equals(result)) {
            bigDecimal = new BigDecimal("0.00");
            return bigDecimal;
        }
        result = result.replaceAll(",", "");
        // Text such as "1e5" parses as a double but has no dot, so isNumber rejects it and it
        // falls back to 0.00.
        if (!isNumber(result)) {
            bigDecimal = new BigDecimal("0.00");
            return bigDecimal;
        }
        bigDecimal = new BigDecimal(result);
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        return bigDecimal;
    }

    /**
     * 判断输入的字符串是不是浮点型数字
     */
    public static boolean isDouble(String str) {
        try {
            // parseDouble accepts forms such as "1e5", but only text that contains a dot is
            // counted. Whole numbers are left to isInteger.
            Double.parseDouble(str);
            if (str.contains(".")) return true;
        } catch (NumberFormatException e) {
        }
        return false;
    }

    /**
     * 判断输入的字符串是不是整型
     */
    public static boolean isInteger(String str) {
        try {
            // Only the int range passes here, so "3000000000" fails both checks (it has no dot)
            // and is treated as not a number.
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
        }

        return false;
    }

    /**
     * 判断输入的字符串是不是数字
     */
    public static boolean isNumber(String str) {
        if (isInteger(str) || isDouble(str)) return true;
        else return false;
    }

    public static int intValue(Double x) {
        // intValue truncates toward zero: -2.7 becomes -2.
        Double double1 = new Double(x);
        return double1.intValue();
    }

    public static String formatMoney(double money) {
        String fm;
        try {
            // Checks the largest unit first and truncates the count: 25800 gives "2万", 1999 gives
            // "1千", and 99.5 falls through to "99.5".
            if (money >= 10000) {
                fm = String.format("%1$s万", (Double.valueOf(money / 10000).intValue()));
            } else if (money >= 1000) {
                fm = String.format("%1$s千", (Double.valueOf(money / 1000).intValue()));
            } else if (money >= 100) {
                fm = String.format("%1$s百", (Double.valueOf(money / 100).intValue()));
            } else {
                fm = String.valueOf(money);
            }
            return fm;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 四舍五入取整
     *
     * @param v
     * @return
     */
    public static String formatNumInt(double v) {
        // Builds the BigDecimal from Double.toString. Half-up rounds away from zero, so 2.5 gives
        // "3" and -2.5 gives "-3".
        BigDecimal b = new BigDecimal("" + v);
        return b.setScale(0, BigDecimal.ROUND_HALF_UP)
                .toString();
    }
}
