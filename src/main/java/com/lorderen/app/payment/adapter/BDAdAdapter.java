/*
 * Result-page list adapter that picks one of two row layouts for each AdsBean by its type. Type 0
 * gives an ad row with a title and description, and type 1 gives a coupon row drawn by a
 * CouponView. Both delegates are registered in the constructor and report clicks, with the row
 * position, to the adapter's shared item click listener.
 */
package com.lorderen.app.payment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lorderen.app.payment.R;
import com.lorderen.app.payment.adapter.base.IViewHolder;
import com.lorderen.app.payment.adapter.base.ItemViewDelegate;
import com.lorderen.app.payment.adapter.base.MultiItemTypeAdapter;
import com.lorderen.app.payment.bean.response.AdsBean;
import com.lorderen.app.payment.widget.CouponView;

import java.util.List;

public class BDAdAdapter extends MultiItemTypeAdapter<AdsBean> {
    /**
     * Compared with AdsBean.getType by the delegates; an item with any other type matches neither
     * delegate.
     */
    public static final int TYPE_AD = 0;        //广告
    public static final int TYPE_COUPIN = 1;    //优惠券


    public BDAdAdapter(Context context, List<AdsBean> datas) {
        super(context, datas);

        addItemViewDelegate(new AdDelegate());
        addItemViewDelegate(new CouponDelegate());

    }

    public class AdDelegate implements ItemViewDelegate<AdsBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_result_ad;
        }

        @Override
        public boolean isForViewType(AdsBean item, int position) {
            return item.getType() == TYPE_AD;
        }

        @Override
        public void convert(IViewHolder holder, AdsBean adsBean, final int position) {
            // The click listener is replaced on every bind, so a recycled row reports its current
            // position.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(BDAdAdapter.this, v, position);
                    }
                }
            });
            // Null or empty text becomes "", so a recycled row never keeps text from its previous
            // item.
            holder.setText(R.id.tv_ad_title, TextUtils.isEmpty(adsBean.getTitle()) ? "" : adsBean.getTitle());
            holder.setText(R.id.tv_ad_desc, TextUtils.isEmpty(adsBean.getDesc()) ? "" : adsBean.getDesc());
        }

    }

    public class CouponDelegate implements ItemViewDelegate<AdsBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_result_coupon;
        }

        @Override
        public boolean isForViewType(AdsBean item, int position) {
            return item.getType() == TYPE_COUPIN;
        }

        @Override
        public void convert(IViewHolder holder, AdsBean adsBean, final int position) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(BDAdAdapter.this, v, position);
                    }
                }
            });
            CouponView couponView = holder.getView(R.id.couponView);
            couponView.setTitleText(TextUtils.isEmpty(adsBean.getTitle()) ? "" : adsBean.getTitle());
            // The coupon body shows getCouponTitle, while the CouponView title shows the ad title.
            couponView.setContentText(TextUtils.isEmpty(adsBean.getCouponTitle()) ? "" : adsBean.getCouponTitle());
        }

    }

}
