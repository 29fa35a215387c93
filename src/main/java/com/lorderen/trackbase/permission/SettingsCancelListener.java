/*
 * Cancel action of the settings dialog; it only closes the dialog and reports nothing to the
 * permission callback.
 */
package com.lorderen.trackbase.permission;

import android.view.View;

import com.kongzue.dialogx.dialogs.CustomDialog;

public class SettingsCancelListener implements View.OnClickListener {

    public final SettingsDialogView settingsDialogView;
    public final CustomDialog dialog;

    public SettingsCancelListener(SettingsDialogView settingsDialogView, CustomDialog dialog) {
        this.settingsDialogView = settingsDialogView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
