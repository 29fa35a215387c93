/*
 * Receives notification clicks that arrive through vendor push channels. onCreate and onNewIntent
 * pass the launching intent to the Umeng click handler, which then calls onMessage. onMessage
 * parses the raw message JSON into UPushModel. If after_open is "go_activity" and activity is
 * non-empty, it opens that address as an intent URI. Otherwise, or if parsing or field access
 * throws, it opens MainActivity.
 */
package com.lorderen.app.xzjk.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorderen.app.xzjk.MainActivity;
import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.model.data.UPushModel;
import com.lorderen.trackbase.helper.JsonUtils2;
import com.blankj.utilcode.util.ActivityUtils;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

public class MfrMessageActivity extends Activity {

    public static final String TAG = "MfrMessageActivity";
    public final UmengNotifyClick notifyClick = new UmengNotifyClick() {
        @Override
        public void onMessage(UMessage uMessage) {
            String body = uMessage.getRaw().toString();
            try {
                UPushModel model = JsonUtils2.fromJson(body, UPushModel.class);
                // A null model or body throws here, and the catch below then falls back to
                // MainActivity.
                if (TextUtils.equals(model.body.after_open, "go_activity") && !TextUtils.isEmpty(model.body.activity)) {
                    Intent intent = new Intent();
                    // The intent carries only a data URI, with no action or component, so the
                    // system resolves the target from the URI alone.
                    intent.setData(Uri.parse(model.body.activity));
                    startActivity(intent);
                } else {
                    ActivityUtils.startActivity(MainActivity.class);
                }
            } catch (Exception e) {
                ActivityUtils.startActivity(MainActivity.class);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mfr_message_layout);
        //在此被调用才能获取到厂商通道的intent消息。
        notifyClick.onCreate(this, getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //在此被调用才能获取到厂商通道的intent消息。
        notifyClick.onNewIntent(intent);
    }
}
