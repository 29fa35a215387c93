/*
 * WeChat delivers its answer by starting this activity. handle passes the intent to the shared
 * API, which calls onResp, and onResp turns the error code into a PayResultVO. The activity sets
 * no content view and finishes on every path.
 */
package com.lorderen.app.payment.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorderen.app.payment.R;
import com.lorderen.app.payment.constant.CommonConstant;
import com.lorderen.app.payment.constant.DataConstant;
import com.lorderen.app.payment.open.PayResultVO;
import com.lorderen.app.payment.pay.PayUtil;
import com.lorderen.app.payment.pay.wxpay.WXPay;
import com.lorderen.app.payment.util.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's pay callback. A direct WeChat payment (Payment.startWxPay) reports its outcome to the
 * PayResultCallBack here; a cashier payment learns it from BDMiddleActivity's polling, and a CCB
 * WeChat payment from the CCB listener. The "bdMock" extra (WXPay.mockWxPay) stands for a paid
 * answer.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest answer when this instance is reused.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // The mock path builds the success response itself and bypasses the API, so it runs even
        // when getApi returns null.
        if (intent.getBooleanExtra("bdMock", false)) {
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            onResp(resp);
            return;
        }
        IWXAPI api = WXPay.getInstance(this).getApi();
        // When there is no API, or it does not recognise the intent, onResp will never come, so
        // the activity closes at once.
        if (api == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.i("WXPayEntryActivity onResp errCode: " + resp.errCode);
        // All three conditions must hold; any other answer only closes the screen, without a
        // callback.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && !DataConstant.isCCBWXPay
                && WXPay.getInstance(this).isDirect()) {
            PayResultVO vo = new PayResultVO();
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                vo.setCode(CommonConstant.SUCCESS);
                vo.setMsg(getString(R.string.pay_success));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                vo.setCode(CommonConstant.PAY_CANCEL);
                vo.setMsg(getString(R.string.pay_cancel));
            } else {
                vo.setCode(CommonConstant.PAY_FAILED);
                vo.setMsg(getString(R.string.pay_failed));
            }
            PayUtil.getInstance().notifyPayResult(vo);
        }
        finish();
    }
}
