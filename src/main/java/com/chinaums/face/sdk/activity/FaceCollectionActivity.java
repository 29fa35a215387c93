/*
 * Shows the face capture entry screen, asks for the camera permission on creation, and starts
 * UmsFaceLiveActivity with action COLLECT when the photo button is tapped. The extras this
 * activity was started with are passed on to the liveness screen. A successful result under
 * request code 100 goes back unchanged to this activity's caller before it finishes, so
 * AgreementActivity can relay it further up. A permission answer with no grant asks again only
 * while the system still allows a rationale.
 */
package com.chinaums.face.sdk.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chinaums.face.sdk.R;

/**
 * 人脸采集页
 *
 */

public class FaceCollectionActivity extends BaseActivity{

    public static final String TAG = "FaceCollectionActivity"; 

    public final static int PERMISSION_REQUEST_CODE = 1;

    /**
     * The View argument is unused; the signature matches View.OnClickListener so this method can
     * serve as the photo button's listener.
     */
    private void startLiveness(View view) {
        Intent liveness = new Intent(this, UmsFaceLiveActivity.class);
        liveness.putExtra("umsAction", "COLLECT");
        if (getIntent().getExtras() != null) {
            // putExtras overwrites keys that already exist, so an incoming extra named umsAction
            // would replace COLLECT.
            liveness.putExtras(getIntent().getExtras());
        }
        // 100 is the request code matched in onActivityResult.
        startActivityForResult(liveness, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_collect);
        String title = getString(R.string.face_collect_title);
        setupTitleBar(title);
        initViews();
        // The answer comes back through onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
        requestPermission(PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any single granted entry counts as success. A denial, or empty arrays from an
        // interrupted request, asks again only while the system still shows the dialog; after
        // "never ask again" it would deny at once, without end.
        boolean granted = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
        }
        if (!granted && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)){
            requestPermission(PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA);
        }
    }

    public final void initViews() {
        View.OnClickListener buttonClickListener = this::startLiveness;
        findViewById(R.id.btn_photo).setOnClickListener(buttonClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
