/*
 * Sends the payment SDK's HTTP calls through Retrofit services and turns each reply into an
 * EventBus event or a PayUtil auth notification. The calls cover the auth token, cashier info,
 * discounts, coupons, pay result, pay and sign orders, agreement result, wallet confirmation and
 * the order-time refresh. Request data comes from the static fields in DataConstant: orderId,
 * templateCode and orderSign, with isOrderSignMode choosing between the v4 checkout paths and the
 * plain checkout paths that carry orderSign. Auth runs getAuthIn, then getAuth, then onAuthSuccess
 * or onAuthError, and a cashier-side success stores the token and goes straight on to
 * getPayResult. Cashier info chains to discounts and usable coupons, and usable coupons chain to
 * unusable coupons, so their events arrive in that order.
 */
package com.lorderen.app.payment.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorderen.app.payment.R;
import com.lorderen.app.payment.activity.BDCashierActivity;
import com.lorderen.app.payment.activity.base.BDPayBaseActivity;
import com.lorderen.app.payment.adapter.BDPayChannelAdapter;
import com.lorderen.app.payment.bean.BaseAuthResp;
import com.lorderen.app.payment.bean.BaseResp;
import com.lorderen.app.payment.bean.request.ArgeementResultRequest;
import com.lorderen.app.payment.bean.request.AuthRequest;
import com.lorderen.app.payment.bean.request.CashierRequest;
import com.lorderen.app.payment.bean.request.CouponRequest;
import com.lorderen.app.payment.bean.request.DiscountRequest;
import com.lorderen.app.payment.bean.request.PayRequest;
import com.lorderen.app.payment.bean.request.PayResultRequest;
import com.lorderen.app.payment.bean.request.SignOrderRequest;
import com.lorderen.app.payment.bean.request.WalletPayConfirmRequest;
import com.lorderen.app.payment.bean.response.ArgeementResultResponse;
import com.lorderen.app.payment.bean.response.CashierResponse;
import com.lorderen.app.payment.bean.response.CouponResponse;
import com.lorderen.app.payment.bean.response.DiscountResponse;
import com.lorderen.app.payment.bean.response.PayChannelsResponse;
import com.lorderen.app.payment.bean.response.PayResponse;
import com.lorderen.app.payment.bean.response.PayResultResponse;
import com.lorderen.app.payment.bean.response.SignOrderResponse;
import com.lorderen.app.payment.constant.CommonConstant;
import com.lorderen.app.payment.constant.DataConstant;
import com.lorderen.app.payment.http.base.AuthObserver;
import com.lorderen.app.payment.http.base.BaseObserver;
import com.lorderen.app.payment.manager.EventManager;
import com.lorderen.app.payment.open.AuthResultCallBack;
import com.lorderen.app.payment.open.AuthResultVO;
import com.lorderen.app.payment.open.Payment;
import com.lorderen.app.payment.open.PaymentManager;
import com.lorderen.app.payment.pay.PayUtil;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能描述: 网络请求Api管理类
 */
public class RetrofitHelper {

    /**
     * Single shared instance created lazily by getInstance; its only state is the two cached
     * services below, so every caller shares them.
     */
    private static RetrofitHelper helper = null;
    /**
     * Service for all payment-server calls, fetched from ApiEngine on first use by getApiService
     * and reused after that.
     */
    private ApiService mApiService = null;
    /**
     * Service for the auth server, used only by getAuth; ApiEngine supplies it through its own
     * getter, apart from mApiService.
     */
    private ApiService mAuthApiService = null;

    /**
     * ApiService
     */
    private synchronized ApiService getApiService() {
        // The method is synchronized, so concurrent first calls fetch the service once; later
        // calls return the cached field.
        if (mApiService == null) {
            mApiService = ApiEngine.getInstance().getApiService();
        }
        return mApiService;
    }

    /**
     * ApiAuthService
     */
    private synchronized ApiService getAuthApiService() {
        // Same lazy caching as getApiService, applied to the auth service.
        if (mAuthApiService == null) {
            mAuthApiService = ApiEngine.getInstance().getAuthApiService();
        }
        return mAuthApiService;
    }

