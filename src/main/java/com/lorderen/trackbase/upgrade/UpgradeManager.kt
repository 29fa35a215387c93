/*
 * Checks for a newer app version on a background thread and drives the upgrade screens for one
 * held activity. Construction registers the instance for activity lifecycle callbacks and for
 * EventBus, builds a horizontal progress dialog and starts the check. After that, onUpgrade turns
 * main-thread EventBus messages into the upgrade prompt, download progress or the install prompt.
 * The held activity and the paused flag are the shared state. Messages are dropped while paused.
 * Destroying the held activity unregisters both listeners and clears the reference.
 */
package com.lorderen.trackbase.upgrade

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
import org.greenrobot.eventbus.EventBus
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DrawableResolver
import com.lorderen.trackbase.util.StringResUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.lorderen.app.xzjk.widget.upgrade.AppDownloadCallback
import com.lorderen.app.xzjk.widget.upgrade.UpgradeCallBack
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UpgradeManager() : Utils.ActivityLifecycleCallbacks() {
    @SuppressLint("StaticFieldLeak")
    private var activity: Activity? = null
    /**
     * Built once in startDownload and then reused: showProgress shows it, updateProgress moves it,
     * and cancelDownloadDialog zeroes and cancels it.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Set in onActivityPaused and cleared when the held activity resumes, so events that arrive
     * while another screen (or none) is in front are dropped; the dialogs show over the held
     * activity only.
     */
    private var paused = false
    /**
     * One MPUpgrade carries the callback and download path set in startDownload;
     * UpgradeDialogBinder reaches it through the manager to start the update.
     */
    private val upgrader = MPUpgrade()

    /**
     * The activity is stored and both listeners are registered before startDownload runs, because
     * startDownload needs the activity for the download path and the dialog.
     */
    constructor(activity: Activity?) : this() {
        this.activity = activity
        ActivityUtils.addActivityLifecycleCallbacks(this)
        EventBus.getDefault().register(this)
        startDownload()
    }

    /**
     * Runs when any activity pauses, not only the held one.
     */
    override fun onActivityPaused(activity: Activity) {
        paused = true
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity == this.activity) {
            paused = false
        }
    }

    /**
     * Only the held activity's destruction removes the registrations; after that the instance gets
     * no more callbacks or messages.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity == this.activity) {
            ActivityUtils.removeActivityLifecycleCallbacks(activity, this)
            EventBus.getDefault().unregister(this)
            this.activity = null
        }
    }

    private fun cancelDownloadDialog() {
        if (progressDialog != null) {
            progressDialog!!.progress = 0
            progressDialog!!.cancel()
        }
    }

    private fun startDownload() {
        upgrader.setUpgradeCallback(UpgradeCallBack())
        // If the activity is null or there is no external files directory, the !! throws here and
        // the version check never starts.
        upgrader.setDownloadPath(activity?.getExternalFilesDir("download")!!.absolutePath)

        progressDialog = ProgressDialog(activity)
        progressDialog!!.apply {
            setMessage(StringResUtils.getString(R.string.downloading))
        }

        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog!!.setProgressDrawable(DrawableResolver.getDrawable(R.drawable.h5webview_nav_progress_bg))
        progressDialog!!.max = 100
        progressDialog!!.isIndeterminate = false
        progressDialog!!.setCancelable(false)
        // The check runs on a plain new thread to stay off the main thread; onUpgrade is a
        // MAIN-mode subscriber, so the messages it handles arrive on the main thread.
        Thread { checkVersionInBackground() }.start()
    }

    private fun checkVersionInBackground() {
        upgrader.checkNewVersion(activity)
    }

    private fun showInstallDialog(filePath: String) {
        if (activity != null && !activity!!.isFinishing) {
            // If any DialogX dialog is already showing, such as the upgrade prompt, the install
            // prompt is skipped rather than queued.
            if (BaseDialog.getRunningDialogList().size == 0) {
                CustomDialog.build()
                    .setCustomView(InstallDialogBinder(filePath))
                    .setMaskColor(ColorResolver.getColor(R.color.dialog_mask))
                    .setCancelable(true)
                    .show(activity)
            }
        }
    }

    private fun showProgress() {
        progressDialog?.show()
        progressDialog?.progress = 0
    }

    /**
     * Binds the install prompt: OK installs the APK at filePath and then dismisses the dialog,
     * while Cancel only dismisses it.
     */
    private class InstallDialogBinder(private val filePath: String) :
        OnBindView<CustomDialog>(R.layout.widget_alert_dialog) {
        override fun onBind(dialog: CustomDialog, v: View) {
            val tvTitle = v.findViewById<TextView>(R.id.tv_title)
            val tvMessage = v.findViewById<TextView>(R.id.tv_message)
            val btnOk = v.findViewById<Button>(R.id.btn_ok)
            val btnCancel = v.findViewById<Button>(R.id.btn_cancel)

            tvTitle.text = StringResUtils.getString(R.string.tips)
            tvMessage.text = StringResUtils.getString(R.string.version_update_msg)

            btnOk.setOnClickListener { v1: View ->
                installApk(filePath, dialog, v1)
            }
            btnCancel.setOnClickListener { v1: View ->  
                dismissDialog(dialog, v1)
            }
        }

        companion object {
            private fun installApk(filePath: String, dialog: CustomDialog, view: View?) {
                UpdateUtils.installApk(filePath)
                dialog.dismiss()
            }

            private fun dismissDialog(dialog: CustomDialog, view: View?) {
                dialog.dismiss()
            }
        }
    }

    /**
     * Binds the upgrade prompt. It shows "V." plus the newest version (for example "2.1.0" gives
     * "V.2.1.0") and the guide memo in a scrollable view. When persist is true, the Cancel button
     * is hidden.
     */
    private class UpgradeDialogBinder(
        private val res: ClientUpgradeRes,
        private val persist: Boolean,
        private val manager: UpgradeManager
    ) : OnBindView<CustomDialog>(R.layout.view_update_app_dialog) {
        @SuppressLint("SetTextI18n")
        override fun onBind(dialog: CustomDialog, v: View) {
            val tvVer = v.findViewById<TextView>(R.id.tv_ver)
            val tvContent = v.findViewById<TextView>(R.id.tv_content)
            val btnOk = v.findViewById<Button>(R.id.btn_ok)
            val btnCancel = v.findViewById<Button>(R.id.btn_cancel)

            tvVer.text = "V." + res.newestVersion
            tvContent.text = res.guideMemo
            tvContent.movementMethod = ScrollingMovementMethod.getInstance()

            btnOk.setOnClickListener { v1: View? ->
                onUpdateClick(dialog, manager, res, v1)
            }
            btnCancel.setOnClickListener { v1: View ->  
                onCancelClick(dialog, persist, manager, v1)
            }
            btnCancel.visibility = if (persist) View.GONE else View.VISIBLE
        }

        companion object {
            private fun onUpdateClick(
                dialog: CustomDialog,
                manager: UpgradeManager,
                res: ClientUpgradeRes,
                v: View?
            ) {
                dialog.dismiss()
                // Starts the download through the manager's shared upgrader, using a new
                // AppDownloadCallback.
                manager.upgrader.update(res, AppDownloadCallback())
            }

            private fun onCancelClick(
                dialog: CustomDialog,
                persist: Boolean,
                manager: UpgradeManager,
                v: View?
            ) {
                    dialog.dismiss()
                if (persist && manager.activity != null) {
                    manager.activity!!.finish()
                }
            }
        }
    }

    /**
     * Every message is ignored while paused, not deferred. For ApkDownloadEvent, status 0 shows
     * the bar at 0 and status 1 sets it to percent (42 fills 42 of max 100). Statuses 2, 3 and 4
     * reset and cancel the bar, and any other status does nothing. Messages of other types match
     * no branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpgrade(event: Any?) {
        if (event is EventMessage.ApkDownloadEvent) {
            if (paused) return
            when (event.status) {
                0 -> showProgress()
                1 -> updateProgress(event.percent)
                2, 3, 4 -> cancelDownloadDialog()
            }
        } else if (event is EventMessage.showUpgradeDialog) {
            if (paused) return
            showUpgradeDialog(event.clientUpgradeRes, event.persist)
        } else if (event is EventMessage.alreadyDownloaded) {
            if (paused) return
            showInstallDialog(event.filePath)
        }
    }

    /**
     * When persist is true the dialog cannot be dismissed by back or a tap on the mask, which
     * matches the hidden Cancel button.
     */
    private fun showUpgradeDialog(res: ClientUpgradeRes, persist: Boolean) {
        CustomDialog.build()
            .setCustomView(
                UpgradeDialogBinder(
                    res,
                    persist,
                    this
                )
            )
            .setMaskColor(ColorResolver.getColor(R.color.dialog_mask))
            .setCancelable(!persist)
            .show(activity)
    }

    private fun updateProgress(progress: Int) {
        progressDialog?.progress = progress
    }

    companion object {
        /**
         * The new instance is not stored anywhere; it stays reachable through the
         * lifecycle-callback and EventBus registrations made in its constructor.
         */
        fun launch(activity: Activity?) {
            UpgradeManager(activity)
        }
    }
}
