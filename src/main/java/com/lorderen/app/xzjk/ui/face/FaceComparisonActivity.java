/*
 * Screen for running the face and ID comparison SDK in two ways, with both reading the same four
 * form fields. One starts FaceRecActivity for a result with request code 100, handled in
 * onActivityResult. The other calls UmsFaceSdk.startFaceRec with a JSON string and shows the raw
 * result from its callback. A third button fills the query-id field with a generated id. onCreate
 * must bind the edit fields before any click, because the click paths read them.
 */
package com.lorderen.app.xzjk.ui.face;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorderen.app.xzjk.R;
import com.lorderen.trackbase.config2.GlobalState;
import com.chinaums.face.sdk.UmsFaceSdk;
import com.chinaums.face.sdk.activity.FaceRecActivity;
import com.chinaums.face.sdk.callback.RecResultCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class FaceComparisonActivity extends AppCompatActivity implements View.OnClickListener {

    private String TAG = FaceComparisonActivity.class.getSimpleName();

    private EditText uuidEt;

    private EditText imageTypeEt;

    private EditText resultEt;


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.recBtn: {
                doFaceComparison();
                break;
            }
            case R.id.recBtn2: {
                doFaceComparison2();
                break;
            }
            case R.id.generatQueryIdBtn: {
                // The query id is the literal prefix, a random UUID with its hyphens removed (32
                // hex characters), and the current local time as yyyyMMddHHmmss. This branch only
                // writes it into uuidEt.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                String queryId = "YOUR_APP_ID-" + UUID.randomUUID().toString().replaceAll("\\-", "") + "-" + format.format(new Date());
                uuidEt.setText(queryId);
                break;
            }

        }

    }

    /**
     * 取景框前置
     */
    private void doFaceComparison() {
        Intent data = new Intent(getApplication(), FaceRecActivity.class);

        String idCardNoText = ((EditText) findViewById(R.id.idCardNo)).getText().toString().trim();
        String realNameText = ((EditText) findViewById(R.id.realName)).getText().toString().trim();
        String idTypeText = ((EditText) findViewById(R.id.identifyType)).getText().toString().trim();
        String needImageText = imageTypeEt.getText().toString().trim();

        // These extra keys are the names under which the form values are passed to
        // FaceRecActivity; the same keys appear in the JSON of doFaceComparison2.
        data.putExtra("idCardNo", idCardNoText);
        data.putExtra("realName", realNameText);
        data.putExtra("identifyType", idTypeText);
        data.putExtra("needImage", needImageText);

        // Request code 100 must match the check in onActivityResult, or the result is ignored.
        startActivityForResult(data, 100);
    }

    /**
     * 使用非 Activity 方式调用人证比对
     */
    private void doFaceComparison2() {

        // 非取景框调用
        JSONObject jsonObject = new JSONObject();

        String idCardNoText = ((EditText) findViewById(R.id.idCardNo)).getText().toString().trim();
        String realNameText = ((EditText) findViewById(R.id.realName)).getText().toString().trim();
        String idTypeText = ((EditText) findViewById(R.id.identifyType)).getText().toString().trim();
        String needImageText = imageTypeEt.getText().toString().trim();

        jsonObject.put("idCardNo", idCardNoText);
        jsonObject.put("realName", realNameText);
        jsonObject.put("identifyType", idTypeText);
        jsonObject.put("needImage", needImageText);

        String dataStr = JSON.toJSONString(jsonObject);

        // The SDK reports back through onResult instead of through onActivityResult.
        UmsFaceSdk.getInstance().startFaceRec(this, dataStr, new RecResultCallback() {
            @Override
            public void onResult(String result) {
                // The raw string is shown before parsing, so it is displayed even if
                // JSON.parseObject throws.
                resultEt.setText(result);

                JSONObject resultObj = JSON.parseObject(result);

                String respCode = resultObj.getString("respCode");
                String respInfo = resultObj.getString("respInfo");
                String retQueryId = resultObj.getString("queryId");
                String threshold = resultObj.getString("threshold");
                String score = resultObj.getString("score");
                String image = resultObj.getString("image");

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_rec1);
        setTitle("人证比对");
        findViewById(R.id.generatQueryIdBtn).setOnClickListener(this);
        findViewById(R.id.recBtn).setOnClickListener(this);
        findViewById(R.id.recBtn2).setOnClickListener(this);

        // These three fields must be bound here, before any click, because the click handlers and
        // onActivityResult use them.
        uuidEt = (EditText) findViewById(R.id.queryIdEt);
        imageTypeEt = (EditText) findViewById(R.id.imageType);
        resultEt = (EditText) findViewById(R.id.resultEt);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK is handled; a cancelled or other result leaves the
        // screen unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String respCode = data.getStringExtra("respCode");
            String respInfo = data.getStringExtra("respInfo");
            String queryId = data.getStringExtra("queryId");
            String thresHold = data.getStringExtra("threshold");
            String score = data.getStringExtra("score");
            String image = data.getStringExtra("image");

            // A respCode of "406" clears the GlobalState flag. This is separate from the display
            // branch below, which still runs.
            if ("406".equals(respCode)) {
                GlobalState.setFlag(false);
            }

            // "0000" shows all six values one per line, with the image text in full; any other
            // code shows only respCode and respInfo.
            if (respCode.equals("0000")) {
                StringBuilder sb = new StringBuilder();
                sb.append("respCode=");
                sb.append(respCode);
                sb.append("\n");

                sb.append("respInfo=");
                sb.append(respInfo);
                sb.append("\n");

                sb.append("queryId=");
                sb.append(queryId);
                sb.append("\n");

                sb.append("score=");
                sb.append(score);
                sb.append("\n");

                sb.append("threshold=");
                sb.append(thresHold);
                sb.append("\n");

                sb.append("image=");
                sb.append(image);

                resultEt.setText(sb.toString());
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("respCode=");
                sb.append(respCode);
                sb.append("\n");

                sb.append("respInfo=");
                sb.append(respInfo);

                resultEt.setText(sb.toString());
            }
        }
    }

}
