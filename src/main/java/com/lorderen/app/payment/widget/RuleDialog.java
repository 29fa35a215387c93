/*
 * Shows a centered dialog with a title, body text and an OK button, where both the button and the
 * close icon dismiss it. Title and content can be set before or after creation: the setters store
 * the text, and initView or the setter pushes it to the views once they exist. Null or empty text
 * shows as an empty string.
 */
package com.lorderen.app.payment.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorderen.app.payment.R;

public class RuleDialog extends Dialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private Button mBtnOk;
    private ImageView mIvClose;
    private String title;
    private String content;

    public RuleDialog(@NonNull Context context) {
        // Not cancelable, so only the OK button or the close icon dismisses it.
        super(context, false, (DialogInterface.OnCancelListener) null);
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mBtnOk = findViewById(R.id.btn_ok);
        mIvClose = findViewById(R.id.iv_close);
        // Applies text stored by setTitle or setContent before onCreate ran.
        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        mTvContent.setText(TextUtils.isEmpty(content) ? "" : content);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void initWindow() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams params = window.getAttributes();
        // WRAP_CONTENT lets the layout set the width instead of the window default.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_payment_rule_dialog);
        initView();
        initWindow();
    }

    /**
     * Takes a String, so it overloads Dialog.setTitle(CharSequence) rather than replacing it; a
     * plain CharSequence argument still goes to the platform version.
     */
    public void setTitle(String title) {
        this.title = title;
        // Before onCreate only the field is set, and initView applies it later.
        if (mTvTitle != null){
            mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        }
    }

    public void setContent(String content) {
        this.content = content;
        if (mTvContent != null){
            mTvContent.setText(TextUtils.isEmpty(content) ? "" : content);
        }
    }
}