    /**
     * Reads the auth base URL from the pay config and makes sure it ends with a slash, so relative
     * paths can be appended directly; for example "host/api" becomes "host/api/", and "host/api/"
     * is left as it is.
     */
    private String getAuthServerPath() {
        String path = Payment.getInstance().getPayConfig().getAuthServerUrl();
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        return path;
    }

    /**
     * Double-checked singleton: the outer null check skips the lock once the instance exists, and
     * the inner check under the class lock stops two threads that both saw null from each building
     * one.
     */
    public static RetrofitHelper getInstance(){
        if(helper==null){
            synchronized (RetrofitHelper.class){
                if(helper==null)
                    helper = new RetrofitHelper();
            }
        }
        return helper;
    }

    /**
     * Same trailing-slash normalization as getAuthServerPath, applied to the payment server URL
     * that every checkout endpoint is built from.
     */
    private String getPaymentServerPath() {
        String path = Payment.getInstance().getPayConfig().getPaymentServerUrl();
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        return path;
    }

    /**
     * 获取内部授权
     * 第一步，密钥授权
     */
    public void getAuthIn(BDPayBaseActivity activity, String authCode, AuthResultCallBack callBack) {
        // The callback is handed to PayUtil before the request is sent, because the result comes
        // back later through PayUtil's notify methods. Passing isOpen=true to getAuth routes the
        // outcome to those notifiers instead of to cashier events.
        PayUtil.getInstance().setAuthCallBack(callBack);
        AuthRequest authRequest = new AuthRequest();
        authRequest.setAuthCode(authCode);
        authRequest.setPlatCode(Payment.getInstance().getPayConfig().getPlatCode());
        getAuth(activity, authRequest, true);
    }

    /**
     * 第二步，密钥授权
     *
     * @param request
     */

    public void getAuth(BDPayBaseActivity activity, AuthRequest request, boolean isOpen) {
        // 未配置授权路径时使用默认的获取token接口
        if (TextUtils.isEmpty(Payment.getInstance().getPayConfig().getAuthPath())) {
            // No auth path is configured, so the fixed getToken endpoint is used, and the response
            // data itself is the token string.
            String url = getAuthServerPath() + "authorize-center/auth/getToken";

            getAuthApiService().getToken(url, request).compose(RxTransformer.transform())
                    .subscribe(new AuthObserver<String>() {
                        @Override
                        public void onSuccessResponse(BaseAuthResp<String> baseResp) {
                            // The token is passed straight through, with no parsing, in contrast
                            // to the custom-path branch below.
                            onAuthSuccess(activity, isOpen, baseResp.data);
                        }

                        @Override
                        public void onErrorResponse(String msg) {
                            onAuthError(isOpen, msg);
                        }
                    });
        } else {
            // A configured auth path is appended to the normalized auth base URL, and the request
            // goes through getTokenNew instead of getToken.
            String url = getAuthServerPath() + Payment.getInstance().getPayConfig().getAuthPath();

            // The platform code set by getAuthIn is cleared on this shared request object before
            // it goes to the custom endpoint.
            request.setPlatCode(null);
            getAuthApiService().getTokenNew(url, request).compose(RxTransformer.transform())
                    .subscribe(new AuthObserver<String>() {
                        @Override
                        public void onSuccessResponse(BaseAuthResp<String> baseResp) {

                            // On this endpoint the data is a JSON string, and the token is its
                            // "accessToken" field: {"accessToken":"abc"} yields "abc". If the key
                            // is absent, fastjson returns null and null is passed on as the token.
                            JSONObject jsonObject = JSON.parseObject(baseResp.data);
                            String token = jsonObject.getString("accessToken");
                            onAuthSuccess(activity, isOpen, token);
                        }

                        @Override
                        public void onErrorResponse(String errorMsg) {
                            onAuthError(isOpen, errorMsg);
                        }
                    });

        }
    }

