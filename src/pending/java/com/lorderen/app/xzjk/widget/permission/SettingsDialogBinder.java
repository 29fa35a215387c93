/*
 * Binds the manual settings dialog opened after a permanent denial and holds the state its buttons
 * read. Confirm passes this binder to SettingsGotoClickListener, which opens the system permission
 * page for the denied permissions. Cancel passes it to SettingsCancelClickListener, which only
 * closes the dialog.
 */
package com.lorderen.app.xzjk.widget.permission;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorderen.app.xzjk.R;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.List;

/**
 * desc   : 设置权限对话框
 */
public class SettingsDialogBinder extends OnBindView<CustomDialog> {

    public final PermissionInterceptor interceptor;
    public final String message;
    public final Activity activity;
    /**
     * Raw Lists: deniedPermissions are the permissions sent to the settings page, and permissions
     * is the full requested set that SettingsPageCallback reports as granted.
     */
    public final List deniedPermissions;
    public final OnPermissionCallback callback;
    public final List permissions;

    public SettingsDialogBinder(PermissionInterceptor interceptor, int layout, String message, Activity activity,
                                List deniedPermissions, OnPermissionCallback callback, List allPermissions){
        super(layout);
        this.interceptor = interceptor;
        this.message = message;
        this.activity = activity;
        this.deniedPermissions = deniedPermissions;
        this.callback = callback;
        this.permissions = allPermissions;
    }
    /**
     * Uses the same widget_alert_dialog layout as the rationale dialog, but with the alert title
     * and a go-to-settings button text.
     */
    @Override
    public void onBind(CustomDialog dialog, View v) {
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvMessage = v.findViewById(R.id.tv_message);
        Button btnConfirm = v.findViewById(R.id.btn_ok);
        Button btnCancel = v.findViewById(R.id.btn_cancel);

        tvTitle.setText(StringUtils.d(R.string.common_permission_alert));
        tvMessage.setText(message);
        btnConfirm.setText(StringUtils.d(R.string.common_permission_goto_setting_page));
        btnCancel.setText(StringUtils.d(R.string.common_permission_denied));

        btnConfirm.setOnClickListener(new SettingsGotoClickListener(this, dialog));
        btnCancel.setOnClickListener(new SettingsCancelClickListener(this, dialog));
    }
}
