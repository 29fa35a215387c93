/*
 * Handles cancel on the rationale dialog: it closes the dialog and reports the binder's ungranted
 * permissions as denied, without ever starting the system request.
 */
package com.lorderen.app.xzjk.widget.permission;

import android.view.View;

import com.kongzue.dialogx.dialogs.CustomDialog;

/**
 * desc   : 自定义权限对话框拒绝接口
 */
public class RationaleDenyClickListener implements View.OnClickListener{

    public final PermissionRationaleBinder binder;
    public final CustomDialog dialog;

    public RationaleDenyClickListener(PermissionRationaleBinder binder, CustomDialog dialog){
        this.binder = binder;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // 回调授权失败接口
        if (binder.callback == null) {
            return;
        }
        // doNotAskAgain is always false here, because the system prompt was never shown.
        binder.callback.onDenied(binder.deniedPermissions, false);
    }
}
