/*
 * Shows a vertical list of test buttons, each built from a map holding a display name and an
 * integer code, and routes a tap by that code to a test screen, a QR scan, a picture picker or a
 * dialog. initView shows a loading state, builds the adapter at once, fills the shared list 800 ms
 * later on the UI thread, then switches to the success state. A scan started with the test scan
 * type returns its content through onEvent. The JS-style scan reports back through an activity
 * result callback instead. Picture selection asks for a source first, then requests that source's
 * runtime permissions before opening the picker.
 */
package com.lorderen.app.xzjk.ui.test.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.URLUtil
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentAppTestBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ext.showAlertDialog
import com.lorderen.app.xzjk.ext.showListDialog
import com.lorderen.app.xzjk.ext.showMenuDialog
import com.lorderen.app.xzjk.h5.H5Activity
import com.lorderen.app.xzjk.h5.utils.JsResultBean
import com.lorderen.app.xzjk.ui.test.TestQrCodeActivity
import com.lorderen.app.xzjk.ui.test.TestTextViewBarActivity
import com.lorderen.app.xzjk.ui.test.TestToastActivity
import com.lorderen.app.xzjk.ui.test.TestViewStyleActivity
import com.lorderen.app.xzjk.widget.dialog.SingletonPopup
import com.lorderen.app.xzjk.widget.qrcode.ScanQrCodeActivity
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.printLog
import com.lorderen.trackbase.engine.CompressEngineBridge
import com.lorderen.trackbase.engine.CropEngineFactory
import com.lorderen.trackbase.engine.ImageEngineFactory
import com.lorderen.trackbase.permission.PermissionDialogInterceptor
import com.lorderen.trackbase.toast.ToastHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Uses the generic BaseViewModel, so all behaviour lives in the fragment, and the view binding
 * supplies the rvTest list.
 */
class TestUIFragment : BaseFragment<BaseViewModel, FragmentAppTestBinding>() {

    /**
     * Backing list that the adapter holds by reference. Every entry comes from addItem, so each
     * map carries a "name" String and a "code" Int, and convert casts both without checks.
     */
    private val mTestListData = ArrayList<HashMap<Any, Any>>()
    /**
     * Null until initAdapter runs. The delayed block in initView dereferences it with !!, which
     * holds only because initAdapter is called synchronously before the 800 ms delay ends.
     */
    private var mAdapter: BaseQuickAdapter<HashMap<Any, Any>, BaseViewHolder>? = null

    /**
     * Appends one entry without notifying the adapter, so the caller must refresh afterwards, as
     * initView does with setList. Duplicate codes are not rejected and would trigger the same
     * click branch.
     */
    private fun addItem(name: String, code: Int) {
        val map: HashMap<Any, Any> = HashMap()
        map["name"] = name
        map["code"] = code
        mTestListData.add(map)
    }

