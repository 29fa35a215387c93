// Stand-in for DialogX's DatePicker add-on: a DialogX BottomDialog with year, month and day wheels
// (Android NumberPickers) kept inside the min and max dates.
package com.kongzue.dialogx.datepicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.blankj.utilcode.util.Utils;
import com.kongzue.dialogx.datepicker.interfaces.OnDateSelected;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.Calendar;
import java.util.Locale;

public class DatePickerDialog {
    private CharSequence title = "请选择日期";
    private final int[] min = {1900, 1, 1};
    private final int[] max = new int[3];
    private final int[] selected = new int[3];
    private NumberPicker year, month, day;

    public static DatePickerDialog build() {
        return new DatePickerDialog();
    }

    private DatePickerDialog() {
        Calendar today = Calendar.getInstance();
        max[0] = today.get(Calendar.YEAR);
        max[1] = today.get(Calendar.MONTH) + 1;
        max[2] = today.get(Calendar.DAY_OF_MONTH);
        System.arraycopy(max, 0, selected, 0, 3);
    }

    public DatePickerDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public DatePickerDialog setMinTime(int year, int month, int day) {
        min[0] = year;
        min[1] = month;
        min[2] = day;
        return this;
    }

    public DatePickerDialog setMaxTime(int year, int month, int day) {
        max[0] = year;
        max[1] = month;
        max[2] = day;
        return this;
    }

    public DatePickerDialog setDefaultSelect(int year, int month, int day) {
        selected[0] = year;
        selected[1] = month;
        selected[2] = day;
        return this;
    }

    public DatePickerDialog show(OnDateSelected listener) {
        Context context = Utils.getApp();
        LinearLayout wheels = new LinearLayout(context);
        year = wheel(wheels);
        month = wheel(wheels);
        day = wheel(wheels);
        year.setMinValue(min[0]);
        year.setMaxValue(max[0]);
        year.setValue(selected[0]);
        month.setValue(selected[1]);
        day.setValue(selected[2]);
        NumberPicker.OnValueChangeListener limit = (picker, oldValue, newValue) -> limitRanges();
        year.setOnValueChangedListener(limit);
        month.setOnValueChangedListener(limit);
        limitRanges();
        BottomDialog.build().setTitle(title)
                .setCustomView(new OnBindView<BottomDialog>(wheels) {
                    @Override
                    public void onBind(BottomDialog dialog, android.view.View v) {
                    }
                })
                .setCancelButton("取消")
                .setOkButton("确定", (dialog, v) -> {
                    int y = year.getValue(), m = month.getValue(), d = day.getValue();
                    listener.onSelect(String.format(Locale.ROOT, "%04d-%02d-%02d", y, m, d), y, m, d);
                    return false;
                })
                .show();
        return this;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(parent.getContext());
        picker.setMinValue(1);
        picker.setMaxValue(31);
        picker.setWrapSelectorWheel(false);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Months and days run only as far as the chosen month and the min and max dates allow. */
    private void limitRanges() {
        int y = year.getValue();
        month.setMinValue(y == min[0] ? min[1] : 1);
        month.setMaxValue(y == max[0] ? max[1] : 12);
        int m = month.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.set(y, m - 1, 1);
        int length = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setMinValue(y == min[0] && m == min[1] ? min[2] : 1);
        day.setMaxValue(y == max[0] && m == max[1] ? Math.min(max[2], length) : length);
    }
}
