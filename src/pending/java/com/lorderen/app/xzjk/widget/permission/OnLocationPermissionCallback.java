/*
 * Turns the outcome of a location permission request into location results for the supplied
 * LocationListener. When all permissions are granted and the MapUtils.p() check passes,
 * startLocation creates a continuous location client and registers it with
 * MapLocationClientManager under clientId. When the check fails, a dialog offers the system
 * location settings page instead. Partial grants and denials report null. A null fix, a declined
 * dialog or a failed re-check after settings all fall back to fetchLastLocation. Every non-null
 * location from either the continuous client or the last-location request passes through
 * AppConfig.INSTANCE.applyTestLocation before it reaches the listener.
 */
package com.lorderen.app.xzjk.widget.permission;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.base.BaseActivity;
import com.lorderen.app.xzjk.config.AppConfig;
import com.lorderen.lib.amap.bean.MapLocation;
import com.lorderen.lib.amap.callback.LocationListener;
import com.lorderen.lib.amap.manager.MapLocationClientManager;
import com.lorderen.lib.amap.util.MapLocationClient;
import com.lorderen.lib.amap.util.MapUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.List;

/**
 * desc   : 权限请求回调，连续定位解决方案
 */
public class OnLocationPermissionCallback implements OnPermissionCallback {

    /**
     * Tag used for every log line in this class, so all location messages share one filter.
     */
    public static final String MAP_TAG = "amap";
    /** 当前的Activity对象 */
    public final Activity activity;
    /** 当前的requestCode */
    public final int requestCode;
    /** 定位Client id */
    public final String clientId;
    /** 定位监听 */
    public final LocationListener listener;

    /**
     * 权限请求回调，连续定位
     * @param activity                  Activity对象
     * @param listener                  定位回调接口
     */
    public OnLocationPermissionCallback(Activity activity, LocationListener listener) {
        // Uses -1 as the request code when the caller gives none. That value is passed unchanged
        // to MapLocationClient.startLocation.
        this(activity, -1, listener);
    }

    /**
     * 权限请求回调，连续定位
     * @param activity                  Activity对象
     * @param requestCode               请求码
     * @param listener                  定位回调接口
     */
    public OnLocationPermissionCallback(Activity activity, int requestCode, LocationListener listener) {
        // A null clientId is stored as is and later handed to
        // MapLocationClientManager.addLocationClient when startLocation registers a client.
        this(activity, requestCode, null, listener);
    }

    /**
     * 权限请求回调，连续定位
     * @param activity                  Activity对象
     * @param requestCode               请求码
     * @param clientId                  定位Clientid
     * @param listener                  定位回调接口
     */
    public OnLocationPermissionCallback(Activity activity, int requestCode, String clientId, LocationListener listener) {
        // All fields are final, so each callback stays bound to one activity, listener, request
        // code and client id.
        this.activity = activity;
        this.listener = listener;
        this.requestCode = requestCode;
        this.clientId = clientId;
    }

