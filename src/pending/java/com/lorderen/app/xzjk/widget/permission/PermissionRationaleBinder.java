/*
 * Binds the rationale dialog shown before a permission request and holds the state its two button
 * listeners read. Confirm passes this binder to RationaleGrantClickListener, which starts the
 * request for all permissions; cancel passes it to RationaleDenyClickListener, which reports the
 * ungranted ones as denied.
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
 * desc   : 权限请求提示对话框
 */
public class PermissionRationaleBinder extends OnBindView<CustomDialog> {

    public final PermissionInterceptor interceptor;
    public final String message;
    public final Activity activity;
    /**
     * Raw Lists: permissions holds every requested permission, and deniedPermissions holds those
     * not granted when the request was launched.
     */
    public final List permissions;
    public final OnPermissionCallback callback;
    public final List deniedPermissions;

    public PermissionRationaleBinder(PermissionInterceptor interceptor, int layout, String message,
                                     Activity activity, List allPermissions, OnPermissionCallback callback,
                                     List deniedPermissions){
        super(layout);
        this.interceptor = interceptor;
        this.message = message;
        this.activity = activity;
        this.permissions = allPermissions;
        this.callback = callback;
        this.deniedPermissions = deniedPermissions;
    }
    /**
     * Fills the shared widget_alert_dialog layout with this dialog's title, message and button
     * texts. Each button gets its own listener object, which reads the fields above through this
     * binder.
     */
    @Override
    public void onBind(CustomDialog dialog, View v) {
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvMessage = v.findViewById(R.id.tv_message);
        Button btnConfirm = v.findViewById(R.id.btn_ok);
        Button btnCancel = v.findViewById(R.id.btn_cancel);

        tvTitle.setText(StringUtils.d(R.string.common_permission_description));
        tvMessage.setText(message);
        btnConfirm.setText(StringUtils.d(R.string.common_permission_granted));
        btnCancel.setText(StringUtils.d(R.string.common_permission_denied));

        btnConfirm.setOnClickListener(new RationaleGrantClickListener(this, dialog));
        btnCancel.setOnClickListener(new RationaleDenyClickListener(this, dialog));
    }
}
