/*
 * Receives the result of a location permission request and turns it into a location delivered to
 * the wrapped LocationCallback. When every permission is granted and
 * DistanceUtils.isLocationEnabled() is true, startLocationClient asks LocationHelper for a current
 * fix and falls back to fetchLastLocation when that fix is null. When the switch is off, a
 * non-cancelable dialog offers the system location settings first. Partial grants and denials
 * report null to the callback at once, and denials then add a toast or a dialog leading to the
 * app's permission page. Non-null locations always pass through
 * AppEnvironment.INSTANCE.applyTestLocation before reaching the callback.
 */
package com.lorderen.trackbase.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.base.BaseActivity;
import com.lorderen.app.xzjk.ext.DialogXExtKt;
import com.lorderen.lib.amap.bean.MapLocation;
import com.lorderen.lib.amap.manager.MapLocationClientManager;
import com.lorderen.trackbase.location.LocationCallback;
import com.lorderen.trackbase.config2.AppEnvironment;
import com.lorderen.trackbase.map.DistanceUtils;
import com.lorderen.trackbase.cache.LocationHelper;
import com.lorderen.trackbase.toast.ToastHelper;
import com.lorderen.trackbase.util.ColorResolver;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.List;

/**
 * 高德地图获取定位权限回调
 */
public class AmapLocationPermission implements OnPermissionCallback {

    public static final String TAG = "amap";

    /**
     * Activity that shows the location settings dialog and, when it is a BaseActivity, receives
     * the settings screen's result; showPermissionFailedDialog does not use it.
     */
    public final Activity activity;
    /**
     * Receives the final result; it gets null on a partial grant, on any denial, and when both the
     * current and the last location come back null.
     */
    public final LocationCallback locationCallback;
    /**
     * Passed unchanged to LocationHelper.requestLocation; the two shorter constructors set it to
     * -1.
     */
    public final int clientId;
    /**
     * Key under which startLocationClient registers the LocationHelper with
     * MapLocationClientManager; it stays null unless the four-argument constructor is used.
     */
    public final String clientName;

    public AmapLocationPermission(Activity activity, LocationCallback locationCallback) {
        this(activity, -1, locationCallback);
    }

    public AmapLocationPermission(Activity activity, int clientId, LocationCallback locationCallback) {
        this(activity, clientId, null, locationCallback);
    }

    public AmapLocationPermission(Activity activity, int clientId, String clientName, LocationCallback locationCallback) {
        this.activity = activity;
        this.locationCallback = locationCallback;
        this.clientId = clientId;
        this.clientName = clientName;
    }

    /**
     * Last step of the fallback chain: a null last location is passed on as null, so the callback
     * is still invoked when no position is known at all.
     */
    private void handleLastLocation(final MapLocation lastLocation) {
        if (lastLocation == null) {
            LogUtils.wTag(TAG, "lastLocation is null");
            locationCallback.mapLocation(null);
        } else {
            LogUtils.iTag(TAG, "lastLocation:" + lastLocation);
            locationCallback.mapLocation(AppEnvironment.INSTANCE.applyTestLocation(lastLocation));
        }
    }

    /**
     * The result arrives asynchronously in handleLastLocation, not as a return value.
     */
    public final void fetchLastLocation() {
        LocationHelper.getInstance().getLastLocation(this::handleLastLocation);
    }

    /**
     * Requests a current fix with clientId first, then registers the same LocationHelper instance
     * with MapLocationClientManager under clientName.
     */
    public final void startLocationClient() {
        final LocationHelper locationHelper = LocationHelper.getInstance();
        locationHelper.requestLocation(new LocationCallback() {
            @Override
            public void mapLocation(MapLocation location) {
                // A null current fix is not reported as it is; the last known location is tried
                // instead, so the callback gets null only if that is null too.
                if (location == null) {
                    LogUtils.wTag(TAG, "location is null");
                    fetchLastLocation();
                } else {
                    LogUtils.iTag(TAG, "current location:" + location);
                    locationCallback.mapLocation(AppEnvironment.INSTANCE.applyTestLocation(location));
                }
            }
        }, clientId);
        MapLocationClientManager.getInstance(activity).addLocationClient(clientName, locationHelper);
    }

