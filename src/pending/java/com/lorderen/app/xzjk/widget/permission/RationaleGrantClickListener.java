/*
 * Handles confirm on the rationale dialog: it closes the dialog and starts the real request for
 * all permissions through PermissionFragment.
 */
package com.lorderen.app.xzjk.widget.permission;

import android.view.View;

import com.hjq.permissions.PermissionFragment;
import com.kongzue.dialogx.dialogs.CustomDialog;

import java.util.ArrayList;

/**
 * desc   : 通用权限对话框授权确认接口
 */
public class RationaleGrantClickListener implements View.OnClickListener{

    public final PermissionRationaleBinder binder;
    public final CustomDialog dialog;

    public RationaleGrantClickListener(PermissionRationaleBinder binder, CustomDialog dialog){
        this.binder = binder;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // 申请全部权限
        PermissionFragment.launch(binder.activity, 
                new ArrayList<>(binder.permissions),
                binder.interceptor, binder.callback);
    }
}
