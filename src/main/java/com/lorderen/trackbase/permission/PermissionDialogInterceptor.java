/*
 * Wraps XXPermissions requests with explanatory UI: before the system prompt it shows either a top
 * popup describing the denied permissions or a rationale dialog the user must confirm. After a
 * denial it chooses between a toast and a dialog leading to the permission settings page. The
 * library drives it through launchPermissionRequest, then grantedPermissionRequest or
 * deniedPermissionRequest, then finishPermissionRequest. popupEnabled is set at launch and cleared
 * at finish, so the delayed popup is skipped once the request has ended. RationaleDialogView and
 * SettingsDialogView build the dialogs, and their listeners call back into this instance.
 */
package com.lorderen.trackbase.permission;

import android.Manifest;
import android.app.Activity;
import android.content.res.Configuration;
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
import com.lorderen.trackbase.toast.ToastHelper;
import com.lorderen.trackbase.util.ColorResolver;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public final class PermissionDialogInterceptor implements IPermissionInterceptor {
    /**
     * Static, so every instance posts its delayed popup on the same main-thread handler.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * True from launchPermissionRequest until finishPermissionRequest; the delayed popup task
     * checks it before showing anything.
     */
    public boolean popupEnabled;
    /**
     * Created on first display and reused afterwards; only its message text changes between
     * requests.
     */
    public PopupWindow descriptionPopup;

    @Override
    public void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> permissions, @Nullable OnPermissionCallback callback) {
        popupEnabled = true;
        // Only permissions not yet granted are described in the message, so those already granted
        // are not explained again.
        List<String> deniedPermissions = XXPermissions.getDenied(activity, permissions);
        String description = PermissionNameHelper.describePermissions(activity, deniedPermissions);
        String message = activity.getString(R.string.common_permission_message, description);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        boolean isPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // 记录权限列表中是否包含尚未授予的特殊权限
        boolean nonStandalonePermissions = false;

        // Example: on Android 10 an ungranted MANAGE_EXTERNAL_STORAGE does not count, but on
        // Android 11 or later it does, as does any other ungranted special permission on any
        // version; one match ends the loop.
        for (String permission : permissions) {
            // 如果当前是特殊权限，并且权限还没有授予
            if (XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(activity, permission)
                    // 当前 Android 版本是否大于或者等于 Android 11.0
                    && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    || !TextUtils.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE, permission))) {
                nonStandalonePermissions = true;
                break;
            }
        }

        // Portrait with only ordinary permissions: the system prompt starts at once and the
        // description popup follows 300 ms later at the top of the screen. Landscape, or any
        // ungranted special permission, shows the rationale dialog first, and the request starts
        // only after the user confirms.
        if (isPortrait && !nonStandalonePermissions) {
            PermissionFragment.launch(activity, new ArrayList<>(permissions), this, callback);
            // If the request finishes within the 300 ms, popupEnabled is already false and the
            // popup is skipped.
            mainHandler.postDelayed(() -> {
                showDescriptionPopupIfEnabled(activity, decorView, message);
            }, 300L);
        } else {
            CustomDialog.show(new RationaleDialogView(this,
                    R.layout.widget_alert_dialog,
                    message,
                    activity,
                    permissions,
                    callback,
                    deniedPermissions)).setCancelable(false).setMaskColor(ColorResolver.getColor(R.color.dialog_mask)).show(activity);
        }
    }

    /**
     * Shows the popup full width with wrapped height and a transparent background, anchored at the
     * top of decorView; touches outside it are allowed.
     */
    public final void displayDescriptionPopup(Activity activity, ViewGroup decorView, String message) {
        if (descriptionPopup == null) {
            View popupView = LayoutInflater.from(activity).inflate(R.layout.permission_description_popup, decorView, false);
            descriptionPopup = new PopupWindow(activity);
            descriptionPopup.setContentView(popupView);
            descriptionPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            descriptionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            descriptionPopup.setAnimationStyle(android.R.style.Animation_Dialog);
            descriptionPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            descriptionPopup.setTouchable(true);
            descriptionPopup.setOutsideTouchable(true);
        }

        ((TextView) descriptionPopup.getContentView().findViewById(R.id.tv_permission_description_message)).setText(message);
        descriptionPopup.showAtLocation(decorView, Gravity.TOP, 0, 0);
    }

    /**
     * Runs from the delayed task, so it rechecks both the request state and the activity's
     * lifecycle before touching the window.
     */
    private void showDescriptionPopupIfEnabled(Activity activity, ViewGroup decorView, String message) {
        if (!popupEnabled) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        displayDescriptionPopup(activity, decorView, message);
    }

    /**
     * Passes skippedList and isAll to the callback unchanged; without a callback nothing happens.
     */
    @Override
    public void grantedPermissionRequest(@NonNull Activity activity, @NonNull List<String> permissions, @NonNull List<String> skippedList, boolean isAll, @Nullable OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }

        callback.onGranted(skippedList, isAll);
    }

    @Override
    public void deniedPermissionRequest(@NonNull Activity activity, @NonNull List<String> permissions, @NonNull List<String> deniedList, boolean quick, @Nullable OnPermissionCallback callback) {
        // The callback is told first, before any toast or dialog, in every branch.
        if (callback != null) {
            callback.onDenied(deniedList, quick);
        }

        // When quick is true, a lone ACCESS_MEDIA_LOCATION only gets a toast; any other denied
        // list opens the settings dialog through showManualPermissionDialog.
        if (quick) {
            // 如果是被永久拒绝就弹窗引导用户去应用权限设置页面
            if (deniedList.size() == 1 && Manifest.permission.ACCESS_MEDIA_LOCATION.equals(deniedList.get(0))) {
                ToastHelper.showToast(R.string.common_permission_media_location_hint_fail);
            } else {
                showManualPermissionDialog(activity, permissions, deniedList, callback);
            }
            return;
        }

        // 如果是只有一个权限拒绝
        if (deniedList.size() == 1) {
            String permission = deniedList.get(0);

            // 如果是只有一个后台权限拒绝，就会提示用引导用户去系统的权限页面对权限进行处理
            String backgroundMode = null;
            // Example: deniedList = [ACCESS_BACKGROUND_LOCATION] on Android 11 or later puts the
            // system's background option label into the hint; below Android 11, or when that label
            // is empty, the default label string is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                backgroundMode = String.valueOf(activity.getPackageManager().getBackgroundPermissionOptionLabel());
            }
            if (TextUtils.isEmpty(backgroundMode)) {
                backgroundMode = activity.getString(R.string.common_permission_background_default_option_label);
            }
            if (Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permission)) {
                ToastHelper.showToast(activity.getString(R.string.common_permission_background_location_fail_hint, backgroundMode));
                return;
            }
            if (Manifest.permission.BODY_SENSORS_BACKGROUND.equals(permission)) {
                ToastHelper.showToast(activity.getString(R.string.common_permission_background_sensors_fail_hint, backgroundMode));
                return;
            }
        }

        // Permissions returned by filterUnassignable are named in the hint; if it returns none, a
        // generic failure toast is shown.
        List<String> manualPermissions = PermissionNameHelper.filterUnassignable(activity, deniedList);
        if (!manualPermissions.isEmpty()) {
            String manualPermissionsText = PermissionNameHelper.describeAssignPermissions(activity, manualPermissions);
            ToastHelper.showToast(activity.getString(R.string.common_permission_fail_assign_hint, manualPermissionsText));
            return;
        }

        ToastHelper.showToast(activity.getString(R.string.common_permission_fail_hint));
    }

    @Override
    public void finishPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, boolean skipRequest, @Nullable OnPermissionCallback callback) {
        // Clearing the flag stops a popup task still waiting in mainHandler from showing after the
        // request has ended.
        popupEnabled = false;
        dismissDescriptionPopup();
    }

    public final void dismissDescriptionPopup() {
        if (descriptionPopup == null || !descriptionPopup.isShowing()) {
            return;
        }

        descriptionPopup.dismiss();
    }

    /**
     * 显示权限被拒绝后的手动开启弹窗
     */
    public final void showManualPermissionDialog(Activity activity, List<String> allPermissions, List<String> deniedList, OnPermissionCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        String msg;
        // The message names the permissions filterUnassignable returns when there are any,
        // otherwise it uses a generic manual-grant hint.
        List<String> manualPermissions = PermissionNameHelper.filterUnassignable(activity, deniedList);
        if (!manualPermissions.isEmpty()) {
            String manualPermissionsText = PermissionNameHelper.describeAssignPermissions(activity, manualPermissions);
            msg = activity.getString(R.string.common_permission_manual_assign_fail_hint, manualPermissionsText);
        } else {
            msg = activity.getString(R.string.common_permission_manual_fail_hint);
        }

        // Argument order differs from RationaleDialogView: deniedList goes to deniedPermissions
        // and allPermissions to permissions, and SettingsPageCallback later reports the latter as
        // granted.
        CustomDialog.show(new SettingsDialogView(this, R.layout.widget_alert_dialog, msg, activity, deniedList, callback, allPermissions))
                .setCancelable(false)
                .setMaskColor(ColorResolver.getColor(R.color.dialog_mask))
                .show(activity);
    }
}
