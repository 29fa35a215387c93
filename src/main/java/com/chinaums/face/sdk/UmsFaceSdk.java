/*
 * Acts as the single public entry point of a face-recognition SDK, reached through a lazily
 * created singleton. init validates its setup arguments, writes them into static configuration in
 * Common and UmsFaceHandler, and then starts networking and the face engine. registerOpenSdk,
 * getToken and bindFace build on that stored configuration. Setup and registration results return
 * as code and message pairs through a ResultCallback. Recognition results and errors return as
 * JSON strings through the stored RecResultCallback via the onResponseRecResult overloads. One
 * loading-dialog field is shared by showDialog and dismissDialog.
 */
package com.chinaums.face.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.chinaums.face.sdk.callback.BindCallback;
import com.lorderen.trackbase.net.FaceSdkInitializer;
import com.lorderen.trackbase.net.OpenNetInitializer;
import com.lorderen.trackbase.common.DialogUtils;
import com.lorderen.trackbase.common.IdCardUtils;
import com.lorderen.trackbase.util.LogUtil;
import com.lorderen.trackbase.util.SignUtil;
import com.chinaums.face.sdk.action.GetTokenAction;
import com.chinaums.face.sdk.action.RegistAction;
import com.chinaums.face.sdk.activity.FaceRecActivity;
import com.chinaums.face.sdk.callback.RecResultCallback;
import com.chinaums.face.sdk.callback.ResultCallback;
import com.chinaums.face.sdk.config.Common;
import com.chinaums.face.sdk.data.ErrorData;
import com.chinaums.face.sdk.data.FaceComparisonData;
import com.chinaums.face.sdk.data.FaceResultData;
import com.chinaums.face.sdk.model.UmsFaceHandler;
import com.chinaums.opensdk.net.Timeout;
import com.chinaums.opensdk.net.UmsConnection;
import com.chinaums.opensdk.net.base.BaseResponse;
import com.chinaums.opensdk.net.base.IRequestCallback;

/**
 * UmsFaceSdk主入口类，通过getInstance获取实例
 */
public class UmsFaceSdk {

    /**
     * Codes are strings because every callback receives them as a String errCode next to a
     * message; ERROR_CODE is what this class reports for each local validation failure or caught
     * exception.
     */
    public static final String SUCCESS_CODE = "0000";
    public static final String ERROR_CODE = "9999";

    public final String logTag = UmsFaceSdk.class.getSimpleName();

    /**
     * Holds the one dialog opened by showDialog; dismissDialog always resets it to null, even when
     * dismissing throws an exception, so a stale dialog is never reused.
     */
    public DialogUtils.LoadingDialog loadingDialog = null;
    /**
     * 初始化回调
     */
    public ResultCallback resultCallback;
    /**
     * 识别回调
     */
    public RecResultCallback recResultCallback;
    /**
     * Set only after init passes every check; setLogFileDebug skips its storage-permission check
     * while this is still null.
     */
    public Context appContext;

    /**
     * Holder idiom: the JVM initializes this nested class, and so constructs the singleton, only
     * on first access, and class initialization is thread-safe, so no locking is needed.
     */
    public static class InstanceHolder {
        // 静态内部类持有的实例，对外提供获取函数
        public static final UmsFaceSdk instance = new UmsFaceSdk();

        public static UmsFaceSdk getInstance() {
            return instance;
        }
    }

    /**
     * All callers share this one instance, so callbacks and the dialog stored by one call are what
     * the next call sees.
     */
    public static UmsFaceSdk getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 初始化sdk，使用当前配置的活体检测动作数量与难度
     *
     * @param context               Sdk运行上下环境
     * @param appId                 分配给调用方的appId
     * @param sdkKey                分配给调用方用于拼装签名字符串的key
     * @param currentEnvironment    当前运行环境(测试/生产) 测试: "TEST" 生产: "PROD"
     * @param faceLicenseId         人脸识别库的licenseId
     * @param resultCallback        初始化后的回传
     */
    public void init(Context context, String appId, String sdkKey, String currentEnvironment,
            String faceLicenseId, ResultCallback resultCallback) {
        // Falls back to the count and level currently held in Common, so a repeated init without
        // these arguments reuses the level written by the previous successful init.
        init(context, appId, sdkKey, currentEnvironment, faceLicenseId, Common.faceLiveRandomCount,
                Common.faceLiveLevel, resultCallback);
    }

