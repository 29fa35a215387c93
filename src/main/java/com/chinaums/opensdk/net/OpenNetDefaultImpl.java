/*
 * Supplies a default loading dialog, a toast for messages, and the user-invalid handling. The
 * loading dialog is held in a static field, so every instance shares one dialog: showLoading
 * creates it on the Activity's UI thread and hideLoading dismisses and clears it. showHint shows a
 * long toast with a custom layout, and processUserInvalid reuses it with a fixed string resource.
 */
package com.chinaums.opensdk.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaums.opensdk.util.UmsStringUtils;

/**
 * 默认的网络请求Impl，包括加载框展示，账户失效等！
 */
public class OpenNetDefaultImpl implements ILoadingWidget, IToast, IProcessUserInvalid {
    /**
     * Shared by all instances; null means no dialog is currently held, which lets showLoading skip
     * duplicates.
     */
    public static Dialog_progressbar openNetDialogLoading;

    @Override
    public void hideLoading(Context context) {
        // The reference is cleared even if the dialog was never shown, so a later showLoading can
        // create a new one.
        if(openNetDialogLoading != null && openNetDialogLoading.isShowing()) {
            openNetDialogLoading.dismiss();
        }
        openNetDialogLoading = null;
    }

    public void showHint(Context context, int stringResource) {
        showHint(context,context.getResources().getString(stringResource));
    }

    /**
     * Does nothing if a dialog is already held, if the context is null or not an Activity, or if
     * the Activity is finishing. The dialog is created inside runOnUiThread, so the static field
     * is set only when that runnable runs.
     */
    @Override
    public void showLoading(final Context context) {
        if(openNetDialogLoading != null) {
            return;
        }
        if(context != null) {
            if(context instanceof Activity && ((Activity) context).isFinishing())
                return;
            if(context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        openNetDialogLoading = new Dialog_progressbar(context, "努力加载中...", false);
                        openNetDialogLoading.show();
                    }
                });
            }
        }
    }

    @Override
    public void showHint(final Context context, final String msg) {
        if(!UmsStringUtils.hasValue(msg)) {
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    Toast toast = new Toast(context);
                    View ll = LayoutInflater.from(context).inflate(R.layout.opennet_dialog_toast, null);
                    TextView tv = (TextView) ll.findViewById(R.id.opennet_toast_msg);
                    tv.setTextSize(14);
                    tv.setText(msg);
                    toast.setView(ll);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();
                }
            });
        }
    }

    @Override
    public void processUserInvalid(Context context) {
        showHint(context, R.string.user_invalid);

    }


    /**
     * 加载框
     */
    public class Dialog_progressbar extends Dialog {
        private Context context;
        private String message;
        private ImageView openNetAnimImageView;
        public TextView back;
        public TextView opennet_msg;
        private boolean canCancel;

        public Dialog_progressbar(Context context, String message, boolean canCancel) {
            super(context, R.style.umsOpenNetDefaultLoadingDialogGrayBGStyle);
            this.message = message;
            this.context = context;
            this.canCancel = canCancel;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.opennet_dialog_progressbar);
            setCancelable(canCancel);
            opennet_msg = (TextView) findViewById(R.id.opennet_msg);
            openNetAnimImageView = (ImageView) findViewById(R.id.opennet_progress_bar);
            // Spins the image about its own centre, one turn per 1000 ms at constant speed,
            // repeating until the dialog goes away.
            android.view.animation.Animation rotateAnim = new RotateAnimation(0, 359f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lirIn = new LinearInterpolator();
            rotateAnim.setInterpolator(lirIn);
            rotateAnim.setDuration(1000);
            rotateAnim.setFillAfter(true);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            openNetAnimImageView.startAnimation(rotateAnim);
            opennet_msg.setText(message);
            //点击window外不关闭
            this.setCanceledOnTouchOutside(false);
        }
    }
}
