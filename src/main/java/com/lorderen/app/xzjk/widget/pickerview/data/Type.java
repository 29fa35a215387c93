/*
 * Chooses which columns the picker shows and whether the picked time keeps its hour and minute.
 */
package com.lorderen.app.xzjk.widget.pickerview.data;

/**
 * Which columns a TimePickerDialog shows: ALL is year to minute, YEAR_MONTH_DAY stops at the day.
 */
public enum Type {
    ALL,
    YEAR_MONTH_DAY
}
