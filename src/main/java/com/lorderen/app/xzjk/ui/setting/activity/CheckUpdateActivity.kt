/*
 * Shows the installed version, checks in the background for a newer one, and reacts to event
 * messages about the check and the download. The flow starts in initView, which calls checkUpdate.
 * checkUpdate configures the upgrade object, builds the progress dialog and starts the check on a
 * new thread. onEvent fills the version views. A showUpgradeDialog event stores upgradeRes, and
 * the update button needs it before it will start a download. ApkDownloadEvent statuses drive the
 * progress dialog, and alreadyDownloaded asks the user to confirm installing the file.
 */
package com.lorderen.app.xzjk.ui.setting.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import com.alipay.mobile.android.security.upgrade.util.UpdateUtils
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityCheckUpdateBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.config2.AppEnvironment
import com.lorderen.app.xzjk.widget.upgrade.AppDownloadCallback
import com.lorderen.app.xzjk.widget.upgrade.UpgradeCallBack
import com.lorderen.trackbase.util.DensityUtils2
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.kongzue.dialogx.util.TextInfo
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade
import java.io.File

class CheckUpdateActivity : BaseActivity<BaseViewModel, ActivityCheckUpdateBinding>() {

    /**
     * Null until a showUpgradeDialog event arrives, so taps on the update button do nothing before
     * then.
     */
    private var upgradeRes: ClientUpgradeRes? = null

    /**
     * The check in checkUpdate and the download started from the button both use this one
     * instance, after checkUpdate has set its callback and download path.
     */
    private val mpUpgrade = MPUpgrade()

    /**
     * Built once in checkUpdate and reused for every download. The ?. calls make download events
     * do nothing if it was never created.
     */
    private var mDownloadProgressDialog: ProgressDialog? = null

    companion object {

        fun start4(context: Context) {
            context.startActivity(Intent(context, CheckUpdateActivity::class.java))
        }

    }

