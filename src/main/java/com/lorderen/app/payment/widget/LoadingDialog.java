/*
 * Shows a centered progress dialog with a transparent window background, using the loading layout
 * and style. The one-argument constructor makes it cancelable. The two-argument form lets callers
 * choose whether back or an outside touch may close it.
 */
package com.lorderen.app.payment.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lorderen.app.payment.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(@NonNull Context context) {
        this(context,true);
    }

    public LoadingDialog(@NonNull Context context, boolean canceled) {
        super(context, R.style.LoadingDialogStyle);
        setCancelable(canceled);
    }

    private void initView() {
    }

    private void initWindow() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The pan mode with a hidden keyboard keeps the soft keyboard from resizing or covering
        // the dialog when it opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_payment_loading);
        initView();
        initWindow();
    }
}
