/*
 * Routes a payment through one of three channels. startPay stores the order sign in static
 * DataConstant fields, opens the payment module's activity with the order id, and passes its
 * result to the caller. payByAlipay runs the blocking SDK call on a new thread and posts the
 * result map to handler, which turns the status into a boolean for the stored callback.
 * payByWeChat forwards the request fields to WeChatPayHelper.
 */
package com.lorderen.trackbase.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.lorderen.app.payment.constant.DataConstant;
import com.lorderen.app.payment.open.ParamVO;
import com.lorderen.app.payment.open.PayResultCallBack;
import com.lorderen.app.payment.open.PayResultVO;
import com.lorderen.app.payment.open.Payment;
import com.lorderen.app.payment.pay.alipay.PayResult;
import com.lorderen.app.xzjk.model.data.WeChatRequest;
import com.lorderen.trackbase.callback.BooleanCallback;
import com.lorderen.trackbase.wechat.WeChatPayHelper;

import java.util.Map;

public class PayManager {

    /**
     * Volatile so that double-checked locking in getInstance never publishes a partly constructed
     * instance.
     */
    public static volatile PayManager instance;

    public static PayManager getInstance() {

        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }

        return instance;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the singleton, so the
     * first getInstance call must come from a Looper thread such as the main thread, or
     * construction throws.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Only the status string "9000" reports true; any other status, including a
                    // missing one, reports false.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        if (callback != null)
                            callback.callback(true);
                    } else {
                        if (callback != null)
                            callback.callback(false);
                    }
                    break;
            }
        }
    };


    /**
     * Static, so the three-second window applies across all callers.
     */
    public static long lastPayTime;

    public static void startPay(Context context, String orderId, String orderCert, PayResultCallBack callBack){
        // 3 秒内重复调用直接忽略
        if (System.currentTimeMillis() - lastPayTime < 3000)
            return;

        // The time is recorded before launching, so a launch that fails still blocks retries for
        // three seconds, and ignored calls never invoke callBack.
        lastPayTime = System.currentTimeMillis();


        ParamVO mParamVO = new ParamVO();

        // Global static settings, written before openPayActivity is called; each call overwrites
        // the previous order's sign.
        DataConstant.isOrderSignMode = true;
        DataConstant.orderSign =  orderCert;

        mParamVO.setOrderId(orderId);

        Payment.getInstance().openPayActivity(context, mParamVO, payResultVO -> {
            if (callBack != null){
                callBack.onPayResult(payResultVO);
            }
        });
    }

    public BooleanCallback<Boolean> callback;
    public void payByAlipay(Activity activity, String orderCert, BooleanCallback<Boolean> callback){

        // Stored on the shared singleton, so a second call before the first result arrives makes
        // both results go to the newer callback.
        this.callback = callback;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment finishes, which is why it runs on its own thread
                // and not the caller's.
                Map<String, String> result = alipay.payV2(orderCert, true);
                Message msg = new Message();

                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                // The result returns to handler's Looper thread, where the callback is invoked.
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static final int MSG_PAY_RESULT = 1;


    public void payByWeChat(Activity activity, WeChatRequest request, BooleanCallback<Boolean> callback){
        WeChatPayHelper.getInstance()
                .pay(request.wxAppId, request.wxPartnerId, request.prepayId, request.nonceStr, request.timeStamp, request.sign, callback);
    }
}
