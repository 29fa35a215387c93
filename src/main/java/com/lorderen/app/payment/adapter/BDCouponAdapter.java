/*
 * Coupon list adapter with one row layout for every item. Each bind fills the amount, name and
 * validity dates, writes the row index back into the CouponResponse, shows the selection checkbox
 * only for coupons that can be used, and passes row clicks and their position to the shared item
 * click listener. canUse then sets the reason label, the reason icon and the text colours for the
 * usable or unusable state.
 */
package com.lorderen.app.payment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderen.app.payment.R;
import com.lorderen.app.payment.adapter.base.IViewHolder;
import com.lorderen.app.payment.adapter.base.ItemViewDelegate;
import com.lorderen.app.payment.adapter.base.MultiItemTypeAdapter;
import com.lorderen.app.payment.bean.response.CouponResponse;
import com.lorderen.app.payment.util.TextUtil;
import com.lorderen.app.payment.widget.BDCheckBox;
import com.lorderen.app.payment.widget.CustomFitViewTextView;

import java.util.List;

public class BDCouponAdapter extends MultiItemTypeAdapter<CouponResponse> {

    public BDCouponAdapter(Context context, List<CouponResponse> datas) {
        super(context, datas);

        addItemViewDelegate(new ItemDelegate());
    }

    public class ItemDelegate implements ItemViewDelegate<CouponResponse> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_payment_coupon;
        }

        @Override
        public boolean isForViewType(CouponResponse item, int position) {
            // A single layout, so every item matches.
            return true;
        }

        @Override
        public void convert(IViewHolder holder, final CouponResponse couponResponse, final int position) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(BDCouponAdapter.this, v, position);
                    }
                }
            });
            // The bean stores the row index it was last bound at.
            couponResponse.setPosition(position);
            // The amount goes through formatPriceNoSymbolInt; the currency symbol is the separate
            // tv_symbol view coloured in canUse.
            holder.setText(R.id.tv_discount_price, TextUtil.formatPriceNoSymbolInt(couponResponse.getAmount()));
            holder.setText(R.id.tv_title, couponResponse.getCouponName());
            // period_of_validity is filled with two yyyy.MM.dd dates, the active time first and
            // then the expiry time.
            holder.setText(R.id.tv_time, String.format(mContext.getString(R.string.period_of_validity), TextUtil.millis2String(couponResponse.getActiveTime(), "yyyy.MM.dd"), TextUtil.millis2String(couponResponse.getExpiryTime(), "yyyy.MM.dd")));
            BDCheckBox cb_select = holder.getView(R.id.check_box);
            // The checkbox follows isSel and is hidden entirely for coupons that cannot be used.
            cb_select.setUnable(couponResponse.isSel(),true);
            cb_select.setVisibility(couponResponse.isCanUse() ? View.VISIBLE : View.GONE);

            canUse(holder, couponResponse.isCanUse(), couponResponse);
            // An empty disable reason becomes "", and canUse then hides its label too.
            holder.setText(R.id.tv_reason, TextUtils.isEmpty(couponResponse.getDisableReason()) ? "" : couponResponse.getDisableReason());
        }
    }

    /**
     * Both branches set every label, visibility and colour, so a recycled row never keeps the
     * previous coupon's state.
     */
    private void canUse(IViewHolder holder, boolean isCan, CouponResponse couponResponse) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_symbol = (TextView) holder.getView(R.id.tv_symbol);
        // The layout's tv_discount_price must stay a CustomFitViewTextView, or this cast throws.
        TextView tv_discount_price = (CustomFitViewTextView) holder.getView(R.id.tv_discount_price);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_reason_title = (TextView) holder.getView(R.id.tv_reason_title);
        ImageView iv_icon_reason = (ImageView) holder.getView(R.id.iv_icon_reason);



        if (isCan) {
            // Usable coupons reuse the reason text under the applicable-merchant label, shown only
            // when that text is present.
            tv_reason_title.setText("适用商户：");
            if (TextUtils.isEmpty(couponResponse.getDisableReason())) {
                tv_reason_title.setVisibility(View.GONE);
            } else {
                tv_reason_title.setVisibility(View.VISIBLE);
            }
            // The reason icon shows only for unusable coupons that have a reason.
            iv_icon_reason.setVisibility(View.GONE);

            tv_title.setTextColor(mContext.getResources().getColor(R.color.BDPayTextColorPrimary));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.BDPayTextColorSecondary));
            tv_reason_title.setTextColor(mContext.getResources().getColor(R.color.BDPayTextColorSecondary));
            tv_symbol.setTextColor(mContext.getResources().getColor(R.color.BDPayColorSecondary));
            tv_discount_price.setTextColor(mContext.getResources().getColor(R.color.BDPayColorSecondary));
        } else {
            tv_reason_title.setText("不可用原因：");
            if (TextUtils.isEmpty(couponResponse.getDisableReason())) {
                tv_reason_title.setVisibility(View.GONE);
                iv_icon_reason.setVisibility(View.GONE);
            } else {
                tv_reason_title.setVisibility(View.VISIBLE);
                iv_icon_reason.setVisibility(View.VISIBLE);
            }

            // Unusable coupons get muted title and date colours and a second accent colour for the
            // amount and symbol.
            tv_title.setTextColor(mContext.getResources().getColor(R.color.BDPayTextColorBB));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.BDPayTextColorBB));
            tv_reason_title.setTextColor(mContext.getResources().getColor(R.color.BDPayColorSecondary));
            tv_symbol.setTextColor(mContext.getResources().getColor(R.color.BDPayColorSecondary2));
            tv_discount_price.setTextColor(mContext.getResources().getColor(R.color.BDPayColorSecondary2));
        }

    }

}
