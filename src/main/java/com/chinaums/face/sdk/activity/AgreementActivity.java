/*
 * Shows the agreement text in a scroll view and keeps the agree button inactive until the text has
 * been read to the bottom. Disagree closes the screen, while agree opens FaceCollectionActivity
 * with the extras this activity was started with. A successful result from that screen is passed
 * back to this activity's caller with the same data, and then this activity finishes. The
 * canProceed flag stops repeated taps from starting a second collection screen until the activity
 * comes back through onRestart.
 */
package com.chinaums.face.sdk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.chinaums.face.sdk.R;

/**
 * 用户协议页面
 *
 */

public class AgreementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 请求人脸采集
     */
    public static final int REQUEST_FACE_COLLECT = 2;

    /**
     * Cleared when face collection is launched and set again in onRestart, so extra taps on agree
     * while the launched screen opens do nothing.
     */
    public boolean canProceed = true;

    public Button agreeButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        String title = getString(R.string.agreement_title);
        setupTitleBar(title);
        initViews();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning here, for example after backing out of face collection without a result,
        // allows agree to launch again.
        canProceed = true;
    }

    /**
     * The button turns active only when the scroll view cannot scroll down any further, which also
     * covers content that fits in the viewport and scroll views with padding.
     */
    private void updateAgreeButton(ScrollView svAgreement, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        svAgreement.getScrollY();
        View child = svAgreement.getChildAt(0);
        // the agree button is only enabled once the agreement is scrolled to the bottom
        if (child != null && !svAgreement.canScrollVertically(1)) {
            agreeButton.setText(R.string.bt_agree);
            agreeButton.setBackgroundResource(R.color.blue_01);
            agreeButton.setClickable(true);
        } else {
            agreeButton.setText(R.string.bt_down);
            agreeButton.setBackgroundResource(R.color.blue_02);
            agreeButton.setClickable(false);
        }
    }

    @SuppressLint("NewApi")
    public final void initViews() {
        agreeButton = (Button) findViewById(R.id.bt_agree);
        agreeButton.setOnClickListener(this);
        // The button stays inert until the bottom of the agreement is in view.
        agreeButton.setClickable(false);
        findViewById(R.id.bt_disagree).setOnClickListener(this);
        ScrollView svAgreement = findViewById(R.id.sv_agreement);
        // Checked on every scroll, so the button turns inactive again if the user scrolls back up.
        svAgreement.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateAgreeButton(svAgreement, v, scrollX, scrollY, oldScrollX, oldScrollY));
        // The layout pass sets the first state: text short enough to need no scrolling enables the
        // button even though no scroll event ever fires.
        svAgreement.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateAgreeButton(svAgreement, svAgreement, svAgreement.getScrollX(), svAgreement.getScrollY(), svAgreement.getScrollX(), svAgreement.getScrollY()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful collection is passed on; a cancelled one leaves the user on the
        // agreement to try again or disagree.
        if (REQUEST_FACE_COLLECT == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_disagree) {
            finish();
        } else if (v.getId() == R.id.bt_agree) {
            if (!canProceed) {
                return;
            }
            Intent intent = new Intent(getApplication(), FaceCollectionActivity.class);
            // Extras are copied only when present, so the caller's parameters reach the collection
            // screen unchanged.
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivityForResult(intent, REQUEST_FACE_COLLECT);
            canProceed = false;
        }
    }

}
