/*
 * Handles the result of the permission settings page: on success it reports the stored permissions
 * list to the callback as all granted, and a denied result reports nothing.
 */
package com.lorderen.trackbase.permission;

import com.hjq.permissions.OnPermissionPageCallback;

public class SettingsPageCallback implements OnPermissionPageCallback {

    public final SettingsGotoListener settingsGotoListener;

    public SettingsPageCallback(SettingsGotoListener settingsGotoListener) {
        this.settingsGotoListener = settingsGotoListener;
    }

    @Override
    public void onGranted() {
        if (settingsGotoListener.settingsDialogView.callback == null) {
            return;
        }
        settingsGotoListener.settingsDialogView.callback.onGranted(settingsGotoListener.settingsDialogView.permissions, true);
    }

    @Override
    public void onDenied() {
    }

}
