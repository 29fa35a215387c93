/*
 * Collects options through setters that return the builder, then build turns them into an
 * AlertDialog holding one row of NumberPickers. Index i of type, FIELDS, LABELS and wheels names
 * the same Calendar field, so build and picked walk them together. The positive button reads the
 * wheels into a Date, clamped to the range, and passes it with the row view to the listener.
 */
package com.lorderen.trackbase.picker

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import java.util.Calendar
import java.util.Date

/** Hears the date picked in a [DatePickerBuilder]'s dialog when its submit button is pressed. */
fun interface OnDateSelectListener {
    fun onDateSelect(date: Date, view: View?)
}

/**
 * Builds a date dialog: one wheel (NumberPicker) for each of year, month, day, hour, minute and
 * second that setType shows, starting at setDate, years bounded by setRangeDate and the picked
 * date kept inside that range. Fields not shown take their first value (a year-month pick gives
 * the first of the month, 00:00:00).
 */
class DatePickerBuilder(private val context: Context, private val listener: OnDateSelectListener) {
    private var type = booleanArrayOf(true, true, true, false, false, false)
    private var centerLabel = false
    private var outSideCancelable = true
    private var submitColor: Int? = null
    private var cancelColor: Int? = null
    /**
     * Gives each wheel its start value, and also the year picked uses when no year wheel is shown;
     * the Calendar passed to setDate is kept, not copied.
     */
    private var date: Calendar = Calendar.getInstance()
    /**
     * Both null until setRangeDate; they then bound the year wheel and clamp the picked date.
     */
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    private var dialog = false
    private var cyclic = false

    /** Which of year, month, day, hour, minute, second get a wheel. */
    fun setType(type: BooleanArray) = apply { this.type = type }

    /** Units shown once beside each wheel rather than after every value. */
    fun isCenterLabel(centerLabel: Boolean) = apply { this.centerLabel = centerLabel }

    fun setOutSideCancelable(cancelable: Boolean) = apply { outSideCancelable = cancelable }

    fun setSubmitColor(color: Int) = apply { submitColor = color }

    fun setCancelColor(color: Int) = apply { cancelColor = color }

    fun setDate(date: Calendar) = apply { this.date = date }

    fun setRangeDate(startDate: Calendar, endDate: Calendar) = apply {
        this.startDate = startDate
        this.endDate = endDate
    }

    /** A dialog in the middle of the screen; otherwise it sits at the bottom. */
    fun isDialog(dialog: Boolean) = apply { this.dialog = dialog }

    /** Wheels wrap around from their last value to their first. */
    fun isCyclic(cyclic: Boolean) = apply { this.cyclic = cyclic }

    fun build(): Dialog {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER
        val wheels = arrayOfNulls<NumberPicker>(FIELDS.size)
        for (i in FIELDS.indices) {
            if (i >= type.size || !type[i]) {
                continue
            }
            val wheel = NumberPicker(context)
            // Calendar counts months from 0 while the wheel shows 1 to 12, so month values gain
            // one here and lose it again in picked.
            val offset = if (FIELDS[i] == Calendar.MONTH) 1 else 0
            // Years come from the range, or 1900 to 2100 without one; other fields use date's
            // limits, where getMaximum is the largest value in any month, 31 for the day, which
            // picked later fits to the chosen month.
            wheel.minValue = if (FIELDS[i] == Calendar.YEAR) startDate?.get(Calendar.YEAR) ?: 1900 else date.getActualMinimum(FIELDS[i]) + offset
            wheel.maxValue = if (FIELDS[i] == Calendar.YEAR) endDate?.get(Calendar.YEAR) ?: 2100 else date.getMaximum(FIELDS[i]) + offset
            wheel.value = date.get(FIELDS[i]) + offset
            wheel.wrapSelectorWheel = cyclic
            if (!centerLabel) {
                // Without a center label the unit follows every value, so month 5 shows as 5月.
                wheel.setFormatter { value -> value.toString() + LABELS[i] }
            }
            wheels[i] = wheel
            row.addView(wheel)
            if (centerLabel) {
                val label = TextView(context)
                label.text = LABELS[i]
                row.addView(label)
            }
        }
        // picked reads the wheels only when the positive button is pressed.
        val built = AlertDialog.Builder(context)
            .setView(row)
            .setPositiveButton("确定") { _, _ -> listener.onDateSelect(picked(wheels), row) }
            .setNegativeButton("取消", null)
            .create()
        built.setCanceledOnTouchOutside(outSideCancelable)
        if (!dialog) {
            built.window?.setGravity(Gravity.BOTTOM)
        }
        // The buttons exist only once the dialog is shown, so their colours, and the full width of
        // the bottom form, are applied here; an unset colour keeps the theme's.
        built.setOnShowListener {
            if (!dialog) {
                built.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            submitColor?.let { built.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(it) }
            cancelColor?.let { built.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(it) }
        }
        return built
    }

    /**
     * Starts from a cleared Calendar so fields without a wheel keep their lowest value and no time
     * is left over from now, sets date's year as a fallback, then overwrites fields in FIELDS
     * order. Year and month are set before the day, so the day's limit fits the chosen month: a
     * non-leap year, month 2 and day 31 gives day 28.
     */
    private fun picked(wheels: Array<NumberPicker?>): Date {
        val picked = Calendar.getInstance()
        picked.clear()
        picked.set(Calendar.YEAR, date.get(Calendar.YEAR))
        for (i in FIELDS.indices) {
            val wheel = wheels[i] ?: continue
            val value = wheel.value - if (FIELDS[i] == Calendar.MONTH) 1 else 0
            // A day past the month's end (31 in April) becomes its last day.
            picked.set(FIELDS[i], if (FIELDS[i] == Calendar.DAY_OF_MONTH) minOf(value, picked.getActualMaximum(Calendar.DAY_OF_MONTH)) else value)
        }
        // The range check compares whole instants, so an early pick becomes the start's exact
        // time, hours and seconds included, even when no time wheels are shown.
        startDate?.let { if (picked.before(it)) picked.timeInMillis = it.timeInMillis }
        endDate?.let { if (picked.after(it)) picked.timeInMillis = it.timeInMillis }
        return picked.time
    }

    private companion object {
        val FIELDS = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
        val LABELS = arrayOf("年", "月", "日", "时", "分", "秒")
    }
}
