/*
 * Shows an ad's coupon in a centered dialog that the user cannot cancel, with the ad title and
 * description, the coupon amount, coupon title and coupon description. The close icon and the OK
 * button both just dismiss it. The view fields are looked up in onCreate, so setData only shows
 * anything once the dialog has been created, for example after show(). Before that every field is
 * null and setData changes nothing.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorderen.app.payment.R;
import com.lorderen.app.payment.bean.response.AdsBean;
import com.lorderen.app.payment.util.TextUtil;

public class AdGetCouponDialog extends Dialog {
    private ImageView mIvClose;
    private Button mBtnOk;
    private TextView mTvContent;
    private TextView mTvTitle;
    private CustomFitViewTextView mTvCouponPrice;
    private TextView mTvCouponTitle;
    private TextView mTvCouponDesc;

    public AdGetCouponDialog(@NonNull Context context) {
        // Passing false as cancelable means the back key and outside touches do not close the
        // dialog, so the close icon and OK button are the only ways out.
        super(context, false, (DialogInterface.OnCancelListener) null);
    }

    private void initView() {
        mTvContent = findViewById(R.id.tv_content);
        mBtnOk = findViewById(R.id.btn_ok);
        mIvClose = findViewById(R.id.iv_close);
        mTvTitle = findViewById(R.id.tv_title);
        mTvCouponPrice = findViewById(R.id.tv_coupon_price);
        mTvCouponTitle = findViewById(R.id.tv_coupon_title);
        mTvCouponDesc = findViewById(R.id.tv_coupon_desc);
        // Both handlers only dismiss and report no choice back, so callers cannot tell which of
        // the two views was tapped.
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
        // A ColorDrawable of 0 is fully transparent, so the default dialog frame is replaced and
        // only the layout's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Keeps the soft keyboard hidden when the dialog opens and pans the window instead of
        // resizing it if the keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_payment_ad_get_coupon_dialog);
        initView();
        initWindow();
    }

    /**
     * adsBean must not be null because its getters are called without a check. Null or empty
     * strings are shown as empty text, and each view is skipped when it has not been found yet.
     */
    public void setData(AdsBean adsBean) {
        if (mTvContent != null) {
            mTvContent.setText(TextUtils.isEmpty(adsBean.getDesc()) ? "" : adsBean.getDesc());
        }
        if (mTvTitle != null) {
            mTvTitle.setText(TextUtils.isEmpty(adsBean.getTitle()) ? "" : adsBean.getTitle());
        }
        if (mTvCouponPrice != null) {
            // The coupon amount is not checked for empty input and goes straight through
            // TextUtil.formatPriceNoSymbolInt, whose output becomes the text.
            mTvCouponPrice.setText(TextUtil.formatPriceNoSymbolInt(adsBean.getCouponAmount()));
        }
        if (mTvCouponTitle != null) {
            mTvCouponTitle.setText(TextUtils.isEmpty(adsBean.getCouponTitle()) ? "" : adsBean.getCouponTitle());
        }
        if (mTvCouponDesc != null) {
            mTvCouponDesc.setText(!TextUtils.isEmpty(adsBean.getCouponDesc()) ? adsBean.getCouponDesc() : "");
        }
    }
}
