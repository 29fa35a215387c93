package com.chinaums.face.sdk.model;

import android.content.Context;

import com.chinaums.face.sdk.action.FaceAction;
import com.chinaums.face.sdk.action.QueryAction;
import com.chinaums.face.sdk.action.ValidateAction;
import com.chinaums.face.sdk.callback.BindCallback;
import com.chinaums.face.sdk.callback.FaceRecCallback;
import com.chinaums.opensdk.manager.OpenNetManager;
import com.chinaums.opensdk.net.Timeout;
import com.chinaums.opensdk.net.UmsConnection;
import com.chinaums.opensdk.net.base.BaseRequest;
import com.chinaums.opensdk.net.base.BaseResponse;
import com.chinaums.opensdk.net.base.IRequestCallback;

/**
 * Stand-in for the China UMS face SDK's UmsFaceHandler (not served): the SDK's actions against
 * the UMS face service, sent through UmsConnection with the app id that init set and the context
 * OpenNetManager holds. A face action's answer goes to its callback as code, message and token:
 * the server's code, or "9999" with the network error, or "2000" on a timeout.
 */
public class UmsFaceHandler {
    public static final String TIMEOUT_CODE = "2000";
    public static final String ERROR_CODE = "9999";

    public static String appId;
    public static String sdkKey;

    private static final UmsFaceHandler INSTANCE = new UmsFaceHandler();

    public static UmsFaceHandler getInstance() {
        return INSTANCE;
    }

    public void doServerRequest(BaseRequest request, Class<? extends BaseResponse> responseType, IRequestCallback callback) {
        Context context = OpenNetManager.getInstance().getContext();
        UmsConnection.doServerRequest(context, appId, request, null, Timeout.NORMAL, responseType, false, callback);
    }

    public void validateAction(ValidateAction.Request request, IRequestCallback callback) {
        doServerRequest(request, ValidateAction.Response.class, callback);
    }

    public void queryStatus(QueryAction.Request request, IRequestCallback callback) {
        doServerRequest(request, QueryAction.Response.class, callback);
    }

    public void bindLF(String token, String identityNo, String realName, String mobile, String extendData, BindCallback callback) {
        FaceAction.Request request = new FaceAction.Request("bindLF");
        request.token = token;
        request.identityNo = identityNo;
        request.realName = realName;
        request.mobile = mobile;
        request.extendData = extendData;
        send(request, callback);
    }

    public void bind(String userId, String token, String image, BindCallback callback) {
        FaceAction.Request request = new FaceAction.Request("bind");
        request.userId = userId;
        request.token = token;
        request.image = image;
        send(request, callback);
    }

    public void identify(String image, BindCallback callback) {
        FaceAction.Request request = new FaceAction.Request("identify");
        request.image = image;
        send(request, callback);
    }

    public void match(String userId, String image, BindCallback callback) {
        FaceAction.Request request = new FaceAction.Request("match");
        request.userId = userId;
        request.image = image;
        send(request, callback);
    }

    public void updateFace(String userId, String token, String image, BindCallback callback) {
        FaceAction.Request request = new FaceAction.Request("update");
        request.userId = userId;
        request.token = token;
        request.image = image;
        send(request, callback);
    }

    public void faceRec(String realName, String idCardNo, final String queryId, String image, final FaceRecCallback callback) {
        FaceAction.Request request = new FaceAction.Request("recognize");
        request.realName = realName;
        request.identityNo = idCardNo;
        request.queryId = queryId;
        request.image = image;
        doServerRequest(request, FaceAction.Response.class, new Answer() {
            @Override
            void answer(String code, String info, FaceAction.Response response) {
                callback.onResult(code, info, response == null ? null : response.score,
                        response == null ? null : response.threshold,
                        response == null || response.queryId == null ? queryId : response.queryId);
            }
        });
    }

    private void send(FaceAction.Request request, final BindCallback callback) {
        doServerRequest(request, FaceAction.Response.class, new Answer() {
            @Override
            void answer(String code, String info, FaceAction.Response response) {
                callback.onResult(code, info, response == null ? null : response.token);
            }
        });
    }

    /** Folds the four outcomes of a face action into code, message and the answer, if any. */
    private abstract static class Answer implements IRequestCallback {
        abstract void answer(String code, String info, FaceAction.Response response);

        @Override
        public void onSuccess(Context context, BaseResponse response) {
            String code = response.errCode == null || response.errCode.isEmpty() ? BaseResponse.SUCCESS_CODE : response.errCode;
            answer(code, response.errInfo, (FaceAction.Response) response);
        }

        @Override
        public void onError(Context context, String errCode, String errInfo, BaseResponse response) {
            answer(errCode == null || errCode.trim().isEmpty() ? ERROR_CODE : errCode, errInfo,
                    response instanceof FaceAction.Response ? (FaceAction.Response) response : null);
        }

        @Override
        public void onNetError(Context context, String errCode, String errInfo, int httpStatus) {
            answer(errCode == null || errCode.trim().isEmpty() ? ERROR_CODE : errCode,
                    errInfo == null || errInfo.trim().isEmpty() ? "通讯错误(" + httpStatus + ")" : errInfo, null);
        }

        @Override
        public void onTimeout(Context context) {
            answer(TIMEOUT_CODE, "网络通讯超时", null);
        }
    }
}
