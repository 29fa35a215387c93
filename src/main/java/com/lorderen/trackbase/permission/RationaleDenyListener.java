/*
 * Cancel action of the rationale dialog: it closes the dialog and, if a callback exists, reports
 * the denied permissions as not permanently denied, without starting any request.
 */
package com.lorderen.trackbase.permission;

import android.view.View;

import com.kongzue.dialogx.dialogs.CustomDialog;

public class RationaleDenyListener implements View.OnClickListener {

    public final RationaleDialogView rationaleDialogView;
    public final CustomDialog dialog;

    public RationaleDenyListener(RationaleDialogView rationaleDialogView, CustomDialog dialog) {
        this.rationaleDialogView = rationaleDialogView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        if (rationaleDialogView.callback == null) {
            return;
        }

        rationaleDialogView.callback.onDenied(rationaleDialogView.deniedPermissions, false);
    }

}
