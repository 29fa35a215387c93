/*
 * Confirm action of the rationale dialog: it closes the dialog and starts the permission request
 * through PermissionFragment with a copy of the full list. The interceptor is passed along so its
 * granted, denied and finish hooks handle the outcome.
 */
package com.lorderen.trackbase.permission;

import android.view.View;

import com.hjq.permissions.PermissionFragment;
import com.kongzue.dialogx.dialogs.CustomDialog;

import java.util.ArrayList;

public class RationaleGrantListener implements View.OnClickListener {

    public final RationaleDialogView rationaleDialogView;
    public final CustomDialog dialog;

    public RationaleGrantListener(RationaleDialogView rationaleDialogView, CustomDialog dialog) {
        this.rationaleDialogView = rationaleDialogView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        PermissionFragment.launch(
                rationaleDialogView.activity, 
                new ArrayList<>(rationaleDialogView.permissions),
                rationaleDialogView.permissionDialogInterceptor, 
                rationaleDialogView.callback);
    }

}
