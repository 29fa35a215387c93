/*
 * Handles cancel on the manual settings dialog by closing it.
 */
package com.lorderen.app.xzjk.widget.permission;

import android.view.View;

import com.kongzue.dialogx.dialogs.CustomDialog;

/**
 * desc   : 设置权限对话框拒绝接口
 */
public class SettingsCancelClickListener implements View.OnClickListener{

    public final SettingsDialogBinder binder;
    public final CustomDialog dialog;

    public SettingsCancelClickListener(SettingsDialogBinder binder, CustomDialog dialog){
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The binder's callback was already notified through deniedPermissionRequest before this
        // dialog opened.
        dialog.dismiss();
    }
}
