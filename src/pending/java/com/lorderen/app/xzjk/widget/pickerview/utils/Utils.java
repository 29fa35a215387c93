/*
 * Two helpers for the picker: one hides a group of views, the other checks whether a WheelCalendar
 * matches a leading run of year, month, day and hour.
 */
package com.lorderen.app.xzjk.widget.pickerview.utils;

import android.view.View;

import com.lorderen.app.xzjk.widget.pickerview.data.WheelCalendar;

public class Utils {

    /**
     * Sets each view to GONE, which also frees its layout space, unlike INVISIBLE. A null element
     * throws NullPointerException.
     */
    public static void hideViews(View... views) {

        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.GONE);
        }
    }

    /**
     * The number of values decides how many fields are compared, in the order year, month, day,
     * hour. For example, (2020, 3) matches when year is 2020 and month is 3, whatever the day. Any
     * other count, including zero or five, returns false.
     */
    public static boolean matchesCalendar(WheelCalendar mCalendar, int... values) {
        boolean isMatch = false;
        switch (values.length) {
            case 1:
                isMatch = (mCalendar.year == values[0]);
                break;
            case 2:
                isMatch = (mCalendar.year == values[0] && mCalendar.month == values[1]);
                break;
            case 3:
                isMatch = (mCalendar.year == values[0] && mCalendar.month == values[1] && mCalendar.day == values[2]);
                break;
            case 4:
                isMatch = (mCalendar.year == values[0] && mCalendar.month == values[1] && mCalendar.day == values[2] && mCalendar.hour == values[3]);
                break;
        }

        return isMatch;
    }
}