    override fun onEvent(any: Any?) {
        // Each branch matches one event type. Any other event is ignored.
        if(any is EventMessage.dealHasNoNewVersion){
            //没有新的版本更新
            mBinding.tvVersionStatus.text = "当前已是最新版本"
            mBinding.llNewVersion.visibility = View.GONE
        }else if(any is EventMessage.showUpgradeDialog){
            //更新新版本信息
            upgradeRes= any.clientUpgradeRes
            mBinding.llNewVersion.visibility = View.VISIBLE
            mBinding.tvVersionStatus.text = "发现新版本"
            // Replaces the installed version shown by initView with the newest version from the
            // response, prefixed with "V".
            mBinding.tvVersion.text="V${upgradeRes?.newestVersion}"
            mBinding.tvVersionMemo.text=upgradeRes?.guideMemo
        }else if(any is EventMessage.alreadyDownloaded){
            //更新文件已下载,可以安装了
            installApk(any.filePath)
        }else if(any is EventMessage.ApkDownloadEvent){
            // Status 0 opens the dialog and 1 moves the bar. Statuses 2, 3 and 4 all close it the
            // same way, and any other value is ignored.
            when(any.status){
                0 ->{
                    showDownloadDialog()
                }
                1 ->{
                    updateDownloadProgressDialog(any.percent)
                }
                2 ->{
                    cancelDownloadProgressDialog()
                }
                3 ->{
                    cancelDownloadProgressDialog()
                }
                4 ->{
                    cancelDownloadProgressDialog()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("检查更新")
        getTitleBar()?.run {
            setLineVisible(false)
        }
        // Shown until a showUpgradeDialog event overwrites it with the newest version.
        var vn = AppEnvironment.versionName
        mBinding.tvVersion.text = "V$vn"
        // Lets long release notes scroll inside the text view.
        mBinding.tvVersionMemo.movementMethod  = ScrollingMovementMethod.getInstance();
        // Runs last, so the bindings and title are ready before any event can update them.
        checkUpdate()
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat(mBinding.btnUpdate) {
            // The download starts only after a newer version has been reported.
            upgradeRes?.let {
                mpUpgrade.update(it,AppDownloadCallback())
            }
        }
    }


    private fun checkUpdate(){
        mpUpgrade.setUpgradeCallback(UpgradeCallBack())
        // The "download" folder sits in the app's own external files directory.
        val downloadPath: File? = getExternalFilesDir("download")
        mpUpgrade.setDownloadPath(downloadPath!!.absolutePath)

// 创建进度条对话框
        mDownloadProgressDialog = ProgressDialog(this)
        mDownloadProgressDialog?.setMessage(getString(R.string.downloading))
        mDownloadProgressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDownloadProgressDialog?.setProgressDrawable(getDrawable(R.drawable.h5webview_nav_progress_bg))
        // With a max of 100, percent values map straight onto the bar: 42 fills 42%.
        mDownloadProgressDialog?.setMax(100);
        mDownloadProgressDialog?.setIndeterminate(false);
        // The user cannot dismiss the dialog. Only download statuses 2 to 4 close it.
        mDownloadProgressDialog?.setCancelable(false);
        // Runs the check on a new thread instead of the UI thread, passing this activity as the
        // context.
        Thread(Runnable { mpUpgrade.checkNewVersion(this) }).start()
    }

    private fun showMessageDialog(title: String?, message: String?, okText: String,
                                  okListener: OnDialogButtonClickListener<MessageDialog>?, cancelText: String?,
                                  cancelListener: OnDialogButtonClickListener<MessageDialog>?,
                                  canceledOnTouchOutside: Boolean) {
        // A dialog shows only when no other dialog from the library is open, so a second install
        // prompt at the same time is dropped.
        if (BaseDialog.getRunningDialogList().size == 0) {
            MessageDialog.show(title, message)
                .setOkButton(okText, okListener)
                .setOkTextInfo(TextInfo().setFontColor(resources.getColor(R.color.colorPrimary)).setFontSize(18).setBold(true))
                .setCancelButton(cancelText, cancelListener)
                .setCancelTextInfo(TextInfo().setFontColor(resources.getColor(R.color._666666)).setFontSize(18))
                .setMaskColor(resources.getColor(R.color.dialog_mask))
                .setCancelable(canceledOnTouchOutside)
                .setDialogLifecycleCallback(object : DialogLifecycleCallback<MessageDialog>() {
                    override fun onShow(dialog: MessageDialog) {

                        // With no title, the tip text gets 20dp of top padding.
                        if (TextUtils.isEmpty(title)) {
                            dialog.getDialogImpl().txtDialogTip.setPadding(0, DensityUtils2.dp2px(20f), 0, 0);
                        }
                        dialog.setMessageTextInfo(TextInfo().setGravity(Gravity.CENTER).setFontSize(15))
                    }
                })
        }
    }

    private fun installApk(filePath:String) {

        // Both buttons return false. Confirm passes the downloaded file path to
        // UpdateUtils.installApk.
        showMessageDialog(
            getString(R.string.tips),
            getString(R.string.version_update_msg),
            getString(R.string.confirm),
                { _, _ ->
                UpdateUtils.installApk(filePath); false
            },
            getString(R.string.cancel),
                { _, _ -> false },
            false
        )


    }

    private fun cancelDownloadProgressDialog() {
        // Resetting to 0 before cancelling means the next download starts from an empty bar.
        mDownloadProgressDialog?.setProgress(0)
        mDownloadProgressDialog?.cancel()
    }

    private  fun showDownloadDialog(){
        mDownloadProgressDialog?.show()
        // Resetting after show clears any value left from an earlier download.
        mDownloadProgressDialog?.setProgress(0)
    }
    private  fun updateDownloadProgressDialog(progress:Int){
        // The percent is used as is, against the max of 100.
        mDownloadProgressDialog?.setProgress(progress)
    }


}
