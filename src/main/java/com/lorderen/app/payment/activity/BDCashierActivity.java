/*
 * Runs the cashier screen for one order. The screen loads the order, shows its pay channels, an
 * instant discount, coupons and a countdown to the order's close time, then starts payment for the
 * channel the user picked. Server calls go out through RetrofitHelper, and their results come back
 * as EventBus events to onMessageEvent, which updates the shared state and redraws. The shared
 * state is mCashierResponse, mList, mSelDiscount, mSelCoupon and realCost. Two clocks run side by
 * side: a CountDownTimer that counts down the remaining pay time, and an Rx interval that polls
 * the server while the order is still waiting to be paid.
 */
package com.lorderen.app.payment.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lorderen.app.payment.R;
import com.lorderen.app.payment.activity.base.BDPayBaseActivity;
import com.lorderen.app.payment.adapter.BDPayChannelAdapter;
import com.lorderen.app.payment.bean.request.AuthRequest;
import com.lorderen.app.payment.bean.request.CouponRequest;
import com.lorderen.app.payment.bean.request.DiscountRequest;
import com.lorderen.app.payment.bean.request.PayRequest;
import com.lorderen.app.payment.bean.request.PayResultRequest;
import com.lorderen.app.payment.bean.request.SignOrderRequest;
import com.lorderen.app.payment.bean.response.CashierResponse;
import com.lorderen.app.payment.bean.response.CouponResponse;
import com.lorderen.app.payment.bean.response.DiscountResponse;
import com.lorderen.app.payment.bean.response.PayChannelsResponse;
import com.lorderen.app.payment.bean.response.PayResponse;
import com.lorderen.app.payment.bean.response.PayResultResponse;
import com.lorderen.app.payment.constant.CommonConstant;
import com.lorderen.app.payment.constant.DataConstant;
import com.lorderen.app.payment.http.RetrofitHelper;
import com.lorderen.app.payment.manager.EventManager;
import com.lorderen.app.payment.open.PayResultVO;
import com.lorderen.app.payment.open.Payment;
import com.lorderen.app.payment.open.PaymentManager;
import com.lorderen.app.payment.pay.PayUtil;
import com.lorderen.app.payment.pay.union.UnionPay;
import com.lorderen.app.payment.util.ColorUtil;
import com.lorderen.app.payment.util.LogUtil;
import com.lorderen.app.payment.util.TextUtil;
import com.lorderen.app.payment.util.Util;
import com.lorderen.app.payment.widget.ConfirmDialog;
import com.lorderen.app.payment.widget.DiscountBottomDialog;
import com.lorderen.app.payment.widget.JiuShiWalletPwdDialog;
import com.lorderen.app.payment.widget.RuleDialog;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import com.lorderen.trackbase.util.ColorResolver;
import com.lorderen.trackbase.util.DensityUtils2;
import com.lorderen.trackbase.util.StringResUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ActivityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Hosts the whole cashier flow. The pay button's clickable flag works as a lock against repeated
 * taps: it is turned off when a request goes out and turned back on whenever a path stops early or
 * a result comes in.
 */
public class BDCashierActivity extends BDPayBaseActivity implements View.OnClickListener {

    /**
     * Assigned in initData. doBusiness passes this static field, not this, to the pay-result call,
     * so initData must have run before doBusiness.
     */
    public static BDCashierActivity activity;
    private RecyclerView mRecyclerView;
    /**
     * Its clickable state is the double-tap guard. onClick turns it off before it dispatches, and
     * the install checks, the payInfo handling, startMiniApp and the wallet events turn it back
     * on.
     */
    public Button mBtnPay;
    private LinearLayout mLayoutSubtotal, mLayoutCoupon, mLayoutError, mLayoutCashier, mLayoutHintCoupon;

    private BDPayChannelAdapter mAdapter;

    private TextView mTvSubtotal, mTvOrderCoupon, mTvOrderDiscountActivity, mTvOrderCost, mTvShopName, mTvErrorMsg, mTvOrderTime, mTvOrderContent, mTvSubtotalTop;
    private View mLineSubtotal;
    /**
     * Each of these is built lazily the first time it is needed and then reused. The install
     * dialog is shared by the WEIXIN, ALIPAY and UNION checks.
     */
    private ConfirmDialog confirmDialog, mConfirmInstallDialog, mDigiccyDialog;
    private ImageView mIvError, mIvCountTime;
    private DiscountBottomDialog mDiscountBottomDialog;
    /**
     * The latest discount list from the updateDiscount event. It can be null or empty, and then no
     * discount can be selected.
     */
    private List<DiscountResponse> mListDiscount;
    private Button mBtnErrorBack;
    private RuleDialog mRuleDialog;

    /**
     * The pay channels currently shown. setCashierData replaces this list and marks at most one
     * entry as selected. onClick and createPayRequest both take the first entry with isSel set.
     */
    private List<PayChannelsResponse> mList = new ArrayList<>();
    /**
     * Null until the first updatePayInfo event arrives. onClick ignores every button except the
     * error back button until it is set, and countRealCost dereferences it without a null check.
     */
    private CashierResponse mCashierResponse;
    /**
     * The last pay info from the server. The password dialog, the WalletPayDone event and the
     * onResume jump all reuse it.
     */
    private PayResponse mPayResponse;
    private JiuShiWalletPwdDialog mJiuShiWalletPwdDialog;

    /**
     * Set only by createPayRequest, to the selected channel's product code or to an empty string.
     * It is then read right after that call to tag the request.
     */
    private String produceCode;
    /**
     * isNeedReload is set by the AddBankCard event and makes onResume fetch the cashier info
     * again. isNeedJumpMiddle is set by JumpMiddle and makes onResume open the middle screen.
     */
    private boolean isNeedReload;
    private boolean isNeedJumpMiddle;
    private boolean isAlipayLoaded;
    /**
     * True while the order is in a waiting state, so onResume restarts the polling that onPause
     * stopped.
     */
    private boolean startGetServerTime;

    @Override
    public int setLayout() {
        return R.layout.activity_payment_cashier;
    }

