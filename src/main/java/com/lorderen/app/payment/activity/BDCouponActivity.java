/*
 * Shows coupons in two lists, usable and unusable, which arrive as serializable intent extras
 * together with any earlier choice, and lets the user pick at most one usable coupon. Views are
 * looked up in initView, adapters are built in initData, filled by setData from doBusiness, and
 * wired to clicks in initListener. The click listener and setData use the adapters from initData,
 * so initData must run before them. mCurrentPosition and mSelCoupon hold the selection together,
 * and updateTotal redraws the summary from them. Submit returns the chosen coupon, or null, under
 * the key "data" with RESULT_OK.
 */
package com.lorderen.app.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lorderen.app.payment.R;
import com.lorderen.app.payment.activity.base.BDPayBaseActivity;
import com.lorderen.app.payment.adapter.BDCouponAdapter;
import com.lorderen.app.payment.adapter.base.MultiItemTypeAdapter;
import com.lorderen.app.payment.bean.response.CouponResponse;
import com.lorderen.app.payment.util.TextUtil;
import com.lorderen.app.payment.widget.BDTitleBar;
import com.lorderen.app.payment.widget.EmptyView;

import java.util.List;

/**
 * 优惠券
 */

public class BDCouponActivity extends BDPayBaseActivity {
    //总体布局样式
    private LinearLayout mLayoutCan, mLayoutCannot;
    /**
     * Summary views: the number of usable coupons, the selection text and the selected coupon's
     * amount.
     */
    private TextView mTvCount, mTvSelContent, mTvRealCost;
    //rv
    private RecyclerView mRecyclerViewCan, mRecyclerViewCannot;
    private EmptyView mEmptyView;

    //list -- can can not
    private List<CouponResponse> mListCan, mListCannot;
    private BDCouponAdapter mAdapterCan, mAdapterCannot;

    /**
     * 上次选中的位置当前位置
     */
    private int mCurrentPosition = -1;

    /**
     * The chosen coupon. It starts as the coupon passed in, is cleared by setData when no usable
     * coupon has its number, and is what submit returns.
     */
    private CouponResponse mSelCoupon;

    private Button mBtnSubmit;