    /**
     * Builds an AUTH_ERROR result carrying the server message. In the open flow it is sent to both
     * PayUtil notifiers. In the cashier flow the server message is dropped and onCashierError is
     * posted with the fixed error_token string resource instead.
     */
    private void onAuthError(boolean isOpen, String errorMsg) {
        AuthResultVO authResultVO = new AuthResultVO();
        authResultVO.setCode(CommonConstant.AUTH_ERROR);
        authResultVO.setMsg(errorMsg);
        if (isOpen) {
            PayUtil.getInstance().notifyAuthOnlyResult(authResultVO);
            PayUtil.getInstance().notifyAuthResult(authResultVO);
        } else {
            EventManager.onCashierError onError = new EventManager.onCashierError();
            onError.msg = Payment.getInstance().getContext().getString(R.string.error_token);
            EventBus.getDefault().post(onError);
        }
    }

    /**
     * Both branches store the token in DataConstant.token. The open flow reports SUCCESS with the
     * token as data. The cashier flow instead builds a result query for DataConstant.orderId, so
     * an auth success inside the cashier leads straight into getPayResult.
     */
    private void onAuthSuccess(BDPayBaseActivity activity, boolean isOpen, String data) {
        AuthResultVO authResultVO = new AuthResultVO();
        authResultVO.setCode(CommonConstant.SUCCESS);
        authResultVO.setMsg(Payment.getInstance().getContext().getString(R.string.get_auth_success));
        if (isOpen) {
            DataConstant.token = data;
            authResultVO.setData(data);
            PayUtil.getInstance().notifyAuthOnlyResult(authResultVO);
            PayUtil.getInstance().notifyAuthResult(authResultVO);

        } else {

            DataConstant.token = data;
            PayResultRequest payResultRequest = new PayResultRequest();
            payResultRequest.setOrderId(DataConstant.orderId);
            getPayResult(activity, payResultRequest);
        }

    }

    /**
     * 获取收银台信息
     */