    /**
     * Builds the adapter over mTestListData with the item_app_test row layout, then attaches it
     * with a vertical layout manager.
     */
    private fun initAdapter() {
        mAdapter = object :
            BaseQuickAdapter<HashMap<Any, Any>, BaseViewHolder>(
                R.layout.item_app_test,
                mTestListData
            ) {
            override fun convert(
                holder: BaseViewHolder, item: HashMap<Any, Any>
            ) {
                // Each row is a single button. Its click listener is reassigned on every bind, so
                // a recycled view always acts on the item now bound to it.
                val mButton = holder.getView<Button>(R.id.btnTestItem)
                mButton.text = item["name"] as String?
                mButton.setOnClickListener {
                    // A code with no matching branch does nothing. For example, "Toast" was added
                    // with 1001, so tapping it starts TestToastActivity.
                    when (item["code"] as Int) {
                        1000 -> {
                            ActivityUtils.startActivity(TestViewStyleActivity::class.java)
                        }
                        1001 -> {
                            ActivityUtils.startActivity(TestToastActivity::class.java)
                        }
                        // JS-style scan: the scanner is started with -1 and an empty string, and
                        // the result returns to the anonymous callback below rather than through
                        // onEvent.
                        1002 -> {
                            ScanQrCodeActivity.start(
                                baseAct,
                                -1,
                                "",
                                object : BaseActivity.ActivityResultCallback {
                                    override fun onActivityResult(
                                        resultCode: Int, data: Intent?
                                    ) {
                                        // Only an OK result that carries an Intent is read. The
                                        // "scanResult" extra is cast to JsResultBean, so a missing
                                        // or differently typed extra throws here.
                                        if (data != null && resultCode == Activity.RESULT_OK) {
                                            val scanResult =
                                                data.getSerializableExtra("scanResult") as JsResultBean
                                            ToastHelper.show(scanResult.toString())
                                        } else {
                                            // A cancelled scan or missing data is only logged, as
                                            // the JSON of a JsResultBean with code 9998 and a
                                            // failure message. No toast is shown.
                                            printLog(
                                                JsResultBean(
                                                    9998,
                                                    "获取失败",
                                                    null
                                                ).getJson()
                                            )
                                        }
                                    }
                                }
                            )
                        }
                        // Event-style scan: the scanner gets the test scan type, and the decoded
                        // content arrives later as an EventMessage.ScanQrCode handled in onEvent.
                        1003 -> {
                            val mIntent = Intent(
                                activity,
                                ScanQrCodeActivity::class.java
                            )
                            mIntent.putExtra("scanType", EventMessage.ScanQrCode.SCAN_TYPE_TEST)
                            ActivityUtils.startActivity(mIntent)
                        }
                        // Same launch, but with the mini-program scan type. onEvent in this
                        // fragment reacts only to the test type, so it takes no action for this
                        // scan.
                        1004 -> {
                            val mIntent = Intent(
                                activity,
                                ScanQrCodeActivity::class.java
                            )
                            mIntent.putExtra("scanType", EventMessage.ScanQrCode.SCAN_TYPE_MINIPROGRAM)
                            ActivityUtils.startActivity(mIntent)
                        }
                        1005 -> {
                            selectPicture()
                        }
                        1006 -> {
                            ActivityUtils.startActivity(SingletonPopup::class.java)
                            ActivityUtils.startActivity(SingletonPopup::class.java)
                        }
                        1007 -> {
                            // The confirm and cancel buttons each just show a short toast naming
                            // the button pressed.
                            this@TestUIFragment.showAlertDialog(
                                "展示弹窗成功",
                                "提示",
                                "确定",
                                {
                                    ToastHelper.show("ok")
                                },
                                "取消", {
                                    ToastHelper.show("cancel")
                                }
                            )
                        }
                        1008 -> {
                            this@TestUIFragment.showListDialog(
                                listOf(
                                    "设为默认支付方式",
                                    "A公司 (当前绑定)",
                                    "切换为B公司",
                                    "关闭企业支付方式"
                                ), {
                                    // Logs the tapped option through the adapter the dialog passes
                                    // in. Nothing else happens on selection.
                                    adapter, view, position ->
                                    printLog(adapter.getItem(position))
                                }, false
                            )
                        }
                        1009 -> {
                            ActivityUtils.startActivity(TestTextViewBarActivity::class.java)
                        }
                        1010 -> {
                            ActivityUtils.startActivity(TestQrCodeActivity::class.java)
                        }
                    }
                }
            }
        }
        // Vertical and not reversed, so rows appear in the order addItem was called.
        mBinding.rvTest.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        mBinding.rvTest.adapter = mAdapter
    }

