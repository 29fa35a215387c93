/*
 * Waiting screen shown after a payment is launched. While visible it polls the server every five
 * seconds for the result of the order in DataConstant.orderId, and it reacts when that result
 * arrives as an event. initData reads the PayResponse extra for the channel names, and doBusiness
 * builds the request. onResume starts the poll and onPause stops it. A closed or failed order
 * finishes the screen with RESULT_OK, and success opens the result screen. Back, or the cancel
 * button, opens a confirm dialog that either gives up, reporting a cancel and closing the cashier,
 * or restarts payment.
 */
package com.lorderen.app.payment.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lorderen.app.payment.R;
import com.lorderen.app.payment.activity.base.BDPayBaseActivity;
import com.lorderen.app.payment.bean.request.PayResultRequest;
import com.lorderen.app.payment.bean.response.PayResponse;
import com.lorderen.app.payment.bean.response.PayResultResponse;
import com.lorderen.app.payment.constant.CommonConstant;
import com.lorderen.app.payment.constant.DataConstant;
import com.lorderen.app.payment.http.RetrofitHelper;
import com.lorderen.app.payment.manager.EventManager;
import com.lorderen.app.payment.open.PayResultVO;
import com.lorderen.app.payment.pay.PayUtil;
import com.lorderen.app.payment.pay.union.UnionPay;
import com.lorderen.app.payment.util.LogUtil;
import com.lorderen.app.payment.util.TextUtil;
import com.lorderen.app.payment.widget.ConfirmDialog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 支付结果等待页
 */
public class BDMiddleActivity extends BDPayBaseActivity {
    /**
     * Set in initData to the latest instance so other screens, such as BDPayResultActivity, can
     * finish it.
     */
    public static BDMiddleActivity activity;
    /**
     * Actual channel taken from the PayResponse extra. onActivityResult forwards returned data to
     * UnionPay only when this equals "UNION".
     */
    private String realChannel;
    private String payChannel;
    private String orderStatus;
    /**
     * Query reused by every poll tick. The timer rebuilds it when it is null or its order id is
     * empty, so it picks up DataConstant.orderId once that is filled in.
     */
    private PayResultRequest request;
    private Button mBtnCancelPay;
    private Button mBtnRestartPay;
    /**
     * Created on the first back press and reused afterwards.
     */
    private ConfirmDialog confirmDialog;
    private PayResultResponse mPayData;
    private PayResponse mPayResponse;

