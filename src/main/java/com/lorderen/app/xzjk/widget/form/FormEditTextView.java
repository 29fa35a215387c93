/*
 * A form row with a title, a required marker, an optional divider and a text input whose value is
 * read trimmed. Attributes from the FormEditView styleable are read, then the layout is inflated
 * and filled. The input gets either an 11-character length limit for the contact-phone title or a
 * character filter built on DEFAULT_REGEX. Setters update both the field and its view, and
 * validate only checks that required rows are non-empty.
 */
package com.lorderen.app.xzjk.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.form.interfaces.FormView;
import com.lorderen.trackbase.util.DensityUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormEditTextView extends LinearLayout implements FormView {
    /**
     * Matches one or more ASCII letters, digits, the middle dot, the vertical bar or CJK unified
     * ideographs.
     */
    public static String DEFAULT_REGEX = "[a-zA-Z0-9\\u00b7|\\u4e00-\\u9fa5]+";
    public EditText contentEdit;
    public View lineView;
    public TextView titleView;
    public TextView requiredView;
    public int inputType;
    // 标题文本
    public String titleText;
    // 内容文本
    public String contentText;
    // 提示文本
    public String hintText;
    // 显示下划线
    public boolean showLine;
    // 是否必填
    public boolean required;
    // label 宽度
    public float labelWidth;
    public Context context;
    // 只读
    public boolean readOnly;

    public FormEditTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    public FormEditTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public FormEditTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
        initViews();
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FormEditView);
        showLine = typedArray.getBoolean(6, false);
        required = typedArray.getBoolean(3, false);
        titleText = typedArray.getString(7);
        contentText = typedArray.getString(0);
        hintText = typedArray.getString(1);
        labelWidth = typedArray.getDimension(4, DensityUtils2.dp2px(100.0F));
        // Without the attribute, the input defaults to plain text.
        inputType = typedArray.getInt(2, InputType.TYPE_CLASS_TEXT);
        typedArray.recycle();
    }

    public final void initViews() {
        View.inflate(context, R.layout.view_form_edit, this);
        titleView = findViewById(R.id.tv_form_item_title);
        contentEdit = findViewById(R.id.et_form_item_content);
        lineView = findViewById(R.id.line);
        requiredView = findViewById(R.id.tv_required);

        lineView.setVisibility(showLine ? VISIBLE : GONE);
        titleView.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
        ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
        layoutParams.width = (int) labelWidth;
        requiredView.setVisibility(required ? VISIBLE : INVISIBLE);
        titleView.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
        contentEdit.setText(TextUtils.isEmpty(contentText) ? "" : contentText);
        // An empty or missing hint falls back to "请输入", unlike setHint, which falls back to an
        // empty hint.
        contentEdit.setHint(TextUtils.isEmpty(hintText) ? "请输入" : hintText);
        // readOnly is still false here because no attribute sets it, so the input always starts
        // enabled until setReadOnly changes that.
        contentEdit.setEnabled(!readOnly);
        contentEdit.setInputType(inputType);
        // 联系电话输入框过滤
        if ("联系电话".equals(titleText)) {
            contentEdit.setFilters(filter_max_length_11);
        } else {
            contentEdit.setFilters(filter_String);
        }
    }

    public String getValue() {
        // Leading and trailing spaces are dropped, so a field holding only spaces reads as empty
        // and fails validate when required.
        return contentEdit != null ? contentEdit.getText().toString().trim(): "";
    }

    @Override
    public int getFormType() {
        return 1;
    }

    public boolean getIsReadOnly() {
        return readOnly;
    }

    public boolean getIsRequired() {
        return required;
    }

    @Override
    public String getTitleText() {
        return titleText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
        if (contentEdit != null) {
            contentEdit.setText(TextUtils.isEmpty(contentText) ? "" : contentText);
        }
    }

    /**
     * Replaces all current filters, including the one chosen in initViews.
     */
    public void setFilters(InputFilter[] filters) {
        if (contentEdit != null) {
            contentEdit.setFilters(filters);
        }
    }

    public void setHint(String hint) {
        if (contentEdit != null) {
            contentEdit.setHint(TextUtils.isEmpty(hint) ? "" : hint);
        }
    }

    public void setInputType(int inputType) {
        if (contentEdit != null) {
            contentEdit.setInputType(inputType);
        }
    }

    public void setIsRequired(boolean isRequired) {
        required = isRequired;
        requiredView.setVisibility(required ? VISIBLE : INVISIBLE);
        titleView.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
    }

    /**
     * Making the field read-only also clears the hint, so an empty disabled field shows nothing.
     * Turning read-only back off does not restore the hint.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        if (contentEdit != null) {
            contentEdit.setEnabled(!readOnly);
        }

        if (readOnly) {
            hintText = "";
            setHint(hintText);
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

    public void setLabelWidth(int width) {
        ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
        layoutParams.width = width;
    }

    @Override
    public boolean validate() {
        return !required || !TextUtils.isEmpty(getValue());
    }

    /**
     * Rejects any insertion whose whole text does not match DEFAULT_REGEX by returning "", which
     * drops it; returning null keeps the text. A paste of "ab c" is dropped whole because of the
     * space, while "abc" passes. Deletions arrive as an empty source, which also returns "" and so
     * still delete.
     */
    public static final InputFilter[] filter_String = new InputFilter[]{
            new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                           int dend) {
                    // The pattern is recompiled from DEFAULT_REGEX on each call, so a change to
                    // that static field applies to later input.
                    Pattern pattern = Pattern.compile(DEFAULT_REGEX);
                    Matcher matcher = pattern.matcher(source);
                    if (!matcher.matches()) {
                        return "";
                    } else {
                        return null;
                    }
                }
            },
    };

    /**
     * Caps the text at 11 characters; longer input is cut by the length filter.
     */
    public static final InputFilter[] filter_max_length_11 = new InputFilter[]{
            new InputFilter.LengthFilter(11)
    };
}