    @Override
    public int setLayout() {
        return R.layout.activity_payment_coupon;
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Without extras all three stay null, and setData treats a null list as empty.
            mSelCoupon = (CouponResponse) getIntent().getExtras().getSerializable("data");
            mListCan = (List<CouponResponse>) getIntent().getSerializableExtra("canList");
            mListCannot = (List<CouponResponse>) getIntent().getSerializableExtra("canNotList");
        }
        if (mBDTitleBar != null) {
            mBDTitleBar.setTitle(mContext.getString(R.string.sel_coupon));
        }
        // Both adapters start with no data; setData fills them later.
        mAdapterCan = new BDCouponAdapter(this, null);
        mRecyclerViewCan.setAdapter(mAdapterCan);
        mRecyclerViewCan.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator) mRecyclerViewCan.getItemAnimator()).setSupportsChangeAnimations(false); //防闪烁

        mAdapterCannot = new BDCouponAdapter(this, null);
        mRecyclerViewCannot.setAdapter(mAdapterCannot);
        mRecyclerViewCannot.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator) mRecyclerViewCannot.getItemAnimator()).setSupportsChangeAnimations(false); //防闪烁
        mEmptyView.setContext("很遗憾，暂无可用优惠券");
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        setData();
    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapterCan.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MultiItemTypeAdapter adapter, View view, int position) {
                // Taps on items flagged as not usable are ignored and leave the selection
                // unchanged.
                if (!mAdapterCan.getItem(position).isCanUse()) { //根据业务决定
                    return;
                }
                //如果之前选中过
                if (mCurrentPosition == position) {
                    // A tap on the current position toggles that item. A second tap clears
                    // mSelCoupon, while mCurrentPosition still points at the item, so a third tap
                    // selects it again.
                    mAdapterCan.getItem(position).setSel(!mAdapterCan.getItem(position).isSel());
                    if (mAdapterCan.getItem(position).isSel()) {
                        mSelCoupon = mAdapterCan.getItem(position);
                    } else {
                        mSelCoupon = null;
                    }
                    mAdapterCan.notifyItemChanged(position);
                } else {   //没有选中过  或者 选中过 但是改变选中位置
                    // Moving the selection, for example from 2 to 5, clears item 2, redraws both
                    // rows and records 5 as the current position.
                    if (mCurrentPosition != -1) { //改变选中位置 设置之前的为false
                        mAdapterCan.getItem(mCurrentPosition).setSel(false);
                        mAdapterCan.notifyItemChanged(mCurrentPosition);
                    }
                    mAdapterCan.getItem(position).setSel(true);
                    mAdapterCan.notifyItemChanged(position);
                    mCurrentPosition = position;
                    mSelCoupon = mAdapterCan.getItem(position);
                }
                updateTotal();
            }
        });

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void setData() {
        mAdapterCan.setData(mListCan);
        mAdapterCannot.setData(mListCannot);

        // When both lists are null or empty, only the empty view is shown and the method returns
        // before updateTotal runs.
        if ((mListCan == null || mListCan.isEmpty()) && (mListCannot == null || mListCannot.isEmpty())) {
            mEmptyView.setVisibility(View.VISIBLE);
            mLayoutCan.setVisibility(View.GONE);
            mLayoutCannot.setVisibility(View.GONE);
            mTvSelContent.setText("暂无可用优惠");
            return;
        }

        mEmptyView.setVisibility(View.GONE);

        if (mListCan == null || mListCan.isEmpty()) {
            mLayoutCan.setVisibility(View.GONE);
            mSelCoupon = null;
        } else {
            // Fills the count text from the number of usable coupons; for example, a list of 3
            // puts 3 into the unit_pic_of_coupon format string.
            String format = String.format(mContext.getString(R.string.unit_pic_of_coupon),
                    mListCan.size());
            mTvCount.setText(format);
            mLayoutCan.setVisibility(View.VISIBLE);

            //如果列表中含有之前选中的 设置选中状态
            mCurrentPosition = -1; //默认
            // The earlier choice is matched by coupon number rather than by reference. If several
            // items share that number, each is marked selected and the last one becomes
            // mCurrentPosition.
            if (mSelCoupon != null) {
                for (int i = 0; i < mAdapterCan.getData().size(); i++) {
                    if (mAdapterCan.getData().get(i).getCouponNo().equals(mSelCoupon.getCouponNo())) {
                        mAdapterCan.getData().get(i).setSel(true);
                        mCurrentPosition = i;
                    }
                }

                if (mCurrentPosition == -1) { //选中的优惠券没有在当前列表中找到 重置
                    mSelCoupon = null;
                }
            }
        }

        if (mListCannot != null && !mListCannot.isEmpty()) {
            mLayoutCannot.setVisibility(View.VISIBLE);
        } else {
            mLayoutCannot.setVisibility(View.GONE);
        }

        updateTotal();
    }


    /**
     * Returns mSelCoupon, which may be null when nothing is chosen, under the key "data".
     */
    private void submit() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mSelCoupon);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * With a selection, the have_sel_coupon format gets the count 1 and the amount is shown after
     * a "¥" sign through TextUtil. Without one, the text reads "暂无可用优惠" only when there are no
     * usable coupons.
     */
    private void updateTotal() {
        if (mSelCoupon != null) {
            mTvSelContent.setText(String.format(mContext.getString(R.string.have_sel_coupon), 1));
            mTvRealCost.setText(TextUtil.setBottomAlignment(mContext, "¥",
                    TextUtil.formatPriceNoSymbol(mSelCoupon.getAmount())));
        } else {
            if (mListCan == null || mListCan.isEmpty()) {
                mTvSelContent.setText("暂无可用优惠");
            } else {
                mTvSelContent.setText("");
            }
            mTvRealCost.setText("");
        }
    }

    @Override
    public void initView() {
        // Looks up the views that initData and setData later configure, so this has to run before
        // them.
        super.initView();
        mTvSelContent = findViewById(R.id.tv_sel_content);
        mTvRealCost = findViewById(R.id.tv_real_cost);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mEmptyView = findViewById(R.id.payment_emptyView);
        mLayoutCan = findViewById(R.id.layout_can);
        mTvCount=findViewById(R.id.tv_count);
        mRecyclerViewCan=findViewById(R.id.payment_recyclerView_can);
        mLayoutCannot=findViewById(R.id.layout_cannot);
        mRecyclerViewCannot=findViewById(R.id.payment_recyclerView_cannot);
    }
}
