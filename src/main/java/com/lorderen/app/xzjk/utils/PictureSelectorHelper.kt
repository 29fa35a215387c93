/*
 * Lets a bridge call get images from the camera or the gallery and returns them as base64 data-URI
 * strings through a BridgeCallback. There are two flows. showSourceMenu and pickPicture ask for
 * permissions through PermissionManager, allow several gallery picks, read each compressPath and
 * reply under "list". showSourceMenuWithPermission and requestCameraPermission use XXPermissions,
 * crop a single image, read its cutPath and reply under "result". Control runs from a menu tap to
 * a permission callback, then to PictureSelector, then to a result listener that calls
 * PluginUtils.sendSuccess. No mutable state is shared; each step passes the callback on through
 * its constructor.
 */
package com.lorderen.app.xzjk.utils

import android.Manifest
import android.app.Activity
import android.view.Gravity
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.jsapi.PluginUtils
import com.lorderen.trackbase.helper.ImageUtils2
import com.lorderen.trackbase.helper.PermissionManager
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.permission.PermissionDialogInterceptor
import com.lorderen.trackbase.util.StringResUtils
import com.lorderen.trackbase.engine.CompressEngineBridge
import com.lorderen.trackbase.engine.CropEngineFactory
import com.lorderen.trackbase.engine.ImageEngineFactory
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.util.TextInfo
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

object PictureSelectorHelper {

    /**
     * Picks the string resource used as the permission prompt title; ALBUM uses a separate
     * camera-and-storage string.
     */
    fun getPermissionTitleRes(source: Source): Int {
        return when (source) {
            Source.CAMERA -> R.string.permission_get_camera
            Source.ALBUM -> R.string.permission_get_camera_storage
        }
    }

