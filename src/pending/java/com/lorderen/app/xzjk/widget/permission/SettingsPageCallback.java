/*
 * Receives the result of the system permission page opened by SettingsGotoClickListener. It
 * reaches the original callback through the listener's binder.
 */
package com.lorderen.app.xzjk.widget.permission;

import com.hjq.permissions.OnPermissionPageCallback;

/**
 * desc   : 设置权限页跳转回调接口
 */
public class SettingsPageCallback implements OnPermissionPageCallback {

    public final SettingsGotoClickListener gotoListener;

    public SettingsPageCallback(SettingsGotoClickListener gotoListener){
        this.gotoListener = gotoListener;
    }
    @Override
    public void onGranted() {
        // 回调授权成功接口
        if (gotoListener.binder.callback == null) {
            return;
        }
        // Passes the full requested list with allGranted true, not just the denied permissions
        // that were sent to the settings page.
        gotoListener.binder.callback.onGranted(gotoListener.binder.permissions, true);
    }

    @Override
    public void onDenied() {

    }
}
