/*
 * Holds the placeholder shown when a list has no items: an image plus a message, inflated from a
 * layout into this LinearLayout. The message can come from the BDPayContent XML attribute at
 * construction or from setContext later. When neither gives non-empty text, the layout's own text
 * stays in place.
 */
package com.lorderen.app.payment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorderen.app.payment.R;

public class EmptyView extends LinearLayout {

    private Context mContext;
    private ImageView mIvEmpty;
    private TextView mTvEmptyContent;
    private String content;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Attributes are read before init so that init can put the XML text into the freshly
        // inflated TextView.
        getAttrs(context, attrs);
        init();
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BDEmptyView);
        content = typedArray.getString(R.styleable.BDEmptyView_BDPayContent);
        // The TypedArray must be recycled after use.
        typedArray.recycle();
    }

    private void init(){
        // Inflating with this as the root adds the layout's views as children of this view.
        View view = inflate(mContext, R.layout.layout_payment_empty, this);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        mTvEmptyContent = view.findViewById(R.id.tv_empty_content);
        if (!TextUtils.isEmpty(content)){
            mTvEmptyContent.setText(content);
        }
    }

    public void setContext(String content) {
        this.content = content;
        // Null or empty text is stored but leaves the current message on screen.
        if (!TextUtils.isEmpty(content) && mTvEmptyContent != null){
            mTvEmptyContent.setText(content);
        }
    }
}