    /**
     * Offers camera or album from a menu, where position 0 is camera and 1 is album, matching the
     * order of the two strings. Each path requests its permissions through XXPermissions with
     * PermissionDialogInterceptor. PictureSelector opens only when every requested permission is
     * granted, so a partial grant leaves the picker closed.
     */
    private fun selectPicture() {
        showMenuDialog(
            listOf(
                getString(R.string.take_photo),
                getString(R.string.album)
            ), {
                _, _, position ->
                when (position) {
                    // 拍照
                    0 -> {
                        // 申请拍照权限
                        XXPermissions.with(this@TestUIFragment)
                            .permission(Permission.CAMERA)
                            .interceptor(PermissionDialogInterceptor())
                            .request { permissions, allGranted ->
                                if (allGranted) {
                                    //打开相机
                                    PictureSelector.create(activity)
                                        .openCamera(SelectMimeType.ofImage())
                                        .setCompressEngine(CompressEngineBridge.create())
                                        .setCropEngine(CropEngineFactory.create())
                                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                                            // Toasts the cropped path of the first result, so an
                                            // empty result list would throw
                                            // IndexOutOfBoundsException.
                                            override fun onResult(result: ArrayList<LocalMedia>) {
                                                ToastHelper.show(result[0].getCutPath())
                                            }

                                            // Unlike the album path, a cancelled camera shot shows
                                            // a toast.
                                            override fun onCancel() {
                                                ToastHelper.show("取消选择")
                                            }
                                        })
                                }
                            }
                    }

                    // 相册
                    1 -> {
                        // 申请访问媒体文件权限
                        XXPermissions.with(this@TestUIFragment)
                            .permission(
                                Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE
                            )
                            .interceptor(PermissionDialogInterceptor())
                            .request { permissions, allGranted ->
                                if (allGranted) {
                                    //打开相册
                                    PictureSelector.create(activity)
                                        .openGallery(SelectMimeType.ofImage())
                                        .setImageEngine(ImageEngineFactory.create())
                                        .setCompressEngine(CompressEngineBridge.create())
                                        .setCropEngine(CropEngineFactory.create())
                                        .setSelectionMode(SelectModeConfig.SINGLE).forResult(object :
                                            OnResultCallbackListener<LocalMedia> {
                                            // The picker runs in single selection mode, so only
                                            // index 0 is read. An empty list would throw here as
                                            // well.
                                            override fun onResult(mediaData: ArrayList<LocalMedia>) {
                                                val inputData: List<LocalMedia> = mediaData
                                                ToastHelper.show(inputData[0].getCutPath())
                                            }

                                            // Cancelling the album picker is silent.
                                            override fun onCancel() {}
                                        })
                                }
                            }
                    }
                }
            }
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The loading state stays until the delayed block has filled the list and called
        // showSuccessUi.
        showLoadingUi()

        // Fills the list 800 ms later on the UI thread. The entries include no 1004, so the
        // mini-program branch has no button.
        ThreadUtils.runOnUiThreadDelayed(
            {
                addItem("Style", 1000)
                addItem("Toast", 1001)
                addItem("扫一扫(JSAPI方式)", 1002)
                addItem("扫一扫(Event方式)", 1003)
                addItem("选取图片", 1005)
                addItem("Token失效全局弹窗", 1006)
                addItem("通用提示弹窗", 1007)
                addItem("底部列表弹窗", 1008)
                addItem("通用入口页", 1009)
                addItem("测试乘车码生成", 1010)

                // Hands the populated list to the adapter so the rows are drawn. Without it, the
                // entries added by addItem would stay invisible.
                mAdapter!!.setList(mTestListData)
                showSuccessUi()
            }, 800.toLong()
        )
        // Runs immediately after scheduling and well before the delayed block, so mAdapter is
        // non-null when setList is reached.
        initAdapter()
    }

    /**
     * Acts only on EventMessage.ScanQrCode and ignores every other event.
     */
    override fun onEvent(any: Any?) {
        when (any) {
            is EventMessage.ScanQrCode -> {
                val mCode = (any as EventMessage.ScanQrCode)
                // Only results from scans started with the test type, which the 1003 branch uses,
                // are acted on.
                if (mCode.scanType == EventMessage.ScanQrCode.SCAN_TYPE_TEST) {
                    if (mCode.qrCodeContent != null) {
                        ToastHelper.show(mCode.qrCodeContent!!)
                    }
                    // isNetworkUrl accepts only http and https URLs and returns false for null. A
                    // plain-text result is therefore only toasted, while a web address is also
                    // opened in H5Activity.
                    if (URLUtil.isNetworkUrl(mCode.qrCodeContent)) {
                        H5Activity.launch(mActivity, mCode.qrCodeContent)
                    }
                }
            }
            else -> {
            }
        }
    }

}
