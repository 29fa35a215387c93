// Stand-in for XXPermissions' PermissionFragment: a fragment with no view, added to the activity to
// make the runtime permission request (or open the settings page) and hand the outcome to the
// interceptor's steps, then removed.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 0x2b1;

    private ArrayList<String> permissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;

    public static void launch(@NonNull Activity activity, @NonNull ArrayList<String> permissions,
                              @NonNull IPermissionInterceptor interceptor, @Nullable OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        fragment.attachTo(activity);
    }

    static void launchSettings(Activity activity, ArrayList<String> permissions, OnPermissionPageCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.pageCallback = callback;
        fragment.attachTo(activity);
    }

    /**
     * Needs a FragmentActivity, or the cast throws ClassCastException; XXPermissions' own
     * PermissionFragment is a platform fragment that works with any Activity.
     */
    private void attachTo(Activity activity) {
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(this, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) { // recreated by the system without its request
            detach();
            return;
        }
        if (pageCallback != null) {
            startActivityForResult(XXPermissions.settingsIntent(requireContext()), REQUEST_CODE);
            return;
        }
        List<String> ask = new ArrayList<>();
        for (String permission : XXPermissions.getDenied(requireContext(), permissions)) {
            // Special permissions are left out of the prompt and get no settings page here, so
            // unless already granted they come back denied with doNotAskAgain true; XXPermissions
            // opens each special permission's own settings page.
            if (!XXPermissions.isSpecial(permission)) ask.add(permission);
        }
        if (ask.isEmpty()) deliver(new String[0], new int[0]);
        else requestPermissions(ask.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
        if (requestCode == REQUEST_CODE) deliver(names, results);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != REQUEST_CODE || pageCallback == null) return;
        if (XXPermissions.isGranted(requireContext(), permissions)) pageCallback.onGranted();
        else pageCallback.onDenied();
        detach();
    }

    private void deliver(String[] names, int[] results) {
        Activity activity = requireActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            boolean ok = XXPermissions.granted(activity, permission);
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(permission)) ok = results[i] == PackageManager.PERMISSION_GRANTED;
            }
            (ok ? granted : denied).add(permission);
        }
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, true, callback);
        } else {
            boolean doNotAskAgain = false;
            for (String permission : denied) {
                if (XXPermissions.isSpecial(permission) || !activity.shouldShowRequestPermissionRationale(permission)) {
                    doNotAskAgain = true;
                }
            }
            interceptor.deniedPermissionRequest(activity, permissions, denied, doNotAskAgain, callback);
            if (!granted.isEmpty()) interceptor.grantedPermissionRequest(activity, permissions, granted, false, callback);
        }
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
        detach();
    }

    private void detach() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
