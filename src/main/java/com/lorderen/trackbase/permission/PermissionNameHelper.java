/*
 * Maps the Permission constants of com.hjq.permissions to string resources that name their group,
 * and uses that one table in two ways: to keep only the permissions that have a name, and to build
 * a single display text from the distinct names. Both public methods go through nameOf, so moving
 * a permission to another group, or adding one there, changes the filtering and the text together.
 * All methods are static and share no state.
 */
package com.lorderen.trackbase.permission;

import android.content.Context;

import com.hjq.permissions.Permission;
import com.lorderen.app.xzjk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The names that the permission dialogs and toasts show for system permissions: one name per
 * group, in the order of first appearance.
 */
public final class PermissionNameHelper {
    /**
     * Private, so the static helper can't be instantiated.
     */
    private PermissionNameHelper() {
    }

    /** The group name of one permission, or 0 when it has none. */
    private static int nameOf(String permission) {
        // A switch on a String compares with equals after hashCode, so a null entry throws
        // NullPointerException here. Permissions that share a group fall through to one resource,
        // which is what lets describePermissions print that group once.
        switch (permission) {
            case Permission.READ_EXTERNAL_STORAGE:
            case Permission.WRITE_EXTERNAL_STORAGE:
            case Permission.MANAGE_EXTERNAL_STORAGE:
                return R.string.common_permission_storage;
            case Permission.ACCESS_FINE_LOCATION:
            case Permission.ACCESS_COARSE_LOCATION:
                return R.string.common_permission_location;
            case Permission.ACCESS_BACKGROUND_LOCATION:
                return R.string.common_permission_location_background;
            case Permission.ACTIVITY_RECOGNITION:
                return R.string.common_permission_activity_recognition;
            case Permission.CAMERA:
                return R.string.common_permission_camera;
            case Permission.SYSTEM_ALERT_WINDOW:
                return R.string.common_permission_window;
            case Permission.REQUEST_INSTALL_PACKAGES:
                return R.string.common_permission_install;
            case Permission.NOTIFICATION_SERVICE:
                return R.string.common_permission_notification;
            case Permission.WRITE_SETTINGS:
                return R.string.common_permission_setting;
            case Permission.BODY_SENSORS:
                return R.string.common_permission_sensors;
            case Permission.READ_PHONE_STATE:
            case Permission.CALL_PHONE:
            case Permission.READ_PHONE_NUMBERS:
            case Permission.ANSWER_PHONE_CALLS:
                return R.string.common_permission_phone;
            case Permission.READ_CALL_LOG:
            case Permission.WRITE_CALL_LOG:
                return R.string.common_permission_call_log;
            case Permission.GET_ACCOUNTS:
            case Permission.READ_CONTACTS:
            case Permission.WRITE_CONTACTS:
                return R.string.common_permission_contacts;
            case Permission.READ_CALENDAR:
            case Permission.WRITE_CALENDAR:
                return R.string.common_permission_calendar;
            case Permission.READ_SMS:
            case Permission.RECEIVE_SMS:
            case Permission.RECEIVE_MMS:
            case Permission.RECEIVE_WAP_PUSH:
                return R.string.common_permission_sms;
            case Permission.RECORD_AUDIO:
                return R.string.common_permission_microphone;
            // Any permission not listed gets 0, which both callers read as no name, so it is left
            // out of the filtered list and of the text.
            default:
                return 0;
        }
    }

    /** The permissions of the list that have a name to show, so the user can be told to grant them. */
    public static List<String> filterUnassignable(Context context, List<String> permissions) {
        // A new list is built and returned, so the caller's list is never changed; null input
        // gives an empty list.
        List<String> named = new ArrayList<>();
        if (permissions == null) {
            return named;
        }
        // Order and duplicates are kept and only unnamed entries drop out: [CAMERA, an unlisted
        // permission, CAMERA] gives [CAMERA, CAMERA].
        for (String permission : permissions) {
            if (nameOf(permission) != 0) {
                named.add(permission);
            }
        }
        return named;
    }

    /** The group names joined with "、"; "" when none has a name. */
    public static String describePermissions(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                int name = nameOf(permission);
                // Duplicates are judged by the resolved text, so [READ_CONTACTS, CAMERA,
                // WRITE_CONTACTS] gives the contacts name and then the camera name, each once.
                if (name != 0 && !names.contains(context.getString(name))) {
                    names.add(context.getString(name));
                }
            }
        }
        return String.join("、", names);
    }

    /**
     * Gives exactly the text describePermissions gives for the same list.
     */
    public static String describeAssignPermissions(Context context, List<String> permissions) {
        return describePermissions(context, permissions);
    }
}