    public void getCashierInfo(BDPayBaseActivity activity) {
        // The request is filled from shared DataConstant state: orderSign only in order-sign mode,
        // and templateCode only when it is non-empty.
        CashierRequest request = new CashierRequest();
        request.setOrderId(DataConstant.orderId);
        if (DataConstant.isOrderSignMode) {
            request.setOrderSign(DataConstant.orderSign);
        }
        if (!TextUtils.isEmpty(DataConstant.templateCode)) {
            request.setTemplateCode(DataConstant.templateCode);
        }
        // This shows the endpoint rule used by most calls here. Outside order-sign mode the v4
        // path is used; in order-sign mode the plain path is used, with orderSign set on the
        // request.
        getApiService().cashierInfo(getPaymentServerPath() + (!DataConstant.isOrderSignMode ? "tradePlat/v4/checkout/prepareCheckout" : "tradePlat/checkout/prepareCheckout"), request)
                .compose(RxTransformer.transformWithLoading(activity)).subscribe(new BaseObserver<CashierResponse>() {

            @Override
            public void onErrorResponse(String msg) {
                // On failure the server message is forwarded unchanged as onCashierError, and no
                // discount or coupon lookups follow.
                EventManager.onCashierError onError = new EventManager.onCashierError();
                onError.msg = msg;
                EventBus.getDefault().post(onError);
            }

            @Override
            public void onSuccessResponse(BaseResp<CashierResponse> baseResp) {
                EventManager.updatePayInfo updatePayInfo = new EventManager.updatePayInfo();
                updatePayInfo.data = baseResp.data;

                List<PayChannelsResponse> payChannelsResponses = new ArrayList<PayChannelsResponse>();
                // Expiry is judged against the server's currentTime, not the device clock. The
                // order counts as expired when its close time is less than or equal to that time,
                // so a close time of 1000 with a current time of 1000 is expired. Expiry only
                // stops the follow-up lookups; updatePayInfo is still posted.
                long currentTime = updatePayInfo.data.getCurrentTime();
                boolean isExpire = false;
                if (updatePayInfo.data.getOrderCloseTime() <= currentTime) {
                    isExpire = true;
                }
                // Both flags start false and are set true only by an ACTIVITY or COUPON entry in
                // the channel list. The usable-coupon count is always posted as 0 from here.
                updatePayInfo.data.setCanUseCoupon(false);
                updatePayInfo.data.setCanUseDiscount(false);
                updatePayInfo.data.setCanUseCouponCount(0);
                // A null channel list leaves pays empty and both flags false.
                if (updatePayInfo.data.getPayChannels()!=null) {
                    for (PayChannelsResponse payChannel : updatePayInfo.data.getPayChannels()) {
                        // Only THIRD_PAY entries go into the posted pays list. ACTIVITY and COUPON
                        // entries just set flags, and entries of any other type are left out.
                        if (payChannel.getPayType().equals("THIRD_PAY")) {
                            payChannel.setViewType(BDPayChannelAdapter.VIEW_TYPE_NORMAL);

                            // Channel codes in this fixed list are marked usable. Any other
                            // THIRD_PAY channel is still listed, but with canUse false.
                            if (payChannel.getChannelCode().equals("ALIPAY")||
                                    payChannel.getChannelCode().equals("WEIXIN")||
                                    payChannel.getChannelCode().equals("UNION")||
                                    payChannel.getChannelCode().equals("YEEPAY")||
                                    payChannel.getChannelCode().equals("HuiFu")||
                                    payChannel.getChannelCode().equals("UNION_MS_POS")||
                                    payChannel.getChannelCode().equals("DIGICCY")
                            ) {
                                payChannel.setCanUse(true);
                            } else {
                                payChannel.setCanUse(false);
                            }

                            payChannelsResponses.add(payChannel);
                        } else if (payChannel.getPayType().equals("ACTIVITY")) {
                            // An ACTIVITY entry enables the discount lookup unless the
                            // useMockNoDiscount test flag forces it off again.
                            updatePayInfo.data.setCanUseDiscount(true);

                            //测试不可用优惠
                            if (DataConstant.useMockNoDiscount){
                                updatePayInfo.data.setCanUseDiscount(false);
                            }
                        } else if (payChannel.getPayType().equals("COUPON")) {
                            // A COUPON entry enables the coupon lookup, again subject to the
                            // useMockNoDiscount test flag.
                            updatePayInfo.data.setCanUseCoupon(true);

                            //测试不可用优惠
                            if (DataConstant.useMockNoDiscount){
                                updatePayInfo.data.setCanUseCoupon(false);
                            }
                        }

                    }
                }
                // The raw channels are replaced by the filtered list, which is posted before any
                // follow-up call, so subscribers see the channels before the discount or coupon
                // events arrive.
                updatePayInfo.data.setPays(payChannelsResponses);
                EventBus.getDefault().post(updatePayInfo);

                // An expired order stops here, so no discount or coupon requests are made.
                if (isExpire) return;

                // The follow-up requests use the order id and amount from this response rather
                // than DataConstant.orderId.
                DiscountRequest discountRequest = new DiscountRequest();
                discountRequest.setOrderAmount(updatePayInfo.data.getOrderAmount());
                discountRequest.setOrderId(updatePayInfo.data.getOrderId());

                CouponRequest couponRequest = new CouponRequest();
                couponRequest.setCanUse(true);
                couponRequest.setOrderAmount(updatePayInfo.data.getOrderAmount());
                couponRequest.setOrderId(updatePayInfo.data.getOrderId());
                // Follow-up lookups run only for the flags that are true after the channel loop.
                RetrofitHelper.this.getCanUse(activity, updatePayInfo.data.isCanUseDiscount(), updatePayInfo.data.isCanUseCoupon(), discountRequest, couponRequest);

            }
        });


    }

    /**
     * 获取可用优惠
     */
    public void getCanUse(BDPayBaseActivity activity, boolean isCanUseDiscount, boolean isCanUseCoupon, DiscountRequest discountRequest, CouponRequest couponRequest) {

        // The two lookups are independent and may be in flight together. If both flags are false,
        // nothing is requested.
        if (isCanUseDiscount) {
            getDiscounts(activity, discountRequest);
        }

        if (isCanUseCoupon) {
            getCanUseCoupon(activity, couponRequest);
        }

    }

