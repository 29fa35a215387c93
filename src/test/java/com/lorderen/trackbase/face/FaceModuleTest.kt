/*
 * Robolectric tests of FaceModule.bindFace, the uni-app face-binding call, walked through the
 * SDK's agreement, face collection and liveness activities. Robolectric records activities started
 * for a result instead of running them. Each test therefore builds the next activity from the
 * intent the previous one started, and hands results back by hand with receiveResult and the
 * module's onActivityResult. The page callback adds every answer to a list, which the first two
 * tests require to hold exactly one. Two further tests check the collection page's camera
 * permission requests and that an agreement fitting the screen can be agreed without scrolling.
 */
package com.lorderen.trackbase.face

import com.lorderen.app.xzjk.StartApp
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.ScrollView
import com.alibaba.fastjson.JSONObject
import com.chinaums.face.sdk.R
import com.chinaums.face.sdk.activity.AgreementActivity
import com.chinaums.face.sdk.activity.FaceCollectionActivity
import com.chinaums.face.sdk.activity.UmsFaceLiveActivity
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import io.dcloud.feature.uniapp.common.UniModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The uni-app face module's bindFace: agreement, face collection and the liveness screen, whose
 * camera is missing; the user declines the retry and the failure comes back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class FaceModuleTest {
    @Before
    fun start() = StartApp.agreedStart()

    @Test
    fun bindFaceWithoutCameraAnswersThePage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<Any>()
        val module = FaceModule().apply { mWXSDKInstance = UniModule.SDKInstance(host) }
        // The token carries spaces, and the liveness intent later holds it as t1, so it is trimmed
        // on the way.
        module.bindFace(JSONObject.parseObject("""{"userId":"u1","token":" t1 "}"""), object : UniJSCallback {
            override fun invoke(data: Any) { answers.add(data) }
            override fun invokeAndKeepAlive(data: Any) { answers.add(data) }
        })

        val toAgreement = shadowOf(host).nextStartedActivityForResult
        assertEquals(FaceModule.REQUEST_BIND, toAgreement.requestCode)
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java, toAgreement.intent).setup().get()
        val scroll = agreement.findViewById<ScrollView>(R.id.sv_agreement)
        // Scrolls to the very end before tapping agree: the child's height minus the viewport's
        // height is the last scroll offset.
        scroll.scrollTo(0, scroll.getChildAt(0).measuredHeight - scroll.height)
        agreement.findViewById<View>(R.id.bt_agree).performClick()

        val toCollect = shadowOf(agreement).nextStartedActivityForResult
        val collect = Robolectric.buildActivity(FaceCollectionActivity::class.java, toCollect.intent).setup().get()
        collect.findViewById<View>(R.id.btn_photo).performClick()

        val toLive = shadowOf(collect).nextStartedActivityForResult
        // Collection gives the liveness screen the COLLECT action and the trimmed token.
        assertEquals("COLLECT", toLive.intent.getStringExtra("umsAction"))
        assertEquals("t1", toLive.intent.getStringExtra("token"))
        // Granted before the liveness screen starts, so it gets past the permission request to the
        // missing camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val live = Robolectric.buildActivity(UmsFaceLiveActivity::class.java, toLive.intent).setup().get()
        // Idling lets the screen find no camera and show its retry dialog.
        shadowOf(Looper.getMainLooper()).idle()

        // The negative button declines the retry, and the screen finishes with its error result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(live.isFinishing)
        // Results travel back by hand: liveness to collection, then collection to the agreement,
        // which then finishes. The module finally gets the agreement's result.
        shadowOf(collect).receiveResult(toLive.intent, Activity.RESULT_OK, shadowOf(live).resultIntent)
        shadowOf(agreement).receiveResult(toCollect.intent, Activity.RESULT_OK, shadowOf(collect).resultIntent)
        assertTrue(agreement.isFinishing)
        module.onActivityResult(toAgreement.requestCode, Activity.RESULT_OK, shadowOf(agreement).resultIntent)

        assertEquals(1, answers.size)
        val answer = answers[0] as JSONObject
        // The failure reaches the page as respCode 9999 together with the no-camera message.
        assertEquals("9999", answer.getString("respCode"))
        assertEquals("人脸采集错误:无可用摄像头", answer.getString("respInfo"))
    }

    @Test
    fun decliningTheAgreementAnswersThePage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<Any>()
        val module = FaceModule().apply { mWXSDKInstance = UniModule.SDKInstance(host) }
        module.bindFace(JSONObject.parseObject("""{"userId":"u1","token":"t1"}"""), object : UniJSCallback {
            override fun invoke(data: Any) { answers.add(data) }
            override fun invokeAndKeepAlive(data: Any) { answers.add(data) }
        })

        val toAgreement = shadowOf(host).nextStartedActivityForResult
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java, toAgreement.intent).setup().get()
        agreement.findViewById<View>(R.id.bt_disagree).performClick()
        assertTrue(agreement.isFinishing)
        // The agreement's own result code and data are forwarded as they stand, so what is checked
        // is the module's handling of a decline.
        module.onActivityResult(toAgreement.requestCode, shadowOf(agreement).resultCode, shadowOf(agreement).resultIntent)

        assertEquals(1, answers.size)
        assertEquals("9999", (answers[0] as JSONObject).getString("respCode"))
    }

    @Test
    fun cameraDeniedForGoodIsNotAskedForAgain() {
        // The collection page asks for the camera; a plain denial asks again, "never ask again" ends it.
        val collect = Robolectric.buildActivity(FaceCollectionActivity::class.java).setup().get()
        fun systemDenies(showRationale: Boolean) {
            shadowOf(collect.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, showRationale)
            // Dispatches a permission result the way the platform delivers one, under the
            // requestPermissions key, with CAMERA denied.
            shadowOf(collect).internalCallDispatchActivityResult("@android:requestPermissions:", FaceCollectionActivity.PERMISSION_REQUEST_CODE,
                Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(Manifest.permission.CAMERA))
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_DENIED)))
        }
        // The page asked for the camera once on creation. Comparing the shadow's last request
        // object tells whether it asks again.
        val first = shadowOf(collect).lastRequestedPermission
        systemDenies(showRationale = true)
        val again = shadowOf(collect).lastRequestedPermission
        // A new request object after a denial with rationale shows that it asked again.
        assertTrue(again !== first)

        systemDenies(showRationale = false)
        // With rationale false, the user chose never to be asked again; the same object shows no
        // new request was made.
        assertTrue(shadowOf(collect).lastRequestedPermission === again)
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun anAgreementThatFitsTheScreenCanBeAgreed() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        FaceModule().apply { mWXSDKInstance = UniModule.SDKInstance(host) }
            .bindFace(JSONObject.parseObject("""{"userId":"u1","token":"t1"}"""), object : UniJSCallback {
                override fun invoke(data: Any) {}
                override fun invokeAndKeepAlive(data: Any) {}
            })

        val toAgreement = shadowOf(host).nextStartedActivityForResult
        // visible() attaches the window so the layout is measured, and idling then lets the page
        // act on the measured height.
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java, toAgreement.intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        // With nothing left to scroll, agree is clickable at once.
        assertTrue(agreement.findViewById<View>(R.id.bt_agree).isClickable)
    }
}
