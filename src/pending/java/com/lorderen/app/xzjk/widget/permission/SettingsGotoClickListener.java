/*
 * Handles confirm on the manual settings dialog: it closes the dialog and opens the system
 * permission page for the denied permissions only.
 */
package com.lorderen.app.xzjk.widget.permission;

import android.view.View;

import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.CustomDialog;

/**
 * desc   : 设置权限对话框前往系统设置确认接口
 */
public class SettingsGotoClickListener implements View.OnClickListener{

    public final SettingsDialogBinder binder;
    public final CustomDialog dialog;

    public SettingsGotoClickListener(SettingsDialogBinder binder, CustomDialog dialog){
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // 跳转到系统设置权限页面
        XXPermissions.startPermissionActivity(binder.activity, 
                binder.deniedPermissions, new SettingsPageCallback(this));
    }
}
