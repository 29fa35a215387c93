/*
 * Exposes native Android features to mini-program and H5 pages through the Ariver bridge: each
 * @ActionFilter method is a JSAPI that reads its JSON request, acts on the activity that is
 * currently on top, and answers through the BridgeCallback via PluginUtils, or sometimes never
 * answers. Only bd_getToken first passes through checkTrustedPage, which works out the page URL
 * and rejects it unless UrlWhitelist accepts it. Many calls finish later, in permission, scan,
 * payment, face-SDK or location callbacks, and some results are posted on EventBus instead of
 * being returned to the page. The QR methods share bytesToHex and QrCodeHelper to turn hex
 * payloads into base64 images.
 */
package com.lorderen.app.xzjk.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingExecutor;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingId;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorderen.app.payment.bean.response.PayResultResponse;
import com.lorderen.app.payment.constant.CommonConstant;
import com.lorderen.app.payment.open.PayResultVO;
import com.lorderen.app.payment.open.PaymentManager;
import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.event.EventMessage;
import com.lorderen.app.xzjk.model.data.AppThemeData;
import com.lorderen.app.xzjk.model.data.AppThemeDataBean;
import com.lorderen.app.xzjk.model.data.SelectCarResultBean;
import com.lorderen.app.xzjk.model.data.WeChatRequest;
import com.lorderen.app.xzjk.model.response.OfflineQRCodeResponse;
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarActivity;
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity;
import com.lorderen.app.xzjk.ui.main.carcode.activitys.PayChannelManageActivity;
import com.lorderen.app.xzjk.utils.CommonJumpUtils;
import com.lorderen.app.xzjk.utils.PictureSelectorHelper;
import com.lorderen.app.xzjk.utils.ShareHelper;
import com.lorderen.app.xzjk.widget.qrcode.ScanQrCodeActivity;
import com.lorderen.lib.amap.bean.MapLocation;
import com.lorderen.lib.mvvmhelper.util.XLog;
import com.lorderen.trackbase.cache.LocationHelper;
import com.lorderen.trackbase.callback.BooleanCallback;
import com.lorderen.trackbase.config2.AppConstants;
import com.lorderen.trackbase.config2.GlobalState;
import com.lorderen.trackbase.crypto.CryptoUtils;
import org.greenrobot.eventbus.EventBus;
import com.lorderen.trackbase.helper.BrightnessUtils;
import com.lorderen.trackbase.helper.CommonUtils;
import com.lorderen.trackbase.helper.EventTracker;
import com.lorderen.trackbase.helper.FaceRecognition;
import com.lorderen.trackbase.helper.LoginStatus;
import com.lorderen.trackbase.helper.MapNavigator;
import com.lorderen.trackbase.helper.PayManager;
import com.lorderen.trackbase.helper.PermissionManager;
import com.lorderen.trackbase.helper.QrCodeUtils;
import com.lorderen.trackbase.helper.SignatureUtils;
import com.lorderen.trackbase.helper.UserSession;
import com.lorderen.trackbase.location.LocationCallback;
import com.lorderen.trackbase.permission.AmapLocationPermission;
import com.lorderen.trackbase.permission.PermissionDialogInterceptor;
import com.lorderen.trackbase.qrcode.QrCodeHelper;
import com.lorderen.trackbase.security.UrlWhitelist;
import com.lorderen.trackbase.bytes.ByteUtils;
import com.lorderen.trackbase.helper.JsonUtils2;
import com.lorderen.trackbase.util.SpUtils;
import com.lorderen.trackbase.util.StringResUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.chinaums.face.sdk.UmsFaceSdk;
import com.chinaums.face.sdk.callback.ResultCallback;
import com.chinaums.face.sdk.config.Common;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.mpaas.mriver.api.app.MriverApp;
import com.mpaas.mriver.api.debug.MriverDebug;
import com.mpaas.mriver.integration.app.MRApp;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Holds no instance state; everything it reads or changes lives in singletons such as UserSession,
 * PaymentManager, GlobalState and LocationHelper. Nearly every method resolves
 * ActivityUtils.getTopActivity() at call time, so it acts on whichever activity is in front at
 * that moment, not necessarily the one hosting the calling page.
 */
public class CustomApiBridgeExtension extends SimpleBridgeExtension {

    /**
     * Log tag shared by the LogUtils, RVLogger and XLog calls in this class.
     */
    private static final String TAG = "CustomApiBridgeExtension";

