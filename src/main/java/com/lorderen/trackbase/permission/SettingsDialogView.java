/*
 * Binds the dialog that leads to the app's permission settings page after a permanent denial: it
 * sets the title, message and button texts of widget_alert_dialog and attaches
 * SettingsGotoListener and SettingsCancelListener. The go-to action opens the settings page for
 * deniedPermissions. When that page reports success, SettingsPageCallback hands the whole
 * permissions list to the callback as granted.
 */
package com.lorderen.trackbase.permission;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.lorderen.app.xzjk.R;
import com.lorderen.trackbase.util.StringResUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.List;

public class SettingsDialogView extends OnBindView<CustomDialog> {

    public final PermissionDialogInterceptor permissionDialogInterceptor;
    public final String description;
    public final Activity activity;
    /**
     * Permissions the settings page is opened for.
     */
    public final List deniedPermissions;
    public final OnPermissionCallback callback;
    /**
     * List given to the callback's onGranted by SettingsPageCallback; showManualPermissionDialog
     * passes all requested permissions here.
     */
    public final List permissions;

    public SettingsDialogView(PermissionDialogInterceptor permissionDialogInterceptor, @LayoutRes int resId, String description, Activity activity, List deniedPermissions, OnPermissionCallback callback, List permissions) {
        super(resId);
        this.permissionDialogInterceptor = permissionDialogInterceptor;
        this.description = description;
        this.activity = activity;
        this.deniedPermissions = deniedPermissions;
        this.callback = callback;
        this.permissions = permissions;
    }

    @Override
    public void onBind(CustomDialog dialog, View v) {
        TextView titleView = v.findViewById(R.id.tv_title);
        TextView messageView = v.findViewById(R.id.tv_message);
        Button confirmButton = v.findViewById(R.id.btn_ok);
        Button cancelButton = v.findViewById(R.id.btn_cancel);
        titleView.setText(StringResUtils.getString(R.string.common_permission_alert));
        messageView.setText(description);
        confirmButton.setText(StringResUtils.getString(R.string.common_permission_goto_setting_page));
        cancelButton.setText(StringResUtils.getString(R.string.common_permission_denied));
        confirmButton.setOnClickListener(new SettingsGotoListener(this, dialog));
        cancelButton.setOnClickListener(new SettingsCancelListener(this, dialog));
    }

}
