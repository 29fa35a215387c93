/*
 * Routes a server PayResponse to the launcher for its channel (AliPay, WXPay, UnionPay, CcbPay,
 * PayManager, a web view or an external URI), chosen by realChannel, payChannel and productCode.
 * It then moves the UI to BDMiddleActivity, either by an EventBus event or by
 * startActivityForResult. Results come back through notifyPayResult and the two auth notifiers,
 * which normalise code and message and pass them to listeners set on this lazily created
 * singleton. jumpToResultActivity uses Payment's pay config to decide between showing a result
 * screen and finishing the cashier and middle activities to notify directly.
 */
package com.lorderen.app.payment.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorderen.app.payment.activity.BDCashierActivity;
import com.lorderen.app.payment.activity.BDMiddleActivity;
import com.lorderen.app.payment.activity.BDPayResultActivity;
import com.lorderen.app.payment.activity.BDWebViewActivity;
import com.lorderen.app.payment.bean.response.PayResponse;
import com.lorderen.app.payment.constant.CommonConstant;
import com.lorderen.app.payment.constant.DataConstant;
import com.lorderen.app.payment.manager.EventManager;
import com.lorderen.app.payment.open.AuthResultCallBack;
import com.lorderen.app.payment.open.AuthResultVO;
import com.lorderen.app.payment.open.PayResultCallBack;
import com.lorderen.app.payment.open.PayResultVO;
import com.lorderen.app.payment.open.Payment;
import com.lorderen.app.payment.pay.alipay.AliPay;
import com.lorderen.app.payment.pay.ccb.CcbPay;
import com.lorderen.app.payment.pay.union.UnionPay;
import com.lorderen.app.payment.pay.wxpay.WXPay;
import com.lorderen.app.payment.util.LogUtil;
import com.lorderen.app.payment.util.TextUtil;
import com.lorderen.trackbase.pay.PayManager;
import com.lorderen.trackbase.pay.PayRequest;
import com.lorderen.trackbase.pay.ResultCallback;
import org.greenrobot.eventbus.EventBus;
import com.lorderen.trackbase.util.EncodeUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtil {

    private static PayUtil instance;
    /**
     * Creation is synchronized on the class, so concurrent first calls share one instance. The
     * listeners below live on that instance, so each setter replaces the previous listener for the
     * whole process.
     */
    public static synchronized PayUtil getInstance(){
        if (instance==null){
            instance = new PayUtil();
        }
        return instance;
    }

    /**
     * Uses the normal flow by passing straight=false through to AliPay.startAlipay.
     */
    public void startAlipay(Activity activity, String orderInfo){
        startAlipay(activity, orderInfo,false);
    }

    /**
     * Same as startAlipay but passes straight=true to AliPay.startAlipay.
     */
    public void startAlipayDirect(Activity activity, String orderInfo){
        startAlipay(activity, orderInfo,true);
    }
    /**
     *同步回调设置
     */
 private    PayResultCallBack mPayResultCallBack;
    /**
     * Registers the listener that notifyPayResult reports to. While it is null, results are only
     * logged.
     */
    public void setPayResultCallBack(PayResultCallBack payResultCallBack) {
        mPayResultCallBack = payResultCallBack;
    }
    /**
     *同步回调设置
     */
    private    AuthResultCallBack mAuthCallBack;
    /**
     * Listener for notifyAuthResult. It is separate from the auth-only listener, so both can be
     * registered at the same time.
     */
    public void setAuthCallBack(AuthResultCallBack authResultCallBack) {
        mAuthCallBack = authResultCallBack;
    }

    /**
     *同步回调设置
     */
    private AuthResultCallBack mAuthOnlyCallBack;
    /**
     * Listener read only by notifyAuthOnlyResult.
     */
    public void setAuthOnlyCallBack(AuthResultCallBack authResultCallBack) {
        mAuthOnlyCallBack = authResultCallBack;
    }

    /**
     * 处理支付渠道并通知跳转中间页
     * @param activity
     * @param responseBean
     * @param requestCode
     */
    public void jumpToMiddleActivity(Activity activity, PayResponse responseBean,int requestCode) {
        // The channel app or page is launched first. Then a JumpMiddle event is posted on the
        // default EventBus for its subscriber to move to the middle page.
        doPayChannel(activity,responseBean);
        EventBus.getDefault().post(new EventManager.JumpMiddle());
    }


    /**
     * 处理渠道
     * @param activity
     * @param responseBean
     */
    private void doPayChannel(Activity activity, PayResponse responseBean) {
        String payChannel = responseBean.getPayChannel();//三方支付渠道
        String realChannel = responseBean.getRealChannel();//路由支付渠道

        // Dispatch checks realChannel first, so realChannel must be non-null, as must payChannel
        // inside each branch. Inside ALIPAY the payChannel checks are separate ifs, so an
        // unmatched payChannel launches nothing. A realChannel that matches no branch also
        // launches nothing.
        if (realChannel.equals("ALIPAY")){
            if (payChannel.equals("ALIPAY")) {
                getInstance().startAlipay(activity,responseBean.getExtraParams().getOrderStr());
            }
            // YEEPAY scan pay puts orderStr into the qrcode query parameter of a custom-scheme URI
            // and opens it with an ACTION_VIEW intent.
            if (payChannel.equals("YEEPAY") && responseBean.getProductCode().equals("SCANPAY")){
                Intent intentPE;
                Uri uri = Uri.parse(
                        "alipayqr://platformapi/startapp?saId=10000007&qrcode="
                                + responseBean.getExtraParams().getOrderStr());
                intentPE = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intentPE);
            }
            // Under ALIPAY, UNION_MS_POS sends orderStr to PayManager through payAliPayMiniPro.
            if (payChannel.equals("UNION_MS_POS")){
                String url = responseBean.getExtraParams().getOrderStr();
                getInstance().payAliPayMiniPro(activity,url);
            }
        }else if (realChannel.equals("WEIXIN")){
            // Under WEIXIN, CCB and UNION_MS_POS each have their own path. Any other payChannel
            // falls back to the standard WXPay flow.
            if (payChannel.equals("CCB")) {
                getInstance().startCcbWxPay(activity, responseBean.getExtraParams().getOrderStr());
            } else if (payChannel.equals("UNION_MS_POS")){
                getInstance().payWX(activity, responseBean.getExtraParams().getOrderStr(), new ResultCallback() {
                    @Override
                    public void onResult(String result, String msg) {

                    }
                });
            } else {
                getInstance().startWXpay(activity, responseBean.getExtraParams().getOrderStr());
            }
        }else if (realChannel.equals("UNION")){
            // orderStr is used first as the transaction number. If it parses as a JSON object, its
            // tn field replaces it: {"tn":"123"} gives 123, and an object without tn gives an
            // empty string. Text that is not JSON is used unchanged.
            String url = responseBean.getExtraParams().getOrderStr();
            try {
                JSONObject jsonObj = new JSONObject(responseBean.getExtraParams().getOrderStr());
                String tn = jsonObj.optString("tn");
                url = tn;
            } catch (JSONException e) {
            }
            getInstance().startUnionPay(activity, url);
        }else if (responseBean.getProductCode().equals("H5PAY") && realChannel.equals("YEEPAY") && payChannel.equals("YEEPAY")){
            LogUtil.i("H5支付--> url:"+responseBean.getExtraParams().getOrderStr());
            BDWebViewActivity.startAct(activity,responseBean.getExtraParams().getOrderStr());
        }else if (realChannel.equals("ALI_MINIAPP") && payChannel.equals("ALI_MINIAPP")){
            // Builds a key=value string joined by &, such as
            // orderSign=S&orderId=O&payClientVersion=1.6&price=P&name=T. S comes from orderStr, O
            // from the shared DataConstant.orderId, P is the amount formatted by TextUtil without
            // a currency symbol, and T is the order title.
            StringBuilder orderInfo = new StringBuilder();
            orderInfo.append("orderSign").append("=").append(responseBean.getExtraParams().getOrderStr());
            orderInfo.append("&").append("orderId").append("=").append(DataConstant.orderId);
            orderInfo.append("&").append("payClientVersion").append("=").append("1.6");
            orderInfo.append("&").append("price").append("=").append(TextUtil.formatPriceNoSymbol(responseBean.getOrderAmount()));
            orderInfo.append("&").append("name").append("=").append(responseBean.getOrderTitle());
            getInstance().startAliMiniPay(activity,orderInfo.toString());
        }else  if (realChannel.equals("WX_MINIAPP") && payChannel.equals("WX_MINIAPP")){
            // Builds the same string as the ALI_MINIAPP branch but passes it to the WXPay
            // mini-program launcher.
            StringBuilder orderInfo = new StringBuilder();
            orderInfo.append("orderSign").append("=").append(responseBean.getExtraParams().getOrderStr());
            orderInfo.append("&").append("orderId").append("=").append(DataConstant.orderId);
            orderInfo.append("&").append("payClientVersion").append("=").append("1.6");
            orderInfo.append("&").append("price").append("=").append(TextUtil.formatPriceNoSymbol(responseBean.getOrderAmount()));
            orderInfo.append("&").append("name").append("=").append(responseBean.getOrderTitle());
            getInstance().startWxMiniPay(activity,orderInfo.toString());
        }
        else if (realChannel.equals("HuiFu")&& responseBean.getProductCode().equals("QUICK_PAY_H5")){//汇付支付h5
            // Like the YEEPAY H5 branch, HuiFu quick H5 pay loads orderStr as a URL in
            // BDWebViewActivity.
            BDWebViewActivity.startAct(activity,responseBean.getExtraParams().getOrderStr());

        } else if (realChannel.equals("DIGICCY")){
            // The URI is opened only when extra params and orderStr both exist. orderStr is
            // encoded with EncodeUtil into the context parameter and opened through ActivityUtils.
            // Any exception is logged, so the rest of the flow keeps running.
            try {
                if (responseBean.getExtraParams() != null && responseBean.getExtraParams().getOrderStr() != null) {
                    Uri uri = Uri.parse("dcep://uniwallet/unipay?sourceApplication=bdxuzhou://&context="+ EncodeUtil.encode(responseBean.getExtraParams().getOrderStr()));
                    ActivityUtils.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

    }

    /**
     * 跳转到结果页面
     */
    public void jumpToResultActivity(Context context,PayResultVO payResultVO) {
        // Without a pay config, the built-in BDPayResultActivity is shown.
        if (Payment.getInstance().getPayConfig()!=null){
            boolean needResultActivity =  Payment.getInstance().getPayConfig().isNeedResultActivity();
            // When no result screen is wanted, the cashier and middle activities held in static
            // fields are finished, and the result goes straight to the registered listener through
            // notifyPayResult.
            if (!needResultActivity){
                if (BDCashierActivity.activity != null) {
                    BDCashierActivity.activity.finish();
                }
                if (BDMiddleActivity.activity != null) {
                    BDMiddleActivity.activity.finish();
                }
                getInstance().notifyPayResult(payResultVO);
            }else{
                //查找结果页
                Class resultActivity = Payment.getInstance().getPayConfig().getResultActivity();
                // If the config wants a result screen but names no class, the built-in
                // BDPayResultActivity is used.
                if (resultActivity == null){
                    jumpToResultActivity(context);
                }else{
                    Intent intent = new Intent(context, resultActivity);
                    Bundle bundle = new Bundle();
                    // Normalises the result the same way notifyPayResult does: any code other than
                    // SUCCESS becomes PAY_FAILED with a failure message. The VO then goes to the
                    // configured activity as the serializable "data" extra.
                    if (payResultVO.getCode() != CommonConstant.SUCCESS){
                        payResultVO.setCode(CommonConstant.PAY_FAILED);
                        payResultVO.setMsg("支付失败");
                    }else{
                        payResultVO.setMsg("支付成功");
                    }

                    bundle.putSerializable("data", payResultVO);
                    intent.putExtras(bundle);
                    // The configured result activity is started before the cashier and middle
                    // activities are finished.
                    context.startActivity(intent);

                    if (BDCashierActivity.activity != null) {
                        BDCashierActivity.activity.finish();
                    }
                    if (BDMiddleActivity.activity != null) {
                        BDMiddleActivity.activity.finish();
                    }
                }
            }
        }else{
            jumpToResultActivity(context);
        }

    }

    /**
     * 支付结果通知
     * @param payResultVO
     */
    public  void notifyPayResult(PayResultVO payResultVO){
        LogUtil.i("notifyPayResult: "+payResultVO.toString());
        // Nothing is delivered while no listener is registered. The VO is changed in place: any
        // code other than SUCCESS becomes PAY_FAILED with a failure message, and SUCCESS keeps its
        // code and gets a success message.
        if (mPayResultCallBack !=null){
            if (payResultVO.getCode() != CommonConstant.SUCCESS){
                payResultVO.setCode(CommonConstant.PAY_FAILED);
                payResultVO.setMsg("支付失败");
            }else{
                payResultVO.setMsg("支付成功");
            }
            mPayResultCallBack.onPayResult(payResultVO);
        }
    }

    /**
     * 授权结果通知
     * @param authResultVO
     */
    public  void notifyAuthResult(AuthResultVO authResultVO){
        // Normalises auth results the same way and reuses PAY_FAILED as the failure code before
        // calling the auth listener.
        if (mAuthCallBack !=null){
            if (authResultVO.getCode() != CommonConstant.SUCCESS){
                authResultVO.setCode(CommonConstant.PAY_FAILED);
                authResultVO.setMsg("授权失败");
            }else{
                authResultVO.setMsg("授权成功");
            }
            mAuthCallBack.onAuthResult(authResultVO);
        }
    }


    /**
     * 仅授权结果通知
     * @param authResultVO
     */
    public  void notifyAuthOnlyResult(AuthResultVO authResultVO){
        LogUtil.i("notifyAuthOnlyResult: "+authResultVO.toString());
        // Works like notifyAuthResult, but logs the VO first and reports to the auth-only
        // listener.
        if (mAuthOnlyCallBack !=null){
            if (authResultVO.getCode() != CommonConstant.SUCCESS){
                authResultVO.setCode(CommonConstant.PAY_FAILED);
                authResultVO.setMsg("授权失败");
            }else{
                authResultVO.setMsg("授权成功");
            }
            mAuthOnlyCallBack.onAuthResult(authResultVO);
        }
    }

    /**
     * 云闪付
     */
    public void startUnionPay(Activity activity, String orderInfo) {
        // Passes orderInfo as the transaction info to UnionPay together with a fixed mode
        // argument.
        UnionPay.UnionStartPay(activity, orderInfo, "00");
    }

    private void startAlipay(Activity activity, String orderInfo, boolean straight) {
        // Empty or null order info stops the payment. If the cashier activity is alive, its pay
        // button becomes clickable again so the user can retry.
        if (TextUtils.isEmpty(orderInfo)) {
            if (null != BDCashierActivity.activity) {
                BDCashierActivity.activity.mBtnPay.setClickable(true);
            }
            return;
        }
        AliPay.startAlipay(activity, orderInfo, straight);
    }

    public void startAliMiniPay(Activity activity, String orderInfo){
        // Receives the key=value string built in the ALI_MINIAPP branch of doPayChannel.
        AliPay.startAlipayMini(activity, orderInfo);
    }

    /**
     * 微信小程序支付
     * @param activity
     * @param orderInfo
     */
    public void startWxMiniPay(Activity activity, String orderInfo){
        // Gets the WXPay instance for this context and passes it the string built in the
        // WX_MINIAPP branch.
        WXPay.getInstance(activity).startWxPayMini(orderInfo);
    }

    /**
     * 建行支付
     * @param activity
     * @param orderInfo
     */
    public void startCcbAlipay(Activity activity, String orderInfo) {
        // Same empty-input guard as startAlipay: the cashier pay button is re-enabled and no
        // payment starts.
        if (TextUtils.isEmpty(orderInfo)) {
            if (null != BDCashierActivity.activity) {
                BDCashierActivity.activity.mBtnPay.setClickable(true);
            }
            return;
        }
        CcbPay.startCcbAlipay(activity, orderInfo);
    }


    /**
     * 建行微信支付
     */
    public void startCcbWxPay(Activity activity, String orderInfo) {
        // Empty order info re-enables the cashier pay button instead of calling CcbPay.
        if (TextUtils.isEmpty(orderInfo)) {
            if (null != BDCashierActivity.activity) {
                BDCashierActivity.activity.mBtnPay.setClickable(true);
            }
            return;
        }
        CcbPay.startCcbWxPay(activity, orderInfo );
    }

    /**
     * Uses the normal WXPay flow by passing straight=false.
     */
    public void startWXpay(Context context, String orderInfo) {
        startWXpay(context, orderInfo, false);
    }

    /**
     * Passes straight=true to WXPay.startWXpay.
     */
    public void startWXpayDirect(Context context, String orderInfo) {
        startWXpay(context, orderInfo, true);
    }

    private void startWXpay(Context context, String orderInfo, boolean straight) {
        // Same empty-input guard as the other launchers before handing off to WXPay.
        if (TextUtils.isEmpty(orderInfo)) {
            if (null != BDCashierActivity.activity) {
                BDCashierActivity.activity.mBtnPay.setClickable(true);
            }
            return;
        }

        WXPay.getInstance(context).startWXpay(orderInfo, straight);
    }

    /**
     * 微信支付
     *
     * @param context
     */
    public void payWX(final Context context, String orderInfo, final ResultCallback callback) {
        PayRequest request = new PayRequest();
        // payType picks the PayManager route; this path uses a different code from
        // payAliPayMiniPro. The callback is registered on PayManager before the request is sent.
        request.payType = "05";
        request.orderStr = orderInfo;
        PayManager.getInstance(context).setResultCallback(callback);
        PayManager.getInstance(context).sendRequest(request);
    }

    /**
     * 支付宝小程序支付
     * @param context
     */
    public void payAliPayMiniPro(final Context context, String orderInfo) {
        PayRequest request = new PayRequest();
        // Sends the request through PayManager without registering a callback in this method.
        request.payType = "04";
        request.orderStr = orderInfo;
        PayManager.getInstance(context).sendRequest(request);
    }


    /**
     * @param :  activity和 requestCode 主要是适配原生进入流程
     * @describe:公共跳转方法-跳转至中间处理页
     */
    public void jumpToMiddleActivity(Activity activity, PayResponse responseBean,int requestCode, boolean alreadyDoneByUnionSdk) {
        // If the union SDK has already handled the payment, channel dispatch is skipped and only
        // the middle page opens, with the PayResponse as its "data" extra. Its result comes back
        // to the caller's onActivityResult under requestCode.
        if (!alreadyDoneByUnionSdk){
            doPayChannel(activity,responseBean);
        }
        Intent intent = new Intent(activity, BDMiddleActivity.class);
        intent.putExtra("data", responseBean);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到结果页面
     */
    public void jumpToResultActivity(Context context) {
        // Opens the built-in result page with no extras, so it gets no PayResultVO from this
        // method.
        Intent intent = new Intent(context, BDPayResultActivity.class);
        context.startActivity(intent);
    }
}
