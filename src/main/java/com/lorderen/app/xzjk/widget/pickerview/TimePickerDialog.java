/*
 * A date-and-time picker built as a dialog fragment. The Builder writes every option straight into
 * the public fields of one instance, so they must be set before the dialog is shown. onCreateView
 * stacks a toolbar above five WheelView columns, and initWheels fills those columns from
 * minMillis, maxMillis and currentMillis. Year and month changes re-run updateDays so the day
 * column keeps the chosen month's length. Sure reads the columns through getCurrentMillis, clamps
 * the result and passes it to the FormItem listener before dismissing; cancel dismisses without
 * calling the listener.
 */
package com.lorderen.app.xzjk.widget.pickerview;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorderen.app.xzjk.databinding.TimepickerLayoutBinding;
import com.lorderen.app.xzjk.databinding.TimepickerToolbarBinding;
import com.lorderen.app.xzjk.widget.pickerview.data.Type;
import com.lorderen.app.xzjk.widget.pickerview.utils.PickerContants;
import com.lorderen.app.xzjk.widget.pickerview.wheel.WheelView;
import com.lorderen.trackbase.listener.FormItem;

import java.util.Calendar;

/**
 * Date and time picker dialog: a toolbar (cancel, title, sure) over one WheelView column per field.
 * Sure hands the picked time, kept between the minimum and maximum, to the listener.
 */
public class TimePickerDialog extends DialogFragment {
    public Type type = Type.ALL;
    public String title;
    public int dialogBackgroundColor;
    public int textColor;
    public int toolbarColor;
    public int textSize;
    /**
     * Defaults to 0, the epoch, while maxMillis defaults to Long.MAX_VALUE. Without setMinMillis
     * or setMaxMillis the clamp therefore never moves a real time, and the year column spans from
     * the epoch's year to a very distant one.
     */
    public long minMillis;
    public long maxMillis = Long.MAX_VALUE;
    /**
     * Taken when the instance is constructed. A dialog built earlier and shown later starts at its
     * construction time unless setCurrentMillis was called.
     */
    public long currentMillis = System.currentTimeMillis();
    public FormItem listener;
    /**
     * Null until onCreateView runs. getCurrentMillis reads every column through this field, so it
     * may only be called once the view exists.
     */
    public TimepickerLayoutBinding wheels;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A picker recreated by the system has lost what the builder set, its listener included,
        // so it closes; the field opens a new one.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(dialogBackgroundColor);
        // Both bindings attach to the vertical root in the order they are inflated, which puts the
        // toolbar above the wheels.
        TimepickerToolbarBinding toolbar = TimepickerToolbarBinding.inflate(inflater, root, true);
        toolbar.toolbar.setBackgroundColor(toolbarColor);
        toolbar.tvTitle.setText(title);
        toolbar.tvTitle.setTextColor(textColor);
        toolbar.tvCancel.setOnClickListener(v -> dismiss());
        toolbar.tvSure.setOnClickListener(v -> sure());
        // Assigned before initWheels, which reaches each column through this field.
        wheels = TimepickerLayoutBinding.inflate(inflater, root, true);
        initWheels();
        return root;
    }

    private void initWheels() {
        Calendar min = calendar(minMillis);
        Calendar max = calendar(maxMillis);
        // The start value is clamped into the range. With min at 10:00 today and current left at
        // 08:00, the columns open at 10:00. Only the year column is bounded by min and max; month,
        // day, hour and minute always span their full ranges.
        Calendar current = calendar(Math.max(minMillis, Math.min(maxMillis, currentMillis)));
        wheels.year.setRange(min.get(Calendar.YEAR), max.get(Calendar.YEAR), current.get(Calendar.YEAR));
        // Calendar months run 0 to 11, but the column holds them 1-based. The value is shifted up
        // by one here and back down in updateDays and getCurrentMillis.
        wheels.month.setRange(PickerContants.minMonth, PickerContants.maxMonth, current.get(Calendar.MONTH) + 1);
        // The day column's upper bound is the actual length of the start month, for example 29 for
        // February 2024.
        wheels.day.setRange(PickerContants.minDay, current.getActualMaximum(Calendar.DAY_OF_MONTH), current.get(Calendar.DAY_OF_MONTH));
        wheels.hour.setRange(PickerContants.minHour, PickerContants.maxHour, current.get(Calendar.HOUR_OF_DAY));
        wheels.minute.setRange(PickerContants.minMinute, PickerContants.maxMinute, current.get(Calendar.MINUTE));
        // The day column follows the month's length.
        wheels.year.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        wheels.month.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        for (WheelView wheel : new WheelView[]{wheels.year, wheels.month, wheels.day, wheels.hour, wheels.minute}) {
            wheel.setTextColor(textColor);
            // A textSize of 0, the default, leaves the wheel's own size. Positive values are taken
            // as sp and converted to pixels for this display.
            if (textSize > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
            }
        }
        // Only YEAR_MONTH_DAY hides the hour and minute columns. getCurrentMillis zeroes hour and
        // minute for every type other than ALL.
        if (type == Type.YEAR_MONTH_DAY) {
            wheels.hour.setVisibility(View.GONE);
            wheels.minute.setVisibility(View.GONE);
        }
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        // clear() drops the current time fields, so set() yields midnight on the first of the
        // chosen month. getActualMaximum then gives that month's length: picking 2023 and month 2
        // makes the day column run 1 to 28.
        month.clear();
        month.set(wheels.year.getValue(), wheels.month.getValue() - 1, 1);
        wheels.day.setRange(PickerContants.minDay, month.getActualMaximum(Calendar.DAY_OF_MONTH), wheels.day.getValue());
    }

    /**
     * The time the columns show, in milliseconds, kept between the minimum and maximum.
     */
    public long getCurrentMillis() {
        Calendar picked = Calendar.getInstance();
        // Cleared so that seconds and milliseconds are zero and the result is a whole minute.
        picked.clear();
        boolean withTime = type == Type.ALL;
        picked.set(wheels.year.getValue(), wheels.month.getValue() - 1, wheels.day.getValue(),
                withTime ? wheels.hour.getValue() : 0, withTime ? wheels.minute.getValue() : 0);
        // A pick outside the range snaps to its nearer end. With minMillis at 10:00 today, a pick
        // of 08:00 today returns 10:00. If min were above max, min would win, because max is
        // applied last.
        return Math.max(minMillis, Math.min(maxMillis, picked.getTimeInMillis()));
    }

    /**
     * The listener receives this dialog and the clamped millis. The dialog is dismissed whether or
     * not a listener was set.
     */
    private void sure() {
        if (listener != null) {
            listener.onDateSet(this, getCurrentMillis());
        }
        dismiss();
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static class Builder {
        /**
         * Every setter writes into this single instance and build returns it, so one Builder
         * always yields the same dialog.
         */
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setDialogBackgroundColor(int color) {
            dialog.dialogBackgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            dialog.textColor = color;
            return this;
        }

        public Builder setToolbarColor(int color) {
            dialog.toolbarColor = color;
            return this;
        }

        public Builder setTextSize(int textSize) {
            dialog.textSize = textSize;
            return this;
        }

        public Builder setMinMillis(long millis) {
            dialog.minMillis = millis;
            return this;
        }

        public Builder setMaxMillis(long millis) {
            dialog.maxMillis = millis;
            return this;
        }

        public Builder setCurrentMillis(long millis) {
            dialog.currentMillis = millis;
            return this;
        }

        public Builder setListener(FormItem listener) {
            dialog.listener = listener;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
