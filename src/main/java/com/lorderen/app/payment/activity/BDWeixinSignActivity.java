/*
 * Runs a WeChat contract-signing flow. On start it checks the auth code with the server and, if
 * that passes, asks for the agreement result with the flag set to true; the answer comes back
 * through onMessageEvent as an EventManager.SignResult. If that first check reports status "01",
 * it reports success and closes. Otherwise it opens WeChat's signing page and sets signed. When
 * the user comes back, onResume sees signed, clears it and asks again with the flag false, and
 * that answer becomes the final result handed to WeixinPaySign before the activity finishes.
 */
package com.lorderen.app.payment.activity;

import com.lorderen.app.payment.R;
import com.lorderen.app.payment.activity.base.BDPayBaseActivity;
import com.lorderen.app.payment.bean.request.ArgeementResultRequest;
import com.lorderen.app.payment.constant.CommonConstant;
import com.lorderen.app.payment.http.RetrofitHelper;
import com.lorderen.app.payment.manager.EventManager;
import com.lorderen.app.payment.open.AuthResultCallBack;
import com.lorderen.app.payment.open.AuthResultVO;
import com.lorderen.app.payment.open.PayResultVO;
import com.lorderen.app.payment.open.Payment;
import com.lorderen.app.payment.sign.WeixinPaySign;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class BDWeixinSignActivity extends BDPayBaseActivity {

    /**
     * Intent extra "data", sent to WeChat unchanged under the pre_entrustweb_id key.
     */
    private String data = "";
    private String flowId = "";
    private String authCode = "";
    /**
     * Set only after the WeChat request goes out, so the onResume that runs on returning from
     * WeChat queries the result once; the onResume right after onCreate sees false and does
     * nothing.
     */
    private boolean signed = false;

    private void goSignWeixin() {
        String appid = Payment.getInstance().getPayConfig().getWxAppId();

        // The app is registered with the configured WeChat app id before sendReq, so the request
        // is made under that id.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp(appid);
        // 打开微信签约页面
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        // The businessType value and the pre_entrustweb_id entry together form the request the
        // WeChat SDK reads to open its business web page.
        req.businessType = 12;
        HashMap<String, String> extInfo = new HashMap<>();
        extInfo.put("pre_entrustweb_id", data);
        req.queryInfo = extInfo;

        api.sendReq(req);
        signed = true;
    }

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
        // Cleared on every initView so a recreated activity does not start with a pending result
        // query.
        signed = false;

        // Auth must succeed before any agreement query; on failure the server's message is
        // reported with AUTH_ERROR and WeChat is never opened.
        RetrofitHelper.getInstance().getAuthIn(this, authCode, new AuthResultCallBack() {
            @Override
            public void onAuthResult(AuthResultVO authResult) {
                if (authResult.getCode() == CommonConstant.SUCCESS) {
                    ArgeementResultRequest request = new ArgeementResultRequest();
                    request.setFlowId(flowId);
                    // The last argument is true here and false in onResume, and onMessageEvent
                    // branches on isSignBefore, so the two calls must keep these values.
                    RetrofitHelper.getInstance().getAgreementResult(BDWeixinSignActivity.this, request, true);
                } else {
                    PayResultVO resultVO = new PayResultVO();
                    resultVO.setCode(CommonConstant.AUTH_ERROR);
                    resultVO.setMsg(authResult.getMsg());
                    WeixinPaySign.getInstance().setPaySignResult(resultVO);
                    finish();
                }

            }
        });
    }

    @Override
    public void onMessageEvent(Object obj) {
        super.onMessageEvent(obj);
        if (obj instanceof EventManager.SignResult) {
            EventManager.SignResult signResult = (EventManager.SignResult) obj;
            // Every activity on the shared bus receives this event, so results aimed at other
            // activities are skipped.
            if (signResult.mActivity instanceof BDWeixinSignActivity) {
                String signStatus = signResult.signStatus;
                // Pre-sign check: "01" ends the flow with success; any other status goes on to
                // WeChat.
                if (signResult.isSignBefore) {
                    if (signStatus.equals("01")) {
                        PayResultVO resultVO = new PayResultVO();
                        resultVO.setCode(CommonConstant.SUCCESS);
                        resultVO.setMsg("已签约");
                        WeixinPaySign.getInstance().setPaySignResult(resultVO);
                        finish();
                    } else {
                        goSignWeixin();
                    }
                } else {
                    // Post-sign check: "01" gives SUCCESS, "00" or "02" gives PAY_FAILED with the
                    // unsigned message, and the result is always reported before finishing.
                    PayResultVO resultVO = new PayResultVO();
                    if (signStatus.equals("01")) {
                        resultVO.setCode(CommonConstant.SUCCESS);
                        resultVO.setMsg("已签约");
                    } else if (signStatus.equals("00") || signStatus.equals("02")) {
                        resultVO.setCode(CommonConstant.PAY_FAILED);
                        resultVO.setMsg("未签约");
                    }
                    WeixinPaySign.getInstance().setPaySignResult(resultVO);
                    finish();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (signed) {
            // Cleared before the query so a later resume, such as returning from another app, does
            // not ask again.
            signed = false;
            ArgeementResultRequest request = new ArgeementResultRequest();
            request.setFlowId(flowId);
            RetrofitHelper.getInstance().getAgreementResult(BDWeixinSignActivity.this, request, false);
        }
    }
}
