/*
 * Two-tab bottom navigation bar that inflates its own layout into this LinearLayout, with an icon
 * and a label on each side. Labels and icons come from styleable XML attributes and fall back to
 * fixed defaults. Tapping a side marks it selected, clears the other, and reports its index (0
 * left, 1 right) to the listener. The constructor selects the left tab before any listener can be
 * set, so that first selection is never reported.
 */
package com.lorderen.app.xzjk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorderen.app.xzjk.R;

public class ExclusiveCarBottomNaviBar extends LinearLayout {

    public Context context;
    public LinearLayout leftLayout, rightLayout;
    public TextView leftText, rightText;
    public ImageView leftIcon, rightIcon;
    public OnItemClickListener itemClickListener;

    public ExclusiveCarBottomNaviBar(Context context) {
        this(context, null, 0);
    }

    public ExclusiveCarBottomNaviBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExclusiveCarBottomNaviBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    public final void init(AttributeSet attributeSet) {
        // Inflating with this bar as root attaches the layout's content to the bar, so the
        // returned view is the bar itself and findViewById searches its new children.
        View view = View.inflate(context, R.layout.view_exclusivecar_bottom_navibar, this);
        leftLayout = view.findViewById(R.id.ll_left);
        rightLayout = view.findViewById(R.id.ll_right);
        leftText = view.findViewById(R.id.tv_left);
        rightText = view.findViewById(R.id.tv_right);
        leftIcon = view.findViewById(R.id.iv_left);
        rightIcon = view.findViewById(R.id.iv_right);

        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurClick(0);
            }
        });
        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurClick(1);
            }
        });

        // Attributes are applied only after the child views are found, because applyAttributes
        // writes into them.
        applyAttributes(attributeSet);
        setCurClick(0);
    }

    public final void applyAttributes(AttributeSet attributeSet) {
        // Values are read by their positions in the ExclusiveCarBottomNaviBar styleable, with
        // texts at 1 and 3 and drawables at 0 and 2. The array is recycled as soon as they are
        // read.
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.ExclusiveCarBottomNaviBar);

        String textLeft = array.getString(1);
        String textRight = array.getString(3);

        Drawable drawableLeft = array.getDrawable(0);
        Drawable drawableRight = array.getDrawable(2);
        array.recycle();

        // Empty or missing texts fall back to "按钮1" and "按钮2", and missing drawables fall back to
        // login_logo_ic on both sides.
        leftText.setText(TextUtils.isEmpty(textLeft) ? "按钮1" : textLeft);
        rightText.setText(TextUtils.isEmpty(textRight) ? "按钮2" : textRight);
        leftIcon.setImageDrawable(drawableLeft == null ? context.getResources().getDrawable(R.mipmap.login_logo_ic, null) : drawableLeft);
        rightIcon.setImageDrawable(drawableRight == null ? context.getResources().getDrawable(R.mipmap.login_logo_ic, null) : drawableRight);
    }

    /**
     * Any index other than 0 or 1 changes nothing. Repeating the current index reports it to the
     * listener again, because the current selection is not checked.
     */
    public void setCurClick(int index) {
        switch (index) {
            case 0:
                leftLayout.setSelected(true);
                rightLayout.setSelected(false);
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(0);
                }
                break;

            case 1:
                leftLayout.setSelected(false);
                rightLayout.setSelected(true);
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(1);
                }
                break;
        }
    }

    /**
     * The listener only sees taps and setCurClick calls made after it is set.
     */
    public void setOnItemClick(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemSelected(int position);
    }
}
