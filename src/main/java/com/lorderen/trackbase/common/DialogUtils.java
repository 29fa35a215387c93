package com.lorderen.trackbase.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The face screens' dialogs: a loading dialog (spinner and message), a one-button alert and a
 * confirm/cancel dialog, each on the given activity.
 */
public class DialogUtils {

    public static class LoadingDialog extends Dialog {
        /** The context it was opened on (the owning activity), as callers check it before dismissing. */
        public final Context context;
        private final String message;

        /**
         * @param style the callers' one style, 1: the spinner beside the message
         */
        public LoadingDialog(Context context, String message, boolean cancelable, int style) {
            super(context);
            this.context = context;
            this.message = message;
            setCancelable(cancelable);
            setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(getContext()));
            TextView text = new TextView(getContext());
            text.setPadding(padding, 0, 0, 0);
            text.setText(message);
            layout.addView(text);
            setContentView(layout);
        }
    }

    public static AlertDialog showAlert(Activity activity, String message, String confirmText, boolean cancelable,
                                        final OnConfirmListener listener) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(confirmText, (dialog, which) -> listener.onConfirm())
                .show();
    }

    public static AlertDialog showConfirm(Activity activity, String title, String message, String confirmText,
                                          String cancelText, boolean cancelable, final OnConfirmCancelListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(confirmText, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(cancelText, (dialog, which) -> listener.onCancel());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.show();
    }
}
