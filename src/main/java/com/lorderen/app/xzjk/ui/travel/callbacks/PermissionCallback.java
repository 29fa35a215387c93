/*
 * Base handler for XXPermissions requests that turns denials into user feedback and leaves grant
 * handling to subclasses. onDenied chooses between a toast and, for permanent denials, a dialog
 * from showGotoSettingDialog, whose message comes from getDeniedMessage. getDeniedMessage maps
 * each denied permission to a localized group name, merges duplicates and joins the names into one
 * sentence. The dialog's confirm button opens the settings page for the same permissions.
 */
package com.lorderen.app.xzjk.ui.travel.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.ext.DialogXExtKt;
import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 权限申请回调处理
 */
public abstract class PermissionCallback implements OnPermissionCallback {
    /**
     * 获取权限说明
     *
     * @param context     context
     * @param permissions permissions
     * @return str
     */
    public String getDeniedMessage(Context context, List<String> permissions) {
        // A null or empty list has nothing to name, so the generic failure text is returned
        // instead of an empty join.
        if (permissions == null || permissions.isEmpty()) {
            return context.getString(R.string.common_permission_fail_2);
        }
        //处理权限名字字符串
        List<String> permissionNames = new ArrayList<>();
        // Permissions map to group labels rather than one label each, so several permissions of
        // one group collapse into a single name, kept in order of first appearance.
        for (String permission : permissions) {
            switch (permission) {
                case Permission.READ_EXTERNAL_STORAGE:
                case Permission.WRITE_EXTERNAL_STORAGE:
                case Permission.MANAGE_EXTERNAL_STORAGE:
                    String permissionTip = context.getString(R.string.common_permission_storage);
                    // The contains check keeps each label once; READ and WRITE external storage
                    // together yield just the storage label.
                    if (!permissionNames.contains(permissionTip)) {
                        permissionNames.add(permissionTip);
                    }
                    break;

                case Permission.ACCESS_FINE_LOCATION:
                case Permission.ACCESS_COARSE_LOCATION:
                case Permission.ACCESS_BACKGROUND_LOCATION:
                    // This test looks at the whole list, not the current item. If fine or coarse
                    // location was also denied, the foreground label is used even for the
                    // background entry, and only a lone background-location denial gets the
                    // background label.
                    if (permissions.contains(Permission.ACCESS_FINE_LOCATION) ||
                            permissions.contains(Permission.ACCESS_COARSE_LOCATION)) {
                        permissionTip = context.getString(R.string.common_permission_location);
                    } else {
                        permissionTip = context.getString(R.string.common_permission_location_background);
                    }
                    if (!permissionNames.contains(permissionTip)) {
                        permissionNames.add(permissionTip);
                    }
                    break;

                case Permission.ACTIVITY_RECOGNITION:
                    permissionTip = context.getString(R.string.common_permission_activity_recognition);
                    if (!permissionNames.contains(permissionTip)) {
                        permissionNames.add(permissionTip);
                    }
                    break;

                case Permission.CAMERA:
                    permissionTip = context.getString(R.string.common_permission_camera);
                    if (!permissionNames.contains(permissionTip)) {
                        permissionNames.add(permissionTip);
                    }
                    break;

                case Permission.SYSTEM_ALERT_WINDOW:
                    permissionTip = context.getString(R.string.common_permission_window);
                    if (!permissionNames.contains(permissionTip)) {
                        permissionNames.add(permissionTip);
                    }
                    break;

                case Permission.REQUEST_INSTALL_PACKAGES:
                    permissionTip = context.getString(R.string.common_permission_install);
                    if (!permissionNames.contains(permissionTip)) {
                        permissionNames.add(permissionTip);
                    }
                    break;

                case Permission.NOTIFICATION_SERVICE:
                    permissionTip = context.getString(R.string.common_permission_notification);
                    if (!permissionNames.contains(permissionTip)) {
                        permissionNames.add(permissionTip);
                    }
                    break;

                case Permission.WRITE_SETTINGS:
                    permissionTip = context.getString(R.string.common_permission_setting);
                    if (!permissionNames.contains(permissionTip)) {
                        permissionNames.add(permissionTip);
                    }
                    break;

                case Permission.BODY_SENSORS:
                    permissionTip = context.getString(R.string.common_permission_sensors);
                    if (!permissionNames.contains(permissionTip)) {
                        permissionNames.add(permissionTip);
                    }
                    break;

                case Permission.READ_PHONE_STATE:
                case Permission.CALL_PHONE:
                case Permission.READ_PHONE_NUMBERS:
                case Permission.USE_SIP:
                case Permission.ANSWER_PHONE_CALLS:
                // This permission is matched by its raw string, since no Permission constant is
                // used for it here.
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                    permissionTip = context.getString(R.string.common_permission_phone);
                    if (!permissionNames.contains(permissionTip)) {
                        permissionNames.add(permissionTip);
                    }
                    break;

                case Permission.READ_CALL_LOG:
                case Permission.WRITE_CALL_LOG:
                case Permission.PROCESS_OUTGOING_CALLS:
                    // From API 29 on, call-log permissions get their own label; below that they
                    // fall under the phone group, so CALL_PHONE plus READ_CALL_LOG names one group
                    // there and two from API 29.
                    if (Build.VERSION.SDK_INT >= 29) {
                        permissionTip = context.getString(R.string.common_permission_call_log);
                        if (!permissionNames.contains(permissionTip)) {
                            permissionNames.add(permissionTip);
                        }
                    } else {
                        permissionTip = context.getString(R.string.common_permission_phone);
                        if (!permissionNames.contains(permissionTip)) {
                            permissionNames.add(permissionTip);
                        }
                    }
                    break;

                case Permission.GET_ACCOUNTS:
                case Permission.READ_CONTACTS:
                case Permission.WRITE_CONTACTS:
                    permissionTip = context.getString(R.string.common_permission_contacts);
                    if (!permissionNames.contains(permissionTip)) {
                        permissionNames.add(permissionTip);
                    }
                    break;

                case Permission.READ_CALENDAR:
                case Permission.WRITE_CALENDAR:
                    permissionTip = context.getString(R.string.common_permission_calendar);
                    if (!permissionNames.contains(permissionTip)) {
                        permissionNames.add(permissionTip);
                    }
                    break;

                case Permission.READ_SMS:
                case Permission.RECEIVE_WAP_PUSH:
                case Permission.RECEIVE_MMS:
                case Permission.RECEIVE_SMS:
                case Permission.SEND_SMS:
                    permissionTip = context.getString(R.string.common_permission_sms);
                    if (!permissionNames.contains(permissionTip)) {
                        permissionNames.add(permissionTip);
                    }
                    break;

                case Permission.RECORD_AUDIO:
                    permissionTip = context.getString(R.string.common_permission_microphone);
                    if (!permissionNames.contains(permissionTip)) {
                        permissionNames.add(permissionTip);
                    }
                    break;

                // Permissions without a case add nothing; if no entry in the list matches, the
                // generic text at the end is returned.
                default:
                    break;
            }
        }
        if (!permissionNames.isEmpty()) {
            final StringBuilder recitalTip = new StringBuilder();
            for (String permissionName : permissionNames) {
                // The first name is appended bare and later ones are prefixed with the "、"
                // separator, so [CAMERA, RECORD_AUDIO, CAMERA] gives "camera label、microphone
                // label".
                if (recitalTip.length() == 0) {
                    recitalTip.append(permissionName);
                } else {
                    recitalTip.append("、").append(permissionName);
                }
            }
            // A trailing space is added before the joined names fill the single format argument of
            // fail_3.
            return context.getString(R.string.common_permission_fail_3, recitalTip.append(" ").toString());
        }

        return context.getString(R.string.common_permission_fail_2);
    }