    /**
     * The array is spread as varargs into requestPermissions, so ALBUM asks for read and write
     * storage together in one request.
     */
    fun getPermissions(source: Source): Array<String> {
        return when (source) {
            Source.CAMERA -> arrayOf(Manifest.permission.CAMERA)
            Source.ALBUM -> arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    // showSourceMenu() → onPictureSourceChosen()
    // → requestPermissionsWithInterceptor(callback)
    // → onGranted()
    // → PictureSelector.forResult(resultListener)
    // → onResult() → PluginUtils.sendSuccess(callback, data)
    fun showSourceMenu(maxCount: Int, callback: BridgeCallback) {
        // The activity is captured when the menu is shown, not when an item is tapped, so the
        // permission request and the picker both run against this activity.
        val activity = ActivityUtils.getTopActivity()
        // Item order sets the index: 0 is take photo and 1 is album, which must match the which
        // checks in onPictureSourceChosen.
        BottomMenu.show(
            arrayOf(StringResUtils.getString(R.string.take_photo), StringResUtils.getString(R.string.album))
        )
            .setCancelable(true)
            .setMenuTextInfo(TextInfo().setGravity(Gravity.CENTER))
            .setCancelButton(StringResUtils.getString(R.string.cancel))
            .setOnMenuItemClickListener { menu: BottomMenu, text: CharSequence, which: Int ->
                return@setOnMenuItemClickListener onPictureSourceChosen(activity, callback, maxCount, menu, text, which)
            }
    }

    private fun onPictureSourceChosen(
        activity: Activity,
        callback: BridgeCallback,
        maxCount: Int,
        menu: BottomMenu,
        text: CharSequence,
        which: Int
    ): Boolean {
        // Camera branch: maxCount is not passed on, because CameraResultListener returns only one
        // image.
        if (which == 0) {
            PermissionManager.getInstance().requestPermissions(
                activity,
                StringResUtils.getString(getPermissionTitleRes(Source.CAMERA)),
                CameraPermissionCallback(activity, callback), PermissionDialogInterceptor(),
                *getPermissions(Source.CAMERA)
            )
        }
        // Album branch: maxCount goes through GalleryPermissionCallback to setMaxSelectNum.
        if (which == 1) {
            PermissionManager.getInstance().requestPermissions(
                activity,
                StringResUtils.getString(getPermissionTitleRes(Source.ALBUM)),
                GalleryPermissionCallback(activity, maxCount, callback), PermissionDialogInterceptor(),
                *getPermissions(Source.ALBUM)
            )
        }
        return false
    }

    /**
     * Requests camera and both storage permissions in one prompt. Only a full grant opens the crop
     * menu, through PermissionRetryCallback.
     */
    fun requestCameraPermission(callback: BridgeCallback) {
        PermissionManager.getInstance().requestPermissionsDefault(
            ActivityUtils.getTopActivity(), StringResUtils.getString(R.string.permission_get_camera),
            PermissionRetryCallback(callback), Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Same two-item menu with the same 0 and 1 indices, but it leads to the crop flows, which take
     * no count because they select a single image.
     */
    fun showSourceMenuWithPermission(callback: BridgeCallback) {
        val activity = ActivityUtils.getTopActivity()
        BottomMenu.show(arrayOf(StringResUtils.getString(R.string.take_photo), StringResUtils.getString(R.string.album)))
            .setCancelable(true).setMenuTextInfo(TextInfo().setGravity(Gravity.CENTER))
            .setCancelButton(StringResUtils.getString(R.string.cancel))
            .setOnMenuItemClickListener { menu: BottomMenu, text: CharSequence, which: Int ->
                return@setOnMenuItemClickListener onPictureSourceChosenByPermission(
                    activity,
                    callback,
                    menu,
                    text,
                    which
                )
            }
    }

    private fun onPictureSourceChosenByPermission(
        activity: Activity,
        callback: BridgeCallback,
        menu: BottomMenu,
        text: CharSequence,
        which: Int
    ): Boolean {
        if (which == 0)   //拍照
        {
            // The camera request here sets no interceptor, unlike the album request below it.
            XXPermissions.with(activity).permission(Manifest.permission.CAMERA)
                .request(CameraCropPermissionCallback(activity, callback))
        }
        if (which == 1)   //从相册选择
        {
            XXPermissions.with(activity)
                .permission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .interceptor(PermissionDialogInterceptor())
                .request(GalleryCropPermissionCallback(activity, callback))
        }
        return false
    }

    // pickPicture()
    // → showSourceMenu() → PluginUtils.sendSuccess(callback, data)
    fun pickPicture(maxCount: Int, callback: BridgeCallback) {
        showSourceMenu(maxCount, callback)
    }

    /**
     * Reopens the crop menu once every permission asked for in requestCameraPermission is granted.
     */
    private class PermissionRetryCallback(private val callback: BridgeCallback) :
        OnPermissionCallback {
        override fun onGranted(permissions: List<String>, all: Boolean) {
            // If only some permissions were granted, all is false and nothing happens here.
            if (all) {
                PictureSelectorHelper.showSourceMenuWithPermission(callback)
            }
        }

        override fun onDenied(permissions: List<String>, all: Boolean) {
            super.onDenied(
                permissions,
                all
            )
            // The denial message is a fixed string, not a string resource like the other texts.
            ToastHelper.show("请先打开相机权限和读写权限")
        }
    }

    /**
     * Turns each picked image into a data URI and sends them all in one "list" array. For example,
     * three picks give three strings in result order.
     */
    private class GalleryResultListener(private val callback: BridgeCallback) :
        OnResultCallbackListener<LocalMedia?> {
        override fun onResult(result: ArrayList<LocalMedia?>) {
            val list= arrayListOf<String>()
            for (media in result) {
                // The prefix always says png, whatever the file type. The !! throws on a null
                // entry. compressPath depends on the compress engine set in
                // GalleryPermissionCallback.
                list.add("data:image/png;base64," + ImageUtils2.fileToBase64(media!!.compressPath))
            }
            val data = JSONObject()
            data.put("list", list)
            PluginUtils.sendSuccess(callback, data)
        }

        /**
         * Cancelling sends nothing to the callback, so the bridge caller gets no reply.
         */
        override fun onCancel() {
        }
    }

    /**
     * Wraps the single camera shot in a one-element list so the caller sees the same "list" shape
     * as a gallery pick.
     */
    private class CameraResultListener(private val callback: BridgeCallback) :
        OnResultCallbackListener<LocalMedia?> {
        override fun onResult(result: ArrayList<LocalMedia?>) {
            // Only the first item is read; an empty result would throw on the index.
            val base64 = "data:image/png;base64," + ImageUtils2.fileToBase64(result[0]!!.compressPath)
            val list: MutableList<String> = ArrayList()
            list.add(base64)
            val data = JSONObject()
            data.put("list", list)
            PluginUtils.sendSuccess(callback, data)
        }

        override fun onCancel() {
        }
    }

    /**
     * Opens a multi-select image gallery, limited to maxCount, once all album permissions are
     * granted.
     */
    private class GalleryPermissionCallback(
        private val activity: Activity,
        private val maxCount: Int,
        private val callback: BridgeCallback
    ) :
        OnPermissionCallback {
        override fun onGranted(permissions: List<String>, all: Boolean) {
            if (all) {
                // The compress engine is needed because GalleryResultListener reads compressPath.
                PictureSelector.create(activity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(ImageEngineFactory.create())
                    .setCompressEngine(CompressEngineBridge.create())
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setMaxSelectNum(maxCount)
                    .forResult(GalleryResultListener(callback))
            }
        }

        /**
         * Denial does nothing here, so the callback gets no reply.
         */
        override fun onDenied(permissions: List<String>, all: Boolean) {
        }
    }

    /**
     * Opens the camera for one image without cropping once the camera permission is granted.
     */
    private class CameraPermissionCallback(
        private val activity: Activity,
        private val callback: BridgeCallback
    ) :
        OnPermissionCallback {
        override fun onGranted(permissions: List<String>, all: Boolean) {
            if (all) {
                // No image engine is set here, unlike the gallery builders; only compression is
                // set, to fill compressPath.
                PictureSelector.create(activity)
                    .openCamera(SelectMimeType.ofImage())
                    .setCompressEngine(CompressEngineBridge.create())
                    .forResult(CameraResultListener(callback))
            }
        }

        override fun onDenied(permissions: List<String>, all: Boolean) {
        }
    }

    /*
     * 相册选择图片
     */
    private class GalleryCropPermissionCallback(private val activity: Activity, private val callback: BridgeCallback) : OnPermissionCallback {
        /**
         * Adds a crop engine and single-select mode, so the result listener reads exactly one
         * cropped file.
         */
        override fun onGranted(permissions: List<String>, all: Boolean) {
            if (all) {
                PictureSelector.create(activity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(ImageEngineFactory.create())
                        .setCompressEngine(CompressEngineBridge.create())
                        .setCropEngine(CropEngineFactory.create())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .forResult(GalleryCropResultListener(callback))
            }
        }

        /**
         * Denial does nothing here, so the callback gets no reply.
         */
        override fun onDenied(permissions: List<String>, all: Boolean) {
        }
    }

    /**
     * Replies with one string under "result", not an array under "list", so callers of the crop
     * flows must read a different key.
     */
    private class GalleryCropResultListener(private val callback: BridgeCallback) : OnResultCallbackListener<LocalMedia?> {
        override fun onResult(result: ArrayList<LocalMedia?>) {
            // cutPath is the cropped file from the crop engine; index 0 and !! throw on an empty
            // result or a null entry.
            val base64 = "data:image/png;base64," + ImageUtils2.fileToBase64(result[0]!!.cutPath)
            val data = JSONObject()
            data["result"] = base64
            PluginUtils.sendSuccess(callback, data)
        }

        /**
         * Cancelling sends nothing back.
         */
        override fun onCancel() {
        }
    }

    /*
     * 拍照(带裁剪)
     */
    private class CameraCropPermissionCallback(private val activity: Activity, private val callback: BridgeCallback) : OnPermissionCallback {
        /**
         * Camera shot followed by cropping, with its result read by CameraCropResultListener.
         */
        override fun onGranted(permissions: List<String>, all: Boolean) {
            if (all) {
                PictureSelector.create(activity)
                        .openCamera(SelectMimeType.ofImage())
                        .setCompressEngine(CompressEngineBridge.create())
                        .setCropEngine(CropEngineFactory.create())
                        .forResult(CameraCropResultListener(callback))
            }
        }

        /**
         * Denial does nothing here, so the callback gets no reply.
         */
        override fun onDenied(permissions: List<String>, all: Boolean) {
        }
    }

    /**
     * Same reply shape as GalleryCropResultListener: one cropped data URI under "result".
     */
    private class CameraCropResultListener(private val callback: BridgeCallback) : OnResultCallbackListener<LocalMedia?> {
        override fun onResult(result: ArrayList<LocalMedia?>) {
            // Reads the cropped cutPath, not compressPath. An empty result fails at index 0.
            val base64 = "data:image/png;base64," + ImageUtils2.fileToBase64(result[0]!!.cutPath)
            val data = JSONObject()
            data["result"] = base64
            PluginUtils.sendSuccess(callback, data)
        }

        /**
         * Cancelling sends nothing back.
         */
        override fun onCancel() {
        }
    }

    /**
     * Used only by getPermissionTitleRes and getPermissions in the non-crop menu flow.
     */
    enum class Source {
        CAMERA, ALBUM
    }
}
