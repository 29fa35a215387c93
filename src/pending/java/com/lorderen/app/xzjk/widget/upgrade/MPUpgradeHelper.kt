/*
 * Runs an in-app upgrade flow on MPUpgrade for one activity. Building it with an activity stores
 * that activity, passes the helper to ActivityUtils, registers it on EventBus, prepares a download
 * progress dialog and checks for a new version on a background thread. EventBus events reach
 * onUpgrade on the main thread, which shows the upgrade dialog, drives the progress dialog or
 * offers to install an already downloaded file. While the held activity is not resumed, the paused
 * flag drops these events, and b unregisters from EventBus and clears the activity.
 */
package com.lorderen.app.xzjk.widget.upgrade

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alipay.mobile.android.security.upgrade.util.UpdateUtils
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.event.EventMessage
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The no-arg primary constructor leaves activity null and registers nothing, so only the secondary
 * constructor starts the flow.
 */
class MPUpgradeHelper() : Utils.ActivityLifecycleCallbacks() {

    /**
     * One instance per helper, used by both the version check and the confirm button's update
     * call.
     */
    private val upgrade = MPUpgrade()
    /**
     * Null until startUpgradeDownload runs, so the progress methods do nothing before that.
     */
    private var progressDialog: ProgressDialog? = null
    private var paused = false
    private var activity: Activity? = null

    /**
     * Order matters: activity must be set before startUpgradeDownload reads it, and the EventBus
     * registration comes before the check so that the events it leads to reach onUpgrade.
     */
    constructor(activity: Activity?) : this() {
        this.activity = activity
        ActivityUtils.b(this)
        EventBus.getDefault().register(this)
        startUpgradeDownload()
    }

    /**
     * After this, showInstallDialog's null check skips the prompt and onLaterClick has no activity
     * to finish.
     */
    override fun b(activity: Activity) {
        ActivityUtils.Y(activity, this)
        EventBus.getDefault().unregister(this)
        this.activity = null
    }

    override fun c(activity: Activity) {
        // Cleared when the held activity resumes; until then onUpgrade ignores the events.
        paused = true
    }

    /**
     * Only the held activity clears the flag; resuming any other activity leaves the events
     * suppressed.
     */
    override fun onActivityResumed(activity: Activity) {
        if (activity == this.activity) {
            paused = false
        }
    }

    /**
     * Progress is reset to 0 so that a later show starts from an empty bar.
     */
    fun cancelProgressDialog() {
        progressDialog?.apply {
            setProgress(0)
            cancel()
        }
    }