    /**
     * 获取可用优惠券
     *
     * @param request
     */
    public void getCanUseCoupon(BDPayBaseActivity activity, CouponRequest request) {

        // The caller's request object is modified here: orderSign is set when needed and canUse is
        // set to true. The same object is passed on to getCantUseCoupon, which changes it again.
        if (DataConstant.isOrderSignMode) {
            request.setOrderSign(DataConstant.orderSign);
        }
        request.setCanUse(true);
        getApiService().queryCoupons(getPaymentServerPath() + (!DataConstant.isOrderSignMode ? "tradePlat/v4/checkout/queryCoupons" : "tradePlat/checkout/queryCoupons"), request)
                .compose(RxTransformer.transformWithLoading(activity)).subscribe(new BaseObserver<List<CouponResponse>>() {

            @Override
            public void onErrorResponse(String msg) {
                // A failure only shows a toast; no event is posted and the unusable-coupon query
                // never starts.
                activity.showToast(msg);
            }

            @Override
            public void onSuccessResponse(BaseResp<List<CouponResponse>> baseResp) {

                // The posted list is the server's list unless the test flags below replace it.
                EventManager.updateCanUseCoupon updateCoupon = new EventManager.updateCanUseCoupon();
                updateCoupon.data = baseResp.data;
                //测试
                if (DataConstant.useMockData) {
                    // With useMockData on, useMockDataEmpty posts null. Otherwise three fixed
                    // usable sample coupons replace the server list, and useMockOnlyCannotUse
                    // nulls that list again.
                    if (DataConstant.useMockDataEmpty) {
                        updateCoupon.data = null;
                    } else {
                        List couponResponseList = new ArrayList();
                        CouponResponse couponResponse = new CouponResponse();
                        couponResponse.setCanUse(true);
                        couponResponse.setAmount(500L);
                        couponResponse.setCouponName("5元惊喜红包");
                        couponResponse.setDisableReason("示例平台");
                        couponResponse.setActiveTime(new Date().getTime());
                        couponResponse.setExpiryTime(new Date().getTime());
                        couponResponseList.add(couponResponse);

                        couponResponse = new CouponResponse();
                        couponResponse.setCanUse(true);
                        couponResponse.setAmount(999L);
                        couponResponse.setCouponName("9.99元惊喜红包");
                        couponResponse.setDisableReason("示例平台");
                        couponResponse.setActiveTime(new Date().getTime());
                        couponResponse.setExpiryTime(new Date().getTime());
                        couponResponseList.add(couponResponse);


                        couponResponse = new CouponResponse();
                        couponResponse.setCanUse(true);
                        couponResponse.setAmount(20000L);
                        couponResponse.setCouponName("200元惊喜红包");
                        couponResponse.setDisableReason("示例平台");
                        couponResponse.setActiveTime(new Date().getTime());
                        couponResponse.setExpiryTime(new Date().getTime());
                        couponResponseList.add(couponResponse);

                        updateCoupon.data = couponResponseList;

                        //全部不可用
                        if (DataConstant.useMockOnlyCannotUse) {
                            updateCoupon.data = null;
                        }
                    }
                }
                // The usable list is posted first, and only then does the unusable query start
                // with the same request object. The unusable list therefore arrives only after the
                // usable query has succeeded.
                EventBus.getDefault().post(updateCoupon);

                //获取不可用优惠
                RetrofitHelper.getInstance().getCantUseCoupon(activity, request);

            }
        });
    }

