// Stand-in for DialogX DatePicker's OnDateSelected: the date picked, as "yyyy-MM-dd" and as numbers.
package com.kongzue.dialogx.datepicker.interfaces;

public abstract class OnDateSelected {
    public abstract void onSelect(String text, int year, int month, int day);
}