    /**
     * Uses the activity from com.blankj.utilcode.util.ActivityUtils.getTopActivity(), not the stored one, and returns
     * silently if it is missing, finishing or destroyed. The cast below requires an
     * AppCompatActivity.
     */
    public void showPermissionFailedDialog(List<String> deniedList) {
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String titleResId = activity.getResources().getString(R.string.common_permission_alert);
        String msg = "获取权限失败，请手动授予定位权限";
        String okBtnResId = activity.getResources().getString(R.string.common_permission_goto);
        String cancelBtnResId = "取消";
        DialogXExtKt.showAlertDialog(
            (AppCompatActivity) activity,
            titleResId,
            msg,
            okBtnResId,
            () -> {
                // Opens the app's permission settings page for the denied permissions; the cancel
                // action below only closes the dialog.
                XXPermissions.startPermissionActivity(activity, deniedList);
                return null;
            },
            cancelBtnResId,
            () -> null,
            false
        );
    }

    /**
     * Used when permission is granted but location is off. The dialog is not cancelable, so it
     * closes only through its buttons: cancel falls back to the last location, and confirm opens
     * the system location source settings.
     */
    public final void showLocationSettingsDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.widget_alert_dialog) {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView titleView = v.findViewById(R.id.tv_title);
                    TextView messageView = v.findViewById(R.id.tv_message);
                    Button confirmButton = v.findViewById(R.id.btn_ok);
                    Button cancelButton = v.findViewById(R.id.btn_cancel);
                    titleView.setText("温馨提示");
                    messageView.setText("请打开系统定位开关，用于提供精确的定位及导航类服务");
                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Only a BaseActivity reports back from the settings screen; on return
                            // the switch is checked again and either a current fix or the last
                            // location is fetched. For any other activity the settings screen is
                            // only opened and no further location call is made from here.
                            if (AmapLocationPermission.this.activity instanceof BaseActivity) {
                                ((BaseActivity) AmapLocationPermission.this.activity).startActivityForResult(intent, new BaseActivity.ActivityResultCallback() {
                                    @Override
                                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                                        if (DistanceUtils.isLocationEnabled()) {
                                            startLocationClient();
                                        } else {
                                            LogUtils.wTag(TAG, "callbackLastLocation");
                                            fetchLastLocation();
                                        }
                                    }
                                });
                            } else {
                                AmapLocationPermission.this.activity.startActivity(intent);
                            }
                        }
                    });
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            LogUtils.wTag(TAG, "callbackLastLocation");
                            fetchLastLocation();
                        }
                    });
                }
            })
            .setCancelable(false)
            .setMaskColor(ColorResolver.getColor(R.color.dialog_mask))
            .show(activity);
    }

    /**
     * 已授权权限
     *
     * @param permissions 权限列表
     * @param all         全部授予为true，部分授予为false
     */
    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        // Location is tried only when all requested permissions were granted; for example, fine
        // location granted but background location refused gives all == false and the callback
        // gets null.
        if (all) {
            if (DistanceUtils.isLocationEnabled()) {
                startLocationClient();
            } else {
                showLocationSettingsDialog();
            }
        } else {
            locationCallback.mapLocation(null);
        }
    }

    /**
     * 拒绝授权权限
     *
     * @param permissions    未授予的权限列表
     * @param never          权限被永久拒绝为true，否则是false
     */
    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        // The caller gets null before any UI appears, so the result never waits on the dialog or
        // the toast.
        locationCallback.mapLocation(null);
        // A permanently denied permission cannot be asked for again in-app, so the user is pointed
        // to the settings page instead of a toast.
        if (never) {
            showPermissionFailedDialog(permissions);
        } else {
            // Example: permissions = [ACCESS_BACKGROUND_LOCATION] shows common_permission_fail_4,
            // while [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION] or any other list shows
            // common_permission_fail_1.
            if (permissions.size() == 1 && Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permissions.get(0))) {
                ToastHelper.showToast(R.string.common_permission_fail_4);
            } else {
                ToastHelper.showToast(R.string.common_permission_fail_1);
            }
        }
    }

}
