/*
 * Holds static text helpers for the payment screens. Prices arrive as long amounts in hundredths
 * and are scaled by 0.01 through BigDecimal before formatting; some variants drop decimals for
 * whole amounts. The rest formats dates and durations, makes random strings and builds spans that
 * color or resize part of a text.
 */
package com.lorderen.app.payment.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.lorderen.app.payment.R;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class TextUtil {

    /**
     * Treats null, "" and the literal text "null" in any letter case as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0 || str.equalsIgnoreCase("null");
    }

    public static String patternNormal = "yyyy-MM-dd HH:mm:ss";
    /**
     * Shared by every date2String(Date) call; the pattern-taking overload builds a new formatter
     * each time instead.
     */
    private static DateFormat mDateFormatNormal = new SimpleDateFormat(patternNormal, Locale.CHINESE);

    /**
     * 转string 默认格式 yyyy-MM-dd HH:mm:ss
     *
     * @param date
     * @return
     */
    public static String date2String(Date date) {
        if (date == null) return "";
        return mDateFormatNormal.format(date);
    }

    /**
     * 转string
     *
     * @param date
     * @param pattern
     * @return
     */
    public static String date2String(Date date, String pattern) {
        if (date == null) return "";
        DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINESE);
        return dateFormat.format(date);
    }

    public static String millis2String(long timeMillis) {
        return date2String(new Date(timeMillis));
    }

    public static String millis2String(long timeMillis, String pattern) {
        return date2String(new Date(timeMillis), pattern);
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1
     *            被除数
     * @param v2
     *            除数
     * @param scale
     *            表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    private static double div(double v1, double v2, int scale)
    {
        // A negative scale is rejected before any division.
        if (scale < 0)
        {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Going through Double.toString gives the short decimal form, so 0.1 becomes exactly 0.1
        // rather than its binary expansion; div(10, 3, 2) rounds half up to 3.33.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1
     *            被乘数
     * @param v2
     *            乘数
     * @return 两个参数的积
     */
    private static double mul(double v1, double v2)
    {
        // Both factors pass through their decimal strings, so mul(1999, 0.01) yields 19.99.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    @SuppressLint("DefaultLocale")
    public static String formatDateTime(long time) {
        long days = time / 86400;
        long hours = (time % 86400) / 3600;
        long min = (time % 3600) / 60;
        long sec = (time % 60);
        DecimalFormat df = new DecimalFormat("00");
        final String dateTime = df.format(days * 24 + hours) + ":"
                + df.format(min) + ":" + df.format(sec);
        return dateTime;
    }

    @SuppressLint("DefaultLocale")
    public static String formatPrice(long price, boolean isShowSymbol) {
        if (price == 0) {
            if (isShowSymbol) {
                return "¥ 0.00";
            } else {
                return "¥0.00";
            }
        } else {
            if (isShowSymbol) {
                // String.format uses the default locale, so the decimal separator follows the
                // device setting.
                return "¥ " + String.format("%.2f", mul(price, 0.01));
            } else {
                return "¥" + String.format("%.2f", mul(price, 0.01));
            }
        }
    }
    public static String formatPrice(long price) {
        return formatPrice(price,false);
    }

    /**
     * Colors the last occurrence of content inside number with the theme's BDPayColorPrimary;
     * content must occur in number, otherwise the start index is -1, which setSpan rejects.
     */
    public static SpannableStringBuilder getPartTextColorSpanna(Context context, String content, String number) {
        SpannableStringBuilder builder = new SpannableStringBuilder(number);
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(ColorUtil.getThemeAttrColor(context,R.attr.BDPayColorPrimary));
        int s1 = builder.toString().lastIndexOf(content);
        int e1 = builder.toString().lastIndexOf(content) + content.length();
        builder.setSpan(yellowSpan, s1, e1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @SuppressLint("DefaultLocale")
    public static String formatPriceNoSymbol(long price) {
        if (price == 0) {
            return "0.00";
        } else {
            return String.format("%.2f", mul(price, 0.01));
        }
    }

    /**
     * 格式化单价(整型)
     *
     * @param price
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static String formatPriceInt(long price, boolean isShowSymbol) {
        if (price == 0) {
            if (isShowSymbol) {
                return "¥ 0";
            } else {
                return "¥0";
            }
        } else {
            if (price % 100 == 0) {
                if (isShowSymbol) {
                    return String.format("¥ %.0f", mul(price, 0.01));
                } else {
                    return String.format("¥%.0f", mul(price, 0.01));
                }
            } else {
                if (isShowSymbol) {
                    return String.format("¥ %.2f", mul(price, 0.01));
                } else {
                    return String.format("¥%.2f", mul(price, 0.01));
                }
            }
        }
    }

    /**
     * 格式化单价(整数)
     *
     * @param price
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static String formatPriceNoSymbolInt(long price) {
        if (price == 0) {
            return "0";
        } else {
            // Only multiples of 100 print without decimals, so 300 gives "3" and 305 gives "3.05".
            if (price % 100 == 0) {
                return String.format("%.0f", mul(price, 0.01));
            } else {
                return String.format("%.2f", mul(price, 0.01));
            }
        }
    }

    /**
     * * 获取指定长度的随机字符串
     *
     * @param length 随机字符串长度
     * @return 随机字符串
     */
    public static String getRandomString(int length) {
        // Each character is drawn uniformly from the 36 lowercase letters and digits; a length of
        // zero or less gives an empty string.
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(36);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 设置字体大小
     *
     * @param context
     * @param price
     * @param usTimes
     * @return
     */
    public static SpannableStringBuilder setBottomAlignment(Context context, String price, String usTimes) {
        // The price part is set to 12sp and everything after it to 18sp, both converted to pixels
        // for this context.
        SpannableStringBuilder spb = new SpannableStringBuilder(price + usTimes);
        AbsoluteSizeSpan yellowSpan = new AbsoluteSizeSpan(ConvertUtil.sp2px(context,12));
        AbsoluteSizeSpan yellowSpans = new AbsoluteSizeSpan(ConvertUtil.sp2px(context,18));
        spb.setSpan(yellowSpan, 0, String.valueOf(price).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spb.setSpan(yellowSpans, String.valueOf(price).length(), spb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spb;
    }
}
