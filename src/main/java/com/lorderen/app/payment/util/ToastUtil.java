/*
 * Wraps one Toast per instance, created and styled in the constructor. Callers chain Short and
 * center, then call show, for example new ToastUtil(ctx).Short("text").center().show(); each Short
 * call replaces the text and resets the duration to short.
 */
package com.lorderen.app.payment.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderen.app.payment.R;

public class ToastUtil {

    /**
     * Set once in the constructor and reused by every later call, so a shown toast reflects the
     * latest text and gravity.
     */
    private Toast toast = null;

    public ToastUtil(Context context) {
        toast = getToast(context);
    }

    private Toast getToast(Context context) {
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        View view = toast.getView();
        // Toast.getView may return null; the rounded background, white 15sp text and 12dp padding
        // are then skipped and the platform default is used.
        if (view != null) {
            view.setBackgroundResource(R.drawable.shape_toast);// 加圆角背景
            TextView message = view.findViewById(android.R.id.message);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            message.setTextColor(context.getResources().getColor(R.color.BDPayWhite));
            message.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                    context.getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                    context.getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                    context.getResources().getDimensionPixelOffset(R.dimen.dimen_12));
        }
        return toast;
    }

    /**
     * The int form takes a string resource id rather than a literal number.
     */
    public ToastUtil Short(int text) {
        toast.setText(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        return this;
    }

    public ToastUtil Short(String text) {
        toast.setText(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        return this;
    }

    public void show() {
        if (toast != null) {
            toast.show();
        }
    }
    public ToastUtil center(){
        // Centers vertically with no offset; without this call the toast uses its default
        // position.
        toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
        return this;
    }
}
