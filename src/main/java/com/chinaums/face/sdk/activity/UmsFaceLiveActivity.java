/*
 * Runs a face liveness capture and hands the captured face image to a backend action, then returns
 * the outcome to the calling activity. onCreate builds the views and calls parseIntent, which
 * reads and checks the extras, then starts liveness through FaceLivenessManager. On success the
 * base64 image is compressed and sent down one of two paths: the collect flow (requestFaceAction)
 * or the comparison flow (requestFaceRec). Every outcome, including errors and the user backing
 * out, ends in deliverResult, finishWithResult or sendResultToSdk, which set the result Intent and
 * may show a toast or retry dialog first.
 */
package com.chinaums.face.sdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.idl.facelive.api.callback.LivenessCallback;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.lorderen.trackbase.common.DialogUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lorderen.trackbase.common.OnConfirmCancelListener;
import com.lorderen.trackbase.util.ImageUtils;
import com.lorderen.trackbase.net.FaceLivenessManager;
import com.chinaums.face.sdk.R;
import com.chinaums.face.sdk.UmsFaceSdk;
import com.chinaums.face.sdk.data.FaceResultData;
import com.chinaums.face.sdk.model.UmsFaceHandler;
import com.chinaums.face.sdk.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class UmsFaceLiveActivity extends BaseActivity {
    public final String TAG = UmsFaceLiveActivity.class.getSimpleName();

    public TextView tipsView;
    public CircleImageView headImageView;

    public static final int MODE_LIVE = 2;

    /**
     * Used for every local failure (missing image, compression failure, timeout, liveness error)
     * and for user exit, so callers cannot tell these apart by code alone.
     */
    public static final String CODE_SYSTEM_ERROR = "9999";
    public static final String CODE_INVALID_STATE = "0008";
    /**
     * Returned by parseIntent and requestFaceAction when extras are missing or actionType is not
     * one of the handled values.
     */
    public static final String CODE_PARAM_ERROR = "0009"; // 参数缺失或错误
    public static final String ACTION_COLLECT = "COLLECT"; //采集
    public static final String ACTION_COMPARISON = "COMPARISON"; //比对

    public static final String ACTION_BIND = "UMS_FACE_ACTION_BIND"; //上传人脸图片
    public static final String ACTION_UPDATE = "UMS_FACE_ACTION_UPDATE"; //更新人脸图片
    public static final String ACTION_RECOGNITION = "UMS_FACE_ACTION_RECOGNITION"; //人脸识别
    public static final String ACTION_MATCH = "UMS_FACE_ACTION_MATCH"; //人脸匹配

    /**
     * Exactly ACTION_COLLECT selects the collect flow in parseIntent, startLiveness and
     * showResultTip; any other non-null value is treated as the comparison flow.
     */
    public String umsAction;
    /**
     * Only read in the collect flow, where requestFaceAction dispatches on it and showResultTip
     * picks a title from it.
     */
    public String actionType = "";

    //人脸采集 需要传入参数
    public String userId = ""; //用户ID
    public String token = "";

    // 人脸比对 需要传入参数
    public String realName;
    public String idCardNo;
    public String queryId;
    public String needImage = "0";


    /**
     * Set from the backend callbacks of the collect flow and copied into the result Intent by
     * finishWithResult when it is not empty.
     */
    public String faceToken = null;
    /**
     * Stays false until parseIntent reads it (the extra defaults to true), so an early error such
     * as a missing umsAction skips the tips and finishes directly.
     */
    public boolean isShowTips;

    // 加载 ProgressDialog
    public DialogUtils.LoadingDialog loadingDialog;

    private void updateTipsAndImage(String message, String base64) {
        tipsView.setText(message);
        if (base64 != null) {
            // A null base64 updates only the text and leaves the previous head image in place.
            headImageView.setImageBitmap(decodeBase64Bitmap(base64));
        }
    }

    /**
     * With isShowTips set, showResultTip decides whether and when the activity finishes in the
     * collect flow, while the comparison flow shows its tip and finishes at once; otherwise
     * the result is returned at once.
     */
    public final void deliverResult(String respCode, String respInfo) {
        // Closes any loading dialog first, so a dialog shown by requestFaceAction or
        // requestFaceRec does not stay over the tip or the finishing activity.
        dismissLoading();
        if (isShowTips) {
            showResultTip(respCode, respInfo);
            if (!ACTION_COLLECT.equals(umsAction)) {
                finishWithResult(respCode, respInfo);
            }
        } else {
            finishWithResult(respCode, respInfo);
        }
    }

    public final void finishWithResult(String respCode, String respInfo) {
        Intent intent = new Intent();
        intent.putExtra("respCode", respCode);
        intent.putExtra("respInfo", respInfo);
        // The token extra is added only when a collect callback stored a non-empty one; comparison
        // results go through sendResultToSdk instead.
        if (!TextUtils.isEmpty(faceToken)) {
            intent.putExtra("token", faceToken);
        }
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    private void bindCallback(String respCode, String respInfo, String imageToken) {
        // Only logs the outcome, with the token masked as *** when present.
        LogUtils.d(TAG, "bindCallback: respCode :" + respCode + "respInfo:" + respInfo + "token:" + (TextUtils.isEmpty(imageToken) ? "" : "***"));
    }

    private void onBindResult(String respCode, String respInfo, String token) {
        LogUtils.d(TAG, "bind: respCode :" + respCode + "respInfo:" + respInfo + "token:" + (TextUtils.isEmpty(token) ? "" : "***"));
        // Stored before deliverResult so finishWithResult can include it in the result Intent.
        faceToken = token;
        deliverResult(respCode, respInfo);
    }

    private void onIdentifyResult(String respCode, String respInfo, String token) {
        LogUtils.d(TAG, "identify: respCode :" + respCode + "respInfo:" + respInfo + "token:" + (TextUtils.isEmpty(token) ? "" : "***"));
        faceToken = token;
        deliverResult(respCode, respInfo);
    }

    private void onMatchResult(String respCode, String respInfo, String token) {
        LogUtils.d(TAG, "match: respCode :" + respCode + "respInfo:" + respInfo + "token:" + (TextUtils.isEmpty(token) ? "" : "***"));
        faceToken = token;
        deliverResult(respCode, respInfo);
    }

    private void onUpdateResult(String respCode, String respInfo, String token) {
        LogUtils.d(TAG, "updateFace: respCode :" + respCode + "respInfo:" + respInfo + "token:" + (TextUtils.isEmpty(token) ? "" : "***"));
        faceToken = token;
        deliverResult(respCode, respInfo);
    }

    private void onFaceRecResult(String img, String respCode, String respInfo, String score, String threshold, String queryId1) {
        // An empty queryId from the callback falls back to the one generated in requestFaceRec, so
        // the result always carries that id.
        sendResultToSdk(respCode, respInfo, score, threshold, TextUtils.isEmpty(queryId1) ? queryId : queryId1, img);
    }

    private void onBackClick(View view) {
        deliverResult(CODE_SYSTEM_ERROR, "用户退出");
    }

    public void parseIntent() {
        // With no umsAction, umsAction stays null and isShowTips is still false, so deliverResult
        // goes straight to finishWithResult with code 0009.
        if (!getIntent().hasExtra("umsAction")) {
            LogUtils.i(TAG, "error umsAction is null");
            deliverResult(CODE_PARAM_ERROR, "参数缺失");
            return;
        } else {
            umsAction = getIntent().getExtras().getString("umsAction");
            if (umsAction.equals(ACTION_COLLECT)) {
                actionType = getIntent().getExtras().getString("actionType", "");
                userId = getIntent().getExtras().getString("userId", "");
                token = getIntent().getExtras().getString("token", "");
                isShowTips = getIntent().getExtras().getBoolean("isShowTips", true);
                LogUtils.i(TAG, "getIntent actionType:" + actionType + " userId:" + userId + " token:" + (TextUtils.isEmpty(token) ? "" : "***") + " isShowTips:" + isShowTips);
                if (TextUtils.isEmpty(actionType)) {
                    deliverResult(CODE_PARAM_ERROR, "actionType参数缺失");
                    return;
                } else if ((ACTION_BIND.equals(actionType) || ACTION_UPDATE.equals(actionType))) {
                    if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
                        deliverResult(CODE_PARAM_ERROR, "userId或token参数缺失");
                        return;
                    }
                }
            } else {
                // The comparison flow reads its extras without checking them; empty values are
                // sent to faceRec as they are.
                realName = getIntent().getExtras().getString("realName", "");
                idCardNo = getIntent().getExtras().getString("idCardNo", "");
                queryId = getIntent().getExtras().getString("queryId", "");
                needImage = getIntent().getExtras().getString("needImage", "0");
                isShowTips = getIntent().getExtras().getBoolean("isShowTips", true);
                LogUtils.i(TAG, "getIntent : realName:" + (TextUtils.isEmpty(realName) ? "" : "***") + " idCardNo:" + (TextUtils.isEmpty(idCardNo) ? "" : "***") + " queryId:" + queryId + " needImage:" + needImage + " isShowTips:" + isShowTips);

            }
            // Reached only when every check above passed, since each failure returns first.
            startLiveness();
        }
    }

    public final void initViews() {
        tipsView = (TextView) findViewById(R.id.tv_tips);
        headImageView = (CircleImageView) findViewById(R.id.iv_head);
        findViewById(R.id.iv_left).setOnClickListener(this::onBackClick);
    }

    public void requestFaceAction(String img) {
        LogUtils.d(TAG, "request actionType :" + actionType);
        // The dialog stays until a callback's deliverResult dismisses it, or until the
        // unknown-type branch below does.
        showLoading(getString(R.string.connect_internet));
        if ("UMS_FACE_ACTION_BIND_LF".equals(actionType)) {
            // This literal action type passes empty strings for the three extra arguments and uses
            // bindCallback.
            UmsFaceHandler.getInstance().bindLF(img, userId, "", "", "", this::bindCallback);
        } else if (ACTION_BIND.equals(actionType)) {
            UmsFaceHandler.getInstance().bind(userId, token, img, this::onBindResult);
        } else if (ACTION_RECOGNITION.equals(actionType)) {
            UmsFaceHandler.getInstance().identify(img, this::onIdentifyResult);
        } else if (ACTION_MATCH.equals(actionType)) {
            UmsFaceHandler.getInstance().match(userId, img, this::onMatchResult);
        } else if (ACTION_UPDATE.equals(actionType)) {
            UmsFaceHandler.getInstance().updateFace(userId, token, img, this::onUpdateResult);
        } else {
            // An actionType that matches no branch ends here with 0009, after liveness has already
            // captured an image.
            deliverResult(CODE_PARAM_ERROR, "actionType参数类型错误");
        }
    }

    public final void requestFaceRec(String img) {
        showLoading(getString(R.string.connect_internet));
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        // Replaces any queryId taken from the intent. The id is appId, a dash, the UUID with its
        // four dashes removed (32 hex characters), a dash and a 14-digit local timestamp from the
        // yyyyMMddHHmmss pattern.
        queryId = UmsFaceHandler.appId + "-" + UUID.randomUUID().toString().replaceAll("\\-", "") + "-" + df.format(new Date());
        UmsFaceHandler.getInstance().faceRec(realName, idCardNo, queryId, img, (respCode, respInfo, score, threshold, queryId1) -> {
            onFaceRecResult(img, respCode, respInfo, score, threshold, queryId1);
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG, "onCreate:");
        // The layout must be set before initViews looks up its views, and initViews must run
        // before parseIntent, because parseIntent can start liveness and write to tipsView.
        setContentView(R.layout.activity_face_live);
        setupTitleBar(getString(R.string.face_collect_title));
        initViews();
        parseIntent();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public final void sendResultToSdk(String respCode, String respInfo, String score, String threshold, String queryId, String base64) {
        Intent intent = new Intent();
        FaceResultData faceResultData = new FaceResultData();
        intent.putExtra("respCode", respCode);
        intent.putExtra("respInfo", respInfo);
        faceResultData.respCode = respCode;
        faceResultData.respInfo = respInfo;
        // Score, threshold and image are attached only for code 0000; queryId is attached whenever
        // it is not empty, also on failure.
        if ("0000".equals(respCode)) {
            intent.putExtra("score", score);
            intent.putExtra("threshold", threshold);
            faceResultData.score = score;
            faceResultData.threshold = threshold;
            // The image is returned only when the caller asked with needImage "1"; it is the
            // compressed base64 that was sent to faceRec.
            if (needImage.equals("1")) {
                intent.putExtra("image", base64);
                faceResultData.image = base64;
            }
        }
        if (!TextUtils.isEmpty(queryId)) {
            intent.putExtra("queryId", queryId);
            faceResultData.queryId = queryId;
        }
        this.setResult(RESULT_OK, intent);
        // The result reaches the caller twice: through the activity result Intent and through the
        // UmsFaceSdk instance.
        UmsFaceSdk.getInstance().onResponseRecResult(faceResultData);
        dismissLoading();
        if (isShowTips) {
            showResultTip(respCode, respInfo);
        }

        // Finishes whether or not a tip was shown, so the comparison flow never offers a retry.
        this.finish();
    }

    public final void showRetryDialog(String title, String message, OnConfirmCancelListener callBack) {
        // Uses the again and cancel strings for the two buttons; the listener decides whether to
        // retry or give up.
        DialogUtils.showConfirm(this, title, message, getString(R.string.again), getString(R.string.cancel), false, callBack);
    }

    public boolean hasCameraPermission(){
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void showTipsOnUiThread(String message, String base64) {
        // The tip can be posted from the liveness callback as well as from the UI thread, since
        // runOnUiThread does the view update on the UI thread either way.
        runOnUiThread(() -> updateTipsAndImage(message, base64));
    }

    public final void startLiveness() {
        LogUtils.d(TAG, "startPreView:");
        // Without camera permission only a tip is shown; no result is set and the activity stays
        // open.
        if(!hasCameraPermission()){
            LogUtils.i(TAG,"无摄像头权限");
            showTipsOnUiThread("请检查摄像头权限", null);
            return;
        }
        FaceLivenessManager.getInstance().startLiveness(this, new LivenessCallback() {
            @Override
            public void onLivenessResult(LivenessResult result) {
                LogUtils.i(TAG, "livenessResult getStatus: " + result.getStatus());
                LogUtils.i(TAG, "livenessResult getMessage: " + result.getMessage());
                if (result.getStatus() == FaceStatusNewEnum.OK) {
                    String base64 = FaceLivenessManager.getInstance().getImageBase64(result);
                    // The isEmpty check already covers null; both lead to a system error.
                    if (base64 == null || TextUtils.isEmpty(base64)) {
                        showTipsOnUiThread("人脸采集失败", null);
                        deliverResult(CODE_SYSTEM_ERROR, "获取人脸图片异常");
                        return;
                    }
                    // The preview shows the uncompressed image, while only the compressed copy is
                    // sent to the backend.
                    showTipsOnUiThread("人脸采集成功", base64);
                    String compress = ImageUtils.compress(base64);
                    if (compress!=null) {
                        if (umsAction.equals(ACTION_COLLECT)) {
                            requestFaceAction(compress);
                        } else {
                            requestFaceRec(compress);
                        }
                    } else {
                        showTipsOnUiThread("人脸图片压缩异常", base64);
                        deliverResult(CODE_SYSTEM_ERROR, "人脸图片压缩异常");
                    }
                } else if (result.getStatus() == FaceStatusNewEnum.DetectRemindCodeTimeout || result.getStatus() == FaceStatusNewEnum.FaceLivenessActionCodeTimeout) {
                        showTipsOnUiThread("人脸采集超时", null);
                        showRetryDialog("人脸采集超时", "", new OnConfirmCancelListener() {
                            @Override
                            public void onCancel() {
                                deliverResult(CODE_SYSTEM_ERROR, "人脸采集超时");
                            }

                            @Override
                            public void onConfirm() {
                                startLiveness();
                            }
                        });
                } else {
                    // The SDK message is appended when present, for example "人脸采集错误:" followed by
                    // it; otherwise the plain text is used.
                    String errMsg = TextUtils.isEmpty(result.getMessage()) ? "人脸采集错误" : "人脸采集错误:" + result.getMessage();
                    showTipsOnUiThread("人脸采集错误", null);
                    deliverResult(CODE_SYSTEM_ERROR, errMsg);
                }
            }

            @Override
            public void onLivenessCancle() {
                deliverResult(CODE_SYSTEM_ERROR, "用户退出");
            }
        });
    }

    /**
     * 加载
     */
    public final void showLoading(String message) {
        // Closing the previous dialog first keeps at most one loading dialog referenced by
        // loadingDialog.
        dismissLoading();
        // No dialog is created once the activity is destroyed, and loadingDialog stays null.
        if (!isDestroyed()) {
            loadingDialog = new DialogUtils.LoadingDialog(this, message, true, 1);
            loadingDialog.show();
        }
    }

    public final void showResultTip(String respCode, String respInfo) {
        if (umsAction.equals(ACTION_COLLECT)) {
            String title = "";
            // An actionType outside these four cases leaves the title empty, so the messages start
            // with just 成功 or 失败.
            switch (actionType) {
                case ACTION_BIND:
                    title = "人脸绑定";
                    break;
                case ACTION_RECOGNITION:
                    title = "人脸识别";
                    break;
                case ACTION_MATCH:
                    title = "人脸匹配";
                    break;
                case ACTION_UPDATE:
                    title = "人脸更新";
                    break;
            }
            // On success the collect flow shows a toast and finishes here; deliverResult does not
            // finish the collect flow itself.
            if ("0000".equals(respCode)) {
                showToast(title + "成功", Toast.LENGTH_LONG);
                finishWithResult(respCode, respInfo);
            } else {
                String msg = TextUtils.isEmpty(respInfo) ? "未知错误" : respInfo;
                String resultStr = title + "失败:";
                // These two codes only show a toast with the message, falling back to 未知错误 when
                // respInfo is empty; no retry is offered.
                if ("TOKEN_NO_VALID".equals(respCode)) {
                    showToast(resultStr + msg, Toast.LENGTH_LONG);
                } else if ("406".equals(respCode)) {
                    showToast(resultStr + msg, Toast.LENGTH_LONG);
                } else {
                    // Other failures offer a retry: confirm runs liveness again in the same
                    // activity, cancel finishes with the original code and info.
                    showRetryDialog("错误提示", respInfo, new OnConfirmCancelListener() {
                        @Override
                        public void onCancel() {
                            finishWithResult(respCode, respInfo);
                        }

                        @Override
                        public void onConfirm() {
                            startLiveness();
                        }
                    });
                }
            }
        } else {
            // The comparison flow only shows a toast here; its callers finish the activity
            // themselves.
            if ("0000".equals(respCode)) {
                showToast("人脸比对成功", Toast.LENGTH_LONG);
            } else {
                showToast("人脸比对失败: " + respInfo, Toast.LENGTH_LONG);
            }
        }
    }

    public final Toast showToast(String msg, int duration) {
        // From Android R onward a plain toast is shown; earlier versions enlarge the text to 18
        // through the toast's default view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Toast.makeText(this, msg, duration).show();
        } else {
            // Any failure while reaching into the default layout is caught and printed, so no
            // toast is shown and the error does not reach the caller.
            try {
                Toast toast = Toast.makeText(this, msg, duration);
                LinearLayout layout = (LinearLayout) toast.getView();
                TextView tv = (TextView) layout.getChildAt(0);
                tv.setTextSize(18);
                tv.setText(msg);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Always returns null, so callers cannot hold on to the toast.
        return null;
    }

    public final Bitmap decodeBase64Bitmap(String str) {
        byte[] bytes = Base64Utils.decode(str, 2);
        // BitmapFactory returns null when the bytes are not a decodable image, which leaves the
        // head view empty.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public final void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                // Looks up the activity behind the dialog's context so dismiss is skipped when
                // that activity is finishing or this one is destroyed.
                Context context = ((ContextWrapper) loadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !isDestroyed()) {
                        loadingDialog.dismiss();
                    }
                } else {
                    loadingDialog.dismiss();
                }
            }
            // Cleared whether or not dismiss ran, so the next showLoading starts with a new
            // dialog.
            loadingDialog = null;
        }
    }

}
