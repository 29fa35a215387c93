/*
 * Sends an open-SDK server request and relays every outcome to the caller's callback, logging each
 * one on the way. request hands the call to UmsConnection.doServerRequest with the slow timeout.
 * It wraps the caller's IRequestCallback in one that logs the action code plus the raw JSON, error
 * codes or HTTP status, then forwards the same arguments unchanged. The instance is a lazily built
 * singleton that holds no per-request state.
 */
package com.lorderen.trackbase.net;

import android.content.Context;

import com.lorderen.trackbase.util.LogUtil;
import com.chinaums.opensdk.net.Timeout;
import com.chinaums.opensdk.net.UmsConnection;
import com.chinaums.opensdk.net.base.BaseRequest;
import com.chinaums.opensdk.net.base.BaseResponse;
import com.chinaums.opensdk.net.base.IRequestCallback;

public class UmsRequestClient {

    public static final String TAG = "";
    public static volatile UmsRequestClient instance = null;


    public UmsRequestClient() {
    }

    /**
     * Uses double-checked locking. The first check skips locking once the instance exists. The
     * second check, inside the lock, stops two threads that both saw null from each creating an
     * instance. The field is volatile so no thread sees a partly built object.
     */
    public static UmsRequestClient getInstance() {
        // 双重锁定
        if (instance == null) {
            synchronized (UmsRequestClient.class) {
                if (instance == null) {
                    instance = new UmsRequestClient();
                }
            }
        }
        return instance;
    }

    /**
     * The actionCode parameter is what goes to the server; the request's own getActionCode value
     * is used only in the log lines.
     */
    public void request(final Context context, final String actionCode, final BaseRequest request, final Class<? extends BaseResponse> responseClass, final IRequestCallback callback) {

        // Captured before the asynchronous call, so the log lines in the callbacks describe this
        // request.
        final String requestJson = request.toString();
        final String requestActionCode = request.getActionCode();
        LogUtil.debug(TAG, "requestJson : " + requestJson);
        UmsConnection.doServerRequest(context, actionCode, request, null,
                Timeout.SLOW, responseClass, false, new IRequestCallback() {
                    @Override
                    public void onSuccess(Context context, BaseResponse response) {
                        LogUtil.debug(TAG, "uri : " + requestActionCode + ";" + "RequestCallback onSuccess : " + response._rawJson);
                        callback.onSuccess(context, response);
                    }

                    @Override
                    public void onError(Context context, String errCode, String errInfo, BaseResponse response) {
                        LogUtil.debug(TAG, "uri : " + requestActionCode + ";" + "RequestCallback onError" + response._rawJson);
                        callback.onError(context, errCode, errInfo, response);
                    }

                    @Override
                    public void onNetError(Context context, String errCode, String errInfo, int httpStatus) {
                        LogUtil.debug(TAG, "uri : " + requestActionCode + ";" + "RequestCallback onNetError httpStatus:" + httpStatus + ";errCode:" + errCode + ";errInfo:" + errInfo);
                        callback.onNetError(context, errCode, errInfo, httpStatus);
                    }

                    @Override
                    public void onTimeout(Context context) {
                        LogUtil.debug(TAG, "uri : " + requestActionCode + ";" + "RequestCallback onTimeout");
                        callback.onTimeout(context);
                    }
                });
    }

    public interface RequestResultCallback {
        abstract void onResult(String code, String message);

        abstract void onFailure(String code, String message);
    }
}
