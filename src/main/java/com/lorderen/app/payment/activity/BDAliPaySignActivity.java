/*
 * Runs an Alipay agreement-signing flow. It authenticates with the auth code from the launching
 * intent and then queries the agreement status for the flow id. From that reply it either reports
 * an already-signed result or opens the signing page, and it queries the status again once that
 * page returns. Every outcome is handed to AliPaySign.getInstance().setPaySignResult before the
 * activity finishes. Status replies arrive in onMessageEvent as EventManager.SignResult objects,
 * and their isSignBefore flag decides whether a not-signed status opens the signing page or ends
 * the flow with a failure.
 */
package com.lorderen.app.payment.activity;

import android.content.Intent;
import android.net.Uri;

import com.lorderen.app.payment.R;
import com.lorderen.app.payment.activity.base.BDPayBaseActivity;
import com.lorderen.app.payment.bean.request.ArgeementResultRequest;
import com.lorderen.app.payment.constant.CommonConstant;
import com.lorderen.app.payment.http.RetrofitHelper;
import com.lorderen.app.payment.manager.EventManager;
import com.lorderen.app.payment.open.AuthResultCallBack;
import com.lorderen.app.payment.open.AuthResultVO;
import com.lorderen.app.payment.open.PayResultVO;
import com.lorderen.app.payment.sign.AliPaySign;
import com.lorderen.app.payment.util.LogUtil;

import java.net.URLEncoder;

public class BDAliPaySignActivity extends BDPayBaseActivity {
    /**
     * Filled from the intent in initView; getStringExtra returns null for a missing key, which
     * replaces these empty defaults.
     */
    private String data = "";
    private String flowId = "";
    private String authCode = "";
    /**
     * Matched in onActivityResult to recognise the return from the signing page started by
     * goSignAlipay.
     */
    private final int REQUEST_CODE = 1001;

    @Override
    public int setLayout() {
        return R.layout.activity_payment_empty;
    }

    @Override
    public void initView() {
        super.initView();
        data = getIntent().getStringExtra("data");
        flowId = getIntent().getStringExtra("flowId");
        authCode = getIntent().getStringExtra("authCode");
        AuthResultCallBack resultCallBack = new AuthResultCallBack() {
            @Override
            public void onAuthResult(AuthResultVO authResultVO) {
                // Only CommonConstant.SUCCESS moves on to the status query; any other code is
                // reported as AUTH_ERROR with the auth message, and the activity closes.
                if (authResultVO.getCode() == CommonConstant.SUCCESS) {        //成功
                    ArgeementResultRequest request = new ArgeementResultRequest();
                    request.setFlowId(flowId);  //交易流水
                    // The status query after authentication passes true as its last argument,
                    // while the query after the signing page returns passes false.
                    RetrofitHelper.getInstance().getAgreementResult(BDAliPaySignActivity.this, request, true);
                } else {  //返回失败
                    PayResultVO paymentResultVo = new PayResultVO();
                    paymentResultVo.setCode(CommonConstant.AUTH_ERROR);
                    paymentResultVo.setMsg(authResultVO.getMsg());
                    AliPaySign.getInstance().setPaySignResult(paymentResultVo);
                    // 关闭
                    finish();
                }
            }
        };
        RetrofitHelper.getInstance().getAuthIn(BDAliPaySignActivity.this, authCode, resultCallBack);
    }

    private void goSignAlipay() {
        Intent intent;
        try {
            if (data.startsWith("https://openapi.alipay.com/gateway.do?")) {
                StringBuilder sb = new StringBuilder();
                sb.append("alipays://platformapi/startapp?");
                sb.append("appId=60000157");
                sb.append("&appClearTop=false");
                sb.append("&startMultApp=YES");
                sb.append("&sign_params=");
                sb.append(URLEncoder.encode(data.substring(38), "UTF-8"));
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
                startActivityForResult(intent, REQUEST_CODE);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
                startActivityForResult(intent, REQUEST_CODE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The result code is ignored, so the agreement status is queried again whether the
            // user completed signing or backed out, and that reply decides the outcome.
            case REQUEST_CODE:
                ArgeementResultRequest request = new ArgeementResultRequest();
                request.setFlowId(flowId);  //交易流水
                RetrofitHelper.getInstance().getAgreementResult(BDAliPaySignActivity.this, request, false);
                LogUtil.d("back --------- finish");
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessageEvent(Object eventObject) {
        super.onMessageEvent(eventObject);
        if (eventObject instanceof EventManager.SignResult) {
            EventManager.SignResult result = (EventManager.SignResult) eventObject;
            // Only replies tagged with this activity class are handled, so status replies made for
            // other screens do not close this one.
            if (result.mActivity instanceof BDAliPaySignActivity) {    //这里需要判断是否是当前activity发出的通知
                String signStatus = result.signStatus;
                boolean isSignAlipayBefore = result.isSignBefore;
                // Before signing, status "01" ends the flow with success and any other status
                // opens the signing page. After signing, "01" is success, anything else is
                // PAY_FAILED, and the activity finishes either way.
                if (isSignAlipayBefore) {    //签约前调用查看签约状态成功
                    if (signStatus.equals("01")) {        //已签约
                        PayResultVO paymentResultVo = new PayResultVO();
                        paymentResultVo.setCode(CommonConstant.SUCCESS);
                        paymentResultVo.setMsg("已签约");
                        AliPaySign.getInstance().setPaySignResult(paymentResultVo);
                        // 关闭
                        finish();
                    } else {      //去签约
                        goSignAlipay();
                    }
                } else {       //签约后查看结果
                    PayResultVO paymentResultVo = new PayResultVO();
                    if (signStatus.equals("01")) {
                        paymentResultVo.setCode(CommonConstant.SUCCESS);
                        paymentResultVo.setMsg("已签约");
                    } else {
                        paymentResultVo.setCode(CommonConstant.PAY_FAILED);
                        paymentResultVo.setMsg("未签约");
                    }
                    AliPaySign.getInstance().setPaySignResult(paymentResultVo);
                    // 关闭
                    finish();
                }
            }
        }
    }
}
