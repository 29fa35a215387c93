// Stand-in for XXPermissions' OnPermissionPageCallback: whether the permissions were granted once
// the user comes back from the settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();

    default void onDenied() {
    }
}
