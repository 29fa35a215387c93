/*
 * Drives an identity check before face capture: it reads a mode, name and ID number from the
 * launching intent, validates them and shows them masked, or lets the user type them in. Each path
 * ends by starting FaceGuideActivity with request code 100, either directly or after a server
 * check of name and ID number through UmsFaceHandler. If that check times out, a status query
 * takes over. Failures that must close the page post a FinishRunnable on the main-thread handler.
 * The runnable locks input, returns respCode/respInfo/queryId through setResult and the SDK
 * callback, then finishes. The fields inputLocked, editable, queryId and loadingDialog are shared
 * by the activity, its callbacks and its runnables.
 */
package com.chinaums.face.sdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorderen.trackbase.common.DialogUtils;
import com.lorderen.trackbase.common.EditTextUtils;
import com.lorderen.trackbase.common.IdCardUtils;
import com.lorderen.trackbase.common.OnConfirmCancelListener;
import com.lorderen.trackbase.common.OnConfirmListener;
import com.chinaums.face.sdk.R;
import com.chinaums.face.sdk.UmsFaceSdk;
import com.chinaums.face.sdk.action.QueryAction;
import com.chinaums.face.sdk.action.ValidateAction;
import com.chinaums.face.sdk.data.FaceResultData;
import com.chinaums.face.sdk.model.UmsFaceHandler;
import com.chinaums.opensdk.net.base.BaseResponse;
import com.chinaums.opensdk.net.base.IRequestCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * Only a result from FaceGuideActivity (request code 100, RESULT_OK) closes this page normally;
 * every error exit goes through FinishRunnable.
 */