    /**
     * @param context               Sdk运行上下环境
     * @param appId                 分配给调用方的appId
     * @param sdkKey                分配给调用方用于拼装签名字符串的key
     * @param currentEnvironment    当前运行环境(测试/生产) 测试: "TEST" 生产: "PROD"
     * @param faceLicenseId         人脸识别库的licenseId
     * @param faceLiveRandomCount   随机活体检测动作数量
     * @param resultCallback        初始化后的回传
     */
    public void init(Context context, String appId, String sdkKey, String currentEnvironment,
            String faceLicenseId, int faceLiveRandomCount, ResultCallback resultCallback) {
        // Only the level falls back to Common's current value here; the count comes from the
        // caller and is still range-checked.
        init(context, appId, sdkKey, currentEnvironment, faceLicenseId, faceLiveRandomCount,
                Common.faceLiveLevel, resultCallback);
    }

    /**
     * 初始化sdk
     *
     * @param context               Sdk运行上下环境
     * @param appId                 分配给调用方的appId
     * @param sdkKey                分配给调用方用于拼装签名字符串的key
     * @param currentEnvironment    当前运行环境(测试/生产) 测试: "TEST" 生产: "PROD"
     * @param faceLicenseId         人脸识别库的licenseId
     * @param faceLiveRandomCount   随机活体检测动作数量
     * @param faceLiveLevel         活体检测难度
     * @param resultCallback        初始化后的回传
     */
    public void init(Context context, String appId, String sdkKey, String currentEnvironment,
            String faceLicenseId, int faceLiveRandomCount, String faceLiveLevel, ResultCallback resultCallback) {

        // The callback is stored before validation so the checks below can report through
        // notifyResult; a null argument keeps whatever callback an earlier call stored, and that
        // older callback then receives these errors.
        if (resultCallback != null) {
            this.resultCallback = resultCallback;
        }

        // Each check reports and returns at once, so bad input never reaches the configuration
        // writes below.
        if (context == null) {
            notifyResult(ERROR_CODE, "请传入context");
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            notifyResult(ERROR_CODE, "请传入appId");
            return;
        }

        if (TextUtils.isEmpty(sdkKey)) {
            notifyResult(ERROR_CODE, "请传入sdkKey");
            return;
        }

        if (TextUtils.isEmpty(currentEnvironment)) {
            notifyResult(ERROR_CODE, "请传入environment");
            return;
        }

        // equals is case-sensitive, so only exactly "PROD" or "TEST" pass; for example "prod" gets
        // past the empty check above but is rejected here.
        if (!currentEnvironment.equals("PROD") && !currentEnvironment.equals("TEST")) {
            notifyResult(ERROR_CODE, "请传入正确的environment");
            return;
        }

        if (TextUtils.isEmpty(faceLicenseId)) {
            notifyResult(ERROR_CODE, "请传入faceLicenseId");
            return;
        }

        // Only 1 and 2 are accepted; 0, negative values and 3 all fail here.
        if (faceLiveRandomCount <= 0 || faceLiveRandomCount > 2) {
            notifyResult(ERROR_CODE, "请传入正确的faceLiveRandomCount 取值范围[1-2]");
            return;
        }

        if (TextUtils.isEmpty(faceLiveLevel)) {
            notifyResult(ERROR_CODE, "请传入faceLiveLevel");
            return;
        }

        // The level must equal one of the three Common.Level constants; faceLiveLevel is already
        // known to be non-empty, so these equals calls cannot hit a null.
        if (!faceLiveLevel.equals(Common.Level.HARD) && !faceLiveLevel.equals(Common.Level.NORMAL) && !faceLiveLevel
                .equals(Common.Level.LOW)) {
            notifyResult(ERROR_CODE, "请传入正确的faceLiveLevel");
            return;
        }

        LogUtil.debug(logTag, "init start");

        // Configuration is written only after every check has passed, so a rejected call leaves
        // the earlier settings, apart from the callback, unchanged.
        this.appContext = context;
        // 设置sdk运行环境
        Common.currentEnvironment = currentEnvironment;
        // 设置licenseId
        Common.faceLicenseId = faceLicenseId;
        // 设置活体检测难度
        Common.faceLiveLevel = faceLiveLevel;
        // 设置活体检测动作数量
        Common.setFaceLiveRandomCount(faceLiveRandomCount);
        // 设置网络请求初始化
        OpenNetInitializer.getInstance().initialize(context);

        // Stored statically for later requests; registerOpenSdk clears appId again when it hits a
        // network error or a timeout.
        UmsFaceHandler.appId = appId;
        UmsFaceHandler.sdkKey = sdkKey;
        LogUtil.debug(logTag, "init environment:" + currentEnvironment + " faceLicenseId:" + faceLicenseId
                + " faceLiveRandomCount:" + faceLiveRandomCount + " faceLiveLevel:" + faceLiveLevel);

        // 初始化人脸SDK
        FaceSdkInitializer.getInstance().initialize(appContext, resultCallback);

        LogUtil.debug(logTag, "init end");
    }

