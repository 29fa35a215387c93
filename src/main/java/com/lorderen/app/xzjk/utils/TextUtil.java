/*
 * String and time helpers for display: null-or-"null" checks, remaining-time and file-size text,
 * date parsing and formatting, a local-to-UTC shift, and random verification codes. The methods
 * are static and independent, except that parseDate uses isNullOrEmpty as its guard.
 */
package com.lorderen.app.xzjk.utils;

import android.content.Context;

import com.lorderen.app.xzjk.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TextUtil {

    /**
     * 判断字符串是否为null、长度为0或为"null"
     *
     * @param str 字符串
     * @return {@code true}: 空<br> {@code false}: 不为空
     */
    public static boolean isNullOrEmpty(String str) {
        // The "null" match ignores case, so "NULL" counts as empty, but whitespace is not trimmed,
        // so " " does not.
        if (null == str || str.length() == 0 || str.equalsIgnoreCase("null")) return true;
        return false;
    }

    /**
     * 将秒数的剩余时间转成天小时
     * @param context 上下文
     * @param seconds 时间，秒
     * @return 转后的字符串
     */
    public static String formatRemainingTime(Context context, long seconds) {
        // 计算各时间单位
        long days = seconds / (24 * 3600);
        long hours = (seconds % (24 * 3600)) / 3600;
        long minutes = (seconds % 3600) / 60;
        long remainingSeconds = seconds % 60;

        String result;
        // Only the two largest units are shown, and the second only when nonzero. For example,
        // 90061 s is 1 day, 1 hour, 1 minute and 1 second but prints only the day and hour, and
        // 7200 prints just 2 hours. Negative input passes none of the > 0 tests and reaches the
        // last branch.
        if (days > 0) {
            result = days + context.getString(R.string.day)
                    + (hours > 0 ? hours + context.getString(R.string.hour) : "");
        } else if (hours > 0) {
            result = hours + context.getString(R.string.hour)
                    + (minutes > 0 ? minutes + context.getString(R.string.minute) : "");
        } else if (minutes > 0) {
            result = minutes + context.getString(R.string.minute)
                    + (remainingSeconds > 0 ? remainingSeconds + context.getString(R.string.second) : "");
        } else {
            result = remainingSeconds + context.getString(R.string.second);
        }

        return result;
    }

    /**
     * 格式化时间
     *
     * @param date 字符串
     * @return null|Date
     */
    public static Date parseDate(String date) {
        if (isNullOrEmpty(date)) return  null;
        if (date.contains("")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("");
            // The text is read as UTC rather than the device time zone, and any parse failure
            // returns null instead of throwing.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date d = dateFormat.parse(date);
                return d;
            } catch (Exception e) {
                return null;
            }
        }
        return TimeUtils.string2Date(date);
    }

    /**
     * 转成 utc 时间
     *
     * @param localTimestamp localTimestamp
     * @return utc date
     */
    public static Date convertToUtc(long localTimestamp) {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTimeInMillis(localTimestamp);
        // Subtracts both the zone offset and the DST offset in force at the given instant, so the
        // Date, shown in local time, reads as the UTC wall clock. At UTC+8 without DST, a 12:00
        // local time becomes an instant displayed as 04:00.
        localCalendar.add(
                Calendar.MILLISECOND,
                -(localCalendar.get(Calendar.ZONE_OFFSET) + localCalendar.get(Calendar.DST_OFFSET)));
        return new Date(localCalendar.getTimeInMillis());
    }

    /**
     * 时间转字符串
     *
     * @param date date
     * @return date string
     */
    public static String formatDate(Date date) {
        if (null == date) return "";
        return TimeUtils.date2String(date);
    }

    /**
     * 格式化文件大小
     *
     * @param size size
     * @return fileSize
     */
    public static String formatFileSize(long size) {
        // Negative sizes return "0" before the library call; other values are scaled to a fitting
        // unit with one decimal place.
        if (size < 0) return "0";
        return ConvertUtils.byte2FitMemorySize(size, 1);
    }

    /**
     * 生成随机验证码，至少包含2位数字
     * @param isDigitOnly 是否只生成数字
     * @param length 验证码长度
     * @return 验证码
     */
    public static String generateRandomCode (boolean isDigitOnly, int length) {
        //排除了l和o字母进行生成验证码
        String dic = "1234567890abcdefghijkmnpqrstuvwxyz";
        // With the digit-only alphabet every character counts as a digit, so the retry loop ends
        // after one pass when length is at least 2.
        if (isDigitOnly) {
            dic = "1234567890";
        }
        int max = dic.length();
        String result;
        int numLength;
        // The whole code is regenerated until it holds at least two digits. length must be at
        // least 2, or the loop never ends.
        do {
            result = "";
            numLength = 0;
            for (int i = 0; i < length; i ++) {
                // Math.random() is below 1, so range is always a valid index from 0 to max - 1.
                int    range  = (int) Math.floor(Math.random() * max);
                char   select = dic.charAt(range);
                String ranStr = Character.valueOf(select).toString();
                char   val    = ranStr.charAt(0);
                // 0x30 to 0x39 are the ASCII digits '0' to '9'; each digit drawn raises numLength.
                if (val >= 0x30 && val <= 0x39) {
                    numLength = numLength + 1;
                }
                result += dic.charAt(range);
            }
        } while (numLength < 2);

        return result;
    }
}