    /**
     * 获取不可用优惠券
     *
     * @param request
     */
    public void getCantUseCoupon(BDPayBaseActivity activity, CouponRequest request) {
        // Sets the same orderSign rule as the other checkout calls on the shared request.
        if (DataConstant.isOrderSignMode) {
            request.setOrderSign(DataConstant.orderSign);
        }
        // canUse is flipped to false on the object shared with getCanUseCoupon, so after this call
        // the caller's request holds false.
        request.setCanUse(false);
        getApiService().queryCoupons(getPaymentServerPath() + (!DataConstant.isOrderSignMode ? "tradePlat/v4/checkout/queryCoupons" : "tradePlat/checkout/queryCoupons"), request)
                .compose(RxTransformer.transformWithLoading(activity)).subscribe(new BaseObserver<List<CouponResponse>>() {

            @Override
            public void onErrorResponse(String msg) {
                // A failure only shows a toast; no updateCantUseCoupon event is posted.
                activity.showToast(msg);
            }

            @Override
            public void onSuccessResponse(BaseResp<List<CouponResponse>> baseResp) {

                // Results go out as a separate updateCantUseCoupon event, so usable and unusable
                // lists reach subscribers independently.
                EventManager.updateCantUseCoupon updateCoupon = new EventManager.updateCantUseCoupon();
                updateCoupon.data = baseResp.data;
                //测试
                if (DataConstant.useMockData) {
                    // In mock mode, useMockDataEmpty posts null. Otherwise one fixed unusable
                    // sample is posted, and a second is added only under useMockOnlyCannotUse.
                    // That mode therefore gives two unusable coupons and a null usable list.
                    if (DataConstant.useMockDataEmpty) {
                        updateCoupon.data = null;
                    } else {
                        List couponResponseList = new ArrayList();
                        CouponResponse couponResponse = new CouponResponse();
                        couponResponse.setCanUse(false);
                        couponResponse.setAmount(500L);
                        couponResponse.setCouponName("5元惊喜红包");
                        couponResponse.setDisableReason("限指定商家使用");
                        couponResponse.setActiveTime(new Date().getTime());
                        couponResponse.setExpiryTime(new Date().getTime());
                        couponResponseList.add(couponResponse);

                        couponResponse = new CouponResponse();
                        couponResponse.setCanUse(false);
                        couponResponse.setAmount(500L);
                        couponResponse.setCouponName("5元惊喜红包");
                        couponResponse.setDisableReason("限指定商家使用");
                        couponResponse.setActiveTime(new Date().getTime());
                        couponResponse.setExpiryTime(new Date().getTime());
                        if (DataConstant.useMockOnlyCannotUse) {
                            couponResponseList.add(couponResponse);
                        }
                        updateCoupon.data = couponResponseList;
                    }
                }
                EventBus.getDefault().post(updateCoupon);

            }
        });
    }

    /**
     * 获取可用优惠
     *
     * @param request
     */
    public void getDiscounts(BDPayBaseActivity activity, DiscountRequest request) {
        // Applies the order-sign rule, then queries activities on the v4 or plain path.
        if (DataConstant.isOrderSignMode) {
            request.setOrderSign(DataConstant.orderSign);
        }
        getApiService().queryDiscounts(getPaymentServerPath() + (!DataConstant.isOrderSignMode ? "tradePlat/v4/checkout/queryActivities" : "tradePlat/checkout/queryActivities"), request)
                .compose(RxTransformer.transformWithLoading(activity)).subscribe(new BaseObserver<List<DiscountResponse>>() {

            @Override
            public void onErrorResponse(String msg) {
                // Only this error handler checks activity for null before showing the toast.
                if (activity != null) {
                    activity.showToast(msg);
                }
            }

            @Override
            public void onSuccessResponse(BaseResp<List<DiscountResponse>> baseResp) {

                EventManager.updateDiscount updateDiscount = new EventManager.updateDiscount();
                updateDiscount.data = baseResp.data;
                // The requesting activity travels with the event, so the subscriber can tell which
                // screen asked.
                updateDiscount.mActivity = activity;
                //测试
                if (DataConstant.useMockData) {
                    // In mock mode, useMockDataEmpty posts null; otherwise two fixed sample
                    // discounts replace the server list.
                    if (DataConstant.useMockDataEmpty) {
                        updateDiscount.data = null;
                    } else {
                        List discountList = new ArrayList();
                        DiscountResponse discount = new DiscountResponse();
                        discount.setActivityName("满50元减10元");
                        discount.setActivityId("123");
                        discount.setAmount(1000L);
                        discountList.add(discount);

                        discount = new DiscountResponse();
                        discount.setActivityName("满50元减5元");
                        discount.setActivityId("123");
                        discount.setAmount(500L);
                        discountList.add(discount);
                        updateDiscount.data = discountList;
                    }
                }
                EventBus.getDefault().post(updateDiscount);


            }
        });
    }

    /**
     * 获取支付结果
     *
     * @param request
     */

