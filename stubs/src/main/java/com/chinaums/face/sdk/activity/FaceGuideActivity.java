package com.chinaums.face.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.callback.LivenessCallback;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.chinaums.face.sdk.UmsFaceSdk;
import com.chinaums.face.sdk.data.FaceResultData;
import com.chinaums.face.sdk.model.UmsFaceHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the China UMS face SDK's FaceGuideActivity (not served). FaceRecActivity starts it with
 * realName, idCardNo and needImage. It runs a liveness capture and sends the face with the
 * identity to the UMS face service for comparison; the outcome (respCode, respInfo, queryId and,
 * on success, score, threshold and the image when needImage is "1") goes back as RESULT_OK and to
 * UmsFaceSdk's recognition callback. Here the capture has no camera, so the outcome is 9999 with
 * the liveness message.
 */
public class FaceGuideActivity extends Activity {
    public static final String CODE_SUCCESS = "0000";
    public static final String CODE_SYSTEM_ERROR = "9999";

    private String realName;
    private String idCardNo;
    private String needImage;
    private String queryId;
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        realName = intent.getStringExtra("realName");
        idCardNo = intent.getStringExtra("idCardNo");
        needImage = intent.getStringExtra("needImage");
        queryId = UmsFaceHandler.appId + "-" + UUID.randomUUID().toString().replace("-", "") + "-"
                + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        FaceLiveManager.getInstance().startFaceLiveness(this, new LivenessCallback() {
            @Override
            public void onLivenessResult(LivenessResult result) {
                if (result.getStatus() == FaceStatusNewEnum.OK && !TextUtils.isEmpty(result.getImageBase64())) {
                    compare(result.getImageBase64());
                } else {
                    String message = TextUtils.isEmpty(result.getMessage()) ? "人脸采集错误" : "人脸采集错误:" + result.getMessage();
                    deliver(CODE_SYSTEM_ERROR, message, null, null, null);
                }
            }

            @Override
            public void onLivenessCancle() {
                deliver(CODE_SYSTEM_ERROR, "用户退出", null, null, null);
            }
        });
    }

    private void compare(final String image) {
        UmsFaceHandler.getInstance().faceRec(realName, idCardNo, queryId, image,
                (respCode, respInfo, score, threshold, resultQueryId) -> {
                    if (!TextUtils.isEmpty(resultQueryId)) {
                        queryId = resultQueryId;
                    }
                    deliver(respCode, respInfo, score, threshold, image);
                });
    }

    private void deliver(String respCode, String respInfo, String score, String threshold, String image) {
        if (finished) {
            return;
        }
        finished = true;
        FaceResultData data = new FaceResultData();
        data.respCode = respCode;
        data.respInfo = respInfo;
        data.queryId = queryId;
        Intent intent = new Intent();
        intent.putExtra("respCode", respCode);
        intent.putExtra("respInfo", respInfo);
        intent.putExtra("queryId", queryId);
        if (CODE_SUCCESS.equals(respCode)) {
            data.score = score;
            data.threshold = threshold;
            intent.putExtra("score", score);
            intent.putExtra("threshold", threshold);
            if ("1".equals(needImage)) {
                data.image = image;
                intent.putExtra("image", image);
            }
        }
        setResult(RESULT_OK, intent);
        UmsFaceSdk.getInstance().onResponseRecResult(data);
        finish();
    }

    @Override
    public void onBackPressed() {
        deliver(CODE_SYSTEM_ERROR, "用户退出", null, null, null);
    }
}
