/*
 * Implements the XXPermissions interceptor hooks to explain a permission request to the user
 * around the system prompt. launchPermissionRequest takes one of two paths. It either starts the
 * request at once and shows a delayed top popup describing the ungranted permissions, or it first
 * shows a rationale dialog (PermissionRationaleBinder) whose buttons start or cancel the request.
 * launching and descriptionPopup are shared state: launch sets the flag, finishPermissionRequest
 * clears it and hides the popup, and the delayed task checks the flag. Grants are forwarded to the
 * callback. Denials are forwarded and then followed by a toast or the manual settings dialog
 * (SettingsDialogBinder).
 */
package com.lorderen.app.xzjk.widget.permission;

import android.Manifest;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorderen.app.xzjk.R;
import com.blankj.utilcode.util.ColorUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.kongzue.dialogx.dialogs.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 自定义权限说明窗口拦截器
 */
public final class PermissionInterceptor implements IPermissionInterceptor {

    /** Handler对象 */
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 启动标志 */
    public boolean launching;
    /** 提示对话框 */
    public PopupWindow descriptionPopup;

    /**
     * Sets launching before anything else, so the delayed popup task posted below can tell whether
     * a request is still running.
     */
    @Override
    public void launchPermissionRequest(@NonNull final Activity activity,
                                        @NonNull List<String> allPermissions,
                                        @Nullable OnPermissionCallback callback) {
        // 启动标志
        launching = true;
        // 提示消息
        List<String> deniedPermissions = XXPermissions.getDenied(activity, allPermissions);
        // The message names only the permissions that getDenied reports as not yet granted, so
        // permissions the app already holds are left out of the explanation.
        String message = activity.getString(R.string.common_permission_message, PermissionNameConvert.a(activity, deniedPermissions));

        // 判断模式对话框类型
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // isPortrait ends up choosing the path. True means request at once and show the popup;
        // false means show the rationale dialog first. Landscape always takes the dialog path.
        boolean isPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        for (String permission : allPermissions) {
            // Example: on API 29 an ungranted MANAGE_EXTERNAL_STORAGE fails this test, so the
            // popup path is kept; on API 30 or later it switches to the dialog. A special
            // permission that is already granted never causes the switch.
            if (XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(activity, permission)
                    && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    || !TextUtils.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE, permission))) {
                // 申请的权限中包含未授予的特殊权限时，改用对话框说明
                isPortrait = false;
                break;
            }
        }

        // 判断状态
        if (isPortrait) {
            // The list is copied into a new ArrayList before it is handed to
            // PermissionFragment.launch.
            PermissionFragment.launch(activity, new ArrayList<>(allPermissions), this, callback);
            // The popup waits 300 ms. If finishPermissionRequest runs first, launching is already
            // false and showPopupIfActive shows nothing, so a request that ends within the delay
            // gets no popup.
            mainHandler.postDelayed(() -> this.showPopupIfActive(activity, decorView, message), 300);
        } else {
            // 先用对话框说明，再申请权限
            CustomDialog.show(new PermissionRationaleBinder(this, R.layout.widget_alert_dialog, message, activity,
                    allPermissions, callback, deniedPermissions)).setCancelable(false)
                    .setMaskColor(ColorUtils.a(R.color.dialog_mask)).show(activity);
        }
    }

    /**
     * Grant results are forwarded unchanged. With no callback the result is dropped.
     */
    @Override
    public void grantedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions,
                                         @NonNull List<String> grantedPermissions, boolean allGranted, @Nullable OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onGranted(grantedPermissions, allGranted);
    }

    @Override
    public void deniedPermissionRequest(@NonNull final Activity activity, @NonNull List<String> allPermissions,
                                        @NonNull List<String> deniedPermissions, boolean doNotAskAgain, @Nullable OnPermissionCallback callback) {
        // The callback hears about the denial before any toast or dialog is shown, whichever
        // branch follows.
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }

        // 判断是否勾选了不再询问选项
        if (doNotAskAgain) {
            // 判断是否只有 ACCESS_MEDIA_LOCATION 权限
            if (deniedPermissions.size() == 1 && Manifest.permission.ACCESS_MEDIA_LOCATION.equals(deniedPermissions.get(0))) {
                Toaster.show(R.string.common_permission_media_location_hint_fail);
                return;
            }
            // 显示手动授权提示对话框
            showManualAssignDialog(activity, allPermissions, deniedPermissions, callback);
        } else {
            // 判断是否只有后台定位权限
            if (deniedPermissions.size() == 1) {
                String permission = deniedPermissions.get(0);
                String permissionLabel = null;
                // 获取后台权限选项名称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // getBackgroundPermissionOptionLabel exists only from API 30. Below that,
                    // permissionLabel stays null, and the check that follows substitutes the
                    // string resource.
                    permissionLabel = String.valueOf(activity.getPackageManager().getBackgroundPermissionOptionLabel());
                }
                // 检查获取结果
                if (TextUtils.isEmpty(permissionLabel)) {
                    permissionLabel = activity.getString(R.string.common_permission_background_default_option_label);
                }
                // Both background cases return after their toast, so the general hint below is
                // skipped.
                if (Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permission)) {
                    // 提示用户如何开启后台定位权限
                    Toaster.show(activity.getString(R.string.common_permission_background_location_fail_hint, permissionLabel));
                    return;
                } else if (Manifest.permission.BODY_SENSORS_BACKGROUND.equals(permission)) {
                    // 提示用户如何开启后台传感器权限
                    Toaster.show(activity.getString(R.string.common_permission_background_sensors_fail_hint, permissionLabel));
                    return;
                }
            }

            List<String> deniedPermissionNames = PermissionNameConvert.c(activity, deniedPermissions);
            String message;
            // If the name conversion returns an empty list, a generic hint without permission
            // names is shown instead.
            if (!deniedPermissionNames.isEmpty()) {
                // 部分权限未授予，提示用户这些权限名称
                message = activity.getString(R.string.common_permission_fail_assign_hint,
                        PermissionNameConvert.b(activity, deniedPermissionNames));
            } else {
                // 提示用户点击权限
                message = activity.getString(R.string.common_permission_fail_hint);
            }
            Toaster.show(message);
        }
    }

    /**
     * Runs when the request ends. Clearing launching here stops a popup still waiting in
     * mainHandler, and dismissPopup hides one that is already showing.
     */
    @Override
    public void finishPermissionRequest(@NonNull final Activity activity, @NonNull List<String> allPermissions, boolean skipRequest
            , @Nullable OnPermissionCallback callback) {
        // 重置标志位
        launching = false;
        // 释放对象
        dismissPopup();
    }

    /**
     * 显示悬浮窗
     * @param activity                      Activity对象
     * @param decorView                     视图父类对象
     * @param message                       提示消息
     */
    public final void showPopup(Activity activity, ViewGroup decorView, String message) {
        // The popup is built only on the first call and reused for later requests on this
        // interceptor. Only its message text is updated each time.
        if (descriptionPopup == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.permission_description_popup, decorView, false);
            descriptionPopup = new PopupWindow(activity);
            descriptionPopup.setContentView(contentView);
            descriptionPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            descriptionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            descriptionPopup.setAnimationStyle(android.R.style.Animation_Dialog);
            descriptionPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            descriptionPopup.setTouchable(true);
            descriptionPopup.setOutsideTouchable(true);
        }

        TextView textView = descriptionPopup.getContentView().findViewById(R.id.tv_permission_description_message);
        textView.setText(message);
        // Shown at full width at the top of decorView, with no offset.
        descriptionPopup.showAtLocation(decorView, Gravity.TOP, 0, 0);
    }

    /**
     * 显示悬浮窗
     * @param activity                      Activity对象
     * @param decorView                     视图父类对象
     * @param message                       提示消息
     */
    private void showPopupIfActive(Activity activity, ViewGroup decorView, String message) {
        // Skips the popup when the request finished during the delay.
        if (!launching) {
            return;
        }
        // The activity may have closed during the 300 ms delay. Checking first avoids attaching a
        // popup window to an activity that is going away.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        showPopup(activity, decorView, message);
    }

    /**
     * 关闭悬浮窗
     */
    public final void dismissPopup() {
        // Returns quietly when no popup was ever created or it is already hidden.
        if (descriptionPopup == null) {
            return;
        }
        if (!descriptionPopup.isShowing()) {
            return;
        }
        descriptionPopup.dismiss();
    }

    /**
     * 显示手动授权对话框
     * @param activity                      Activity对象
     * @param allPermissions                所有的权限列表
     * @param deniedPermissions             拒绝的权限列表
     * @param callback                      权限请求回调接口
     */
    public final void showManualAssignDialog(final Activity activity, final List<String> allPermissions, final List<String> deniedPermissions, final OnPermissionCallback callback) {
        // With a null, finishing or destroyed activity, no dialog is shown.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        List<String> deniedPermissionNames = PermissionNameConvert.c(activity, deniedPermissions);
        String message;
        if (!deniedPermissionNames.isEmpty()) {
            // 部分权限未授予，提示用户这些权限名称
            message = activity.getString(R.string.common_permission_manual_assign_fail_hint,
                    PermissionNameConvert.b(activity, deniedPermissionNames));
        } else {
            // 提示用户将权限手动授予
            message = activity.getString(R.string.common_permission_manual_fail_hint);
        }

        // The argument order differs from PermissionRationaleBinder: deniedPermissions comes
        // before callback and allPermissions comes last, matching SettingsDialogBinder's
        // constructor.
        CustomDialog.show(new SettingsDialogBinder(this, R.layout.widget_alert_dialog, message, activity,
                deniedPermissions, callback, allPermissions)).setCancelable(false)
                .setMaskColor(ColorUtils.a(R.color.dialog_mask)).show(activity);
    }

}
