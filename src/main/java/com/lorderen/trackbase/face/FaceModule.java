/*
 * Connects a uni-app JavaScript page to the UmsFaceSdk face SDK. initFace checks its parameters
 * and passes them to the SDK's init, which replies through notifyInit. compareFace hands the
 * parameters to startFaceRec as a JSON string and forwards the SDK's reply string unchanged.
 * bindFace, recognizeFace, updateFace and matchFace each start an SDK activity with an actionType
 * extra and a request code, and keep the JS callback in the shared callback field, which
 * onActivityResult answers later. A flow started before the previous one returns replaces that
 * field, so the earlier result reaches the newer callback.
 */
package com.lorderen.trackbase.face;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorderen.trackbase.util.LogUtil;
import com.chinaums.face.sdk.UmsFaceSdk;
import com.chinaums.face.sdk.activity.AgreementActivity;
import com.chinaums.face.sdk.activity.FaceCollectionActivity;
import com.chinaums.face.sdk.config.Common;
import com.chinaums.face.sdk.data.ErrorData;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class FaceModule extends UniModule {
    /**
     * Only notifyInit compares the SDK's respCode with this value; nothing else checks for
     * success.
     */
    public static final String SUCCESS_CODE = "0000";
    /**
     * Every reply built by errorResult carries this code, whatever the message.
     */
    public static final String ERROR_CODE = "9999";

    /**
     * Passed to startActivityForResult and matched again in onActivityResult, so the four values
     * must stay distinct.
     */
    public static final int REQUEST_BIND = 1;
    public static final int REQUEST_RECOGNITION = 2;
    public static final int REQUEST_MATCH = 3;
    public static final int REQUEST_UPDATE = 4;

    /**
     * Assigned by bindFace, recognizeFace, updateFace and matchFace, and read in onActivityResult;
     * it is not cleared after it is invoked.
     */
    public UniJSCallback callback; // 暂存回调

    public final String tag = FaceModule.class.getSimpleName(); // TAG

    /**
     * 通知初始化结束
     */
    private void notifyInit(UniJSCallback callback, String respCode, String respInfo) {
        // Success and failure differ only in the log line; both reply through resultObject with a
        // null token.
        if (SUCCESS_CODE.equals(respCode)) {
            LogUtil.debug(tag, "初始化成功");
        } else {
            LogUtil.debug(tag, "初始化失败 respCode:" + respCode + " respInfo:" + respInfo);
        }
        callback.invoke(resultObject(respCode, respInfo, null));
    }

    /**
     * 初始化
     */
    @UniJSMethod(uiThread = false)
    public void initFace(JSONObject params, UniJSCallback callback) {
        try {
            // Returns without a reply because there is no callback to report through. A null
            // params makes the getString calls below throw, and the catch then replies.
            if (callback == null) {
                LogUtil.error(tag, "callback == null");
                return;
            }
            // appId, sdkKey and faceLicenseId are required. env and the two liveness settings are
            // optional and get defaults below.
            final String appId = params.getString("appId");
            final String sdkKey = params.getString("sdkKey");
            final String env = params.getString("env");
            final String faceLicenseId = params.getString("faceLicenseId");
            final String faceLiveRandomCountStr = params.getString("faceLiveRandomCount");
            final String faceLiveLevelStr = params.getString("faceLiveLevel");

            if (TextUtils.isEmpty(appId)) {
                callback.invoke(errorResult("入参缺少appId"));
                return;
            }
            if (TextUtils.isEmpty(sdkKey)) {
                callback.invoke(errorResult("入参缺少sdkKey"));
                return;
            }
            if (TextUtils.isEmpty(faceLicenseId)) {
                callback.invoke(errorResult("入参缺少faceLicenseId"));
                return;
            }

            // Empty values fall back: env becomes "PROD", and the liveness settings come from
            // Common. A count of "3" parses to 3, while "abc" throws NumberFormatException, which
            // the catch answers with 初始化异常.
            final String envType = TextUtils.isEmpty(env) ? "PROD" : env;
            final int faceLiveRandomCount = TextUtils.isEmpty(faceLiveRandomCountStr) ? Common.faceLiveRandomCount : Integer.parseInt(faceLiveRandomCountStr);
            final String faceLiveLevel = TextUtils.isEmpty(faceLiveLevelStr) ? Common.faceLiveLevel : faceLiveLevelStr;

            // The SDK is given the context only when it is an Activity; otherwise the caller gets
            // an error at once.
            if (mWXSDKInstance != null && mWXSDKInstance.getContext() instanceof Activity) {
                // The lambda captures this call's callback, not the shared field, so init replies
                // do not depend on any pending activity flow.
                UmsFaceSdk.getInstance().init(mWXSDKInstance.getContext(), appId, sdkKey, envType, faceLicenseId, faceLiveRandomCount, faceLiveLevel,
                        (respCode, respInfo) -> FaceModule.this.notifyInit(callback, respCode, respInfo));
            } else {
                callback.invoke(errorResult("getContext()异常"));
                LogUtil.error(tag, "getContext()异常 ");
            }

        } catch (Exception e) {
            // Any failure, including a bad number or null params, is logged and reported as the
            // generic init error.
            LogUtil.error(tag, "Exception " + e.getMessage());
            if (callback != null) {
                callback.invoke(errorResult("初始化异常"));
            }
        }
    }

    /**
     * 人脸绑定
     */
    @UniJSMethod(uiThread = true)
    public void bindFace(JSONObject params, UniJSCallback callback) {
        // Stored before validation so onActivityResult can reply later. If the context is not
        // an Activity, nothing is launched and the callback is not invoked here.
        this.callback = callback;
        LogUtil.debug(tag,"bindFace start");
        // There is no try block here, unlike initFace, so an exception raised by params reaches
        // the bridge instead of the callback.
        final String userId = params.getString("userId");
        final String token = params.getString("token");
        if (TextUtils.isEmpty(userId)) {
            callback.invoke(errorResult("userId不能为空"));
            return;
        }
        if (TextUtils.isEmpty(token)) {
            callback.invoke(errorResult("token不能为空"));
            return;
        }

        LogUtil.debug(tag, "bindFace userId:" + userId);

        // 利用Intent跳转至协议页面
        if (mWXSDKInstance != null && mWXSDKInstance.getContext() instanceof Activity) {
            // Binding opens the SDK's agreement screen first, while update and match open
            // FaceCollectionActivity directly.
            Intent intent = new Intent(mWXSDKInstance.getContext(), AgreementActivity.class);
            intent.putExtra("actionType", "UMS_FACE_ACTION_BIND"); // 指定动作为绑定人脸
            intent.putExtra("userId", userId); // 传入userId
            // The token is trimmed before it is passed on, but userId is passed as given.
            intent.putExtra("token", token.trim()); // 传入token
            ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, REQUEST_BIND); // 开始跳转
        }
    }

    /**
     * 人脸识别
     *
     * @param recognizeParams 识别参数
     * @param callback        回调
     */
    @UniJSMethod(uiThread = true)
    public void compareFace(JSONObject recognizeParams, UniJSCallback callback) {
        // Does not touch the shared callback field: the result comes back through the lambda
        // below. There is no validation, and no reply when the context is not an Activity.
        LogUtil.debug(tag, "comparisonFace start");
        // The whole parameter object is serialized as received and passed to the SDK.
        final String jsonStr = JSON.toJSONString(recognizeParams);
        LogUtil.debug(tag, "comparisonFace jsonStr:" + jsonStr);
        if (mWXSDKInstance != null && mWXSDKInstance.getContext() instanceof Activity) {
            UmsFaceSdk.getInstance().startFaceRec((Activity) mWXSDKInstance.getContext(), jsonStr,
                    resultJson -> FaceModule.this.notifyComparison(callback, resultJson));
        }
    }

    /**
     * 人脸识别
     */
    @UniJSMethod(uiThread = true)
    public void recognizeFace(UniJSCallback callback) {
        // Takes no parameters, so the intent carries only the action type.
        LogUtil.debug(tag, "recFace start [人脸识别] ");
        this.callback = callback;
        if (mWXSDKInstance != null && mWXSDKInstance.getContext() instanceof Activity) {
            Intent intent = new Intent(mWXSDKInstance.getContext(), FaceCollectionActivity.class); // 开启人脸采集页面
            intent.putExtra("actionType", "UMS_FACE_ACTION_RECOGNITION"); // 指定动作为人脸识别
            ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, REQUEST_RECOGNITION);
        }
    }

    /**
     * 更新人脸
     */
    @UniJSMethod(uiThread = true)
    public void updateFace(JSONObject params, UniJSCallback callback) {
        // Checks the same inputs as bindFace, then goes straight to face collection with
        // REQUEST_UPDATE.
        this.callback = callback;
        LogUtil.debug(tag, "updateFace start");
        final String userId = params.getString("userId");
        final String token = params.getString("token");
        if (TextUtils.isEmpty(userId)) {
            callback.invoke(errorResult("userId不能为空"));
            return;
        }
        if (TextUtils.isEmpty(token)) {
            callback.invoke(errorResult("token不能为空"));
            return;
        }

        LogUtil.debug(tag, "updateFace userId:" + userId);

        if (mWXSDKInstance != null && mWXSDKInstance.getContext() instanceof Activity) {
            Intent intent = new Intent(mWXSDKInstance.getContext(), FaceCollectionActivity.class); // 开启人脸采集页面
            intent.putExtra("actionType", "UMS_FACE_ACTION_UPDATE"); // 指定动作为更新人脸
            intent.putExtra("userId", userId); // 传入userId
            intent.putExtra("token", token.trim()); // 传入token
            ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, REQUEST_UPDATE); // 开始跳转
        }
    }

    /**
     * 人脸匹配
     */
    @UniJSMethod(uiThread = true)
    public void matchFace(JSONObject params, UniJSCallback callback) {
        // Only userId is required here, and no token is passed to the activity.
        this.callback = callback;
        LogUtil.debug(tag, "matchFace start [人脸匹配]");
        final String userId = params.getString("userId");
        if (TextUtils.isEmpty(userId)) {
            callback.invoke(errorResult("userId不能为空"));
            return;
        }
        if (mWXSDKInstance != null && mWXSDKInstance.getContext() instanceof Activity) {
            Intent intent = new Intent(mWXSDKInstance.getContext(), FaceCollectionActivity.class); // 开启人脸采集页面
            intent.putExtra("actionType", "UMS_FACE_ACTION_MATCH"); // 指定动作为人脸匹配
            intent.putExtra("userId", userId); // 传入userId
            ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, REQUEST_MATCH); // 开始跳转
        }
    }


    /**
     * 处理人脸页面返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies for these four request codes; a result other than RESULT_OK gets an error
        // result. Other request codes invoke nothing.
        if ((requestCode == REQUEST_BIND || requestCode == REQUEST_UPDATE
                || requestCode == REQUEST_RECOGNITION || requestCode == REQUEST_MATCH)

                && resultCode == Activity.RESULT_OK) {
            // On RESULT_OK the SDK's respCode goes back unchanged, so the page must check it
            // rather than treat OK as success.
            String respCode = data.getStringExtra("respCode"); // 获取响应码
            String respInfo = data.getStringExtra("respInfo"); // 获取响应信息
            String token = data.getStringExtra("token"); // 获取响应token
            LogUtil.debug(tag,"onActivityResult respCode:" + respCode + " respInfo:" + respInfo);

            // Guards against a result arriving when none of the four launching methods has stored
            // a callback.
            if (this.callback != null) {
                this.callback.invoke(resultObject(respCode, respInfo, token));
            }
        } else if ((requestCode == REQUEST_BIND || requestCode == REQUEST_UPDATE
                || requestCode == REQUEST_RECOGNITION || requestCode == REQUEST_MATCH)
                && this.callback != null) {
            // Any non-OK result, for example a back press that returns RESULT_CANCELED, is
            // reported as cancelled.
            this.callback.invoke(errorResult("操作已取消"));
        }
    }

    /**
     * 通知识别结果
     */
    private void notifyComparison(UniJSCallback callback, String resultJson) {
        // The SDK's JSON string is forwarded as a string, so compareFace replies with text while
        // the other methods reply with objects.
        LogUtil.debug(tag, "comparisonFace result:" + resultJson);
        if (callback != null) {
            callback.invoke(resultJson);
        }
    }


    /**
     * 错误结果
     */
    public final Object errorResult(String msg) {
        // Wraps ERROR_CODE and the message in the SDK's ErrorData and converts it with fastjson
        // into an object that callback.invoke can pass to JS.
        return JSON.toJSON(new ErrorData(ERROR_CODE, msg));
    }

    /**
     * 结果对象
     */
    public final Object resultObject(String respCode, String respInfo, String token) {
        // fastjson turns the public fields of FaceResult into the keys respCode, respInfo and
        // token.
        return JSON.toJSON(new FaceResult(respCode, respInfo, token));
    }

    /**
     * Plain holder whose public fields are read by fastjson when the reply is built.
     */
    public static class FaceResult {
        public String respCode;
        public String respInfo;
        public String token;

        public FaceResult(String respCode, String respInfo, String token) {
            this.respCode = respCode;
            this.respInfo = respInfo;
            this.token = token;
        }

    }

    /**
     * Passes the flag to the SDK to turn runtime logging on or off, and runs off the UI thread.
     */
    @UniJSMethod(uiThread = false)
    public void setLogDebug2(boolean enable) {
        UmsFaceSdk.getInstance().setLogDebug(enable); // 设置是否运行时打印日志
    }

    /**
     * Passes the flag to the SDK to control whether its log is also saved to a local file.
     */
    @UniJSMethod(uiThread = false)
    public void setLogFileDebug2(boolean enable) {
        UmsFaceSdk.getInstance().setLogFileDebug(enable); // 设置是否将日志保存至本地
    }

}
