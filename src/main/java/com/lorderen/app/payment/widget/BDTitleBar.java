/*
 * Builds a toolbar from its own inflated layout with a back icon, a title and right-hand text. The
 * title, right text and hideBack flag are read from XML attributes in the constructor. getAttrs
 * must run before init because init writes those values into the views it inflates. Taps on the
 * back icon and the right text go to an optional OnTitleBarListener.
 */
package com.lorderen.app.payment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lorderen.app.payment.R;

public class BDTitleBar extends Toolbar {
    private Context mContext;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private String title;
    private String right;
    private boolean hideBack;
    private OnTitleBarListener mOnTitleBarListener;

    public BDTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public BDTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BDTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        getAttrs(context, attrs);
        init();
    }

    /**
     * When the view is created in code, attrs is null and the styled attributes fall back to
     * defaults: both strings are null and hideBack is false. The TypedArray is recycled once its
     * values have been copied into fields.
     */
    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BDTitleBar);
        title = typedArray.getString(R.styleable.BDTitleBar_title);
        right = typedArray.getString(R.styleable.BDTitleBar_rightText);
        hideBack = typedArray.getBoolean(R.styleable.BDTitleBar_hideBack, false);
        typedArray.recycle();
    }

    private void init() {
        // Passing this as the root attaches the inflated children directly to the toolbar, and the
        // returned view is the toolbar itself.
        View view = View.inflate(mContext, R.layout.layout_payment_title_bar, this);
        mIvBack = view.findViewById(R.id.iv_title_bar_back);
        mTvTitle = view.findViewById(R.id.tv_title_bar_title);
        mTvRight = view.findViewById(R.id.tv_title_bar_right);
        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        mTvRight.setText(!TextUtils.isEmpty(right) ? right : "");
        // INVISIBLE, unlike GONE, keeps the back icon's space, so the title does not shift when
        // the icon is hidden.
        if (hideBack) {
            mIvBack.setVisibility(View.INVISIBLE);
        } else {
            mIvBack.setVisibility(View.VISIBLE);
        }
        mIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so it may be set at any time after
                // construction. Taps made while it is null are ignored.
                if (mOnTitleBarListener != null) {
                    mOnTitleBarListener.onBack();
                }
            }
        });
        mTvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTitleBarListener != null) {
                    mOnTitleBarListener.onRight();
                }
            }
        });
    }

    /**
     * This String overload writes to the inflated title view rather than the Toolbar's built-in
     * title, and it also updates the stored title field.
     */
    public void setTitle(String title) {
        this.title = title;
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public interface OnTitleBarListener {
        void onBack();

        void onRight();
    }

    public void setOnTitleBarListener(OnTitleBarListener onTitleBarListener) {
        mOnTitleBarListener = onTitleBarListener;
    }
}
