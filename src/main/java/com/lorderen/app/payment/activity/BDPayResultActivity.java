/*
 * Final result screen. On start it queries the order result once for DataConstant.orderId, and
 * when the matching payResult event arrives it fills in the amounts, channel and discounts.
 * Leaving by back or the right title button closes the cashier and middle screens. It then reports
 * success or failure to the caller through PayUtil, based on the last order state received. The ad
 * list stays hidden unless DataConstant.useMockResultShowDiscount fills it, and tapping an entry
 * of type 1 opens a coupon dialog.
 */
package com.lorderen.app.payment.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lorderen.app.payment.R;
import com.lorderen.app.payment.activity.base.BDPayBaseActivity;
import com.lorderen.app.payment.adapter.BDAdAdapter;
import com.lorderen.app.payment.adapter.base.MultiItemTypeAdapter;
import com.lorderen.app.payment.bean.request.PayResultRequest;
import com.lorderen.app.payment.bean.response.AdsBean;
import com.lorderen.app.payment.bean.response.PayResultResponse;
import com.lorderen.app.payment.constant.CommonConstant;
import com.lorderen.app.payment.constant.DataConstant;
import com.lorderen.app.payment.http.RetrofitHelper;
import com.lorderen.app.payment.manager.EventManager;
import com.lorderen.app.payment.open.PayResultVO;
import com.lorderen.app.payment.pay.PayUtil;
import com.lorderen.app.payment.util.TextUtil;
import com.lorderen.app.payment.widget.AdGetCouponDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付结果通知页
 */
public class BDPayResultActivity extends BDPayBaseActivity {
    private PayResultResponse mPayData;
    private String orderStatus;
    private TextView mTvRealCost;
    private LinearLayout mLayoutDetail;
    private TextView mTvPayChannel;
    private TextView mTvOrderDiscount;
    private TextView mTvOrderCoupon;
    private TextView mTvMerchant;
    private TextView mTvPayChannelName;
    private RecyclerView mRecyclerView;
    private BDAdAdapter mAdapter;
    private AdGetCouponDialog mAdGetCouponDialog;

    @Override
    public int setLayout() {
        return R.layout.activity_payment_pay_result;
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        PayResultRequest request = new PayResultRequest();
        request.setOrderId(DataConstant.orderId);
        // One query with no polling. The answer arrives later in onMessageEvent, which calls
        // updataData.
        RetrofitHelper.getInstance().getPayResult(this, request);
    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MultiItemTypeAdapter adapter, View view, int position) {
                // Only entries whose type is 1 open the coupon dialog. Type 0 and any other value
                // do nothing on tap.
                AdsBean data = (AdsBean) adapter.getData().get(position);
                if (data != null && data.getType() == 1) {
                    showCouponDialog(BDPayResultActivity.this, data);
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        mTvRealCost = findViewById(R.id.tv_real_cost);
        mLayoutDetail = findViewById(R.id.layout_detail);
        mTvPayChannel = findViewById(R.id.tv_pay_channel);
        mTvOrderDiscount = findViewById(R.id.tv_order_discount);
        mTvOrderCoupon = findViewById(R.id.tv_order_coupon);
        mTvMerchant = findViewById(R.id.tv_merchant);
        mTvPayChannelName = findViewById(R.id.tv_pay_channel_name);
        mRecyclerView = findViewById(R.id.payment_recyclerView);
        mTvMerchant.setText(TextUtils.isEmpty(DataConstant.merchantName) ? "" : DataConstant.merchantName);
        // The adapter starts with null data. Entries are only set in updataData.
        mAdapter = new BDAdAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The list stays hidden until updataData fills it.
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onBackClick() {
        //关闭收银台Activity
        if (BDCashierActivity.activity != null) BDCashierActivity.activity.finish();
        //关闭支付中间页
        if (BDMiddleActivity.activity != null) BDMiddleActivity.activity.finish();
        // Both earlier screens of the flow are closed through their static references before the
        // result is reported.
        PayResultVO vo = new PayResultVO();
        // Any state other than PAY_SUCCESS is reported as PAY_FAILED, including null when no
        // result has arrived yet. In that case the message is the server reason, or an empty
        // string when no data came back.
        vo.setCode("PAY_SUCCESS".equals(orderStatus) ? CommonConstant.SUCCESS : CommonConstant.PAY_FAILED);
        vo.setMsg("PAY_SUCCESS".equals(orderStatus) ? mContext.getString(R.string.pay_success) : (mPayData == null ? "" : mPayData.getReason()));
        PayUtil.getInstance().notifyPayResult(vo);
        // Base back handling runs only after the result has been reported.
        super.onBackClick();
    }

    @Override
    public void onMessageEvent(Object event) {
        super.onMessageEvent(event);
        // The activity check ignores results that were requested by BDMiddleActivity.
        if (event instanceof EventManager.payResult && ((EventManager.payResult) event).mActivity instanceof BDPayResultActivity) {
            mPayData = ((EventManager.payResult) event).data;
            orderStatus = ((EventManager.payResult) event).data.getOrderState();
            updataData();
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        onBackClick();
    }

    private void updataData() {
        mLayoutDetail.setVisibility(View.VISIBLE);
        // The order total uses the no-symbol formatter. The paid, activity and coupon amounts go
        // through formatPrice with false.
        mTvRealCost.setText(TextUtil.formatPriceNoSymbol(mPayData.getOrderAmount()));
        mTvPayChannel.setText(TextUtil.formatPrice(mPayData.getPayAmount(), false));
        mTvPayChannelName.setText(TextUtils.isEmpty(mPayData.getRealChannelName()) ? "" : mPayData.getRealChannelName());
        mTvOrderDiscount.setText(TextUtil.formatPrice(mPayData.getActivityDiscountAmount(), false));
        mTvOrderCoupon.setText(TextUtil.formatPrice(mPayData.getCouponDiscountAmount(), false));
        // When this flag is set, a fixed two-entry list is shown: one entry of type 0 and one of
        // type 1, so only the second reacts to taps. Coupon amounts are long values (100 and
        // 1999), and their display unit is decided by the adapter.
        if (DataConstant.useMockResultShowDiscount) {
            List<AdsBean> list = new ArrayList<>();
            AdsBean data = new AdsBean();
            data.setDesc("满100元减10元优惠券");
            data.setType(0);
            data.setTitle("适用星河电商平台产品");
            data.setCouponAmount(100L);
            list.add(data);
            AdsBean data2 = new AdsBean();
            data2.setDesc("适用星河电商平台产品适用星河电商平台产品适用星河电商平台产品适用星河电商平台产品");
            data2.setType(1);
            data2.setTitle("满100元减10元优惠券满100元减10元优惠券满100元减10元优惠券");
            data2.setCouponAmount(1999L);
            data2.setCouponTitle("满100元减10元优惠券满100元减10元优惠券满100元减10元优惠券");
            data2.setCouponDesc("适用星河电商平台产品适用星河电商平台产品适用星河电商平台产品适用星河电商平台产品");
            list.add(data2);
            mAdapter.setData(list);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static entry point used from the anonymous click listener to reach the private showDialog.
     */
    public static void showCouponDialog(BDPayResultActivity activity, AdsBean data) {
        activity.showDialog(data);
    }

    private void showDialog(AdsBean data) {
        // The dialog is created once and reused. setData runs after show, so each tap replaces its
        // contents even while it is already showing.
        if (mAdGetCouponDialog == null) mAdGetCouponDialog = new AdGetCouponDialog(mContext);
        if (!mAdGetCouponDialog.isShowing()) mAdGetCouponDialog.show();
        mAdGetCouponDialog.setData(data);
    }
}