    /**
     * 显示前往应用设置页面的弹出框
     */
    public void showGotoSettingDialog(List<String> permissions) {
        // The dialog goes on whatever activity is currently on top, not one passed in, and nothing
        // is shown if there is none or it is finishing or destroyed.
        Activity activity = ActivityUtils.getTopActivity();
        if(activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        // The top activity is cast to AppCompatActivity, so this path expects one. The message is
        // built from the same permission list that the settings button receives.
        DialogXExtKt.showMessageDialog((AppCompatActivity) activity, activity.getResources().getString(R.string.common_permission_alert), getDeniedMessage(activity, permissions), activity.getResources().getString(R.string.common_permission_goto), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Opens the settings page for the given permissions so the user can grant them by
                // hand.
                XXPermissions.startPermissionActivity(activity, permissions);
                return null;
            }
        }, "", new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The secondary button has an empty label and does nothing when pressed.
                return null;
            }
        }, false);
    }

    /**
     * 表示用户拒绝了权限的申请
     */
    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        //被永久拒绝时弹框引导用户前往设置授予权限
        if (doNotAskAgain) {
            // With doNotAskAgain set the system no longer prompts, so the remaining route is
            // sending the user to settings.
            showGotoSettingDialog(permissions);
        } else {
            // A denial of background location alone gets its own toast. Any other soft denial,
            // including background location together with others, gets the general toast.
            if (permissions.size() == 1 && Permission.ACCESS_BACKGROUND_LOCATION.equals(permissions.get(0))) {
                Toaster.show(R.string.common_permission_fail_4);
            } else {
                Toaster.show(R.string.common_permission_fail_1);
            }
        }
    }
}
