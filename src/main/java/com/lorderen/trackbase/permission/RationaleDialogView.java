/*
 * Binds the rationale dialog shown before a permission request: it fills the title, message and
 * button texts of widget_alert_dialog and attaches RationaleGrantListener and
 * RationaleDenyListener. Its fields hold the request state those listeners read: the full
 * permission list to request on confirm, the callback, and the denied subset reported on cancel.
 * The interceptor is kept so that a confirmed request is routed back through its granted, denied
 * and finish handling.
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

public class RationaleDialogView extends OnBindView<CustomDialog> {

    public final PermissionDialogInterceptor permissionDialogInterceptor;
    public final String description;
    public final Activity activity;
    /**
     * Full list requested on confirm; it is a raw List and is copied into a new ArrayList before
     * it is handed to PermissionFragment.
     */
    public final List permissions;
    public final OnPermissionCallback callback;
    /**
     * Subset passed to the callback's onDenied when the user declines.
     */
    public final List deniedPermissions;

    public RationaleDialogView(PermissionDialogInterceptor permissionDialogInterceptor, @LayoutRes int resId, String description, Activity activity, List permissions, OnPermissionCallback callback, List deniedPermissions) {
        super(resId);
        this.permissionDialogInterceptor = permissionDialogInterceptor;
        this.description = description;
        this.activity = activity;
        this.permissions = permissions;
        this.callback = callback;
        this.deniedPermissions = deniedPermissions;
    }

    @Override
    public void onBind(CustomDialog dialog, View v) {
        TextView titleView = v.findViewById(R.id.tv_title);
        TextView messageView = v.findViewById(R.id.tv_message);
        Button confirmButton = v.findViewById(R.id.btn_ok);
        Button cancelButton = v.findViewById(R.id.btn_cancel);
        titleView.setText(StringResUtils.getString(R.string.common_permission_description));
        messageView.setText(description);
        confirmButton.setText(StringResUtils.getString(R.string.common_permission_granted));
        cancelButton.setText(StringResUtils.getString(R.string.common_permission_denied));
        confirmButton.setOnClickListener(new RationaleGrantListener(this, dialog));
        cancelButton.setOnClickListener(new RationaleDenyListener(this, dialog));
    }
}
