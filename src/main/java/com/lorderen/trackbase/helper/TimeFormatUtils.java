/*
 * Small string and date helpers: random codes, readable durations built from localized unit
 * strings, and date parsing and formatting through DateUtils or an ISO-8601 UTC pattern. They also
 * shift local time to UTC and format non-negative counts, and isNullOrEmpty guards parseDate.
 */
package com.lorderen.trackbase.helper;

import android.content.Context;

import com.lorderen.app.xzjk.R;
import com.lorderen.trackbase.util.DateUtils;
import com.lorderen.trackbase.util.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeFormatUtils {

    /**
     * 获取随机数,至少包含两个数字
     *
     * @param digit            是否是数字
     * @param length  位数
     */
    public static String randomCode(boolean digit, int length) {
        String chars;
        if (digit) {
            chars = "1234567890";
        } else {
            // The letters l and o are not in this alphabet.
            chars = "1234567890abcdefghijkmnpqrstuvwxyz";
        }
        int charsLength = chars.length();
        boolean bool;
        String res;
        // The whole string is regenerated until at least two characters are digits, so length must
        // be at least 2 for the loop to end.
        do {
            int digitCount = 0;
            res = "";
            for (int i = 0; i < length; i++) {
                // Math.random is below 1, so index stays in 0..charsLength-1.
                int index = (int) Math.floor(Math.random() * charsLength);
                char tempChar = chars.charAt(index);
                if ('0' <= tempChar && tempChar <= '9') {
                    digitCount++;
                }
                res += chars.charAt(index);
            }
            bool = digitCount < 2;
        } while (bool);
        return res;
    }

    /**
     * Shows at most two adjacent units and drops the smaller one when it is zero: 90061 s gives 1
     * day 1 hour, with the minute and second dropped; 3600 s gives 1 hour; 125 s gives 2 minutes 5
     * seconds.
     */
    public static String formatDuration(Context context, long durationSeconds) {
        long day = durationSeconds / (24 * 3600L);
        long hour = durationSeconds % (24 * 3600L) / 3600;
        long minute = durationSeconds % 3600 / 60;
        long second = durationSeconds % 60;

        if (day > 0) {
            String hourStr = hour > 0 ? hour + context.getString(R.string.hour) : "";
            return day + context.getString(R.string.day) + hourStr;
        } else if (hour > 0) {
            String minuteStr = minute > 0 ? minute + context.getString(R.string.minute) : "";
            return hour + context.getString(R.string.hour) + minuteStr;
        }
        if (minute > 0) {
            String secondStr = second > 0 ? second + context.getString(R.string.second) : "";
            return minute + context.getString(R.string.minute) + secondStr;
        }
        return second + context.getString(R.string.second);
    }


    public static Date parseDate(String source) {
        if (isNullOrEmpty(source)) {
            return null;
        }
        // Text containing T is parsed as UTC with milliseconds and a literal Z, and a parse
        // failure falls through to null; other text goes to DateUtils.stringToDate.
        if (source.contains("T")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(source);
            } catch (Exception e) {
            }
        } else {
            return DateUtils.stringToDate(source);
        }
        return null;
    }

    /**
     * Subtracts the zone and daylight offsets in force at that instant in the default time zone,
     * e.g. under UTC+8 the result is 8 hours earlier.
     */
    public static Date localToUtc(long localTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(localTime);
        cal.add(Calendar.MILLISECOND, -(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)));
        return new Date(cal.getTimeInMillis());
    }

    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        return DateUtils.dateToString(date);
    }

    /**
     * Negative counts display as 0; others go to DensityUtils.formatNumber with 1 as its second
     * argument.
     */
    public static String formatCount(long count) {
        if (count < 0) {
            return "0";
        }
        return DensityUtils.formatNumber(count, 1);
    }


    /**
     * 判断字符串是否为空、null 或 "null"
     */
    public static boolean isNullOrEmpty(String s) {
        // equalsIgnoreCase makes "NULL" and "Null" count as empty as well.
        return s == null || s.length() == 0 || s.equalsIgnoreCase("null");
    }

}
