/*
 * Confirm action of the settings dialog: it closes the dialog and opens the permission settings
 * page for the denied permissions, and SettingsPageCallback receives the page's outcome.
 */
package com.lorderen.trackbase.permission;

import android.view.View;

import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.CustomDialog;

public class SettingsGotoListener implements View.OnClickListener {

    public final SettingsDialogView settingsDialogView;
    public final CustomDialog dialog;

    public SettingsGotoListener(SettingsDialogView settingsDialogView, CustomDialog dialog) {
        this.settingsDialogView = settingsDialogView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        XXPermissions.startPermissionActivity(settingsDialogView.activity, settingsDialogView.deniedPermissions, new SettingsPageCallback(this));
    }

}
