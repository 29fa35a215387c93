/*
 * Runs a QR/barcode scanner screen that turns the camera (or a gallery image) into decoded text
 * and sends that text back to the caller. The `start` overloads write intent extras that
 * `initView` reads. `initView` asks for camera permission and registers this activity as the scan
 * view's delegate. The camera is started in `onStart` and stopped in `onStop` only while camera
 * permission is granted. `onScanQRCodeSuccess` routes the text by `scanType`: a value of 99 with a
 * stored callback calls that callback directly, a positive value posts an EventBus message, and
 * any other value returns a `JsResultBean` as the activity result. The flashlight button's
 * visibility depends on both the `isDark` and `isOpenFlashlight` flags.
 */
package com.lorderen.app.xzjk.widget.qrcode

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.alibaba.fastjson.JSONObject
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.base.BaseActivity.ActivityResultCallback
import com.lorderen.app.xzjk.databinding.ActivityScanQrcodeBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ext.showMessageDialog
import com.lorderen.app.xzjk.h5.utils.JsResultBean
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.callback.BooleanCallback
import com.lorderen.trackbase.engine.CompressEngineBridge
import com.lorderen.trackbase.engine.ImageEngineFactory
import org.greenrobot.eventbus.EventBus
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.permission.PermissionDialogInterceptor
import com.lorderen.trackbase.toast.ToastHelper
import com.blankj.utilcode.util.VibrateUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.hjq.bar.TitleBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * @Description: 扫描二维码
 */