    /**
     * Requires a non-null activity whose external files directory is available, or the !! throws
     * NullPointerException; the callback and download path are set before the check starts.
     */
    fun startUpgradeDownload() {
        upgrade.setUpgradeCallback(UpgradeCallBack())
        upgrade.setDownloadPath(activity?.getExternalFilesDir("download")!!.absolutePath)
        // The dialog is only built here; it appears when a status 0 download event arrives.
        progressDialog = ProgressDialog(activity).apply {
            setMessage(StringUtils.getString(R.string.downloading))
        }
        progressDialog?.apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setProgressDrawable(ResourceUtils.getDrawable(R.drawable.h5webview_nav_progress_bg))
            // With max 100 a download percent maps directly, so a percent of 42 fills 42 of 100.
            max = 100
            isIndeterminate = false
            // Not cancelable, so Back cannot close it; only status 2, 3 or 4 cancels it.
            setCancelable(false)
        }
        // checkNewVersion runs on a new plain thread, off the calling thread.
        Thread {
            upgrade.checkNewVersion(activity)
        }.start()
    }

    fun showInstallDialog(apkFilePath: String) {
        // Shows only when the activity is alive and no DialogX dialog is already running, so the
        // install prompt never stacks on another dialog.
        if (activity != null && !activity!!.isFinishing && BaseDialog.getRunningDialogList().size == 0) {
            CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.widget_alert_dialog) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val tvTitle = v.findViewById<TextView>(R.id.tv_title)
                    val tvMessage = v.findViewById<TextView>(R.id.tv_message)
                    val btnOk = v.findViewById<Button>(R.id.btn_ok)
                    val btnCancel = v.findViewById<Button>(R.id.btn_cancel)
                    tvTitle.text = StringUtils.getString(R.string.tips)
                    tvMessage.text = StringUtils.getString(R.string.version_update_msg)
                    btnOk.setOnClickListener { onInstallClick(apkFilePath, dialog, it) }
                    btnCancel.setOnClickListener { onCancelClick(dialog, it) }
                }

                private fun onInstallClick(filePath: String, dialog: CustomDialog, view: View) {
                    UpdateUtils.installApk(filePath)
                    dialog.dismiss()
                }

                private fun onCancelClick(dialog: CustomDialog, view: View) {
                    dialog.dismiss()
                }
            })
                .setMaskColor(ColorUtils.getColor(R.color.dialog_mask))
                .setCancelable(true)
                .show(activity)
        }
    }

    /**
     * The bar is reset to 0 each time a download starts.
     */
    fun showProgressDialog() {
        progressDialog?.show()
        progressDialog?.setProgress(0)
    }

    /**
     * MAIN delivery lets the handler touch views even when the event is posted from a background
     * thread; the Any? parameter lets one subscriber take all three event types and ignore the
     * rest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpgrade(msg: Any?) {
        when (msg) {
            is EventMessage.ApkDownloadEvent -> {
                // Events that arrive while paused are discarded, not queued, so nothing is
                // replayed on resume.
                if (paused) return
                val downloadEvent = msg as EventMessage.ApkDownloadEvent
                // Status 0 shows and resets the dialog, 1 sets the bar to the percent, and 2, 3
                // and 4 all close it; any other value is ignored.
                when (downloadEvent.status) {
                    0 -> showProgressDialog()

                    1 -> updateProgress(downloadEvent.percent)

                    2 -> cancelProgressDialog()

                    3 -> cancelProgressDialog()

                    4 -> cancelProgressDialog()
                }
            }
            is EventMessage.showUpgradeDialog -> {
                if (paused) return
                val upgradeDialog = msg as EventMessage.showUpgradeDialog

                val info = upgradeDialog.clientUpgradeRes
                showUpgradeDialog(info, upgradeDialog.persist)
            }
            is EventMessage.alreadyDownloaded -> {
                if (paused) return
                val alreadyDownloaded = msg as EventMessage.alreadyDownloaded
                showInstallDialog(alreadyDownloaded.filePath)
            }
            else -> {}
        }
    }

    /**
     * Not cancelable, so only the two buttons close it; with persist set, the later button also
     * finishes the activity.
     */
    fun showUpgradeDialog(info: ClientUpgradeRes, persist: Boolean) {
        CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.view_update_app_dialog) {
                @SuppressLint("SetTextI18n")
                override fun onBind(dialog: CustomDialog, v: View) {
                    val tvVer = v.findViewById<TextView>(R.id.tv_ver)
                    val tvContent = v.findViewById<TextView>(R.id.tv_content)
                    val btnOk = v.findViewById<Button>(R.id.btn_ok)
                    val btnCancel = v.findViewById<Button>(R.id.btn_cancel)
                    // For example, a newestVersion of "2.1.0" is shown as "V.2.1.0".
                    tvVer.text = "V." + info.newestVersion
                    tvContent.text = info.guideMemo
                    // Lets a long memo scroll inside the TextView.
                    tvContent.movementMethod = ScrollingMovementMethod.getInstance()

                    btnOk.setOnClickListener { onConfirmClick(dialog, this@MPUpgradeHelper, info, it) }
                    btnCancel.setOnClickListener { onLaterClick(dialog, persist, this@MPUpgradeHelper, it) }
                }

                private fun onConfirmClick(dialog: CustomDialog, helper: MPUpgradeHelper, info: ClientUpgradeRes, view: View) {
                    dialog.dismiss()
                    // Starts the update for the offered version on the helper's shared MPUpgrade
                    // instance.
                    helper.upgrade.update(info, AppDownloadCallback())
                }

                private fun onLaterClick(dialog: CustomDialog, persist: Boolean, helper: MPUpgradeHelper, view: View) {
                    dialog.dismiss()
                    // 强制升级时取消即关闭当前页面
                    if (persist) {
                        // Without persist the dialog just closes and the activity stays open.
                        helper.activity?.finish()
                    }
                }
            })
            .setMaskColor(ColorUtils.getColor(R.color.dialog_mask))
            .setCancelable(false)
            .show(activity)
    }

    /**
     * Expects 0 to 100, matching the dialog's max.
     */
    fun updateProgress(progress: Int) {
        progressDialog?.setProgress(progress)
    }

    companion object {
        /**
         * No reference is kept here; the EventBus registration keeps the instance reachable until
         * b unregisters it.
         */
        fun start2(activity: Activity?) {
            MPUpgradeHelper(activity)
        }
    }
}