    @Override
    public void initView() {
        super.initView();
        mTvOrderCost = findViewById(R.id.tv_order_cost);
        mTvOrderContent = findViewById(R.id.tv_order_content);
        mTvOrderTime = findViewById(R.id.tv_order_time);
        mRecyclerView = findViewById(R.id.payment_recyclerView);
        mBtnPay = findViewById(R.id.btn_pay);
        mTvShopName = findViewById(R.id.tv_shop_name);
        mLayoutSubtotal = findViewById(R.id.layout_subtotal);
        mTvOrderDiscountActivity = findViewById(R.id.tv_order_discount_activity);
        mLayoutCoupon = findViewById(R.id.layout_coupon);
        mLineSubtotal = findViewById(R.id.line_subtotal);
        mTvOrderCoupon = findViewById(R.id.tv_order_coupon);
        mTvSubtotal = findViewById(R.id.tv_subtotal);
        mTvSubtotalTop = findViewById(R.id.tv_subtotal_top);
        mLayoutError = findViewById(R.id.layout_error);
        mLayoutCashier = findViewById(R.id.layout_cashier);
        mTvErrorMsg = findViewById(R.id.tv_error_msg);
        mIvError = findViewById(R.id.iv_error_icon);
        mIvCountTime = findViewById(R.id.iv_count_timer);
        mLayoutHintCoupon = findViewById(R.id.layout_hint_coupon);
        mBtnErrorBack = findViewById(R.id.btn_error_back);
    }

    @Override
    public void initData() {
        super.initData();
        activity = this;
        // The adapter starts with no data. setCashierData fills it through setAll and setData once
        // the order arrives.
        mAdapter = new BDPayChannelAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Tints the countdown icon with the theme's primary colour.
        mIvCountTime.setColorFilter(ColorUtil.getThemeAttrColor(mContext, R.attr.BDPayColorPrimary));
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        // There are two ways in. In order-sign mode the order's pay state is checked first, and
        // the payResult event decides whether to poll or to show a final state. Otherwise the
        // stored auth code and the configured platform code are sent for authentication.
        if (DataConstant.isOrderSignMode) {
            PayResultRequest request = new PayResultRequest();
            request.setOrderId(DataConstant.orderId);
            RetrofitHelper.getInstance().getPayResult(activity, request);
        } else {
            AuthRequest authRequest = new AuthRequest();
            authRequest.setAuthCode(DataConstant.authCode);
            authRequest.setPlatCode(Payment.getInstance().getPayConfig().getPlatCode());
            RetrofitHelper.getInstance().getAuth(this, authRequest, false);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnPay.setOnClickListener(this);
        mLayoutCoupon.setOnClickListener(this);
        findViewById(R.id.layout_discount_activity).setOnClickListener(this);
        mLayoutHintCoupon.setOnClickListener(this);
        mBtnErrorBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The error back button ends in onBackClick, which reports the result. The checks below
        // then stop at the null-order guard or match none of the later ids.
        if (v.getId() == R.id.btn_error_back) {
            onBackClick();
        }
        if (mCashierResponse == null) {
            return;
        }
        if (v.getId() == R.id.btn_pay) {
            // Once the countdown has expired, pay, discount and coupon taps only show the time-out
            // toast.
            if (isTimeOut) {
                showTimeOutToast();
                return;
            }
            String payType = null;
            String cardNo = "";
            // A channel is read only if the config allows channels on zero-amount orders or
            // something is left to pay. For example, with realCost 0 and the flag off, payType
            // stays null and the request is built with no channel row, so only the discount and
            // coupon cover the order.
            if (mList != null && (Payment.getInstance().getPayConfig().isEnableZeroWithPayChannel() || realCost > 0)) {
                for (PayChannelsResponse response : mList) {
                    if (response.isSel()) {
                        payType = response.getChannelCode();
                        cardNo = response.getCardNo();
                        break;
                    }
                }
            }
            // If WEIXIN is chosen and a mini-program app id is set, the payment goes through the
            // mini program instead of the server pay-info call.
            if (TextUtils.equals(payType, "WEIXIN") && !TextUtils.isEmpty(DataConstant.wxMiniProgramAppid)) {
                // The button is locked first. isInstallWx unlocks it and shows the install dialog
                // when the app is missing.
                v.setClickable(false);
                if (!isInstallWx()) {
                    return;
                }
                // A cached order sign is reused only in order-sign mode. Otherwise a new sign is
                // requested, and the SignOrderResult event later calls startMiniApp with it.
                if (TextUtils.isEmpty(DataConstant.orderSign) || !DataConstant.isOrderSignMode) {
                    SignOrderRequest signOrderRequest = new SignOrderRequest();
                    signOrderRequest.setOrderId(DataConstant.orderId);
                    signOrderRequest.setMerchantCode(mCashierResponse.getMerchantCode());
                    RetrofitHelper.getInstance().requestSignOrder(this, signOrderRequest, payType);
                    return;
                }
                startMiniApp(payType, DataConstant.orderSign);
            } else if (TextUtils.equals(payType, "ALIPAY") && !TextUtil.isEmpty(DataConstant.aliMiniProgramAppid)) {
                v.setClickable(false);
                if (!isInstallAlipay()) {
                    return;
                }
                if (TextUtils.isEmpty(DataConstant.orderSign) || !DataConstant.isOrderSignMode) {
                    SignOrderRequest signOrderRequest = new SignOrderRequest();
                    signOrderRequest.setOrderId(DataConstant.orderId);
                    signOrderRequest.setMerchantCode(mCashierResponse.getMerchantCode());
                    RetrofitHelper.getInstance().requestSignOrder(this, signOrderRequest, payType);
                    return;
                }
                startMiniApp(payType, DataConstant.orderSign);
            } else {
                // The DIGICCY channel needs its app installed. The check shows a download dialog
                // and stops here when the app is missing.
                if (StringResUtils.isEqual(payType, "DIGICCY") && !isInstallDigiccy()) {
                    return;
                }
                PayRequest request = createPayRequest();
                if (request == null) {
                    showToast(mContext.getString(R.string.comming_soon));
                    return;
                }
                v.setClickable(false);
                // produceCode was set by the createPayRequest call just above, so this QUICK_PAY
                // test depends on that call coming first. The selected card number goes in as
                // extra params.
                if (TextUtils.equals(produceCode, "QUICK_PAY")) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cardNo", cardNo);
                    request.setExtraParams(jsonObject.toString());
                }
                // The configured sub app id is attached only when it is non-empty.
                if (!TextUtils.isEmpty(Payment.getInstance().getPayConfig().getWxAppId())) {
                    request.setSubAppId(Payment.getInstance().getPayConfig().getWxAppId());
                }
                request.setProductCode(produceCode);
                // The answer comes back as a payInfo event. The click is also posted on the bus,
                // with the chosen channel code.
                RetrofitHelper.getInstance().requestPayInfo(this, request);
                EventBus.getDefault().post(new EventManager.PayBtnClick(payType));
            }
        } else if (v.getId() == R.id.layout_discount_activity) {
            if (isTimeOut) {
                showTimeOutToast();
                return;
            }
            showDiscountDialog();
        } else if (v.getId() == R.id.layout_coupon) {
            if (isTimeOut) {
                showTimeOutToast();
                return;
            }
            // Opens the coupon picker with the current choice and both coupon lists. The picked
            // coupon comes back in onActivityResult under REQUEST_CODE_COUPON.
            Bundle bundle = new Bundle();
            long canCouponCost = mCashierResponse.getOrderAmount();
            if (mSelDiscount != null) {
                canCouponCost = canCouponCost - mSelDiscount.getAmount();
            }
            bundle.putSerializable("data", mSelCoupon);
            bundle.putSerializable("canList", (Serializable) mListCan);
            bundle.putSerializable("canNotList", (Serializable) mListCannot);
            startActivityForResult(BDCouponActivity.class, bundle, REQUEST_CODE_COUPON);
        } else if (v.getId() == R.id.layout_hint_coupon) {
            showHintDialog(v.getId());
        }
    }