    public void getPayResult(BDPayBaseActivity activity, PayResultRequest request) {
        // Applies the order-sign rule, then queries the pay result on the v4 or plain path.
        if (DataConstant.isOrderSignMode) {
            request.setOrderSign(DataConstant.orderSign);
        }
        getApiService().queryPayResult(getPaymentServerPath() + (!DataConstant.isOrderSignMode ? "tradePlat/v4/checkout/queryPayResult" : "tradePlat/checkout/queryPayResult"), request)
                .compose(RxTransformer.transformWithLoading(activity)).subscribe(new BaseObserver<PayResultResponse>() {

            @Override
            public void onErrorResponse(String msg) {
                // 收银台内按token失效处理
                if (activity instanceof BDCashierActivity) {
                    // Inside the cashier screen, a failed result query is treated as an invalid
                    // token, and the fixed error_token message is posted as onCashierError. Other
                    // screens show the server message as a toast.
                    EventManager.onCashierError onError = new EventManager.onCashierError();
                    onError.msg = Payment.getInstance().getContext().getString(R.string.error_token);
                    EventBus.getDefault().post(onError);
                } else {
                    activity.showToast(msg);
                }

            }


            @Override
            public void onSuccessResponse(BaseResp<PayResultResponse> baseResp) {
                // The result is stored on PaymentManager before the event is posted, so it can be
                // read there as well as by subscribers of payResult.
                PaymentManager.getInstance().setResultResponse(baseResp.data);
                EventManager.payResult payResult = new EventManager.payResult();
                payResult.data = baseResp.data;
                payResult.mActivity = activity;

                EventBus.getDefault().post(payResult);
            }
        });
    }

    //获取支付信息
    public void requestPayInfo(BDPayBaseActivity activity, PayRequest request) {

        // The order-sign rule is applied to the caller's pay request before it is sent.
        if (DataConstant.isOrderSignMode) {
            request.setOrderSign(DataConstant.orderSign);
        }

        getApiService().orderToPay(getPaymentServerPath() + (!DataConstant.isOrderSignMode ? "tradePlat/v4/checkout/orderToPay" : "tradePlat/checkout/orderToPay"), request)
                .compose(RxTransformer.transformWithLoading(activity)).subscribe(new BaseObserver<PayResponse>() {

            @Override
            public void onErrorResponse(String msg) {
                // A failure posts writeOffError with the server message; requestSignOrder posts
                // the same event type on failure.
                EventManager.writeOffError writerOffError = new EventManager.writeOffError();
                writerOffError.msg = msg;
                EventBus.getDefault().post(writerOffError);
            }


            @Override
            public void onSuccessResponse(BaseResp<PayResponse> baseResp) {

                // The pay data is posted unchanged as payInfo.
                EventManager.payInfo payInfo = new EventManager.payInfo();
                payInfo.data = baseResp.data;
                EventBus.getDefault().post(payInfo);
            }
        });
    }

    /**
     * 支付前签约
     *
     * @param request
     */

