/*
 * Retrofit interface for every payment and auth call. Each method is a POST whose relative path is
 * passed at call time through @Url, so one method serves both the plain and V4 paths from
 * CommonConstant. Bodies and responses go through the converter configured in ApiEngine. Each call
 * returns an RxJava 2 Observable, which sends nothing until it is subscribed to.
 */
package com.lorderen.app.payment.http;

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
import com.lorderen.app.payment.bean.response.PayResponse;
import com.lorderen.app.payment.bean.response.PayResultResponse;
import com.lorderen.app.payment.bean.response.SignOrderResponse;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * getToken and getTokenNew have identical signatures and differ only in the path the caller
     * passes. Token calls are wrapped in BaseAuthResp, while all other calls use BaseResp.
     */
    @POST
    Observable<BaseAuthResp<String>> getToken(@Url String url, @Body() AuthRequest req);
    @POST
    Observable<BaseAuthResp<String>> getTokenNew(@Url String url, @Body() AuthRequest req);
    @POST()
    Observable<BaseResp<CashierResponse>> cashierInfo(@Url String url, @Body() CashierRequest req);

    @POST()
    Observable<BaseResp<PayResponse>> orderToPay(@Url String url, @Body() PayRequest req);

    /**
     * Discount and coupon queries return lists; an empty list is a normal result, not an error.
     */
    @POST()
    Observable<BaseResp<List<DiscountResponse>>> queryDiscounts(@Url String url, @Body() DiscountRequest req);

    @POST()
    Observable<BaseResp<List<CouponResponse>>> queryCoupons(@Url String url, @Body() CouponRequest req);

    @POST()
    Observable<BaseResp<SignOrderResponse>> signOrder(@Url String url, @Body() SignOrderRequest req);

    @POST()
    Observable<BaseResp<PayResultResponse>> queryPayResult(@Url String url, @Body() PayResultRequest req);

    /**
     * Confirm carries only a String payload, so the caller mainly uses the response code.
     */
    @POST()
    Observable<BaseResp<String>> payConfirm(@Url String url, @Body() WalletPayConfirmRequest req);


    @POST()
    Observable<BaseResp<ArgeementResultResponse>> queryAgreementResult(@Url String url, @Body() ArgeementResultRequest req);

}