    /**
     * A partial grant is treated like a denial. The listener receives null rather than a location,
     * so it must handle null results.
     */
    @Override
    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
        // 判断权限是否全部授予
        if (allGranted) {
            // 判断定位服务是否开启
            if (MapUtils.p()) {
                // 启动连续定位
                startLocation();
            } else {
                // 弹出设置定位服务对话框
                showLocationSettingsDialog();
            }
        } else {
            // 权限请求不全部授予时，返回空定位对象
            listener.onLocation(null);
        }
    }

    /**
     * doNotAskAgain is not consulted here; every denial gives the listener a null location.
     */
    @Override
    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
        // 权限不授予时，返回空定位对象
        listener.onLocation(null);
    }

    /**
     * 获取最后一次定位
     */
    public final void fetchLastLocation() {
        // 创建定位客户端
        MapLocationClient.create().requestLastLocation(this::handleLastLocation);
    }

    /**
     * Shared sink for results from fetchLastLocation. A null result is logged and passed on as
     * null; a non-null one goes through applyTestLocation first.
     */
    private void handleLastLocation(MapLocation lastLocation) {
        // 判断最后一次定位结果是否为空
        if (lastLocation == null) {
            // 定义无法获取最后一次定位
            LogUtils.c0(MAP_TAG, "lastLocation is null");
            listener.onLocation(null);
            return;
        }
        LogUtils.F(MAP_TAG, "lastLocation:" + lastLocation);
        listener.onLocation(AppConfig.INSTANCE.applyTestLocation(lastLocation));
    }

    /**
     * 启动连续定位
     */
    public final void startLocation() {
        // Each call creates a new client and registers it with the manager under clientId. It is
        // called from onGranted and again after the settings page returns.
        MapLocationClient client = MapLocationClient.create();
        client.startLocation(new LocationListener() {
            @Override
            public void onLocation(MapLocation location) {
                // 判断定位结果是否为空
                if (location == null) {
                    // 定位失败时，触发获取最后一次定位
                    LogUtils.c0(MAP_TAG, "location is null");
                    // A null fix falls back to the last known location, so the listener still
                    // receives a result for this attempt, possibly null.
                    fetchLastLocation();
                } else {
                    // 定位完成时，回调定位结果
                    LogUtils.F(MAP_TAG, "current location:" + location);
                    listener.onLocation(AppConfig.INSTANCE.applyTestLocation(location));
                }
            }
        }, requestCode);
        // 将Client添加入Manager管理
        MapLocationClientManager.getInstance(activity).addLocationClient(clientId, client);
    }

    /**
     * 弹出设置定位服务的对话框
     */
    public final void showLocationSettingsDialog() {
        // setCancelable(false) keeps the dialog open until the user presses one of its two
        // buttons.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.widget_alert_dialog) {
            @Override
            public void onBind(CustomDialog customDialog, View v) {
                TextView tvTitle = v.findViewById(R.id.tv_title);
                TextView tvMessage = v.findViewById(R.id.tv_message);
                Button btnConfirm = v.findViewById(R.id.btn_ok);
                Button btnCancel = v.findViewById(R.id.btn_cancel);

                tvTitle.setText("温馨提示");
                tvMessage.setText("请打开系统定位开关，用于提供精确的定位及导航类服务");
                // Only a BaseActivity can report back after the settings page. For any other
                // activity the settings page is simply opened, and no location request follows
                // from this dialog.
                btnConfirm.setOnClickListener(view -> {
                    customDialog.dismiss();
                    // 跳转定位服务设置页面
                    Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // 判断页面是否为当前应用页面
                    if (activity instanceof BaseActivity) {
                        // 启动当前Activity，根据Activity的onActivityResult回调判断定位服务是否开启
                        ((BaseActivity) activity).startActivityForResult(gpsIntent, new BaseActivity.OnActivityCallback() {
                            // resultCode and data are ignored. Instead the MapUtils.p() check runs
                            // again, and its result chooses between continuous location and the
                            // last-location fallback.
                            @Override
                            public void onActivityResult(int resultCode, @Nullable Intent data) {
                                // 判断定位服务是否开启
                                if (MapUtils.p()) {
                                    // 启动连续定位
                                    startLocation();
                                } else {
                                    LogUtils.c0(MAP_TAG, "callbackLastLocation");
                                    // 开启失败时，触发获取最后一次定位
                                    fetchLastLocation();
                                }
                            }
                        });
                    } else {
                        // 启动系统定位设置页面
                        activity.startActivity(gpsIntent);
                    }
                });
                // Declining the settings page does not report null directly; it still tries the
                // last known location.
                btnCancel.setOnClickListener(view -> {
                    customDialog.dismiss();
                    LogUtils.c0(MAP_TAG, "callbackLastLocation");
                    fetchLastLocation();
                });
            }
        }).setCancelable(false).setMaskColor(ColorUtils.a(R.color.dialog_mask)).show(activity);
    }

}