class ScanQrCodeActivity : BaseActivity<BaseViewModel, ActivityScanQrcodeBinding>(),
    QRCodeView.Delegate {
    /**
     * Launch helpers and the shared static callback, plus permission handlers that take the
     * activity explicitly.
     */
    companion object {
        /**
         * 扫描码类型
         */
        const val INTENT_KEY_SCAN_TYPE = "scanType"

        /**
         * 扫描码提示文字
         */
        const val INTENT_KEY_QRCODE_TIP_TEXT = "qrCodeTipText"

        /**
         * 扫描结果的key
         */
        const val INTENT_KEY_SCAN_RESULT = "scanResult"


        /**
         * 是否显示核销按钮
         */
        const val INTENT_KEY_IS_SHOW_WRITE_OFF = "isShowWriteOff"

        /**
         * Static because an Intent cannot carry a callback; it is set by the first `start`
         * overload and read only when `scanType` is 99.
         */
        var mCallback: BooleanCallback<String>? = null

        /**
         * Fixes `scanType` to 99 so a scan result goes straight to `callback` instead of the
         * activity result, and passes false so the write-off entry stays hidden.
         */
        @JvmStatic
        fun start(
            context: Context,
            qrCodeTipText: String = "将二维码/条码放入框内，即可自动扫描",
            callback: BooleanCallback<String>
        ) {
            val intent = Intent(context, ScanQrCodeActivity::class.java)
            intent.putExtra(INTENT_KEY_SCAN_TYPE, 99)
            intent.putExtra(INTENT_KEY_QRCODE_TIP_TEXT, qrCodeTipText)
            intent.putExtra(INTENT_KEY_IS_SHOW_WRITE_OFF, false)
            mCallback = callback
            ActivityUtils.startActivity(intent)
        }

        /**
         * Puts no write-off extra, so `initView` falls back to its default of true and the entry
         * shows for merchant users; the result comes back through the base class's
         * `ActivityResultCallback`.
         */
        @JvmStatic
        fun start(
            context: BaseActivity<*, *>,
            scanType: Int = -1,
            qrCodeTipText: String = "将二维码/条码放入框内，即可自动扫描",
            callback: ActivityResultCallback?,
        ) {
            val intent = Intent(context, ScanQrCodeActivity::class.java)
            intent.putExtra(INTENT_KEY_SCAN_TYPE, scanType)
            intent.putExtra(INTENT_KEY_QRCODE_TIP_TEXT, qrCodeTipText)
            context.startActivityForResult(intent, callback)
        }

        /**
         * Same as the previous overload, but the caller decides whether the write-off entry may
         * show.
         */
        @JvmStatic
        fun start(
            context: BaseActivity<*, *>,
            scanType: Int = -1,
            qrCodeTipText: String = "将二维码/条码放入框内，即可自动扫描",
            isShowWriteOff: Boolean = true,
            callback: ActivityResultCallback?,
        ) {
            val intent = Intent(context, ScanQrCodeActivity::class.java)
            intent.putExtra(INTENT_KEY_SCAN_TYPE, scanType)
            intent.putExtra(INTENT_KEY_QRCODE_TIP_TEXT, qrCodeTipText)
            intent.putExtra(INTENT_KEY_IS_SHOW_WRITE_OFF, isShowWriteOff)
            context.startActivityForResult(intent, callback)
        }

        /**
         * Single selection mode means the list holds the one picked image; its compressed path is
         * decoded by the same scan view, whose delegate is this activity.
         */
        private class GalleryResultCallback(private val activity: ScanQrCodeActivity) :
            OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                activity.mBinding.ZXingView.decodeQRCode(result[0].compressPath)
            }

            override fun onCancel() {}
        }

        /**
         * 处理相册权限
         */
        private fun handleGalleryPermission(
            activity: ScanQrCodeActivity,
            permissions: List<String>,
            allGranted: Boolean,
        ) {
            // A denied request opens nothing and shows no dialog.
            if (allGranted) {
                PictureSelector.create(activity.getContext())
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(ImageEngineFactory.create())
                    .setCompressEngine(CompressEngineBridge.create())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .forResult(GalleryResultCallback(activity))
            }
        }

        /**
         * 处理相机权限
         */
        private fun handleCameraPermission(
            activity: ScanQrCodeActivity,
            permissions: List<String>,
            allGranted: Boolean,
        ) {
            // `startSpotAndShowRect` begins decoding frames and draws the scan box; it only runs
            // once the camera preview has started.
            if (allGranted) {
                activity.mBinding.ZXingView.startCamera()
                activity.mBinding.ZXingView.startSpotAndShowRect()
            } else {
                // Without the camera the screen has no use, so cancelling the dialog closes the
                // activity, while "open" sends the user to the app's system settings.
                activity.showMessageDialog(
                    activity.getString(R.string.tip),
                    activity.getString(R.string.permission_open_camera),
                    activity.getString(R.string.open),
                    { PermissionUtils.launchAppDetailsSettings() },
                    "取消",
                    { activity.finish() })
            }
        }
    }


    /**
     * -1 default; 99 means direct callback, a positive value means EventBus, anything else means
     * activity result.
     */
    private var scanType: Int = -1
    private var qrCodeTipText: String? = null

    //是否显示核销按钮
    private var isShowWriteOff: Boolean = false

    // 是否打开闪光灯
    private var isOpenFlashlight = false

    // 当前环境是否过暗
    private var isDark = false

    /**
     * A tip extra that is missing or empty falls back to the default prompt.
     */
    override fun initView(savedInstanceState: Bundle?) {
        scanType = getInt(INTENT_KEY_SCAN_TYPE, -1)
        qrCodeTipText = getString(INTENT_KEY_QRCODE_TIP_TEXT)
        isShowWriteOff = getBoolean(INTENT_KEY_IS_SHOW_WRITE_OFF, true)
        if (TextUtils.isEmpty(qrCodeTipText)) {
            qrCodeTipText = "将二维码/条码放入框内，即可自动扫描"
        }

        setLeftTitle("扫一扫")
        mBinding.ZXingView.scanBoxView.tipText = qrCodeTipText
        mBinding.ZXingView.setDelegate(this)
        // Requests permission on first creation; later returns to the screen are handled by
        // `onStart`.
        startCamera()

        //商户身份状态展示核销入口
        if (UserSession.isMerchantStatus() && isShowWriteOff) {
            mBinding.tvWriteOff.visibility = View.VISIBLE
        } else {
            mBinding.tvWriteOff.visibility = View.GONE
        }
    }

    // 环境过暗时提示打开闪光灯
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // The darkness hint is appended only once. For example, tip "A" becomes "A" plus the hint
        // when it is dark. When it becomes bright again, the text is cut back to the index where
        // the hint starts, giving "A". The light button is kept visible while the flashlight is on
        // so the user can still turn it off.
        val tipText = mBinding.ZXingView.scanBoxView.tipText
        this.isDark = isDark
        if (isDark) {
            if (!tipText.contains("\n环境过暗，请打开闪光灯")) {
                mBinding.ZXingView.scanBoxView.tipText = "$tipText\n环境过暗，请打开闪光灯"
                mBinding.openLight.visibility = View.VISIBLE
            }
        } else {
            if (tipText.contains("\n环境过暗，请打开闪光灯")) {
                val newTip =
                    tipText.substring(0, tipText.indexOf("\n环境过暗，请打开闪光灯"))
                mBinding.ZXingView.scanBoxView.tipText = newTip
                if (!isOpenFlashlight) {
                    mBinding.openLight.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The title bar's right action asks for storage permissions and then opens the gallery through
     * `handleGalleryPermission`.
     */
    override fun onRightClick(titleBar: TitleBar) {
        XXPermissions.with(this)
            .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .interceptor(PermissionDialogInterceptor())
            .request { permissions, allGranted -> handleGalleryPermission(this, permissions, allGranted) }
    }


    /**
     * 相机扫描结果
     */
    override fun onScanQRCodeSuccess(result: String?) {
        //扫描成功触动震动
        VibrateUtils.vibrate(200L)
        // Copied into a local so the null check and the call see the same value, even though the
        // companion field may change.
        val callback = mCallback
        if (scanType == 99 && callback != null) {
            //直接返回结果
            callback.callback(result)
            finish()
            return
        }

        // Subscribers tell requests apart by the type carried in the message along with the raw
        // text.
        if (scanType > 0) {
            val message = EventMessage.ScanQrCode(scanType,result)
            EventBus.getDefault().post(message)
        } else {
            // A null or empty result is stored as "". The JSON string is wrapped with code 9999
            // and a success message for the web-page bridge caller.
            val resultData = JSONObject()
            resultData["result"] = if (TextUtils.isEmpty(result)) "" else result
            val jsRBean: JsResultBean =
                JsResultBean(9999, "获取成功", resultData.toString())
            val intent = Intent().putExtra(ScanQrCodeActivity.INTENT_KEY_SCAN_RESULT, jsRBean)
            setResult(RESULT_OK, intent)
        }
        // Every path, including the EventBus one, closes the screen after the first successful
        // scan.
        finish()
    }

    /**
     * Checking permission first keeps a denied state from touching the camera; this also restarts
     * scanning when the user returns from settings after granting.
     */
    override fun onStart() {
        super.onStart()
        if (XXPermissions.isGranted(this, Permission.CAMERA)) {
            mBinding.ZXingView.startCamera()
            mBinding.ZXingView.startSpotAndShowRect()
        }
    }

    /**
     * Releases the camera before `super.onStop`, and only when it could have been opened.
     */
    override fun onStop() {
        if (XXPermissions.isGranted(this, Permission.CAMERA))
            mBinding.ZXingView.stopCamera()
        super.onStop()
    }

    /**
     * The interceptor shows the shared permission dialog before the system request.
     */
    private fun startCamera() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .interceptor(PermissionDialogInterceptor())
            .request { permissions, allGranted -> handleCameraPermission(this, permissions, allGranted) }
    }

    override fun onScanQRCodeOpenCameraError() {
        ToastHelper.show("打开相机错误")
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    /**
     * Clicks are debounced so a quick double tap cannot toggle the flashlight twice.
     */
    override fun onBindViewClick() {
        setOnClickNoRepeat(mBinding.openLight, mBinding.tvWriteOff) {
            when (it) {
                mBinding.openLight -> {
                    if (!isOpenFlashlight) {
                        mBinding.ZXingView.openFlashlight()
                        isOpenFlashlight = true
                        mBinding.openLight.setImageResource(R.mipmap.ic_baseline_highlight_open);
                    } else {
                        mBinding.ZXingView.closeFlashlight()
                        isOpenFlashlight = false
                        mBinding.openLight.setImageResource(R.mipmap.ic_baseline_highlight_close);
                        // Turning the light off hides the button only when the scene is no longer
                        // dark, matching the brightness handler.
                        if (!isDark) {
                            mBinding.openLight.visibility = View.GONE
                        }
                    }
                }

                // Opens the merchant bill records page and records the tap as a tracking event.
                mBinding.tvWriteOff -> { //核销
                    CommonJumpUtils.jumpToAppPage(
                        this,
                        "mpaas",
                        "pages/bill/records/index"
                    )
                    EventTracker.trackEvent("c_home_writeoff")
                }
            }
        }
    }
}
