/*
 * Robolectric tests drive the face SDK from a bare host Activity. They call UmsFaceSdk init
 * directly, run FaceRecognition.startFaceRecognition and step by hand through each activity the
 * SDK starts, or launch FaceRecActivity with a blank ID card. Each answer is gathered by a
 * callback into a list. The main looper is idled before every check so that work queued on it has
 * already run.
 */
package com.lorderen.trackbase.helper

import com.lorderen.app.xzjk.StartApp
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.fastjson.JSONObject
import com.chinaums.face.sdk.R
import com.chinaums.face.sdk.UmsFaceSdk
import com.chinaums.face.sdk.activity.FaceGuideActivity
import com.chinaums.face.sdk.activity.FaceRecActivity
import com.chinaums.face.sdk.config.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The mini program's bd_UMSFaceAuth: init is refused by the face licence; recognition runs from
 * FaceRecognition through UmsFaceSdk.startFaceRec and FaceRecActivity to the capture screen, whose
 * camera is missing, and that answer comes back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class FaceRecognitionTest {
    /**
     * Rebuilt for every test. It is the context passed to init and the launcher whose started
     * intents are inspected.
     */
    private lateinit var host: Activity

    @Before
    fun start() {
        StartApp.agreedStart()
        // setup() takes the activity through create, start, postCreate, resume and visible, so it
        // can launch other activities.
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun initIsRefusedByTheFaceLicence() {
        val results = mutableListOf<String>()
        // The callback joins code and message into one string, so a single prefix check covers
        // both.
        UmsFaceSdk.getInstance().init(host, FaceRecognition.getAppId(), FaceRecognition.getAppSecret(),
            FaceRecognition.getEnvironmentName(), "example-prod-face-android", 2, Common.Level.NORMAL) { code, msg ->
            results.add("$code $msg")
        }
        // Without idling, the callback may not have run yet and results would still be empty.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, results.size)
        // Only the start of the message is fixed; the rest may vary.
        assertTrue(results[0], results[0].startsWith("9999 人脸识别初始化失败"))
    }

    @Test
    fun recognitionReturnsTheNoCameraAnswerToThePage() {
        val responses = mutableListOf<JSONObject>()
        FaceRecognition.startFaceRecognition(host, "2", "张三", "11010519491231002X", "0",
            BridgeCallback { responses.add(it) })

        // Robolectric records started intents but launches nothing, so each activity is built by
        // hand from the intent it was given.
        val recIntent = shadowOf(host).nextStartedActivity
        assertEquals(FaceRecActivity::class.java.name, recIntent.component!!.className)
        val rec = Robolectric.buildActivity(FaceRecActivity::class.java, recIntent).setup().get()
        // Tapping confirm makes FaceRecActivity start FaceGuideActivity for a result.
        rec.findViewById<View>(R.id.confirmBtn).performClick()

        val guideStart = shadowOf(rec).nextStartedActivityForResult
        assertEquals(FaceGuideActivity::class.java.name, guideStart.intent.component!!.className)
        // The ID card number must reach the guide screen unchanged.
        assertEquals("11010519491231002X", guideStart.intent.getStringExtra("idCardNo"))
        val guide = Robolectric.buildActivity(FaceGuideActivity::class.java, guideStart.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, responses.size)
        val data = responses[0].getJSONObject("data")
        assertEquals("张三", data.getString("realName"))
        val answer = data.getJSONObject("responseDic")
        assertEquals("9999", answer.getString("respCode"))
        assertEquals("人脸采集错误:无可用摄像头", answer.getString("respInfo"))
        // A key missing from the answer reads as null through fastjson's getString.
        assertNull(answer.getString("score"))

        assertTrue(guide.isFinishing)
        // The guide's result intent is handed back to rec as its activity result; rec then
        // finishes and passes respCode on in its own result.
        shadowOf(rec).receiveResult(guideStart.intent, Activity.RESULT_OK, shadowOf(guide).resultIntent)
        assertTrue(rec.isFinishing)
        assertEquals("9999", shadowOf(rec).resultIntent.getStringExtra("respCode"))
    }

    @Test
    fun recActivityWithoutIdCardClosesWithParameterMissing() {
        val results = mutableListOf<String>()
        // Set on the singleton before the activity is built, so the early failure has somewhere to
        // go.
        UmsFaceSdk.getInstance().recResultCallback = com.chinaums.face.sdk.callback.RecResultCallback { results.add(it) }
        val intent = Intent(host, FaceRecActivity::class.java)
            .putExtra("identifyType", "1").putExtra("realName", "张三").putExtra("idCardNo", " ")
        val rec = Robolectric.buildActivity(FaceRecActivity::class.java, intent).setup().get()

        // The check waits REQUEST_DELAY_MS, so the main-looper clock is advanced by exactly that
        // much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FaceRecActivity.REQUEST_DELAY_MS))

        assertTrue(rec.isFinishing)
        val result = shadowOf(rec).resultIntent
        assertEquals("0009", result.getStringExtra("respCode"))
        assertEquals("姓名或身份证号码参数缺失", result.getStringExtra("respInfo"))
        assertEquals(1, results.size)
        // The callback receives the result as a JSON string, not as an Intent.
        assertEquals("0009", JSONObject.parseObject(results[0]).getString("respCode"))
    }
}