    /**
     * 校验当前 H5Page 页面是否为白名单机制内的页面
     *
     * @param page H5Page 页面
     * @param callback JSAPI 同步异步调用接口
     * @return true: 是白名单机制内的页面，允许调用；false: 非白名单机制内的页面，不允许调用
     */
    private boolean checkTrustedPage(Page page, BridgeCallback callback) {
        // 获取当前Page下的URI信息
        String url = null;
        // The URL comes from the calling page first. If the page has no URI yet, the URL of the
        // app's active page is used instead. If that is also missing, url stays null or empty and
        // is still passed to the whitelist.
        if (page != null) {
            url = page.getPageURI();
            LogUtils.iTag(TAG, "getPageURI: " + url);
            if (TextUtils.isEmpty(url)) {
                App app = page.getApp();
                Page activePage = null;
                if (app != null) {
                    activePage = app.getActivePage();
                }
                if (activePage != null) {
                    url = activePage.getPageURI();
                    LogUtils.iTag(TAG, "getActivePage，getPageURI: " + url);
                }
            }
        } else {
            // With no page bound, an empty string is checked, so the whitelist alone decides
            // whether a page-less call may proceed.
            url = "";
        }

        // 校验未通过则向当前 Page 返回错
        if (!UrlWhitelist.isTrusted(url)) {
            // On rejection the callback is answered here with a reason, so callers must return
            // right away and must not send a second response.
            RVLogger.w(TAG, "JSAPI blocked for non-whitelist url: " + url);
            JSONObject failResult = new JSONObject();
            failResult.put("reason", "当前页面不允许调用原生能力");
            PluginUtils.sendFail(callback, failResult);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取appVersion
     *
     * @param callback  同步异步调用接口，用于返回同步返回值
     * @param rpcParams 远程进程调用的参数
     */
    @ActionFilter
    public void bd_getAppVersion(@BindingCallback BridgeCallback callback, @BindingRequest JSONObject rpcParams) {

        // Returns the installed app's version name under "version"; the request parameters are not
        // read.
        JSONObject returnValue = new JSONObject();
        returnValue.put("version", AppUtils.getAppVersionName());

        PluginUtils.sendSuccess(callback, returnValue);
    }

    @ActionFilter
    public void bd_getUUID(@BindingCallback BridgeCallback callback, @BindingRequest JSONObject rpcParams) {

        JSONObject jsonObject = new JSONObject();
        // Replies with DeviceUtils' unique device id under "uuid"; no whitelist check happens
        // first.
        jsonObject.put("uuid", DeviceUtils.getUniqueDeviceId());

        PluginUtils.sendSuccess(callback, jsonObject);
    }

    @ActionFilter
    public void bd_savePhoto(@BindingCallback final BridgeCallback callback, @BindingRequest JSONObject rpcParams) {
        // The "qrcode" field is expected to be base64 PNG data, with or without the data-URL
        // prefix; the first occurrence of the prefix is removed, and plain base64 passes through
        // unchanged. Decoding happens before the permission prompt, so malformed input throws here
        // and no dialog is shown.
        final String qrcode = rpcParams.getString("qrcode");
        final byte[] qrCodeBitmapByte = Base64.decode(qrcode.replaceFirst("data:image/png;base64,", ""), Base64.NO_WRAP);

        // Storage permissions are requested against the top activity; PermissionDialogInterceptor
        // wraps the request.
        XXPermissions.with(ActivityUtils.getTopActivity())
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .interceptor(new PermissionDialogInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        // The image is saved and the page answered only when every permission was
                        // granted. A partial grant, or a denial (onDenied is empty), leaves the
                        // callback unanswered.
                        if (allGranted) {
                            // PNG is lossless, so Android ignores the quality value 80 for this
                            // format.
                            ImageUtils.save2Album(ImageUtils.bytes2Bitmap(qrCodeBitmapByte), Bitmap.CompressFormat.PNG, 80, true);
                            PluginUtils.sendSuccess(callback);
                            ToastUtils.showShort("保存成功");
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {

                    }
                });
    }

    @ActionFilter
    public void bd_closeMiniApp(@BindingCallback final BridgeCallback callback, @BindingRequest JSONObject rpcParams) {
        // Finishes whatever activity is on top and sends no reply; the page usually goes away with
        // it.
        ActivityUtils.getTopActivity().finish();
    }

    @ActionFilter
    public void bd_scan(@BindingCallback final BridgeCallback callback, @BindingRequest JSONObject rpcParams) {
        // A logged-out user is sent to the login screen and the scan is not started. The page gets
        // no reply in either case.
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(ActivityUtils.getTopActivity());
            return;
        }

        final Activity mActivity = ActivityUtils.getTopActivity();
        // The scanned text is routed by its prefix. Every outcome is delivered through navigation
        // or EventBus, never through the bridge callback.
        ScanQrCodeActivity.start(mActivity, "将二维码/条码放入框内，即可自动扫描", new BooleanCallback<String>() {
            @Override
            public void callback(final String result) {
                // An empty result, for example a cancelled scan, is ignored.
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                if (result.startsWith("http")) {
                    try {
                        CommonJumpUtils.jumpToAppPage(mActivity, "mpaas", "pages/web/index?src=" + URLEncoder.encode(result, "UTF-8"),true);
                    } catch (UnsupportedEncodingException e) {
                        // Java requires every platform to support UTF-8, so this rethrow is not
                        // expected to run.
                        throw new RuntimeException(e);
                    }
                } else if (result.startsWith("bdxuzhou://")) {
                    // Only the "code" query parameter is forwarded, as the token of a
                    // write-off-order scan event; it is null when the parameter is absent.
                    String token =  Uri.parse(result).getQueryParameter("code");
                    EventBus.getDefault().post(new EventMessage.ScanQrCode(EventMessage.ScanQrCode.SCAN_TYPE_WRITE_OFF_ORDER, token));
                } else if(result.startsWith("mpaas://")){
                    if (AppUtils.isAppDebug()) {
                        MriverDebug.debugAppByUri(mActivity, Uri.parse(result));
                    }
                } else {
                    // Any other text is treated as a bicycle code. Location permission is
                    // requested first, and the code is posted only once a location arrives.
                    PermissionManager.getInstance().requestPermissionsDefault(mActivity, "我们需要使用定位权限，获取您当前的位置，用以获取自行车位置及向您推荐附近自行车。", new AmapLocationPermission(mActivity, new LocationCallback() {
                        @Override
                        public void mapLocation(MapLocation mapLocation) {
                            if (mapLocation != null) {
                                // Longitude and latitude are turned into strings by concatenation,
                                // and they are passed to the event in that order, after the
                                // adCode. A null location posts nothing.
                                EventBus.getDefault().post(new EventMessage.BicycleOrderDetail(mapLocation.adCode, ("" + mapLocation.longitude), ("" + mapLocation.latitude), result));
                            }
                        }
                    }), "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
                }
            }
        });
    }

    @ActionFilter
    public void bd_login(@BindingCallback final BridgeCallback callback, @BindingRequest JSONObject rpcParams) {
        LoginStatus.INSTANCE.setLoginToMainAct(false);
        // Sends no reply; whatever follows login is handled by the login screen, not by this
        // callback.
        LoginActivity.start(ActivityUtils.getTopActivity());
    }

    @ActionFilter
    public void bd_receiveNotifications(@BindingCallback final BridgeCallback callback, @BindingRequest JSONObject rpcParams) {
        // A null request or a missing name is ignored. This method never answers the callback on
        // any path.
        if (rpcParams == null) return;

        String name = rpcParams.getString("name");
        if (TextUtils.isEmpty(name)) return;

        // The three car notifications deserialize the whole request into SelectCarResultBean and
        // forward fields of its info object. A parse failure or a missing info field throws, the
        // exception is swallowed, and no event is posted.
        if (name.equals("unitCarNotification")) {
            try {
                SelectCarResultBean bean = JSON.parseObject(rpcParams.toJSONString(), SelectCarResultBean.class);
                EventBus.getDefault().post(new EventMessage.NotificationPage.SelectCarFromUnitCharter(bean.info.thumbnail, bean.info.id, bean.info.typeName, bean.info.seatNum));
            } catch (Exception e) {
            }
        } else if (name.equals("personCarNotification")) {
            try {
                SelectCarResultBean bean = JSON.parseObject(rpcParams.toJSONString(), SelectCarResultBean.class);
                EventBus.getDefault().post(new EventMessage.NotificationPage.SelectCarFromPersonalCharter(bean.info.thumbnail, bean.info.id, bean.info.typeName, bean.info.seatNum));
            } catch (Exception e) {
            }
        } else if (name.equals("carRentalNotification")) {
            try {
                SelectCarResultBean bean = JSON.parseObject(rpcParams.toJSONString(), SelectCarResultBean.class);
                // Unlike the other two branches, the rental branch forwards businessSeatNum
                // instead of seatNum.
                EventBus.getDefault().post(new EventMessage.NotificationPage.SelectCarFromBusRentalCharter(bean.info.thumbnail, bean.info.id, bean.info.typeName, bean.info.businessSeatNum));
            } catch (Exception e) {
            }
        } else if (name.equals("homeUpdateService")) {
            // Carries no payload. Any name not listed here is ignored.
            EventBus.getDefault().post(new EventMessage.HomeUpdateService());
        }
    }


    @ActionFilter
    public void bd_openChooseImageB64(@BindingCallback final BridgeCallback callback, @BindingRequest JSONObject rpcParams) {
        // The callback is passed on, so PictureSelectorHelper is responsible for answering the
        // page once the camera flow ends.
        PictureSelectorHelper.INSTANCE.requestCameraPermission(callback);
    }

    /**
     * 选择图片，最多 maxCount 张
     */
    @ActionFilter
    public void bd_chooseImageList(@BindingCallback final BridgeCallback callback, @BindingRequest JSONObject rpcParams) {
        try {
            // maxCount is read as a string and defaults to 1. For example, "3" gives 3, "0" gives
            // 1, and "-2" or "abc" give 1 because they are not digits only.
            String maxCount = rpcParams.getString("maxCount");

            int maxNumber = 1;
            // The empty check must come first because TextUtils.isDigitsOnly("") returns true. A
            // digit string too large for an int makes Integer.valueOf throw; the catch below
            // swallows it, so no picker opens and the page gets no reply.
            if (!TextUtils.isEmpty(maxCount) && TextUtils.isDigitsOnly(maxCount) && Integer.valueOf(maxCount) > 0) {
                maxNumber = Integer.valueOf(maxCount);
            }

            PictureSelectorHelper.INSTANCE.pickPicture(maxNumber, callback);

        } catch (Exception ignored) {
        }
    }

    @ActionFilter
    public void bd_appTheme(@BindingCallback final BridgeCallback callback, @BindingRequest JSONObject rpcParams) {
        // The palette is fixed in code and does not depend on the request.
        AppThemeData data = new AppThemeData(
                new AppThemeDataBean(
                        "#09B7A9", "#07A699",
                        "#D5FF95", "#17AD8B",
                        "#F3F3FA", "#C1F9EC",
                        "#F3F3FA"
                )
        );
        JSONObject returnValue = new JSONObject();
        // JSON.toJSON turns the bean into a JSON structure, so the page receives an object under
        // "result" rather than a string.
        returnValue.put("result", JSON.toJSON(data));
        XLog.Companion.debug("bd_appTheme: " + JSON.toJSONString(returnValue));
        PluginUtils.sendSuccess(callback, returnValue);
    }

    @ActionFilter
    public void bd_openOutNavi(@BindingCallback final BridgeCallback callback, @BindingRequest JSONObject rpcParams) {
        try {
            // Coordinates arrive as strings and are parsed as doubles, latitude first. A missing
            // or non-numeric value throws into the empty catch, so no map chooser appears and no
            // reply is sent.
            String lat = rpcParams.getString("lat");
            String lon = rpcParams.getString("lon");
            String name = rpcParams.getString("name");
            MapNavigator.showMapChooser(Double.parseDouble(lat), Double.parseDouble(lon), name);
        } catch (Exception ignored) {
        }
    }

    @ActionFilter
    public void bd_getToken(@BindingCallback BridgeCallback callback, @BindingRequest JSONObject params, @BindingNode(Page.class) Page page) {
        // This is the only API in the class gated by the URL whitelist. A rejected page has
        // already received its failure response.
        if (!checkTrustedPage(page, callback)) return;

        JSONObject returnValue = new JSONObject();

        // A logged-out user gets empty strings, not nulls, so all three keys are always present in
        // the reply.
        String token = UserSession.isLoggedIn() ? UserSession.getAuthToken() : "";
        String shopToken = UserSession.isLoggedIn() ? UserSession.getConvertToken() : "";
        String parkingtoken = UserSession.isLoggedIn() ? UserSession.getParkingToken() : "";
        returnValue.put("token", token);
        returnValue.put("shoptoken", shopToken);
        returnValue.put("parkingtoken", parkingtoken);

        PluginUtils.sendSuccess(callback, returnValue);
    }

    @ActionFilter
    public void bd_brightness(@BindingCallback BridgeCallback callback, @BindingRequest JSONObject params) {
        // true switches the top activity to maximum brightness, false restores it. No reply is
        // sent either way.
        boolean needChangeLight = params.getBoolean("needChangeLight");
        if (needChangeLight) {
            BrightnessUtils.setMaxBrightness(ActivityUtils.getTopActivity());
        } else {
            BrightnessUtils.resetBrightness(ActivityUtils.getTopActivity());
        }

    }

    @ActionFilter
    public void bd_UMSFaceAuth(@BindingCallback final BridgeCallback callback, @BindingRequest JSONObject params) {
        // The activity is captured now for the permission request and SDK init; recognition itself
        // later uses whatever activity is on top at that time.
        final Activity activity = ActivityUtils.getTopActivity();
        final String iDRecognizeType = params.getString("iDRecognizeType");
        final String realName = params.getString("realName");
        final String idCardNo = params.getString("idCardNo");
        final String needImage = params.getString("needImage");

        // Storage and camera permissions are requested together. The face SDK is initialised only
        // after all of them are granted.
        PermissionManager.getInstance().requestPermissionsDefault(activity,
                StringResUtils.getString(R.string.permission_get_storage),

                new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            return;
                        }

                        // Initialisation is repeated on every call. The credentials and
                        // environment come from FaceRecognition; the other arguments are fixed
                        // values.
                        UmsFaceSdk.getInstance().init(activity,
                                FaceRecognition.INSTANCE.getAppId(),
                                FaceRecognition.INSTANCE.getAppSecret(),
                                FaceRecognition.INSTANCE.getEnvironmentName(),
                                "example-prod-face-android",
                                2,
                                Common.Level.NORMAL, new ResultCallback() {
                                    @Override
                                    public void onResult(String s, String s1) {
                                        // Only result code "0000" leads on to recognition. Any
                                        // other code records false in GlobalState and leaves the
                                        // page unanswered.
                                        if ("0000".equals(s)) {
                                            GlobalState.setFlag(true);
                                            if (!GlobalState.getFlag()) {
                                                ToastUtils.showShort("请先初始化成功");
                                                return;
                                            }
                                            // The bridge callback is handed to FaceRecognition,
                                            // which is then the one that answers the page.
                                            FaceRecognition.INSTANCE.startFaceRecognition(ActivityUtils.getTopActivity(),
                                                    iDRecognizeType,
                                                    realName,
                                                    idCardNo,
                                                    needImage, callback);
                                        } else {
                                            GlobalState.setFlag(false);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        // On denial only a toast is shown; the callback is not answered.
                        ToastUtils.showShort("请先获取存储权限");
                    }

                }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    /**
     * Formats each byte as two uppercase hex digits. %02X formats a negative byte as its unsigned
     * value, so {0x0A, (byte) 0xFF} gives "0AFF"; an empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    @ActionFilter
    public void bd_getQrcode(@BindingCallback BridgeCallback callback, @BindingRequest JSONObject params) {
        String hexStr = params.getString("hexStr");
        if (!TextUtils.isEmpty(hexStr)) {
            try {
                // The input hex is decoded and then re-encoded with bytesToHex, so the QR content
                // is always the uppercase two-digit form of the parsed bytes, whatever case the
                // page sent.
                byte[] sources = ByteUtils.hexToBytes(hexStr);
                String hex = CustomApiBridgeExtension.bytesToHex(sources);
                // Builds a 400 by 400 QR code. The bytes are returned as a PNG data URL.
                byte[] qrCodeBytes = QrCodeHelper.createQrCode(hex, 400, 400, null);

                String qrcode = Base64.encodeToString(qrCodeBytes, Base64.NO_WRAP);

                JSONObject returnValue = new JSONObject();
                returnValue.put("qrcode", "data:image/png;base64," + qrcode);
                // The NFC state of the device is reported next to the image so the page can choose
                // how to present the code.
                returnValue.put("nfcStatus", CommonUtils.isNfcEnabled(ActivityUtils.getTopActivity()));

                PluginUtils.sendSuccess(callback, returnValue);
            } catch (Exception e) {
                // A malformed hex string or a QR failure produces a bare failure response with no
                // reason.
                PluginUtils.sendFail(callback);
            }
        } else {
            PluginUtils.sendFail(callback);
        }
    }

    @ActionFilter
    public void bd_getMetroQrcode(@BindingCallback BridgeCallback callback, @BindingRequest JSONObject params) {
        String hexStr = params.getString("hexStr");
        if (!TextUtils.isEmpty(hexStr)) {
            try {
                // Unlike bd_getQrcode, the raw hexStr is encoded without normalisation, the image
                // is JPEG, and the reply carries plain base64 with no data-URL prefix.
                Bitmap bitmap = QrCodeUtils.createQrCode(hexStr, 400);
                byte[] buff = null;
                // If no bitmap is produced, buff stays null. Base64.encodeToString then throws,
                // and the catch turns that into a failure response.
                if (bitmap != null) {
                    //1. 分配内存空间
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    //2. 将bitmap压缩成JPEG编码，质量为100%
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    //3. 获得压缩后的bitmap数据
                    buff = byteArrayOutputStream.toByteArray();
                    //4. 释放bitmap
                    bitmap.recycle();
                    //5. 关闭流
                    byteArrayOutputStream.close();
                }
                String qrcode = Base64.encodeToString(buff, Base64.NO_WRAP);

                JSONObject returnValue = new JSONObject();
                returnValue.put("qrcode", qrcode);
                returnValue.put("nfcStatus", CommonUtils.isNfcEnabled(ActivityUtils.getTopActivity()));

                PluginUtils.sendSuccess(callback, returnValue);
            } catch (Exception e) {
                PluginUtils.sendFail(callback);
            }
        } else {
            PluginUtils.sendFail(callback);
        }
    }

    @ActionFilter
    public void bd_getOffLineQrcode(@BindingCallback BridgeCallback callback, @BindingRequest JSONObject params) {
        String qrcode = "";
        try {
            // Reads the stored offline code selected by the true flag. The province variant below
            // runs the same steps with false.
            String offlineInfo = UserSession.getOfflineCode(true);
            OfflineQRCodeResponse offlineQRCodeResponse = JsonUtils2.fromJson(offlineInfo, OfflineQRCodeResponse.class);
            // The stored response holds an encrypted JSON payload, which is decrypted with the key
            // from AppConstants; an empty result skips QR generation.
            String source = CryptoUtils.decrypt(AppConstants.decodedValue, offlineQRCodeResponse.getOfflineQrCodeEncryptJson());
            if (!TextUtils.isEmpty(source)) {
                JSONObject jsonObject = JSON.parseObject(source);
                if (jsonObject != null) {
                    String privateKey = jsonObject.getString("privateKey");
                    String qrCodeData = jsonObject.getString("qrCodeData");
                    // The decrypted payload supplies both the data and the private key. The
                    // signature is normalised through hexToBytes and bytesToHex before being drawn
                    // as a 400 by 400 PNG.
                    String signedCode = SignatureUtils.generateSignedCode(qrCodeData, privateKey);
                    String signedCodeHex = CustomApiBridgeExtension.bytesToHex(ByteUtils.hexToBytes(signedCode));
                    byte[] qrCodeBytes = QrCodeHelper.createQrCode(signedCodeHex, 400, 400, null);
                    qrcode = "data:image/png;base64," + Base64.encodeToString(qrCodeBytes, Base64.NO_WRAP);
                }
            }
        } catch(Exception e){

        }
        // Success is sent even if any step above failed; in that case "qrcode" is an empty string
        // and the page must check for it.
        JSONObject returnValue = new JSONObject();
        returnValue.put("nfcStatus", CommonUtils.isNfcEnabled(ActivityUtils.getTopActivity()));
        returnValue.put("qrcode", qrcode);
        // The raw stored offline string is read again and returned as-is next to the image.
        returnValue.put("offlineInfo", UserSession.getOfflineCode(true));

        PluginUtils.sendSuccess(callback, returnValue);
    }

    @ActionFilter
    public void bd_getOffLineProvinceCode(@BindingCallback BridgeCallback callback, @BindingRequest JSONObject params) {
        String qrcode = "";
        try {
            // Same pipeline as bd_getOffLineQrcode, but reads the stored offline code selected by
            // false.
            String offlineInfo = UserSession.getOfflineCode(false);
            OfflineQRCodeResponse offlineQRCodeResponse = JsonUtils2.fromJson(offlineInfo, OfflineQRCodeResponse.class);
            String source = CryptoUtils.decrypt(AppConstants.decodedValue, offlineQRCodeResponse.getOfflineQrCodeEncryptJson());

            if (!TextUtils.isEmpty(source)) {
                JSONObject jsonObject = JSON.parseObject(source);
                if (jsonObject != null) {
                    String privateKey = jsonObject.getString("privateKey");
                    String qrCodeData = jsonObject.getString("qrCodeData");
                    String signedCode = SignatureUtils.generateSignedCode(qrCodeData, privateKey);
                    String signedCodeHex = CustomApiBridgeExtension.bytesToHex(ByteUtils.hexToBytes(signedCode));
                    byte[] qrCodeBytes = QrCodeHelper.createQrCode(signedCodeHex, 400, 400, null);
                    qrcode = "data:image/png;base64," + Base64.encodeToString(qrCodeBytes, Base64.NO_WRAP);
                }
            }
        } catch(Exception e){

        }
        // As above, any failure only leaves "qrcode" empty; the call still answers with success.
        JSONObject returnValue = new JSONObject();
        returnValue.put("nfcStatus", CommonUtils.isNfcEnabled(ActivityUtils.getTopActivity()));
        returnValue.put("qrcode", qrcode);
        returnValue.put("offlineInfo", UserSession.getOfflineCode(false));

        PluginUtils.sendSuccess(callback, returnValue);
    }

    /**
     * Reads the most recent payment result held by PaymentManager. The user-paid amount is
     * preferred when it is non-zero, otherwise the order's pay amount is used, e.g. userPaidAmount
     * 0 and payAmount 1250 formats "1250". Any exception leaves an empty string.
     */
    private String getPayAmount() {
        PayResultResponse response = PaymentManager.getInstance().getResultResponse();
        String payAmount = "";
        try {
            if (response.getUserPaidAmount() != 0) {
                payAmount = CommonUtils.formatPrice("" + response.getUserPaidAmount());
            } else {
                payAmount = CommonUtils.formatPrice("" + response.getPayAmount());
            }
        } catch (Exception ex) {
        }
        return payAmount;
    }

    /**
     * Reads the channel name from the same stored payment result; unlike getPayAmount, this call
     * is not wrapped in a try.
     */
    private String getPayChannelName() {
        PayResultResponse response = PaymentManager.getInstance().getResultResponse();
        return response.getRealChannelName();
    }

    @ActionFilter
    public void bd_pay(@BindingCallback final BridgeCallback callback, @BindingRequest JSONObject params) {
        String orderId = params.getString("orderId");
        String orderSign = params.getString("orderSign");
        // Both fields come straight from the page and go to PayManager. The page is answered only
        // when the lambda runs.
        PayManager.startPay(ActivityUtils.getTopActivity(), orderId, orderSign, (PayResultVO vo) -> {
            // Both branches reply with the same three keys. SUCCESS selects sendSuccess, anything
            // else sendFail, and the cashier-result tracking event is sent after the reply;
            // tracking errors are ignored.
            if (vo.getCode() == CommonConstant.SUCCESS) {
                JSONObject returnValue = new JSONObject();
                // Always true in this branch.
                returnValue.put("result", (vo.getCode() == CommonConstant.SUCCESS));
                returnValue.put("payAmount", getPayAmount());
                returnValue.put("payChannelName", getPayChannelName());

                PluginUtils.sendSuccess(callback, returnValue);

                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    jsonObject.put("result", "success");
                    EventTracker.trackEventWithParams("pv_cashier_result", jsonObject);
                } catch (Exception ex) {
                }
            } else {
                JSONObject returnValue = new JSONObject();
                // Always false in this branch.
                returnValue.put("result", (vo.getCode() == CommonConstant.SUCCESS));
                returnValue.put("payAmount", getPayAmount());
                returnValue.put("payChannelName", getPayChannelName());
                PluginUtils.sendFail(callback, returnValue);

                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    jsonObject.put("result", "fail");
                    EventTracker.trackEventWithParams("pv_cashier_result", jsonObject);
                } catch (Exception ex) {
                }
            }
        });
    }

    @ActionFilter
    public void bd_share(@BindingCallback final BridgeCallback callback, @BindingRequest JSONObject params) {
        String title = params.getString("title");
        String subTitle = params.getString("subTitle");
        String shareType = params.getString("shareType");
        String imgUrl = params.getString("imgUrl");
        String sharePath = params.getString("sharePath");
        String qrcodeUrl = params.getString("qrcodeUrl");
        // All six fields are passed through unchecked, and no reply is sent.
        ShareHelper.INSTANCE.share(title, subTitle, shareType, imgUrl, sharePath, qrcodeUrl);
    }

    @ActionFilter
    public void bd_h5Pay(@BindingCallback final BridgeCallback callback, @BindingRequest JSONObject params) {
        try {
            // Expects the shape data.{payType, resultUrl, payOrderStr}. A missing data or
            // payOrderStr object throws into the empty catch, and the page gets no reply.
            JSONObject data = params.getJSONObject("data");
            final String payType = data.getString("payType");
            final String resultUrl = data.getString("resultUrl");

            // resultUrl is stored under "parkingResultUrl" before payment starts, so it is already
            // saved when the payment flow returns.
            SpUtils.getInstance().put("parkingResultUrl", resultUrl);

            JSONObject payOrderStr = data.getJSONObject("payOrderStr");
            // For "wechat", the whole payOrderStr object is deserialized into WeChatRequest. Any
            // payType other than "wechat" or "alipay" is ignored without a reply.
            if ("wechat".equals(payType)) {
                WeChatRequest req = JSON.parseObject(payOrderStr.toJSONString(), WeChatRequest.class);
                PayManager.getInstance().payByWeChat(ActivityUtils.getTopActivity(), req, new BooleanCallback<Boolean>() {
                    @Override
                    public void callback(Boolean result) {
                        JSONObject returnValue = new JSONObject();
                        // The outcome goes both to JsBridgeBridgeExtension.bd_h5PayComplete and to
                        // this callback, and the "result" flag mirrors it.
                        if (result) {
                            ToastUtils.showShort("支付成功");
                            JsBridgeBridgeExtension.INSTANCE.bd_h5PayComplete(true);
                            returnValue.put("result", true);
                            PluginUtils.sendSuccess(callback, returnValue);
                        } else {
                            ToastUtils.showShort("支付失败");
                            JsBridgeBridgeExtension.INSTANCE.bd_h5PayComplete(false);
                            returnValue.put("result", false);
                            PluginUtils.sendFail(callback,returnValue);
                        }
                    }
                });
            } else if ("alipay".equals(payType)) {
                // For "alipay", only the "extend" string of payOrderStr is passed on, and the
                // reply carries no body.
                String extend = payOrderStr.getString("extend");
                PayManager.getInstance().payByAlipay(ActivityUtils.getTopActivity(), extend, new BooleanCallback<Boolean>() {
                    @Override
                    public void callback(Boolean result) {
                        if (result) {
                            ToastUtils.showShort("支付成功");
                            JsBridgeBridgeExtension.INSTANCE.bd_h5PayComplete(true);
                            PluginUtils.sendSuccess(callback);
                        } else {
                            ToastUtils.showShort("支付失败");
                            JsBridgeBridgeExtension.INSTANCE.bd_h5PayComplete(false);
                            PluginUtils.sendFail(callback);
                        }
                    }
                });
            }
        } catch (Exception ex) {
        }
    }

    @ActionFilter
    public void bd_openNativePage(@BindingCallback final BridgeCallback callback, @BindingRequest JSONObject params) {
        String url = params.getString("url");
        // The URL is passed unchecked to CommonJumpUtils together with 0, and no reply is sent.
        CommonJumpUtils.jumpToUrl(ActivityUtils.getTopActivity(), url,0);
    }

    @ActionFilter
    public void bd_jumpSystemBrowser(@BindingCallback final BridgeCallback callback, @BindingRequest JSONObject params) {
        String url = params.getString("url");
        Uri uri = Uri.parse(url);
        // ACTION_VIEW lets the system pick the app that handles the URI, usually a browser for
        // http links. No reply is sent.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ActivityUtils.startActivity(intent);
    }

    @ActionFilter
    public void exclusiveCarPage(@BindingCallback final BridgeCallback callback, @BindingRequest JSONObject params) {
        //  专车页面
        ExclusiveCarActivity.start(ActivityUtils.getTopActivity());
        // Success is sent as soon as the screen is requested to start, not when it appears.
        PluginUtils.sendSuccess(callback);
    }

    @ActionFilter
    public void payChannelManage(@BindingCallback final BridgeCallback callback, @BindingRequest JSONObject params) {
        // 支付渠道管理
        PayChannelManageActivity.start(ActivityUtils.getTopActivity());
        // As with exclusiveCarPage, the reply does not wait for the screen to open.
        PluginUtils.sendSuccess(callback);
    }

    /**
     * 使用 Demo
     *
     * @param id id
     * @param app app 实例
     * @param page page 实例
     * @param apiContext ApiContext 实例
     * @param uiExecutor UI线程池
     * @param params 参数
     * @param param1 参数
     * @param param2 参数
     * @param bridgeCallback 同步异步调用接口
     */
    @ActionFilter
    public void tinyToNative(@BindingId String id,
                             @BindingNode(App.class) App app,
                             @BindingNode(Page.class) Page page,
                             @BindingApiContext ApiContext apiContext,
                             @BindingExecutor(ExecutorType.UI) Executor uiExecutor,
                             @BindingRequest JSONObject params,
                             @BindingParam("param1") String param1,
                             @BindingParam("param2") String param2,
                             @BindingCallback BridgeCallback bridgeCallback) {
        // Logs every bound context object. The bound param1 and param2 values are not used.
        RVLogger.d(TAG, "id: " + id + "\napp: " + app.toString() + "\npage: " + page.toString()
                + "\napiContext: " + apiContext.toString() + "\nexecutor: " + uiExecutor.toString());

        RVLogger.d(TAG, JSONUtils.toString(params));

        // Starts from the bridge's standard success object and adds "message" to it.
        JSONObject returnValue = BridgeResponse.SUCCESS.get();

        // 返回当前小程序栈中各应用的 AppId 和版本
        Enumeration enums = MriverApp.getAppStack().elements();
        JSONArray jsonArray = new JSONArray();
        while (enums.hasMoreElements()) {
            JSONObject jsonObject = new JSONObject();
            MRApp act = (MRApp) enums.nextElement();
            jsonObject.put("AppId", act.getAppId());
            jsonObject.put("AppVersion", act.getAppVersion());
            jsonArray.add(jsonObject);
        }
        returnValue.put("message", jsonArray.toJSONString());
        bridgeCallback.sendJSONResponse(returnValue);

    }

    @ActionFilter
    public void bd_getLoation(@BindingCallback final BridgeCallback callback, @BindingRequest JSONObject params) {
        // The location request is posted to the UI thread whatever thread the bridge call arrives
        // on.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LocationHelper.getInstance().requestLocation(ActivityUtils.getTopActivity(), new LocationCallback() {
                    @Override
                    public void mapLocation(MapLocation mapLocation) {
                        if (mapLocation != null) {
                            JSONObject returnValue = new JSONObject();
                            // isAtXuzhou is taken from LocationHelper.isLocating(), not computed
                            // from the returned coordinates.
                            boolean isXuzhouRegion = LocationHelper.getInstance().isLocating();
                            returnValue.put("isAtXuzhou", isXuzhouRegion);
                            returnValue.put("adCode", mapLocation.adCode);
                            returnValue.put("latitude", mapLocation.latitude);
                            returnValue.put("longitude", mapLocation.longitude);
                            PluginUtils.sendSuccess(callback, returnValue);
                        } else {
                            JSONObject returnValue = new JSONObject();
                            returnValue.put("isAtXuzhou", false);
                            PluginUtils.sendSuccess(callback, returnValue);
                        }
                    }
                }, -1);
            }
        });
    }




}