    @Override
    public void onMessageEvent(Object event) {
        super.onMessageEvent(event);
        // New order data: the screen is shown and setCashierData rebuilds channels, countdown and
        // totals.
        if (event instanceof EventManager.updatePayInfo) {
            mCashierResponse = ((EventManager.updatePayInfo) event).data;
            mLayoutCashier.setVisibility(View.VISIBLE);
            setCashierData();
        } else if (event instanceof EventManager.payInfo) {
            mPayResponse = ((EventManager.payInfo) event).data;
            // A zero amount skips every channel check and goes straight to the middle screen, with
            // the extra true flag, unlocking the button at once.
            if (realCost == 0) {
                PayUtil.getInstance().jumpToMiddleActivity(this, mPayResponse, REQUEST_CODE_RESULT, true);
                mBtnPay.setClickable(true);
            } else if (mPayResponse.getRealChannel().equals("ALIPAY") ||
                    mPayResponse.getRealChannel().equals("WEIXIN") ||
                    mPayResponse.getRealChannel().equals("UNION") ||
                    mPayResponse.getRealChannel().equals("YEEPAY") ||
                    mPayResponse.getRealChannel().equals("HuiFu") ||
                    mPayResponse.getRealChannel().equals("UNION_MS_POS") ||
                    mPayResponse.getRealChannel().equals("DIGICCY")) {
                // UNION_MS_POS and QUICK_PAY payments need a code entered in the password dialog.
                // That dialog confirms through payConfirm instead of the middle screen.
                if (mPayResponse.getRealChannel().equals("UNION_MS_POS")
                        || TextUtils.equals(mPayResponse.getProductCode(), "QUICK_PAY")) {
                    mBtnPay.setClickable(true);
                    showPwdDialog(mPayResponse);
                    return;
                }
                // The wallet app must be installed before jumping. Otherwise the button is
                // unlocked and the install dialog is shown.
                if (mPayResponse.getRealChannel().equals("WEIXIN")) {
                    if (!Util.isAppInstalled(mContext, "com.tencent.mm")) {
                        mBtnPay.setClickable(true);
                        if (mConfirmInstallDialog == null) {
                            mConfirmInstallDialog = new ConfirmDialog(mContext, getString(R.string.hint2), getString(R.string.not_install_wx), getString(R.string.i_know), getString(R.string.to_install), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mConfirmInstallDialog.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mConfirmInstallDialog.dismiss();
                                    Util.toAppStore(mContext, "com.tencent.mm");
                                }
                            });
                        }
                        mConfirmInstallDialog.show();
                        return;
                    }
                } else if (mPayResponse.getRealChannel().equals("ALIPAY")) {
                    if (!Util.isAppInstalled(mContext, "com.eg.android.AlipayGphone")) {
                        mBtnPay.setClickable(true);
                        if (mConfirmInstallDialog == null) {
                            mConfirmInstallDialog = new ConfirmDialog(mContext, getString(R.string.hint2), getString(R.string.not_install_alipay), getString(R.string.i_know), getString(R.string.to_install), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mConfirmInstallDialog.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mConfirmInstallDialog.dismiss();
                                    Util.toAppStore(mContext, "com.eg.android.AlipayGphone");
                                }
                            });
                        }
                        mConfirmInstallDialog.show();
                        return;
                    }
                } else if (mPayResponse.getRealChannel().equals("UNION") && !isInstallUnion()) {
                    return;
                }
                PayUtil.getInstance().jumpToMiddleActivity(this, mPayResponse, REQUEST_CODE_RESULT);
            } else {
                // Any real channel not listed above is not launched, and the button is just
                // unlocked again.
                mBtnPay.setClickable(true);
            }
        } else if (event instanceof EventManager.updateDiscount) {
            // A refreshed discount list keeps the current choice only if its activityId still
            // appears in the list. For example, with a selected id A and a new list [B, C], the
            // choice is dropped. An empty or null list always clears it.
            mListDiscount = ((EventManager.updateDiscount) event).data;
            //有可用立减
            if (mListDiscount != null && !mListDiscount.isEmpty()) {
                if (mSelDiscount != null) {
                    boolean isUse = false;
                    for (DiscountResponse response : mListDiscount) {
                        if (mSelDiscount.getActivityId().equals(response.getActivityId())) {
                            isUse = true;
                            break;
                        }
                    }
                    if (!isUse) {
                        mSelDiscount = null;
                    }
                }
            } else {
                mSelDiscount = null;
            }
            // The label is updated first, then updateTotal recomputes realCost from the remaining
            // choice.
            updateDiscountData();
            updateTotal();
        } else if (event instanceof EventManager.updateCanUseCoupon) {
            // A refreshed coupon list sets the count shown in the label. The selected coupon is
            // dropped when the order disallows coupons, when the list is null, or when its
            // couponNo is no longer in the list.
            mListCan = ((EventManager.updateCanUseCoupon) event).data;
            canUseCouponCount = (mListCan == null) ? 0 : mListCan.size();
            if (!canUseCoupon) {
                mSelCoupon = null;
            } else if (mListCan == null) {
                mSelCoupon = null;
            } else {
                if (mSelCoupon != null) {
                    boolean isUse = false;
                    for (CouponResponse response : mListCan) {
                        if (mSelCoupon.getCouponNo().equals(response.getCouponNo())) {
                            isUse = true;
                            break;
                        }
                    }
                    if (!isUse) {
                        mSelCoupon = null;
                    }
                }
            }
            updateCouponData();
            updateTotal();
        } else if (event instanceof EventManager.onCashierError) {
            String msg = ((EventManager.onCashierError) event).msg;
            mErrorMsg = "哎呀，信息不见了，重新下单试试吧～";
            // Any cashier load error shows the same fixed message with the loading icon and a back
            // button. isError is then set, so going back reports a cancel.
            showErrorView(R.mipmap.ic_order_status_loading, "哎呀，信息不见了，重新下单试试吧～", getString(R.string.back));
        } else if (event instanceof EventManager.writeOffError) {
            // A write-off failure unlocks the pay button and shows the server's message as a
            // toast.
            mBtnPay.setClickable(true);
            String msg = ((EventManager.writeOffError) event).msg;
            showToast(msg);
        } else if (event instanceof EventManager.payResult && ((EventManager.payResult) event).mActivity instanceof BDCashierActivity) {
            startGetServerTime = false;
            PayResultResponse data = ((EventManager.payResult) event).data;
            // PAY_WAIT and CREATED mean the order is still open, so the flag is set for onResume
            // and polling starts. The first tick loads the cashier data.
            if (data.getOrderState().equals("PAY_WAIT") ||
                    data.getOrderState().equals("CREATED")) {
                startGetServerTime = true;
                startTimer();
            } else {
                // Every other state ends on the error view. The defaults are the loading icon and
                // a back button, and each known state picks its own icon and message.
                int statusIv = R.mipmap.ic_order_status_loading;
                String btnText = getString(R.string.back);
                if (data.getOrderState().equals("ORDER_CLOSED")) {
                    statusIv = R.mipmap.ic_order_status_close;
                    mErrorMsg = "订单已关闭，重新下单试试吧～";
                } else if (data.getOrderState().equals("PAY_SUCCESS")) {
                    statusIv = R.mipmap.ic_order_status_success;
                    mErrorMsg = "订单已支付完成，请勿重复支付哦～";
                    // In mock mode the paid state goes straight to the result screen, with the
                    // values set below, and returns before the error view.
                    if (DataConstant.useMockJumpToResult) {
                        if (DataConstant.useMockData) {
                            DataConstant.merchantName = "示例商户";
                        }
                        PayResultVO resultVO = new PayResultVO();
                        resultVO.setCode(CommonConstant.PAY_FAILED);
                        resultVO.setMsg(getString(R.string.pay_failed));
                        PayUtil.getInstance().jumpToResultActivity(mContext, resultVO);
                        return;
                    }
                    btnText = "关闭";
                } else if (data.getOrderState().equals("PAY_FAILED")) {
                    statusIv = R.mipmap.ic_order_status_success;
                    mErrorMsg = "订单支付失败";
                } else if (data.getOrderState().equals("ORDER_REFUND_ALL")) {
                    mErrorMsg = "订单退款成功";
                } else if (data.getOrderState().equals("ORDER_REFUND_PART")) {
                    mErrorMsg = "订单部分退款成功";
                } else if (data.getOrderState().equals("ORDER_REFUND_FAILED")) {
                    mErrorMsg = "订单退款失败";
                }
                showErrorView(statusIv, mErrorMsg, btnText);
            }
        } else if (event instanceof EventManager.updateCantUseCoupon) {
            mListCannot = ((EventManager.updateCantUseCoupon) event).data;
        } else if (event instanceof EventManager.updateOrderTime) {
            // The server's current time is checked against the stored close time, so the device
            // clock is never used. A current time of 0 counts as expired. For example, a close
            // time of 1,000,600,000 and a current time of 1,000,000,000 restart the countdown with
            // 600,000 ms, which is 10 minutes.
            long currentTime = ((EventManager.updateOrderTime) event).data.getCurrentTime();
            long orderClose = orderCloseTime;
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (currentTime == 0 || orderClose <= currentTime) {
                timeOut();
            } else {
                mTimer = new CustomCountDownTimer(orderCloseTime - currentTime, 1000);
                mTimer.start();
                isTimeOut = false;
            }
        } else if (event instanceof EventManager.SignOrderResult) {
            EventManager.SignOrderResult signOrderResult = (EventManager.SignOrderResult) event;
            // With a fresh order sign, the mini-program payment continues for the channel recorded
            // in the event.
            startMiniApp(signOrderResult.channelCode, signOrderResult.data.getOrderSign());
        } else if (event instanceof EventManager.WalletPayDone) {
            // Wallet payment confirmed: the code dialog is closed and the middle screen opens with
            // the last pay info, expecting a REQUEST_CODE_RESULT answer.
            if (mJiuShiWalletPwdDialog != null && mJiuShiWalletPwdDialog.isShowing()) {
                mJiuShiWalletPwdDialog.dismiss();
            }
            Intent intent = new Intent(this, BDMiddleActivity.class);
            intent.putExtra("data", mPayResponse);
            startActivityForResult(intent, REQUEST_CODE_RESULT);
        } else if (event instanceof EventManager.WalletSendCodeDone) {
            // Once a verification code has been sent, the password dialog is shown again.
            // showPwdDialog does nothing if it is already open.
            mBtnPay.setClickable(true);
            showPwdDialog(mPayResponse);
        } else if (event instanceof EventManager.WalletPayError) {
            // A wallet error is shown inside the open code dialog. If the dialog is closed, the
            // error is dropped.
            if (mJiuShiWalletPwdDialog != null && mJiuShiWalletPwdDialog.isShowing()) {
                mJiuShiWalletPwdDialog.showErrMsg(((EventManager.WalletPayError) event).errorMsg);
            }
        } else if (event instanceof EventManager.UpdateCashier) {
            setCashierData();
        } else if (event instanceof EventManager.AddBankCard) {
            isNeedReload = true;
        } else if (event instanceof EventManager.JumpMiddle) {
            isNeedJumpMiddle = true;
        }
    }

    /**
     * A single rule dialog is reused. The view id picks the title and fixed text, and any other id
     * shows the dialog with whatever it held before.
     */
    private void showHintDialog(int viewId) {
        if (mRuleDialog == null) {
            mRuleDialog = new RuleDialog(mContext);
        }
        if (viewId == R.id.layout_hint_discount) {
            mRuleDialog.setTitle(getString(R.string.discount_rule));
            mRuleDialog.setContent("立减优惠是平台或商家提供的立减活动优惠，无需发放到用户账户，满足以下条件可用：\n1、限定平台和本商户的立减优惠活动；\n2、支付金额符合立减活动规则门槛；\n3、支付场景符合规则设定；\n4、可用次数符合立减活动规则设定；\n5、退款后立减活动是否回退根据平台运营规则设定。");
        } else if (viewId == R.id.layout_hint_coupon) {
            mRuleDialog.setTitle(getString(R.string.coupon_rule));
            mRuleDialog.setContent("优惠券是指发放到用户账户中的支付优惠券，满足以下条件可用：\n1、优惠券类型限定为本商户或平台的支付优惠券；\n2、支付金额符合优惠券设定的使用门槛；\n3、支付场景符合立减活动规则设定；\n4、退款后优惠券是否回退根据平台运营规则设定。");
        }
        mRuleDialog.show();
    }

    /**
     * Builds the code-entry dialog once and attaches the confirm listener at that time. Confirming
     * sends the code with the order id through payConfirm.
     */
    private void showPwdDialog(final PayResponse payResponse) {
        if (mJiuShiWalletPwdDialog == null) {
            mJiuShiWalletPwdDialog = new JiuShiWalletPwdDialog(mContext);
            mJiuShiWalletPwdDialog.setOnConfirmCodeListener(new JiuShiWalletPwdDialog.OnConfirmCodeListener() {
                @Override
                public void OnConfirmCode(String code) {
                    RetrofitHelper.getInstance().payConfirm(BDCashierActivity.this, payResponse, mCashierResponse.getOrderId(), code);
                }
            });
        }
        // Showing the dialog again while it is open would restart its countdown and clear its
        // input, so this returns early.
        if (mJiuShiWalletPwdDialog.isShowing()) {
            return;
        }
        // The dialog is cleared and made non-cancelable so it can only be left through its own
        // controls. Its resend button asks for pay info again, which brings back a payInfo event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mJiuShiWalletPwdDialog.clear();
                mJiuShiWalletPwdDialog.show();
                mJiuShiWalletPwdDialog.setCancelable(false);
                mJiuShiWalletPwdDialog.setCanceledOnTouchOutside(false);
                mJiuShiWalletPwdDialog.startCountDown();
                mJiuShiWalletPwdDialog.setSendListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PayRequest request = createPayRequest();
                        if (request == null) {
                            showToast(mContext.getString(R.string.comming_soon));
                            return;
                        }
                        view.setClickable(false);
                        request.setProductCode(produceCode);
                        RetrofitHelper.getInstance().requestPayInfo(BDCashierActivity.this, request);
                    }
                });
            }
        });
    }

    /**
     * Builds a PayResponse locally for a mini-program payment instead of asking the server. WEIXIN
     * maps to WX_MINIAPP and ALIPAY to ALI_MINIAPP. Any other payType leaves the channel fields
     * unset.
     */
    private void startMiniApp(String payType, String str) {
        PayResponse response = new PayResponse();
        if (TextUtils.equals(payType, "WEIXIN")) {
            response.setPayChannel("WX_MINIAPP");
            response.setRealChannel("WX_MINIAPP");
            response.setProductCode("WX_MINIAPP");
        } else if (TextUtils.equals(payType, "ALIPAY")) {
            response.setPayChannel("ALI_MINIAPP");
            response.setRealChannel("ALI_MINIAPP");
            response.setProductCode("ALI_MINIAPP");
        }
        PayResponse.ExtraParamsDTO extra = new PayResponse.ExtraParamsDTO();
        extra.setOrderStr(str);
        response.setExtraParams(extra);
        // The long realCost is converted to int through its decimal string. A value outside the
        // int range makes Integer.parseInt throw NumberFormatException.
        response.setOrderAmount(Integer.parseInt(String.valueOf(realCost)));
        response.setOrderTitle(mCashierResponse.getOrderTitle());
        PayUtil.getInstance().jumpToMiddleActivity(BDCashierActivity.this, response, REQUEST_CODE_RESULT);
        // Unlocks the pay button, which onClick locked before taking this path.
        mBtnPay.setClickable(true);
    }

    /**
     * Builds a mixed payment. It has at most one real channel row carrying realCost, plus an
     * ACTIVITY row carrying the discount, and the coupon goes in couponInfos. For example, an
     * order of 10000 with a 1000 discount and a 500 coupon gives a channel row of 8500, an
     * activity row of 1000 and a coupon of 500.
     */
    private PayRequest createPayRequest() {
        PayRequest request = new PayRequest();
        request.setOrderId(mCashierResponse.getOrderId());
        request.setThirdUseId(mCashierResponse.getThirdUserId());
        List<PayRequest.PayChannel> payChannelList = new ArrayList<>();
        // Reset first, so if no channel is selected the product code sent is empty, not left over
        // from an earlier call.
        produceCode = "";
        if (mList != null && (Payment.getInstance().getPayConfig().isEnableZeroWithPayChannel() || realCost > 0)) {
            for (PayChannelsResponse response : mList) {
                if (response.isSel()) {
                    PayRequest.PayChannel channel = new PayRequest.PayChannel();
                    channel.setAmount(realCost);
                    channel.setPayType(response.getPayType());
                    channel.setRealChannel(response.getChannelCode());
                    payChannelList.add(channel);
                    produceCode = (response.getProductCode());
                    break;
                }
            }
        }
        // The discount is sent as its own pseudo-channel. Its activity and round ids go in the
        // row's extra params as JSON.
        if (mSelDiscount != null) {
            PayRequest.PayChannel channel = new PayRequest.PayChannel();
            channel.setAmount(mSelDiscount.getAmount());
            channel.setPayType("ACTIVITY");
            channel.setRealChannel("ACTIVITY");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activityId", mSelDiscount.getActivityId());
            jsonObject.put("roundId", mSelDiscount.getRoundId());
            channel.setPayInfoExtraParams(jsonObject.toString());
            payChannelList.add(channel);
        }
        if (mSelCoupon != null) {
            List<PayRequest.CouponInfo> list = new ArrayList<>();
            PayRequest.CouponInfo info = new PayRequest.CouponInfo();
            info.setCouponNo(mSelCoupon.getCouponNo());
            info.setCouponName(mSelCoupon.getCouponName());
            info.setAmount(mSelCoupon.getAmount());
            info.setCouponChannel(mSelCoupon.getCouponChannel());
            list.add(info);
            request.setCouponInfos(list);
        }
        request.setMixPayList(payChannelList);
        return request;
    }

    /**
     * Marks the order as expired, shows 00:00:00 and stops the polling. The countdown is already
     * over, or has been cancelled by the caller, when this runs.
     */
    private void timeOut() {
        mTvOrderTime.setText("00:00:00");
        isTimeOut = true;
        LogUtil.i("倒计时到!");
        showTimeOutToast();
        stopTimer();
    }

    /**
     * Adds the discount and the coupon, caps the total at the order amount and subtracts it. For
     * example, with an order of 1000, a discount of 800 and a coupon of 500, the total of 1300 is
     * capped to 1000, so realCost is 0. The result is also written back into mCashierResponse,
     * where the coupon query reads it.
     */
    private void countRealCost() {
        allDiscount = 0;
        if (mSelDiscount != null) {
            allDiscount = allDiscount + mSelDiscount.getAmount();
        }
        if (mSelCoupon != null) {
            allDiscount = allDiscount + mSelCoupon.getAmount();
        }
        //不能超过总价
        if (allDiscount > mCashierResponse.getOrderAmount()) {
            allDiscount = mCashierResponse.getOrderAmount();
        }
        realCost = mCashierResponse.getOrderAmount() - allDiscount;
        mCashierResponse.setRealCost(realCost);
    }

    /**
     * Called at the end of setCashierData, after the channels and countdown are set.
     */
    private void updateData() {
        mTvShopName.setText(mCashierResponse.getMerchantName());
        updateCouponData();
        updateTotal();
    }

    private List<CouponResponse> mListCan;
    private List<CouponResponse> mListCannot;
    /**
     * Request codes for the coupon picker and for the middle or result screen, told apart in
     * onActivityResult.
     */
    private final int REQUEST_CODE_COUPON = 102;
    private final int REQUEST_CODE_RESULT = 103;
    private boolean canUseDiscount = false;
    private boolean canUseCoupon = false;
    /**
     * The size of the usable coupon list, kept so the label can show how many are available while
     * none is selected.
     */
    private int canUseCouponCount = 0;
    private CouponResponse mSelCoupon;
    private DiscountResponse mSelDiscount;

    /**
     * The coupon label has three looks: the chosen amount in bold red with no padding, a padded
     * pill showing the number of usable coupons, or a grey "no discount" text.
     */
    private void updateCouponData() {
        int horizontal = DensityUtils2.dp2px(10.0F);
        int vertical = DensityUtils2.dp2px(2.0F);
        if (mSelCoupon != null) {
            mTvOrderCoupon.setText("-" + TextUtil.formatPrice(mSelCoupon.getAmount(), false));
            mTvOrderCoupon.setTextColor(Color.parseColor("#E84D4D"));
            mTvOrderCoupon.setBackgroundResource(0);
            mTvOrderCoupon.setTypeface(Typeface.DEFAULT_BOLD);
            mTvOrderCoupon.setPadding(0, 0, 0, 0);
        } else {
            //没选中
            if (canUseCouponCount > 0) {
                mTvOrderCoupon.setText(String.format(getString(R.string.can_use_coupon), canUseCouponCount));
                mTvOrderCoupon.setTextColor(getResources().getColor(R.color.BDPayWhite));
                mTvOrderCoupon.setBackgroundResource(R.drawable.shape_select_coupon_bg);
                mTvOrderCoupon.setTypeface(Typeface.DEFAULT);
                mTvOrderCoupon.setPadding(horizontal, vertical, horizontal, vertical);
            } else {
                mTvOrderCoupon.setText(R.string.no_discount);
                mTvOrderCoupon.setTextColor(getResources().getColor(R.color.BDPayTextColor99));
                mTvOrderCoupon.setBackgroundResource(0);
                mTvOrderCoupon.setTypeface(Typeface.DEFAULT);
                mTvOrderCoupon.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * The amount left to pay after discount and coupon, in the same unit as the order amount. It
     * is recomputed only by countRealCost.
     */
    private long realCost = 0;
    private long allDiscount = 0;

    /**
     * Recomputes realCost and then redraws both subtotal texts from it. The struck-through
     * original price is shown only while a coupon is selected.
     */
    private void updateTotal() {
        countRealCost();
        SpanUtils.with(mTvSubtotal)
                .append("小计").setFontSize(12, true).setForegroundColor(ColorResolver.getColor(R.color.BDPayTextColor99))
                .append("￥").setFontSize(13, true).setForegroundColor(ColorResolver.getColor(R.color.BDPayBlack)).setBold()
                .append(TextUtil.formatPriceNoSymbol(realCost)).setFontSize(16, true).setForegroundColor(ColorResolver.getColor(R.color.BDPayBlack)).setBold()
                .create();
        SpanUtils.with(mTvSubtotalTop)
                .append("￥").setFontSize(14, true).setForegroundColor(ColorResolver.getColor(R.color.BDPayBlack)).setBold()
                .append(TextUtil.formatPriceNoSymbol(realCost))
                .setFontSize(30, true).setForegroundColor(ColorResolver.getColor(R.color.BDPayBlack)).setBold()
                .create();
        mTvOrderCost.setVisibility(mSelCoupon != null ? View.VISIBLE : View.GONE);
    }

    private void updateDiscountData() {
        // The colour is reset first, because the empty-list case below overrides it and the other
        // cases rely on the default.
        mTvOrderDiscountActivity.setTextColor(getResources().getColor(R.color.BDPayColorSecondary));
        if (mListDiscount == null || mListDiscount.isEmpty()) {
            mTvOrderDiscountActivity.setText(R.string.no_discount);
            mTvOrderDiscountActivity.setTextColor(getResources().getColor(R.color.BDPayTextColorBB));
        } else if (mSelDiscount == null) {
            mTvOrderDiscountActivity.setText(R.string.can_use_discount);
        } else {
            mTvOrderDiscountActivity.setText("-" + TextUtil.formatPrice(mSelDiscount.getAmount(), false));
        }
    }

    /**
     * Applies freshly loaded order data: the coupon flags, the merchant name kept globally, the
     * channel list with its selection, and the countdown and totals. Calling it with no order does
     * nothing.
     */
    private void setCashierData() {
        if (mCashierResponse == null) {
            return;
        }
        canUseCoupon = mCashierResponse.isCanUseCoupon();
        canUseDiscount = mCashierResponse.isCanUseDiscount();
        DataConstant.merchantName = mCashierResponse.getMerchantName();
        mLayoutCoupon.setVisibility(canUseCoupon ? View.VISIBLE : View.GONE);
        mList = mCashierResponse.getPays();
        // The raw channel list is reshaped with the order's quick-pay channel code before it is
        // shown.
        mList = Util.transformQuickPayList(mList, mCashierResponse.getQuickPayChannelCode());
        mAdapter.setAll(mList);
        // With no earlier choice, the first usable channel is selected. If none is usable, selPos
        // stays 0, so index 0 is still selected. For example, with [unusable, usable, usable],
        // index 1 is selected.
        if (PaymentManager.getInstance().getSelBean() == null) {
            //默认选中
            int selPos = 0;
            for (int i = 0; i < mList.size(); i++) {
                if (!mList.get(i).isCanUse()) {
                    continue;
                }
                selPos = i;
                break;
            }
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSel(selPos == i);
            }
        } else {
            // An earlier choice is matched on both channel code and card number. The last match
            // wins, and with no match selPos stays -1 and nothing is selected.
            int selPos = -1;
            //之前选中过
            PayChannelsResponse response = PaymentManager.getInstance().getSelBean();
            for (int i = 0; i < mList.size(); i++) {
                PayChannelsResponse response1 = mList.get(i);
                if (TextUtils.equals(response1.getChannelCode(), response.getChannelCode()) &&
                        TextUtils.equals(response1.getCardNo(), response.getCardNo())) {
                    selPos = i;
                }
            }
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSel(selPos == i);
            }
        }
        mAdapter.setData(mList);

        // The original price is shown struck through. updateTotal decides whether it is visible.
        SpanUtils.with(mTvOrderCost).append(TextUtil.formatPrice(mCashierResponse.getOrderAmount())).setSpans(new StrikethroughSpan()).create();
        mTvOrderContent.setText(mCashierResponse.getOrderTitle());
        // The remaining time is the server's close time minus the server's current time. For
        // example, 900,000 ms gives a countdown starting at 15 minutes.
        long currentTime = mCashierResponse.getCurrentTime();
        long orderClose = mCashierResponse.getOrderCloseTime();
        orderCloseTime = orderClose;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (orderClose <= currentTime) {
            timeOut();
        } else {
            mTimer = new CustomCountDownTimer(orderClose - currentTime, 1000);
            mTimer.start();
            isTimeOut = false;
        }
        updateData();
    }

    private void startTimer() {
        stopTimer();
        // Polls every 5 seconds, starting at once, on the main thread. The first tick loads the
        // cashier data and later ticks only refresh the server time. The stopTimer call above
        // keeps two subscriptions from running at once.
        disposable = Observable.interval(0, 5, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        if (isFirstFlag) {
                            isFirstFlag = false;
                            LogUtil.d("-----获取订单-----");
                            RetrofitHelper.getInstance().getCashierInfo(BDCashierActivity.this);
                        } else {
                            LogUtil.d("-----刷新订单时间-----");
                            RetrofitHelper.getInstance().updateOrderTime(BDCashierActivity.this);
                        }
                    }
                });
    }

    /**
     * disposable is the polling subscription. isError is set by showErrorView and switches back
     * handling to a plain cancel. isTimeOut is set by timeOut and cleared when a countdown starts.
     */
    private Disposable disposable;
    private boolean isError;
    private String mErrorMsg = "";
    private boolean isTimeOut;

    private void showTimeOutToast() {
        showToast(getString(R.string.order_time_out));
    }

    /**
     * Only the polling stops here. The CountDownTimer keeps running while the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches open the middle screen with the last pay info. The ALIPAY branch also
        // clears isAlipayLoaded.
        if (isNeedJumpMiddle && !mPayResponse.getRealChannel().equals("ALIPAY")) {
            isNeedJumpMiddle = false;
            Intent intent = new Intent(this, BDMiddleActivity.class);
            intent.putExtra("data", mPayResponse);
            startActivityForResult(intent, REQUEST_CODE_RESULT);
        } else if (isNeedJumpMiddle && mPayResponse.getRealChannel().equals("ALIPAY")) {
            isNeedJumpMiddle = false;
            Intent intent = new Intent(this, BDMiddleActivity.class);
            intent.putExtra("data", mPayResponse);
            startActivityForResult(intent, REQUEST_CODE_RESULT);
            isAlipayLoaded= false;
        }
        // Restarts the polling that onPause stopped, for orders still waiting to be paid.
        if (startGetServerTime) {
            startTimer();
        }
        if (isNeedReload) {
            RetrofitHelper.getInstance().getCashierInfo(this);
        }
    }

    /**
     * Reports how the cashier was left. The error view reports a cancel, and an expired order
     * reports a time-out. A live order first asks for confirmation and returns without closing;
     * its confirm button reports a cancel and finishes.
     */
    @Override
    public void onBackClick() {
        if (isError) {
            PayResultVO resultVO = new PayResultVO();
            resultVO.setCode(CommonConstant.PAY_CANCEL);
            resultVO.setMsg(getString(R.string.pay_cancel));
            PayUtil.getInstance().notifyPayResult(resultVO);
        } else if (!isTimeOut) {
            if (mCashierResponse != null) {
                if (confirmDialog == null) {
                    // The minutes shown are the close time minus the create time. For example,
                    // 900,000 ms gives 15. They are worked out once, because the dialog is cached.
                    int minutes = (int) ((mCashierResponse.getOrderCloseTime() - mCashierResponse.getCreateTime()) / (1000L * 60));
                    confirmDialog = new ConfirmDialog(mContext, getString(R.string.leave_cashier_dialog_title), String.format(getString(R.string.leave_cashier_dialog_content), minutes),
                            getString(R.string.leave_cashier_dialog_cancel), getString(R.string.leave_cashier_dialog_ok),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                    PayResultVO resultVO = new PayResultVO();
                                    resultVO.setCode(CommonConstant.PAY_CANCEL);
                                    resultVO.setMsg(getString(R.string.pay_cancel));
                                    PayUtil.getInstance().notifyPayResult(resultVO);
                                    finish();
                                }
                            }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        confirmDialog.show();
                    }
                });
                return;
            } else {
                PayResultVO resultVO = new PayResultVO();
                resultVO.setCode(CommonConstant.PAY_CANCEL);
                resultVO.setMsg(getString(R.string.pay_cancel));
                PayUtil.getInstance().notifyPayResult(resultVO);
            }
        } else {
            PayResultVO resultVO = new PayResultVO();
            resultVO.setCode(CommonConstant.PAY_TIME_OUT);
            resultVO.setMsg(getString(R.string.order_time_out));
            LogUtil.i("订单超时");
            PayUtil.getInstance().notifyPayResult(resultVO);
        }
        // Reached by every path except the open-confirmation one, after the result has been
        // reported.
        super.onBackClick();
    }

    /**
     * Swaps the cashier for the error layout and stops both the countdown and the polling. It also
     * sets isError, which changes how onBackClick reports.
     */
    private void showErrorView(int resId, String errorMsg, String confirm) {
        isError = true;
        mLayoutError.setVisibility(View.VISIBLE);
        mLayoutCashier.setVisibility(View.GONE);
        mIvError.setImageResource(resId);
        mTvErrorMsg.setText(errorMsg);
        mBtnErrorBack.setText(confirm);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        stopTimer();
    }

    /**
     * Safe to call repeatedly, because the reference is cleared after dispose.
     */
    private void stopTimer() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Stored by setCashierData so updateOrderTime events can rebuild the countdown from a new
     * server time.
     */
    private long orderCloseTime = 0;
    private CustomCountDownTimer mTimer;

    /**
     * Shows the remaining pay time once per second, formatted from whole seconds, and calls
     * timeOut when it ends.
     */
    public class CustomCountDownTimer extends CountDownTimer {

        public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvOrderTime.setText("支付剩余时间 " + TextUtil.formatDateTime(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            timeOut();
        }
    }

    /**
     * The discount last returned by the dialog, compared by reference so that picking the same
     * object again does not trigger a coupon refresh.
     */
    private DiscountResponse mLastSelDiscount = null;
    /**
     * Makes only the first polling tick load the full cashier info. Nothing shown sets it back to
     * true.
     */
    private boolean isFirstFlag = true;

    /**
     * Opens the discount sheet, built once. Choosing a new discount clears the coupon, because
     * coupon eligibility depends on the amount, and then asks for usable coupons using the
     * post-discount cost. For example, an order of 10000 with a 2000 discount queries coupons for
     * 8000.
     */
    private void showDiscountDialog() {
        if (mDiscountBottomDialog == null) {
            mDiscountBottomDialog = new DiscountBottomDialog(mContext);
            mDiscountBottomDialog.setActivity(this);
            mDiscountBottomDialog.setOnDiscountResultListener(new DiscountBottomDialog.OnDiscountResultListener() {
                @Override
                public void OnDiscountResult(DiscountResponse response) {
                    if (mLastSelDiscount == response) {
                        return;
                    }
                    mSelDiscount = response;
                    mLastSelDiscount = mSelDiscount;
                    updateDiscountData();
                    mSelCoupon = null;
                    updateTotal();
                    CouponRequest request = new CouponRequest();
                    request.setCanUse(true);
                    request.setOrderAmount(mCashierResponse.getRealCost());
                    request.setOrderId(mCashierResponse.getOrderId());
                    RetrofitHelper.getInstance().getCanUseCoupon(BDCashierActivity.this, request);
                }
            });
        }
        // The discount query uses the full order amount, not realCost, so coupons do not affect
        // which discounts are offered.
        DiscountRequest request = new DiscountRequest();
        request.setOrderId(mCashierResponse.getOrderId());
        request.setOrderAmount(mCashierResponse.getOrderAmount());
        mDiscountBottomDialog.setSelDiscount(mSelDiscount);
        mDiscountBottomDialog.setList(mListDiscount);
        mDiscountBottomDialog.setRequest(request);
        mDiscountBottomDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and screens change nothing. A coupon picker result may carry no
        // coupon, which clears the selection.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_COUPON) {
                mSelCoupon = (CouponResponse) data.getExtras().getSerializable("data");
                updateCouponData();
                updateTotal();
            } else if (requestCode == REQUEST_CODE_RESULT) {
                // When the middle or result screen returns OK, the order is shown as closed.
                mErrorMsg = "订单已关闭，重新下单试试吧～";
                showErrorView(R.mipmap.ic_order_status_close,
                        "订单已关闭，重新下单试试吧～",
                            getString(R.string.back));
            }
        }
    }

    /**
     * Returns true when the app is present. Otherwise it unlocks the pay button and shows the
     * install dialog, whose second button opens the app store page.
     */
    private boolean isInstallAlipay() {
        if (!Util.isAppInstalled(mContext, "com.eg.android.AlipayGphone")) {
            mBtnPay.setClickable(true);
            if (mConfirmInstallDialog == null) {
                mConfirmInstallDialog = new ConfirmDialog(mContext, getString(R.string.hint2), getString(R.string.not_install_alipay), getString(R.string.i_know), getString(R.string.to_install), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mConfirmInstallDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mConfirmInstallDialog.dismiss();
                        Util.toAppStore(mContext, "com.eg.android.AlipayGphone");
                    }
                });
            }
            mConfirmInstallDialog.show();
            return false;
        }
        return true;
    }

    /**
     * Same pattern as the ALIPAY check, but the UNION check uses UnionPay.checkInstall.
     */
    private boolean isInstallUnion() {
        if (!UnionPay.checkInstall(this)) {
            mBtnPay.setClickable(true);
            if (mConfirmInstallDialog == null) {
                mConfirmInstallDialog = new ConfirmDialog(mContext, getString(R.string.hint2), getString(R.string.not_install_union), getString(R.string.i_know), getString(R.string.to_install), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mConfirmInstallDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mConfirmInstallDialog.dismiss();
                        Util.toAppStore(mContext, "com.unionpay");
                    }
                });
            }
            mConfirmInstallDialog.show();
            return false;
        }
        return true;
    }

    /**
     * Same pattern as the ALIPAY check, for the WEIXIN app package.
     */
    private boolean isInstallWx() {
        if (!Util.isAppInstalled(mContext, "com.tencent.mm")) {
            mBtnPay.setClickable(true);
            if (mConfirmInstallDialog == null) {
                mConfirmInstallDialog = new ConfirmDialog(mContext, getString(R.string.hint2), getString(R.string.not_install_wx), getString(R.string.i_know), getString(R.string.to_install), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mConfirmInstallDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mConfirmInstallDialog.dismiss();
                        Util.toAppStore(mContext, "com.tencent.mm");
                    }
                });
            }
            mConfirmInstallDialog.show();
            return false;
        }
        return true;
    }

    /**
     * Uses its own dialog. The second button opens a download web page in a browser instead of the
     * app store.
     */
    private boolean isInstallDigiccy() {
        if (!Util.isAppInstalled(mContext, "cn.gov.pbc.dcep")) {
            mBtnPay.setClickable(true);
            if (mDigiccyDialog == null) {
                mDigiccyDialog = new ConfirmDialog(mContext, getString(R.string.hint2), getString(R.string.not_install_digiccy), "取消", "去下载", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDigiccyDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDigiccyDialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://pilot.app.ecny.pbcdci.cn/download/index.html"));
                        ActivityUtils.startActivity(intent);
                    }
                });
            }
            mDigiccyDialog.show();
            return false;
        }
        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Cancels the countdown, drops the dialog references and clears the shared cashier state in
     * PaymentManager. The polling was already stopped in onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        confirmDialog = null;
        mDiscountBottomDialog = null;
        PaymentManager.getInstance().clearCashierStatus();
    }
}