    /**
     * 注册openSdk
     *
     * @param context        Sdk运行上下环境
     * @param appId          分配给调用方的appId
     * @param sdkKey         分配给调用方用于拼装签名字符串的key
     * @param resultCallback 注册的回传结果
     */
    public void registerOpenSdk(Context context, String appId, String sdkKey, ResultCallback resultCallback) {
        // The signed string is appId, timestamp and nonce concatenated in that order and keyed
        // with sdkKey; the same timestamp and nonce are placed in the request below.
        String randomstr = SignUtil.randomString(10);
        String timestamp = SignUtil.timestamp();
        String signature = null;
        // A signing failure, like the parameter failure below, is reported through notifyResult to
        // the callback stored by init, not through the resultCallback argument.
        try {
            signature = SignUtil.sign(appId + timestamp + randomstr, sdkKey);
        } catch (Exception e) {
            notifyResult(ERROR_CODE, "生成请求签名异常");
            return;
        }

        // This check runs after signing, so a null appId has already been concatenated as the text
        // "null" before it is rejected here.
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(timestamp) || TextUtils
                .isEmpty(randomstr) || TextUtils.isEmpty(signature)) {
            notifyResult(ERROR_CODE, "生成请求参数异常");
            return;
        }
        // The cast requires context to be an Activity; each of the four callbacks below closes
        // this dialog through dismissDialog.
        showDialog((Activity) context, "注册中…");
        RegistAction.Request request = new RegistAction.Request();
        request.timestamp = timestamp;
        request.nonce = randomstr;
        request.signature = signature;
        String requestJson = request.toJsonString();
        LogUtil.debug(logTag, "registerOpenSdk appId : " + appId);
        LogUtil.debug(logTag, "registerOpenSdk requestJson : " + requestJson);
        // appId travels as a separate argument, while the request object carries only the
        // timestamp, nonce and signature.
        UmsConnection
                .doServerRequest(context, appId, request, null, Timeout.NORMAL, RegistAction.Response.class, false,
                        new IRequestCallback() {
                            @Override
                            public void onError(Context context, String errCode, String errInfo,
                                    BaseResponse response) {
                                LogUtil.debug(logTag, "registerOpenSdk onError : " + response._rawJson);
                                dismissDialog();
                                // A null or whitespace-only code is replaced by ERROR_CODE, so the
                                // caller gets a non-blank code.
                                if (errCode == null || "".equals(errCode.trim())) {
                                    errCode = ERROR_CODE;
                                }
                                resultCallback.onResult(errCode, errInfo);
                            }

                            @Override
                            public void onNetError(Context context, String errCode, String errInfo, int httpCode) {
                                LogUtil.debug(logTag, "registerOpenSdk onNetError : " + errInfo);
                                dismissDialog();
                                // A network failure clears the stored appId, as does a timeout
                                // below, while a server error or a success leaves it set.
                                UmsFaceHandler.appId = null;
                                if (errCode == null || "".equals(errCode.trim())) {
                                    errCode = ERROR_CODE;
                                }
                                if (errInfo == null || "".equals(errInfo.trim())) {
                                    // Example: httpCode 502 with no message gives errInfo
                                    // 通讯错误(502).
                                    errInfo = "通讯错误" + "(" + httpCode + ")";
                                }
                                resultCallback.onResult(errCode, errInfo);
                            }

                            @Override
                            public void onSuccess(Context context, BaseResponse response) {
                                LogUtil.debug(logTag, "registerOpenSdk onSuccess : " + response._rawJson);
                                dismissDialog();
                                RegistAction.Response registResponse = (RegistAction.Response) response;
                                // The server's errCode and errInfo are passed through unchanged,
                                // so callers must check the code rather than treat this branch as
                                // success.
                                resultCallback.onResult(registResponse.errCode, registResponse.errInfo);
                            }

                            @Override
                            public void onTimeout(Context context) {
                                UmsFaceHandler.appId = null;
                                dismissDialog();
                                // Timeouts report the fixed code "2000" instead of ERROR_CODE.
                                resultCallback.onResult("2000", "网络通讯超时");
                            }
                        });
    }

    /**
     * 获取token
     *
     * @param activity      用于显示错误提示的Activity
     * @param appCustomerId 请求中的appCustomerId
     * @param action        请求中的action
     * @param callback      获取成功后的回调
     */
    public void getToken(Activity activity, String appCustomerId, String action, String orgId, ResultCallback callback) {
        // The callback fires only on success with a non-empty token; every other outcome,
        // including an empty token, shows a short toast and does not call back.
        GetTokenAction.Request request = new GetTokenAction.Request();
        request.appCustomerId = appCustomerId;
        request.action = action;
        UmsFaceHandler.getInstance().doServerRequest(request, GetTokenAction.Response.class, new IRequestCallback() {
            @Override
            public void onSuccess(Context context, BaseResponse response) {
                GetTokenAction.Response tokenResponse = (GetTokenAction.Response) response;
                String token = tokenResponse.token;
                LogUtil.debug(logTag, "response:" + tokenResponse);
                if (TextUtils.isEmpty(token)) {
                    Toast.makeText(activity, "获取token错误", Toast.LENGTH_SHORT).show();
                } else {
                    // The token is delivered in the errInfo position of onResult, paired with the
                    // response's errCode.
                    callback.onResult(tokenResponse.errCode, token);
                }
            }

            @Override
            public void onError(Context context, String errCode, String errInfo, BaseResponse response) {
                Toast.makeText(activity, "获取token错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTimeout(Context context) {
                Toast.makeText(context, "获取token错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Context context, String errCode, String errInfo, int httpCode) {
                Toast.makeText(activity, "获取token错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置sdk活体检测动作数量
     *
     * @param actionCount 动作数量
     */
    public void setFaceLiveActionCount(int actionCount) {
        LogUtil.debug(logTag, "setFaceLiveActionCount: " + actionCount);
        // Unlike init, this setter applies no range check itself; any limits are up to
        // Common.setFaceLiveRandomCount.
        Common.setFaceLiveRandomCount(actionCount);
    }

    /**
     * 设置sdk活体检测难度
     *
     * @param level Common.Level
     */
    public void setFaceLiveLevel(String level) {
        LogUtil.debug(logTag, "setFaceLiveLevel: " + level);
        Common.setFaceLiveLevel(level);
    }

    /**
     * 设置是否需要打印调试日志
     *
     * @param logDebug 是否需要打印sdk调试日志
     */
    public void setLogDebug(boolean logDebug) {
        // Logging is switched first so that this confirmation line already follows the new
        // setting.
        LogUtil.setLogDebug(logDebug);
        LogUtil.debug(logTag, "setLogDebug: " + logDebug);
    }

    /**
     * 打印日志到本地
     *
     * @param logFileDebug 是否记录本地日志文件
     */
    public void setLogFileDebug(boolean logFileDebug) {
        LogUtil.debug(logTag, "setLogFileDebug: " + logFileDebug);
        // On API 23 and later, once init has set appContext, the flag is not applied at all when
        // WRITE_EXTERNAL_STORAGE is missing, even if the flag is false; before init or on older
        // versions it is applied without a check.
        if (appContext != null && Build.VERSION.SDK_INT >= 23) {
            int permission = appContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            //判断有没有本地存储权限，没有则不开启本地日志
            if (permission != PackageManager.PERMISSION_GRANTED) {
                LogUtil.error(logTag, "SDK本地日志记录已经开启失败:无本地存储权限");
                return;
            }
        }
        LogUtil.setLogFileDebug(logFileDebug);
        LogUtil.debug(logTag, "SDK本地日志文件记录已经开启: ");
    }

    /**
     * 开启人脸比对(人证比对)页面
     *
     * @param activity          启动该页面的当前Activity
     * @param data              人证比对信息(JSON)
     * @param recResultCallback 识别回调
     */
    public void startFaceComparison(Activity activity, String data, RecResultCallback recResultCallback) {
        // Missing arguments return silently because no callback has been stored to report to;
        // after the next line every failure reaches the caller as ErrorData JSON.
        if (activity == null || recResultCallback == null || TextUtils.isEmpty(data)) {
            return;
        }

        this.recResultCallback = recResultCallback;

        try {
            // fastjson maps JSON keys onto FaceComparisonData fields; malformed JSON throws, is
            // caught below and is reported as 开启人证比对异常.
            FaceComparisonData comparisonData = JSON.parseObject(data, FaceComparisonData.class);
            if (comparisonData == null) {
                onResponseRecResult(new ErrorData(ERROR_CODE, "解析入参错误"));
                return;
            }
            // checkFaceParams returns null when the data is valid, otherwise the message to
            // report.
            String stringCheck = checkFaceParams(comparisonData);
            if (!TextUtils.isEmpty(stringCheck)) {
                onResponseRecResult(new ErrorData(ERROR_CODE, stringCheck));
                return;
            }

            LogUtil.debug(logTag, "startFaceRec: " + comparisonData);
            String identifyType = comparisonData.identifyType;
            String idCardNo = comparisonData.idCardNo;
            String realName = comparisonData.realName;
            String needImage = comparisonData.needImage;

            // The four fields reach FaceRecActivity as string extras under their own field names;
            // this method does not wait for a result.
            Intent intent = new Intent(activity, FaceRecActivity.class);
            intent.putExtra("identifyType", identifyType);
            intent.putExtra("idCardNo", idCardNo);
            intent.putExtra("realName", realName);
            intent.putExtra("needImage", needImage);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            onResponseRecResult(new ErrorData(ERROR_CODE, "开启人证比对异常"));
        }
    }

    /**
     * 绑定人脸
     *
     * @param token      令牌
     * @param identityNo 身份证号码
     * @param realName   姓名
     * @param mobile     手机号
     * @param extendData 扩展数据
     * @param callback   绑定结果回调
     */
    public void bindFace(String token, String identityNo, String realName, String mobile, String extendData,
            BindCallback callback) {
        UmsFaceHandler.getInstance().bindLF(token, identityNo, realName, mobile, extendData, callback);
    }

    /**
     * 开启人脸识别页面
     *
     * @param activity          启动该页面的当前Activity
     * @param content           人脸识别的相关信息(JSON)
     * @param recResultCallback 识别回调
     */
    public void startFaceRec(Activity activity, String content, RecResultCallback recResultCallback) {
        // Same flow as startFaceComparison: parse into FaceComparisonData, validate, then launch
        // FaceRecActivity with identical extras and identical error messages.
        if (activity == null || recResultCallback == null || TextUtils.isEmpty(content)) {
            return;
        }

        this.recResultCallback = recResultCallback;

        try {
            FaceComparisonData comparisonData = JSON.parseObject(content, FaceComparisonData.class);
            if (comparisonData == null) {
                onResponseRecResult(new ErrorData(ERROR_CODE, "解析入参错误"));
                return;
            }
            String stringCheck = checkFaceParams(comparisonData);
            if (!TextUtils.isEmpty(stringCheck)) {
                onResponseRecResult(new ErrorData(ERROR_CODE, stringCheck));
                return;
            }

            LogUtil.debug(logTag, "startFaceRec: " + comparisonData.toString());
            String identifyType = comparisonData.identifyType;
            String idCardNo = comparisonData.idCardNo;
            String realName = comparisonData.realName;
            String needImage = comparisonData.needImage;

            Intent intent = new Intent(activity, FaceRecActivity.class);
            intent.putExtra("identifyType", identifyType);
            intent.putExtra("idCardNo", idCardNo);
            intent.putExtra("realName", realName);
            intent.putExtra("needImage", needImage);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            onResponseRecResult(new ErrorData(ERROR_CODE, "开启人证比对异常"));
        }
    }

    /**
     * Returns the first failing rule's message or null when every rule passes; data must be
     * non-null. identifyType must be "0", "1" or "2", and types "1" and "2" also need a name of at
     * most 16 characters and a valid ID number, while "0" needs neither.
     */
    public final String checkFaceParams(FaceComparisonData data) {
        String identifyType = data.identifyType;
        String idCardNo = data.idCardNo;
        String realName = data.realName;
        String needImage = data.needImage;
        if (TextUtils.isEmpty(identifyType)) {
            return "identifyType参数缺失";
        }
        if (!"0".equals(identifyType) && !"1".equals(identifyType) && !"2".equals(identifyType)) {
            return "identifyType参数错误";
        }
        if ("1".equals(identifyType) || "2".equals(identifyType)) {
            if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCardNo)) {
                return "姓名或身份证号码参数缺失";
            }
            // Length is checked before IdCardUtils.isValid, so a 17-character number gets the
            // length message rather than the format message.
            if (idCardNo.length() != 15 && idCardNo.length() != 18) {
                return "身份证号码长度错误";
            }
            if (realName.length() > 16) {
                return "姓名长度错误";
            }
            if (!IdCardUtils.isValid(idCardNo)) {
                return "身份证号码输入错误";
            }
        }
        // needImage may be absent, "0" or "1"; an empty value passes.
        if (!TextUtils.isEmpty(needImage) && !"1".equals(needImage) && !"0".equals(needImage)) {
            return "needImage参数错误";
        }
        return null;
    }

    /**
     * 通知结果的回调
     */
    public final void notifyResult(String errCode, String errInfo) {
        // Errors are dropped when no callback has been stored yet, for example a bad call to
        // registerOpenSdk before any init.
        if (resultCallback != null) {
            resultCallback.onResult(errCode, errInfo);
        }
    }

    /**
     * 启动dialog
     */
    public final void showDialog(Activity activity, String msg) {
        // Any dialog still held is closed first, so only one is referenced at a time.
        dismissDialog();
        loadingDialog = new DialogUtils.LoadingDialog(activity, msg, false, 1);
        loadingDialog.show();
    }

    /**
     * 关闭dialog
     */
    public final void dismissDialog() {
        // Dismisses only when the owning Activity is not finishing and the dialog is showing;
        // exceptions are swallowed so the network callbacks that call this always go on to report
        // their result.
        try {
            if (loadingDialog != null) {
                Context context = loadingDialog.context;
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } else if (context != null) {
                    if (context instanceof Activity) {

                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
        loadingDialog = null;
    }

    /**
     * 返回识别结果回调
     *
     * @param data 识别结果
     */
    public void onResponseRecResult(FaceResultData data) {
        // Serialized with fastjson; a JSONException is logged instead of propagating, and the
        // callback is skipped when serializing itself fails.
        if (recResultCallback != null) {
            try {
                recResultCallback.onResult(JSON.toJSONString(data));
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtil.error(logTag, e.getMessage());
            }
        }
    }

    /**
     * 返回错误结果回调
     *
     * @param data 错误信息
     */
    public void onResponseRecResult(ErrorData data) {
        // Same handling for errors, such as the ErrorData that the start methods build from
        // ERROR_CODE and a message.
        if (recResultCallback != null) {
            try {
                recResultCallback.onResult(JSON.toJSONString(data));
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtil.error(logTag, e.getMessage());
            }
        }
    }
}
