/*
 * Displays a check mark image and does not handle taps itself, so the parent row can own the click
 * and then push the state in through setUnable.
 */
package com.lorderen.app.payment.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lorderen.app.payment.R;
import com.lorderen.app.payment.util.ColorUtil;

public class BDCheckBox extends AppCompatImageView {
    private Context mContext;

    public BDCheckBox(@NonNull Context context) {
        this(context, null);
    }

    public BDCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BDCheckBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @SuppressLint("ResourceType")
    public void init() {
        // Taps are left to pass on to the parent, and the background is set to the
        // BDPayTransparent color resource.
        setClickable(false);
        setBackgroundResource(R.color.BDPayTransparent);
    }

    /**
     * Chooses one of three images. When isAble is false the disabled image is shown whatever
     * isChecked says. Otherwise a checked box gets the checked image tinted with the theme's
     * BDPayColorPrimary, and an unchecked box gets the plain image. The filter is cleared first so
     * a tint left from the checked state does not carry over to the other images.
     */
    public void setUnable(boolean isChecked, boolean isAble) {
        clearColorFilter();
        if (isAble) {
            if (isChecked) {
                setImageResource(R.mipmap.ic_checked);
                setColorFilter(ColorUtil.getThemeAttrColor(mContext, R.attr.BDPayColorPrimary));
            } else {
                setImageResource(R.mipmap.ic_uncheck);
            }
        } else {
            setImageResource(R.mipmap.ic_check_unable);
        }
    }
}
