/*
 * Gives the SDK's activities a shared title bar and a helper for runtime permission requests.
 * Subclasses call setupTitleBar after setContentView, because it looks up the layout_title,
 * tv_title and iv_left views in the current layout; once set up, the left icon acts as the back
 * key. requestPermission asks for one permission on API 23 and later, and only while it is not yet
 * granted. The answer arrives in the subclass's onRequestPermissionsResult under the request code
 * given.
 */
package com.chinaums.face.sdk.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chinaums.face.sdk.R;

/**
 * Activity基类
 *
 */

public class BaseActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void requestPermission(int requestCode, String permission) {
        try {
            // Below API 23 permissions are granted at install time, so nothing is requested there.
            if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                shouldShowRequestPermissionRationale(permission);
                requestPermissions(new String[]{permission}, requestCode);
            }
        } catch (Exception e) {
            // Any exception from the request is printed and swallowed, so callers get no error
            // signal and wait only on onRequestPermissionsResult.
            e.printStackTrace();
        }
    }

    /**
     * Turns the title text white; the background alpha changes only when the layout_title view
     * exists.
     */
    public void applyLightTitleBar() {
        TextView title;
        title = (TextView) findViewById(R.id.tv_title);
        int color = Color.parseColor("#FFFFFFFF");
        title.setTextColor(color);
        RelativeLayout layout = findViewById(R.id.layout_title);
        if (layout != null) {
            Drawable background = layout.getBackground();
            // mutate gives this view its own drawable state, so the alpha change does not reach
            // other views sharing the same background resource.
            background.mutate().setAlpha(1);
        }
    }

    public void setupTitleBar(String titleText) {
        // set title bar background
        ((RelativeLayout) findViewById(R.id.layout_title)).getBackground().mutate().setAlpha(0);
        TextView title;
        title = (TextView) findViewById(R.id.tv_title);
        if (title != null) {
            int color = Color.parseColor("#3c3c3c");
            title.setTextColor(color);
            title.setText(titleText);
        }

        ImageView left = (ImageView) findViewById(R.id.iv_left);
        if (left != null) {
            left.setOnClickListener(this::onLeftIconClick);
        }
    }

    /**
     * Delegates to onBackPressed, which by default finishes the activity.
     */
    private void onLeftIconClick(View view) {
        onBackPressed();
    }
}
