/*
 * Shared constants for the date and time picker: a zero-padding format string, the first year and
 * the size of the year range, and the lowest and highest values for month, day, hour and minute.
 */
package com.lorderen.app.xzjk.widget.pickerview.utils;

public class PickerContants {

    /**
     * Pads a number to two digits with a leading zero, so 5 formats as "05" and 12 stays "12".
     */
    public static final String twoDigitFormat = "%02d";
    //最小年份
    public static final int startYear = 2015;

    //年的范围
    public static final int yearRange = 50;

    //最小月份
    public static final int minMonth = 1;
    //最大月份
    public static final int maxMonth = 12;
    //最小天
    public static final int minDay = 1;
    //最小小时
    public static final int minHour = 0;
    //最大小时
    public static final int maxHour = 23;
    //最小分钟
    public static final int minMinute = 0;
    //最大分钟
    public static final int maxMinute = 59;

}
