/*
 * Wraps XXPermissions permission requests with an explanatory popup. When any requested permission
 * is missing, a hint popup slides in from the top, then the request runs. Either outcome dismisses
 * the popup before the caller's callback runs. The singleton keeps the last shown popup in
 * hintPopup so the request callback can close it.
 */
package com.lorderen.trackbase.helper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorderen.app.xzjk.widget.PermissionHintPopup;
import com.blankj.utilcode.util.PermissionUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.List;

/**
 * 权限管理器
 */
public class PermissionManager {


    public static PermissionManager instance;

    public static PermissionManager getInstance() {
        if (instance == null){
            synchronized (PermissionManager.class){
                if (instance == null){
                    instance = new PermissionManager();
                }
            }
        }

        return instance;
    }


    /**
     * Holds only the most recent popup; showing another replaces the reference, so an earlier
     * popup is no longer reachable from dismissHintPopup.
     */
    public BasePopupView hintPopup;

    public void dismissHintPopup(){
        // A no-op when no popup has been shown yet.
        if (hintPopup != null){
            hintPopup.dismiss();
        }
    }

    // 在顶部显示权限用途说明弹窗
    public void showHintPopup(Context context, String hint){
        (hintPopup = new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(new PermissionHintPopup(context, hint)))
                .show();
    }

    public void requestPermissionsDefault(Activity activity, String hint, OnPermissionCallback callback,
                                          String... permission){
        // Passes no interceptor, so XXPermissions runs with none set explicitly.
        requestPermissions(activity, hint, callback, null, permission);
    }

    public void requestPermissionsWithoutInterceptor(Activity activity, String hint, OnPermissionCallback callback,
                                          String... permission){
        // Also passes no interceptor, so it behaves the same as requestPermissionsDefault.
        requestPermissions(activity, hint, callback, null, permission);
    }


    public void requestPermissions(Activity activity, String hint, OnPermissionCallback callback,
                                          @Nullable IPermissionInterceptor interceptor,
                                          String... permission){
        // The hint appears only when at least one requested permission is not yet granted; when
        // all are granted the request still runs, but without a popup.
        if (!PermissionUtils.isGranted(permission)){
            getInstance().showHintPopup(activity, hint);
        }

        XXPermissions xxPermissions = XXPermissions.with(activity)
                .permission(permission);

        if (interceptor != null){
            xxPermissions.interceptor(interceptor);
        }

        // Wrapping the caller's callback makes the popup close before either outcome reaches the
        // caller; callback must be non-null, or either branch throws NullPointerException.
        xxPermissions.request(new OnPermissionCallback() {
            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                PermissionManager.getInstance().dismissHintPopup();
                callback.onDenied(permissions, doNotAskAgain);
            }

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                PermissionManager.getInstance().dismissHintPopup();
                callback.onGranted(permissions, allGranted);
            }
        });
    }

}