    /**
     * Handle of the running poll. It is null when no poll runs, and stopTimer relies on that.
     */
    private Disposable disposable;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_payment_middle;
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        request = new PayResultRequest();
        // Snapshots the shared order id. If it is still empty here, the timer rebuilds the request
        // on a later tick.
        request.setOrderId(DataConstant.orderId);
    }

    @Override
    public void initData() {
        super.initData();
        activity = this;
        if (getIntent() != null) {
            // The PayResponse passed under key "data" supplies both channel names used later.
            mPayResponse = (PayResponse) getIntent().getSerializableExtra("data");
            payChannel = mPayResponse.getPayChannel();
            realChannel = mPayResponse.getRealChannel();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnCancelPay.setOnClickListener(v -> onBackClick());
        mBtnRestartPay.setOnClickListener(v -> restartPay());
    }

    @Override
    public void initView() {
        super.initView();
        mBtnCancelPay = findViewById(R.id.btn_cancel_pay);
        mBtnRestartPay = findViewById(R.id.btn_restart_pay);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the "UNION" channel parses the returned Intent here. Results for other channels
        // come back through the polled events instead.
        if (realChannel.equals("UNION")) {
            UnionPay.UnionPayResult(data);
        }
    }

    @Override
    public void onMessageEvent(Object event) {
        super.onMessageEvent(event);
        // The mActivity check filters out results meant for other screens, such as
        // BDPayResultActivity, which fetches with the same request type.
        if (event instanceof EventManager.payResult && ((EventManager.payResult) event).mActivity instanceof BDMiddleActivity) {
            mPayData = ((EventManager.payResult) event).data;
            orderStatus = mPayData.getOrderState();
            updataData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling runs only while this screen is visible. Pausing disposes the subscription, so no
        // requests fire in the background.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the poll each time the screen returns to the foreground, with an immediate
        // first query.
        startTimer();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        onBackClick();
    }

    private void startTimer() {
        // Disposing any earlier subscription first keeps at most one poll alive, even if onResume
        // runs twice without onPause.
        stopTimer();
        // interval(0, 5, SECONDS) emits at once and then every 5 seconds, so queries go out at 0s,
        // 5s, 10s and so on. Ticks are moved to the main thread, so the request call and later UI
        // work happen there.
        this.disposable = Observable
                .interval(0, 5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (request == null || TextUtil.isEmpty(request.getOrderId())) {
                            request = new PayResultRequest();
                            request.setOrderId(DataConstant.orderId);
                        }
                        LogUtil.d("-----刷新支付结果-----\nrequest.orderId:"+request.getOrderId()+"\n DataConstant.orderId:"+DataConstant.orderId);

                        // Nothing is returned here. The outcome reaches onMessageEvent as an
                        // EventManager.payResult event carrying this activity.
                        RetrofitHelper.getInstance().getPayResult(BDMiddleActivity.this, request);
                    }
                });
    }

    private void stopTimer() {
        if (disposable != null) {
            disposable.dispose();
            // Nulling the handle lets a later call tell that no poll is running.
            disposable = null;
        }
    }

    private void updataData() {
        LogUtil.d("---------- orderStatus: " + orderStatus);
        // ORDER_CLOSED：订单关闭
        // PAY_FAILED：支付失败
        // PAY_SUCCESS：支付成功
        if (orderStatus.equals("ORDER_CLOSED") || orderStatus.equals("PAY_FAILED")) {
            setResult(RESULT_OK);
            finish();
        } else if (orderStatus.equals("PAY_SUCCESS")) {
            PayResultVO vo = new PayResultVO();
            vo.setCode(CommonConstant.SUCCESS);
            vo.setMsg(getString(R.string.pay_success));
            PayUtil.getInstance().jumpToResultActivity(mContext, vo);
        }
    }

    /**
     * Static accessors let code holding only an instance reach private state and actions. The
     * dialog listeners call confirmGiveUp and confirmRestartPay this way.
     */
    public static ConfirmDialog getConfirmDialog(BDMiddleActivity bdMiddleActivity) {
        return bdMiddleActivity.confirmDialog;
    }

    public static PayResultRequest getRequest(BDMiddleActivity bdMiddleActivity) {
        return bdMiddleActivity.request;
    }

    public static void setRequest(BDMiddleActivity bdMiddleActivity, PayResultRequest request) {
        bdMiddleActivity.request = request;
    }

    public static void confirmGiveUp(BDMiddleActivity bdMiddleActivity) {
        bdMiddleActivity.giveUp();
    }

    private void giveUp() {
        //关闭收银台
        if (BDCashierActivity.activity != null) BDCashierActivity.activity.finish();
        // After the cashier is closed, a cancel code is reported to the payment caller through
        // PayUtil. This screen then finishes, so no screen of the flow remains.
        PayResultVO vo = new PayResultVO();
        vo.setCode(CommonConstant.PAY_CANCEL);
        vo.setMsg(getString(R.string.pay_cancel));
        PayUtil.getInstance().notifyPayResult(vo);
        finish();
    }

    private void giveUpDialog() {
        if (confirmDialog == null) {
            // The confirm button gives up and the repay button restarts payment. Each listener
            // dismisses the dialog before acting.
            confirmDialog = new ConfirmDialog(this, getString(R.string.hint), "是否确认放弃支付？", getString(R.string.confirm2), getString(R.string.repay), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            confirmGiveUp(BDMiddleActivity.this);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            confirmRestartPay(BDMiddleActivity.this);
                        }
                    });
        }
        // Guard keeps repeated back presses from showing the dialog twice.
        if (!confirmDialog.isShowing()) confirmDialog.show();
    }

    @Override
    public void onBackClick() {
        giveUpDialog();
    }

    public static void confirmRestartPay(BDMiddleActivity bdMiddleActivity) {
        bdMiddleActivity.restartPay();
    }

    private void restartPay() {
        //关闭收银台
        if (BDCashierActivity.activity != null) BDCashierActivity.activity.finish();
        // A fresh cashier is started after the old one is finished, so only one cashier instance
        // is open. This screen then closes.
        Intent intent = new Intent(this, BDCashierActivity.class);
        startActivity(intent);
        finish();
    }
}
