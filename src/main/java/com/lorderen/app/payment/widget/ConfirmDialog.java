/*
 * Shows a centered confirm dialog with an optional title, a message, a cancel button and an OK
 * button. The constructors store the texts and click listeners, and the views are only filled in
 * onCreate. Because of that, setHideCancel has effect only if it is called before the dialog is
 * first created. An empty title hides the title view, and empty button texts fall back to the
 * cancel and confirm string resources.
 */
package com.lorderen.app.payment.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorderen.app.payment.R;

public class ConfirmDialog extends Dialog {
    private String mTitle;
    private String mContent;
    private String mCancel;
    private String mOk;
    private View.OnClickListener mCancelClick;
    private View.OnClickListener mOkClick;
    private TextView mTvTitle;
    private TextView mTvContent;
    private Button mBtnCancel;
    private Button mBtnOk;
    private boolean hideCancel = false;

    /**
     * Used alone, this leaves every text and listener null. The result has no title, empty
     * content, the default button texts and buttons that do nothing when tapped.
     */
    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.ConfirmDialogStyle);
    }

    /**
     * With no listeners given, both buttons simply dismiss the dialog.
     */
    public ConfirmDialog(@NonNull Context context, String title, String content, String cancel, String ok) {
        this(context);
        mTitle = title;
        mContent = content;
        mCancel = cancel;
        mOk = ok;
        mCancelClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        mOkClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
    }

    /**
     * Cancel dismisses, while OK runs okClick as given. The dialog stays open unless okClick
     * dismisses it, and a null okClick leaves OK with no action.
     */
    public ConfirmDialog(@NonNull Context context, String title, String content, String cancel, String ok, View.OnClickListener okClick) {
        this(context);
        mTitle = title;
        mContent = content;
        mCancel = cancel;
        mOk = ok;
        mCancelClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        mOkClick = okClick;
    }

    /**
     * Neither button dismisses on its own here, so both listeners must close the dialog themselves
     * if they are meant to.
     */
    public ConfirmDialog(@NonNull Context context, String title, String content, String cancel, String ok, View.OnClickListener cancelClick, View.OnClickListener okClick) {
        this(context);
        mTitle = title;
        mContent = content;
        mCancel = cancel;
        mOk = ok;
        mCancelClick = cancelClick;
        mOkClick = okClick;
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnOk = findViewById(R.id.btn_ok);
        // Uses GONE so an absent title takes no space and the message moves up.
        if (TextUtils.isEmpty(mTitle)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitle);
        }
        // The content is set without a fallback, so a null message shows as empty text.
        mTvContent.setText(mContent);
        mBtnCancel.setOnClickListener(mCancelClick);
        mBtnOk.setOnClickListener(mOkClick);
        // hideCancel is read only at this point, so changing it after onCreate does not alter the
        // visible button.
        if (hideCancel) {
            mBtnCancel.setVisibility(View.GONE);
        } else {
            mBtnCancel.setVisibility(View.VISIBLE);
            mBtnCancel.setText(TextUtils.isEmpty(mCancel) ? getContext().getResources().getString(R.string.cancel) : mCancel);
        }
        mBtnOk.setText(TextUtils.isEmpty(mOk) ? getContext().getResources().getString(R.string.confirm) : mOk);
    }

    private void initWindow() {
        Window window = getWindow();
        // A transparent window background removes the default frame so only the layout's own
        // drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_payment_confirm_dialog);
        initView();
        initWindow();
    }

    /**
     * Call this before show(), since initView reads the flag only once.
     */
    public void setHideCancel(boolean hideCancel) {
        this.hideCancel = hideCancel;
    }
}
