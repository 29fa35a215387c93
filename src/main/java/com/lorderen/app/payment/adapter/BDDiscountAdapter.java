/*
 * Discount list adapter with one row layout for every item. Each bind writes the row index back
 * into the DiscountResponse, shows the formatted amount and activity name, sets the checkbox from
 * isSel, and passes row clicks and their position to the shared item click listener.
 */
package com.lorderen.app.payment.adapter;

import android.content.Context;
import android.view.View;

import com.lorderen.app.payment.R;
import com.lorderen.app.payment.adapter.base.IViewHolder;
import com.lorderen.app.payment.adapter.base.ItemViewDelegate;
import com.lorderen.app.payment.adapter.base.MultiItemTypeAdapter;
import com.lorderen.app.payment.bean.response.DiscountResponse;
import com.lorderen.app.payment.util.TextUtil;
import com.lorderen.app.payment.widget.BDCheckBox;

import java.util.List;

public class BDDiscountAdapter extends MultiItemTypeAdapter<DiscountResponse> {

    public BDDiscountAdapter(Context context, List<DiscountResponse> datas) {
        super(context, datas);

        addItemViewDelegate(new ItemDelegate());
    }

    public class ItemDelegate implements ItemViewDelegate<DiscountResponse> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_payment_discount;
        }

        @Override
        public boolean isForViewType(DiscountResponse item, int position) {
            // A single layout, so every item matches.
            return true;
        }

        @Override
        public void convert(IViewHolder holder, final DiscountResponse discountResponse, final int position) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(BDDiscountAdapter.this, v, position);
                    }
                }
            });
            // The bean stores the row index it was last bound at.
            discountResponse.setPosition(position);
            // Unlike the coupon list, the amount uses formatPrice rather than the no-symbol
            // integer format.
            holder.setText(R.id.tv_discount_price, TextUtil.formatPrice(discountResponse.getAmount()));
            holder.setText(R.id.tv_discount_title, discountResponse.getActivityName());
            BDCheckBox cb_select = holder.getView(R.id.check_box);
            // Selection comes only from isSel; the checkbox is always visible, with no usable or
            // unusable state here.
            cb_select.setUnable(discountResponse.isSel(),true);
        }
    }

}
