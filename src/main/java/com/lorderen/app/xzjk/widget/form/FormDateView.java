/*
 * A form row that shows a title, an optional required marker and underline, and a tappable date
 * field. Styled attributes are read first and then the layout is inflated and filled from them, so
 * initAttributes must run before initViews. Tapping the select area builds a TimePickerDialog
 * bounded by minMillis and maxMillis, with this view as its listener. onDateSet then stores the
 * chosen time in dateMillis and shows it in the pattern that dateType selects. getValue, validate
 * and setValue all work from dateMillis, where -1 means no date is set.
 */
package com.lorderen.app.xzjk.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.base.BaseActivity;
import com.lorderen.app.xzjk.widget.pickerview.TimePickerDialog;
import com.lorderen.app.xzjk.widget.pickerview.data.Type;
import com.lorderen.app.xzjk.widget.form.interfaces.FormView;
import com.lorderen.trackbase.helper.TimeFormatUtils;
import com.lorderen.trackbase.listener.FormItem;
import com.lorderen.trackbase.util.DateUtils;
import com.lorderen.trackbase.util.DensityUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class FormDateView extends LinearLayout implements FormItem, FormView {
    public View lineView;
    public TextView dateView;
    public TextView titleView;
    public TextView requiredView;
    public TimePickerDialog timePickerDialog;
    // 标题文本
    public String titleText;
    // 内容文本
    public String contentText;
    // 是否显示下划线
    public boolean showLine;
    // 是否必填
    public boolean required;
    // label 宽度
    public float labelWidth;
    public LinearLayout timeSelectLayout;
    // 日期类型，默认3
    public int dateType = 3;
    /**
     * Sentinel -1 means empty. clear() restores it, getValue returns an empty string for it, and
     * validate treats any value not above zero as unset.
     */
    public long dateMillis = -1L;
    // 十年的毫秒数
    public long rangeMillis = 1000L * 60 * 60 * 24 * 365 * 10;
    /**
     * Both bounds are computed once, when the view is built, as five ranges on either side of the
     * current time. rangeMillis is 3650 days, so each side is 18250 days. They rely on rangeMillis
     * being initialised on the line above.
     */
    public long minMillis = System.currentTimeMillis() - rangeMillis * 5;
    public long maxMillis = System.currentTimeMillis() + rangeMillis * 5;
    public Context context;
    public boolean readOnly;

    public FormDateView(Context context) {
        this(context, null);
        this.context = context;
    }

    public FormDateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * The shorter constructors delegate here, so all setup runs once through this path.
     */
    public FormDateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This must be assigned before initViews, because View.inflate there reads this field.
        this.context = context;
        initAttributes(context, attrs);
        initViews();
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Values are read by raw index into the FormItemView styleable array, so each index
        // depends on the attribute order in that array. labelWidth falls back to 100dp when unset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FormItemView);
        showLine = typedArray.getBoolean(3, false);
        required = typedArray.getBoolean(1, false);
        titleText = typedArray.getString(4);
        contentText = typedArray.getString(0);
        labelWidth = typedArray.getDimension(2, DensityUtils2.dp2px(100.0F));
        typedArray.recycle();
    }

    public final void initViews() {
        View.inflate(context, R.layout.view_form_date, this);
        titleView = findViewById(R.id.tv_form_item_title);
        lineView = findViewById(R.id.line);
        timeSelectLayout = findViewById(R.id.ll_time_select);
        dateView = findViewById(R.id.tv_date);
        requiredView = findViewById(R.id.tv_required);

        lineView.setVisibility(showLine ? VISIBLE : GONE);
        titleView.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
        ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
        layoutParams.width = (int) labelWidth;
        // INVISIBLE rather than GONE keeps the marker's space, so titles line up whether or not a
        // row is required.
        requiredView.setVisibility(required ? VISIBLE : INVISIBLE);
        titleView.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
        dateView.setText(TextUtils.isEmpty(contentText) ? "" : contentText);
        timeSelectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker(FormDateView.this);
            }
        });
    }

    public static void openDatePicker(FormDateView formDateView) {
        formDateView.showDatePicker();
    }

    public void clear() {
        dateMillis = -1L;
        dateView.setText("");
    }

    /**
     * dateType 2 gives year-month-day and 3 gives date plus time. Any other value keeps the
     * year-month-day default.
     */
    public final void showDatePicker() {
        Type timePickerType = Type.YEAR_MONTH_DAY;
        if (dateType == 2) {
            timePickerType = Type.YEAR_MONTH_DAY;
        } else if (dateType == 3) {
            timePickerType = Type.ALL;
        }
        timePickerDialog = new TimePickerDialog.Builder()
                .setType(timePickerType)
                .setTitle("选择日期")
                .setDialogBackgroundColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setTextColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setToolbarColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setTextSize(16)
                .setMinMillis(minMillis)
                .setMaxMillis(maxMillis)
                .setCurrentMillis(System.currentTimeMillis())
                .setListener(this)
                .build();
        // The context is cast to BaseActivity, so the view must be created with a BaseActivity
        // context for the dialog to open.
        timePickerDialog.show(((BaseActivity) context).getSupportFragmentManager(), "");
    }

    /**
     * Formats the stored time with seconds in the default time zone. Unlike getValue, it does not
     * check for the -1 sentinel.
     */
    public String getDateSS() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(dateMillis));
    }

    /**
     * The pattern follows dateType. Type 3 adds hours and minutes to match the ALL picker, and
     * every other value gives only the date.
     */
    public String getDateToString(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (dateType == 2) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        } else if (dateType == 3) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        return sdf.format(new Date(time));
    }

    public long getStringToMillis(String dateStr) {
        return DateUtils.toMillis(TimeFormatUtils.parseDate(dateStr));
    }

    /**
     * The formatter is set to UTC, so the literal Z suffix matches the printed fields.
     */
    public String getUTCStr(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d = DateUtils.toDate(time);
        return sdf.format(d);
    }

    public String getValue() {
        return dateMillis != -1 ? getDateToString(dateMillis) : "";
    }

    @Override
    public int getFormType() {
        return dateType;
    }

    public boolean getIsRequired() {
        return required;
    }

    @Override
    public String getTitleText() {
        return titleText;
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        dateMillis = millseconds;
        String dateStr = getDateToString(dateMillis);
        dateView.setText(dateStr);
    }

    /**
     * Only the displayed text changes here. dateMillis is untouched, so getValue and validate
     * ignore text set this way.
     */
    public void setContentText(String contentText) {
        this.contentText = contentText;
        if (dateView != null) {
            dateView.setText(TextUtils.isEmpty(contentText) ? "" : contentText);
        }
    }

    public void setIsRequired(boolean isRequired) {
        required = isRequired;
        requiredView.setVisibility(required ? VISIBLE : INVISIBLE);
        titleView.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
    }

    /**
     * A disabled select layout stops clicks from opening the picker.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        if (readOnly && timeSelectLayout != null) {
            timeSelectLayout.setEnabled(false);
        } else {
            timeSelectLayout.setEnabled(true);
        }
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
        if (lineView != null) {
            lineView.setVisibility(showLine ? VISIBLE : GONE);
        }
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if (titleView != null) {
            titleView.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
        }
    }

    /**
     * An empty string returns early and leaves the current date in place. Other input is parsed to
     * millis and reformatted with the dateType pattern, so its display matches a picked date.
     */
    public void setValue(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return;
        }
        this.dateMillis = getStringToMillis(dateStr);
        String str = getDateToString(dateMillis);
        this.dateView.setText(str);
    }

    /**
     * Only later formatting and picker choices use the new type. Text already shown is not
     * reformatted.
     */
    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    /**
     * The bounds are read only when showDatePicker builds the dialog, so a change applies the next
     * time it opens.
     */
    public void setMaxMillseconds(long maxMillseconds) {
        this.maxMillis = maxMillseconds;
    }

    public void setMinMillseconds(long minMillseconds) {
        this.minMillis = minMillseconds;
    }

    @Override
    public boolean validate() {
        // Optional fields always pass. Required ones pass only when a positive time has been
        // stored.
        return !required || dateMillis > 0;
    }
}