    public void requestSignOrder(BDPayBaseActivity activity, SignOrderRequest request, String channelCode) {

        // Applies the same order-sign rule before the sign-order call.
        if (DataConstant.isOrderSignMode) {
            request.setOrderSign(DataConstant.orderSign);
        }

        getApiService().signOrder(getPaymentServerPath() + (!DataConstant.isOrderSignMode ? "tradePlat/v4/checkout/signOrder" : "tradePlat/checkout/signOrder"), request)
                .compose(RxTransformer.transformWithLoading(activity)).subscribe(new BaseObserver<SignOrderResponse>() {

            @Override
            public void onErrorResponse(String msg) {
                // A failure here posts the same writeOffError event as requestPayInfo.
                EventManager.writeOffError writerOffError = new EventManager.writeOffError();
                writerOffError.msg = msg;
                EventBus.getDefault().post(writerOffError);
            }


            @Override
            public void onSuccessResponse(BaseResp<SignOrderResponse> baseResp) {

                // channelCode is not sent to the server; it is only carried on the event, so the
                // subscriber knows which channel the sign order was for.
                EventManager.SignOrderResult event = new EventManager.SignOrderResult();
                event.data = baseResp.data;
                event.channelCode = channelCode;
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 获取绑定支付
     *
     * @param request
     */

    public void getAgreementResult(BDPayBaseActivity activity, ArgeementResultRequest request, boolean isSignBefore) {
        // Applies the order-sign rule, then queries the agreement result on the v4 or plain path.
        if (DataConstant.isOrderSignMode) {
            request.setOrderSign(DataConstant.orderSign);
        }
        getApiService().queryAgreementResult(getPaymentServerPath() + (!DataConstant.isOrderSignMode ? "tradePlat/v4/checkout/queryAgreementResult" : "tradePlat/checkout/queryAgreementResult"), request)
                .compose(RxTransformer.transformWithLoading(activity)).subscribe(new BaseObserver<ArgeementResultResponse>() {

            @Override
            public void onErrorResponse(String msg) {
                // A failure shows a toast and then closes the calling activity.
                activity.showToast(msg);
                activity.finish();
            }

            @Override
            public void onSuccessResponse(BaseResp<ArgeementResultResponse> baseResp) {
                // If the data is null, getSignStatus throws, the empty catch swallows it, and no
                // SignResult event is posted.
                try {
                    EventManager.SignResult event = new EventManager.SignResult();
                    event.isSignBefore = isSignBefore;
                    event.signStatus = baseResp.data.getSignStatus();
                    event.mActivity = activity;
                    EventBus.getDefault().post(event);
                } catch (Exception e) {

                }

            }
        });

    }


    /**
     * 确认钱包支付
     */
    public void payConfirm(BDPayBaseActivity activity, PayResponse payResponse, String orderId, String verifyCode) {
        // Unlike the other calls, this one always sets orderSign and always uses the plain
        // quickpay path whatever the mode. The order id comes from the parameter, not from
        // DataConstant.
        WalletPayConfirmRequest walletPayConfirmRequest = new WalletPayConfirmRequest();
        walletPayConfirmRequest.setOrderId(orderId);
        walletPayConfirmRequest.setOrderSign(DataConstant.orderSign);
        walletPayConfirmRequest.setVerifyCode(verifyCode);

        getApiService().payConfirm(getPaymentServerPath() + "tradePlat/checkout/quickpay/payConfirm", walletPayConfirmRequest)
                .compose(RxTransformer.transformWithLoading(activity)).subscribe(new BaseObserver<String>() {

            @Override
            public void onErrorResponse(String msg) {
                // A failure posts WalletPayError carrying the server message.
                EventBus.getDefault().post(new EventManager.WalletPayError(msg));
            }


            @Override
            public void onSuccessResponse(BaseResp<String> baseResp) {
                // The string data in the reply is ignored; WalletPayDone carries the PayResponse
                // the caller passed in.
                EventBus.getDefault().post(new EventManager.WalletPayDone(payResponse));

            }
        });
    }

    /**
     * Hits the same queryPayResult endpoint as getPayResult, but also sends templateCode when it
     * is non-empty, and posts updateOrderTime instead of payResult. It does not store the result
     * on PaymentManager.
     */
    public void updateOrderTime(BDPayBaseActivity activity) {
        PayResultRequest request = new PayResultRequest();
        request.setOrderId(DataConstant.orderId);

        if (DataConstant.isOrderSignMode) {
            request.setOrderSign(DataConstant.orderSign);
        }
        if (!TextUtils.isEmpty(DataConstant.templateCode)) {
            request.setTemplateCode(DataConstant.templateCode);
        }
        // Uses transform(activity) rather than transformWithLoading(activity), which the other
        // checkout calls use.
        getApiService().queryPayResult(getPaymentServerPath() + (!DataConstant.isOrderSignMode ? "tradePlat/v4/checkout/queryPayResult" : "tradePlat/checkout/queryPayResult"), request)
                .compose(RxTransformer.transform(activity)).subscribe(new BaseObserver<PayResultResponse>() {

            // Failures are ignored: no toast and no event.
            @Override
            public void onErrorResponse(String msg) {
            }


            @Override
            public void onSuccessResponse(BaseResp<PayResultResponse> baseResp) {
                // The whole result is posted; subscribers read the refreshed order time from it.
                EventManager.updateOrderTime updateOrder = new EventManager.updateOrderTime();
                updateOrder.data = baseResp.data;
                EventBus.getDefault().post(updateOrder);
            }
        });
    }


}