public class FaceRecActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Produces the 14-digit timestamp suffix of queryId, e.g. 20240102030405 for the moment of the
     * click.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    public EditText idCardEt, nameEt;
    public LinearLayout confirmBtn;
    public ImageView bannerIv, clearNameBtn, clearIdBtn;
    /**
     * Only "0", "1" and "2" are accepted by readIntentParams; any other non-empty value closes the
     * page with respCode "0009".
     */
    public String identifyType;// 方式
    public String realName;// 姓名
    public String idCardNo;// 身份证号
    /**
     * Set once per confirm click on the validation path, then read by queryMatchStatus and, as the
     * fallback queryId, by FinishRunnable.
     */
    public String queryId;// 流水号

    /**
     * Bound to the main looper, so delayed FinishRunnables run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public static final long REQUEST_DELAY_MS = 2000l;// 提示展示后关闭页面的延时
    public static final int REQUEST_CODE_CAMERA = 1;
    public float imageRatio = 2.5f;// 默认值2.5f---宽高比
    /**
     * Starts true so clicks and back presses are ignored until readIntentParams has finished;
     * FinishRunnable sets it back to true while a close is pending.
     */
    public boolean inputLocked = true;// 是否锁定输入(不允许用户输入)
    public DialogUtils.LoadingDialog loadingDialog = null;
    /**
     * Forwarded unchanged to FaceGuideActivity as the "needImage" extra on every path.
     */
    public String needImageFlag = "0";// 是否返回照片(默认0)
    /**
     * Cleared for modes "1" and "2" so the text watchers stop toggling the clear buttons.
     */
    public boolean editable = true;

    /**
     * An empty message still returns a Toast, which is never shown, so callers can hand it to
     * FinishRunnable, whose cancel() then has nothing visible to hide.
     */
    public final Toast showToast(String showMsg, int length) {
        if (TextUtils.isEmpty(showMsg)) {
            return new Toast(FaceRecActivity.this);
        }
        Toast toast = Toast.makeText(FaceRecActivity.this, showMsg, length);
        toast.show();
        return toast;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 100 is FaceGuideActivity; its result intent is passed straight through as
        // this activity's result. Any other outcome, such as a cancelled capture, keeps this page
        // open.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 100) {
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Blocks leaving the page while parameters are being read or while a delayed
        // FinishRunnable is about to return a result.
        if (inputLocked) {// 如果输入锁定
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (inputLocked) {// 如果输入锁定
            return;
        }
        // Dispatches on identifyType: "0" takes typed input, "2" trusts the intent values, and any
        // other value, which in practice is "1", verifies name and ID number with the server
        // first.
        if (view.getId() == R.id.confirmBtn) {// 下一步
            // Mode "0": the fields stay editable and are read at click time; there is no format
            // check here beyond non-emptiness.
            if ("0".equals(identifyType)) {
                realName = nameEt.getText().toString().trim();
                idCardNo = idCardEt.getText().toString().trim();
                // The typed ID may contain spaces; they are removed before use. For example "1101
                // 0119 9001 0112 34" is sent as "110101199001011234".
                String idCard = idCardNo.replaceAll(" ", "");
                //参数校验
                if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard)) {
                    Toast.makeText(FaceRecActivity.this,
                            "姓名或身份证号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 人脸采集
                Intent intent = new Intent(FaceRecActivity.this, FaceGuideActivity.class);
                intent.putExtra("needImage", needImageFlag);
                intent.putExtra("realName", realName);
                intent.putExtra("idCardNo", idCard);
                startActivityForResult(intent, 100);
            } else if ("2".equals(identifyType)) {
                // 人脸采集
                Intent intent = new Intent(FaceRecActivity.this, FaceGuideActivity.class);
                intent.putExtra("realName", realName);
                intent.putExtra("idCardNo", idCardNo);
                intent.putExtra("needImage", needImageFlag);
                startActivityForResult(intent, 100);
            } else {// 请求身份证校验
                // Uses the unmasked intent values, because the fields only hold masked text in
                // this mode.
                final String name = realName.trim();
                final String idCard = idCardNo.replaceAll(" ", "");
                //参数校验
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
                    Toast.makeText(FaceRecActivity.this,
                            "姓名或身份证号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The loading dialog stays up until a callback dismisses it; on timeout it is left
                // showing for the follow-up status query.
                showLoading(getString(R.string.connect_internet));
                // 请求身份证核验.
                ValidateAction.Request request = new ValidateAction.Request();
                // Builds appId, a dash, the UUID with its dashes removed (32 hex characters), a
                // dash, then the timestamp. With appId "A" the result looks like A-<32
                // hex>-20240102030405.
                queryId = UmsFaceHandler.appId
                        + "-" + UUID.randomUUID().toString().replaceAll("\\-", "")
                        + "-" + dateFormat.format(new Date());
                request.name = name;
                request.queryId = queryId;
                request.certNo = idCard;
                UmsFaceHandler.getInstance().validateAction(request, new IRequestCallback() {
                    @Override
                    public void onError(Context context, String errCode, String errInfo,
                                        BaseResponse baseResponse) {
                        dismissLoading();
                        DialogUtils.showAlert(FaceRecActivity.this, errInfo, "好的", false, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }
                        });
                    }

                    @Override
                    public void onNetError(Context context, String errCode, String errInfo, int statusCode) {
                        dismissLoading();
                        // An empty or missing error code becomes "9999" and an empty message
                        // becomes "通讯错误(<status>)", e.g. "通讯错误(500)" for status 500.
                        errCode = ((errCode == null) || ("".equals(errCode.trim()))) ? "9999" : errCode;
                        errInfo = ((errInfo == null) || ("".equals(errInfo.trim()))) ? ("通讯错误(" + statusCode + ")") : errInfo;
                        // Only HTTP 406 with code "1000" ends the page, returning respCode "406"
                        // after REQUEST_DELAY_MS; other network errors show a dismissable alert
                        // and the user may try again.
                        if (statusCode == 406 && "1000".equals(errCode)) {
                            // 残忍的打断用户
                            Toast toast = showToast(errInfo, Toast.LENGTH_SHORT);
                            handler.postDelayed(new FinishRunnable("406", errInfo, toast),
                                    REQUEST_DELAY_MS);
                        } else {
                            DialogUtils.showAlert(FaceRecActivity.this, errInfo, "好的", false, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess(Context context, BaseResponse baseResponse) {
                        // 启动拍照
                        dismissLoading();
                        // A successful check goes straight to face capture with the same
                        // space-free ID that was verified.
                        Intent intent = new Intent(FaceRecActivity.this, FaceGuideActivity.class);
                        intent.putExtra("realName", name);
                        intent.putExtra("idCardNo", idCard);
                        intent.putExtra("needImage", needImageFlag);
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onTimeout(Context context) {
                        // isLoading is false because the validation loading dialog was not
                        // dismissed and keeps covering the query.
                        queryMatchStatus(name, idCard, false);
                    }
                });
            }
        } else if (view.getId() == R.id.clearNameBtn) {// 清除姓名
            nameEt.setText("");
        } else if (view.getId() == R.id.clearIdBtn) {// 清除身份证号
            idCardEt.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before readIntentParams, which writes masked values into the
        // EditTexts and disables them.
        setContentView(R.layout.activity_face_rec);
        // title bar.
        setupTitleBar(getString(R.string.face_rec_info_match));
        // widget.
        initViews();
        // 初始化数据
        readIntentParams();
        // 请求摄像头权限
        requestPermission(REQUEST_CODE_CAMERA, Manifest.permission.CAMERA);
    }

    @Override
    public void onDestroy() {
        //退出时销毁弹出框
        dismissLoading();
        // Dismisses the loading dialog before the window goes away.
        super.onDestroy();
    }

    /**
     * Dismisses only when the dialog's context is an Activity that is not finishing and the dialog
     * is showing; any exception is swallowed.
     */
    public final void dismissLoading() {
        if (loadingDialog != null) {
            try {
                Context context = loadingDialog.context;
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } else {
                    if (context != null) {
                        if (context instanceof Activity) {

                        } else {

                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }
        // Cleared in every case, so a later showLoading always creates a fresh dialog.
        loadingDialog = null;
    }

    /**
     * 初始化传值
     */
    public final void readIntentParams() {
        //初始化变量
        identifyType = getIntent().getExtras().getString("identifyType", "").trim();
        // Name and ID number are trimmed; needImage keeps its default "0" when absent.
        realName = getIntent().getExtras().getString("realName", "").trim();
        idCardNo = getIntent().getExtras().getString("idCardNo", "").trim();
        needImageFlag = getIntent().getExtras().getString("needImage", "0");

        //判断参数是否错误
        if (TextUtils.isEmpty(identifyType)) {
            // Each failure below shows a toast, schedules a FinishRunnable after REQUEST_DELAY_MS
            // and disables both fields.
            Toast toast = showToast("参数缺失", Toast.LENGTH_LONG);
            handler.postDelayed(new FinishRunnable("0009", "参数缺失", toast), REQUEST_DELAY_MS);
            clearFocusParams();
        } else if (!"0".equals(identifyType) && !"1".equals(identifyType) && !"2".equals(identifyType)) {
            Toast toast = showToast("参数错误", Toast.LENGTH_LONG);
            handler.postDelayed(new FinishRunnable("0009", "参数错误", toast), REQUEST_DELAY_MS);
            clearFocusParams();
        }

        //判断校验方式
        if ("1".equals(identifyType) || "2".equals(identifyType)) {
            // For modes "1" and "2" the first failing check wins: missing values first, then ID
            // length, name length, and finally IdCardUtils validity.
            if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCardNo)) {
                Toast toast = showToast("姓名或身份证号码参数缺失", Toast.LENGTH_LONG);
                handler.postDelayed(new FinishRunnable("0009", "姓名或身份证号码参数缺失", toast), REQUEST_DELAY_MS);
                clearFocusParams();
            } else if (idCardNo.length() != 15 && idCardNo.length() != 18) {
                Toast toast = showToast("身份证号码长度错误", Toast.LENGTH_LONG);
                handler.postDelayed(new FinishRunnable("0008", "身份证号码长度错误", toast), REQUEST_DELAY_MS);
                clearFocusParams();
            } else if (realName.length() > 16) {
                Toast toast = showToast("姓名长度错误", Toast.LENGTH_LONG);
                handler.postDelayed(new FinishRunnable("0008", "姓名长度错误", toast), REQUEST_DELAY_MS);
                clearFocusParams();
            } else if (!IdCardUtils.isValid(idCardNo)) {
                Toast toast = showToast("身份证号码输入错误", Toast.LENGTH_LONG);
                handler.postDelayed(new FinishRunnable("0008", "身份证号码输入错误", toast), REQUEST_DELAY_MS);
                clearFocusParams();
            }
            //设置不可编辑.
            editable = false;
            // editable was cleared just before, so setting the masked text below does not make the
            // watchers show the clear buttons.
            clearFocusParams();
            //设置显示姓名和身份证号码
            idCardEt.setText(maskIdCard(idCardNo));
            nameEt.setText(maskName(realName));
        }
        // Runs on every path, after any FinishRunnable was created and posted above.
        inputLocked = false;
    }

    /**
     * Keeps everything but the last six characters. Empty or null input is returned as is, and
     * input shorter than six characters does not match, so it comes back unchanged.
     */
    public String maskIdCard(String idCard) {
        if (StringUtils.isEmpty(idCard)) {
            return idCard;
        }
        // The greedy first group takes all but the last six characters. For example
        // "110101199001011234" becomes "110101199001******", and a 15-character ID keeps its first
        // 9.
        String v_mobile = idCard.replaceAll("([\\w\\W]*)([\\w\\W]{6})",
                "$1******");
        return v_mobile;
    }

    /**
     * Disables both EditTexts so the user cannot change the passed or masked values.
     */
    private void clearFocusParams() {
        idCardEt.setEnabled(false);
        nameEt.setEnabled(false);
    }

    /**
     * Finds the widgets, wires clicks to onClick, adds watchers for the clear buttons, limits ID
     * input and sizes the banner.
     */
    public final void initViews() {
        idCardEt = (EditText) findViewById(R.id.idCardEt);
        nameEt = (EditText) findViewById(R.id.nameEt);
        confirmBtn = (LinearLayout) findViewById(R.id.confirmBtn);
        bannerIv = (ImageView) findViewById(R.id.banner_iv);
        clearNameBtn = (ImageView) findViewById(R.id.clearNameBtn);
        clearIdBtn = (ImageView) findViewById(R.id.clearIdBtn);
        // Clear buttons start hidden; the watchers show them only while editable and the field is
        // not empty.
        clearIdBtn.setVisibility(View.GONE);
        clearNameBtn.setVisibility(View.GONE);
        // 事件
        confirmBtn.setOnClickListener(this);
        clearIdBtn.setOnClickListener(this);
        clearNameBtn.setOnClickListener(this);
        // 当编辑的时候
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不可编辑时不显示清除按钮
                if (!editable) {
                    return;
                }
                // For example, typing the first character shows the clear button, and deleting the
                // last one hides it again.
                if (s.length() > 0) {
                    clearNameBtn.setVisibility(View.VISIBLE);
                } else {
                    clearNameBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        idCardEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不可编辑时不显示清除按钮
                if (!editable) {
                    return;
                }
                if (s.length() > 0) {
                    clearIdBtn.setVisibility(View.VISIBLE);
                } else {
                    clearIdBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Caps the ID field at 22 characters, more than 18, so spaced input such as "1101 0119
        // 9001 0112 34" (22 characters) still fits.
        EditTextUtils.limitInput(idCardEt, 22);
        // ===== 获取屏幕宽度 ========= //
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerIv.getLayoutParams();
        // The banner height follows the width-to-height ratio, e.g. a 1080 px wide screen gives
        // 1080 / 2.5 = 432 px.
        layoutParams.height = (int) (screenWidth / imageRatio);
        bannerIv.setLayoutParams(layoutParams);
    }

    /**
     * Replaces every character but the last with '*'; a one-character name is returned unchanged
     * and empty or null input is returned as is.
     */
    public String maskName(String userName) {
        if (StringUtils.isEmpty(userName)) {
            return userName;
        }
        char[] name = userName.toCharArray();
        StringBuilder nameMask = new StringBuilder();
        // 姓[**]
        for (int i = 0; i < name.length - 1; i++) {
            // A three-character name gets two asterisks followed by its last character.
            nameMask.append("*");
        }
        // 姓[**]名 最后一个字
        nameMask.append(name[name.length - 1]);
        return nameMask.toString();
    }

    /**
     * 请求身份查询
     *
     * @param name
     * @param idCard
     */
    public final void queryMatchStatus(final String name, final String idCard,
                                       final boolean isLoading) {
        // Callers that already show a loading dialog pass false; the retry dialog passes true
        // because the timeout handler dismissed the dialog.
        if (isLoading) {
            showLoading(getString(R.string.connect_internet));
        }
        QueryAction.Request request = new QueryAction.Request();
        // Queries by the queryId of the validation request that timed out.
        request.queryId = queryId;
        request.queryItem = "matchIdCardAndName";
        UmsFaceHandler.getInstance().queryStatus(request,
                new QueryCallback(name, idCard));
    }

    /**
     * Replaces any existing dialog, so at most one loading dialog is tracked in loadingDialog.
     */
    public final void showLoading(String text) {
        dismissLoading();
        loadingDialog = new DialogUtils.LoadingDialog(this,
                text, false, 1);
        loadingDialog.show();
    }

    /**
     * 返回结果并关闭页面.
     */
    public class FinishRunnable implements Runnable {
        /**
         * Values returned to the caller through setResult and UmsFaceSdk, e.g. "0009" for bad
         * parameters, "0008" for bad values, "406" and "2000" for network exits.
         */
        public String respCode;// 响应码
        public String respInfo;// 响应信息
        public Toast toast;
        public String resultQueryId;

        /**
         * Every constructor chains here, so creating the runnable locks input at once, before its
         * delayed run.
         */
        public FinishRunnable() {
            // 禁止用户不停的点击继续
            inputLocked = true;
        }

        public FinishRunnable(String respCode, String respInfo, Toast toast) {
            this();
            this.respCode = respCode;
            this.respInfo = respInfo;
            this.toast = toast;
        }

        /**
         * Used when the queryId to return is known at construction; otherwise run() falls back to
         * the activity's current queryId.
         */
        public FinishRunnable(String respCode, String respInfo, String queryId,
                              Toast toast) {
            this(respCode, respInfo, toast);
            this.resultQueryId = queryId;
        }

        @Override
        public void run() {
            // Hides the toast in case it is still showing when the page closes; a null toast is
            // skipped.
            if (toast != null) {
                toast.cancel();
            }
            // 准备返回数据.
            Intent intent = new Intent();
            intent.putExtra("respCode",
                    respCode);
            intent.putExtra("respInfo",
                    respInfo);
            // An empty resultQueryId falls back to the activity field, which is still null if no
            // validation request was sent.
            intent.putExtra("queryId",
                    TextUtils.isEmpty(resultQueryId) ? queryId : resultQueryId);
            // 返回.
            setResult(Activity.RESULT_OK, intent);
            // 回调数据给用户.
            FaceResultData resultData = new FaceResultData();
            resultData.respCode = respCode;
            resultData.respInfo = respInfo;
            resultData.queryId = TextUtils.isEmpty(resultQueryId) ? queryId : resultQueryId;
            // The result is delivered twice: as the activity result and through the SDK-wide
            // callback, then the page finishes.
            UmsFaceSdk.getInstance().onResponseRecResult(resultData);
            FaceRecActivity.this.finish();
        }
    }

    // 人脸查询回调
    public class QueryCallback implements IRequestCallback {
        /**
         * Holds the name and space-free ID from the click so that a retry or a later capture uses
         * the same values.
         */
        private final FaceRecActivity activity;
        private final String name;
        private final String idCard;

        public QueryCallback(String name, String idCard) {
            this.activity = FaceRecActivity.this;
            this.name = name;
            this.idCard = idCard;
        }

        @Override
        public void onSuccess(Context context, BaseResponse baseResponse) {
            // 启动拍照
            dismissLoading();
            // A successful status query continues to face capture just as a successful validation
            // does.
            Intent intent = new Intent(activity, FaceGuideActivity.class);
            intent.putExtra("realName", name);
            intent.putExtra("idCardNo", idCard);
            intent.putExtra("needImage", needImageFlag);
            activity.startActivityForResult(intent, 100);
        }

        @Override
        public void onTimeout(Context context) {
            dismissLoading();
            // Offers a retry, which calls queryMatchStatus again, or cancel, which closes the page
            // with "2000".
            DialogUtils.showConfirm(activity, "",
                    ("网络通讯超时"), activity.getString(R.string.again),
                    activity.getString(R.string.cancel), false, new RetryConfirmListener());
        }

        @Override
        public void onError(Context context, String errCode, String errInfo, BaseResponse baseResponse) {
            // The response is cast to QueryAction.Response and handed to the alert's listener
            // along with the code and message.
            final QueryAction.Response response =
                    (QueryAction.Response) baseResponse;
            dismissLoading();
            DialogUtils.showAlert(activity, errInfo,
                    "好的", false, new ErrorConfirmListener(errCode, errInfo, response));
        }

        @Override
        public void onNetError(Context context, String errCode, String errInfo, int statusCode) {
            dismissLoading();
            // Same defaults and 406/"1000" exit as the validation callback, so both requests end
            // the page the same way.
            errCode = ((errCode == null) || ("".equals(errCode.trim()))) ? "9999" : errCode;
            errInfo = ((errInfo == null) || ("".equals(errInfo.trim()))) ? ("通讯错误(" + statusCode + ")") : errInfo;
            if (statusCode == 406 && "1000".equals(errCode)) {
                // 残忍的打断用户
                Toast toast = showToast(errInfo, Toast.LENGTH_SHORT);
                handler.postDelayed(new FinishRunnable("406", errInfo, toast),
                        REQUEST_DELAY_MS);
            } else {
                DialogUtils.showAlert(activity, errInfo,
                        "好的", false, new EmptyConfirmListener());
            }
        }

        /**
         * Carries the error code, message and query response into the alert, whose confirm does
         * nothing, so the page stays open.
         */
        public class ErrorConfirmListener implements OnConfirmListener {
            private final String errCode;
            private final String errInfo;
            private final QueryAction.Response response;

            public ErrorConfirmListener(String errCode, String errInfo, QueryAction.Response response) {
                this.errCode = errCode;
                this.errInfo = errInfo;
                this.response = response;
            }

            @Override
            public void onConfirm() {

            }
        }

        /**
         * Retry keeps using the outer callback's name and ID number.
         */
        public class RetryConfirmListener implements OnConfirmCancelListener {
            public RetryConfirmListener() {
            }

            @Override
            public void onConfirm() {
                // Sends a new status query with the same queryId and shows a loading dialog again.
                queryMatchStatus(name, idCard, true);
            }

            /**
             * Closes with respCode "2000" after REQUEST_DELAY_MS, passing queryId explicitly and
             * no toast to cancel.
             */
            @Override
            public void onCancel() {
                // 残忍的打断
                handler.postDelayed(new FinishRunnable("2000", "网络通讯超时", queryId, null),
                        REQUEST_DELAY_MS);
            }
        }

        /**
         * Closes the network-error alert without any further action.
         */
        public class EmptyConfirmListener implements OnConfirmListener {
            public EmptyConfirmListener() {
            }

            @Override
            public void onConfirm() {

            }
        }
    }
}
