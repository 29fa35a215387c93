/*
 * Shows an about screen whose single share button opens a bottom sheet of social share targets.
 * onBindViewClick routes the button to showShareDialog. That method inflates the sheet and fills a
 * grid with five platform entries. A tapped entry's platform goes to ShareHelper2.share2, together
 * with one ShareAction created for that opening of the sheet. Share results are only logged
 * through XLog, so nothing on screen changes after a share finishes, fails or is cancelled.
 */
package com.lorderen.app.xzjk.ui.setting.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityAboutUsBinding
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.lib.umeng.Platform
import com.lorderen.trackbase.share2.ShareCallbacks
import com.lorderen.lib.mvvmhelper.util.XLog
import com.lorderen.trackbase.pay.ShareHelper2
import com.lorderen.trackbase.share.ShareTarget
import com.lorderen.trackbase.util.DrawableResolver
import com.lorderen.trackbase.util.StringResUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.umeng.socialize.ShareAction

/**
 * 关于
 */
class AboutUsActivity : BaseActivity<BaseViewModel,ActivityAboutUsBinding>() {

    companion object {

        /**
         * Launches the screen with an explicit intent that carries no extras, so the activity
         * needs no arguments.
         */
        fun start(context: Context){
            val  intent = Intent(context, AboutUsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Sets the left-aligned title text and hides the divider line under the title bar; the ?.
        // operator skips the divider step when getTitleBar returns null.
        setLeftTitle("关于")
        getTitleBar()?.setLineVisible(false)
    }

    override fun onBindViewClick() {
        // Only btnShare is in viewList, so the identity check below selects it; any view added to
        // the array needs its own branch.
        setOnClickNoRepeat(viewList =  arrayOf(mBinding.btnShare)){
            if (it == mBinding.btnShare) {
                showShareDialog()
            }
        }
    }


    @SuppressLint("ResourceType")
    private fun showShareDialog() {
        // One ShareAction is built per call and captured by the item click listener, so every
        // platform tapped while this sheet is open reuses the same instance.
        val shareAction = ShareAction(this@AboutUsActivity)

        BottomDialog.show(object : OnBindView<BottomDialog>(R.layout.dialog_share_list) {
            override fun onBind(dialog: BottomDialog, v: View) {
                // The cancel label only dismisses the sheet; dismissDialog ignores the view it is
                // given.
                v.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { vv -> dismissDialog(dialog, vv) }

                val mRecyclerView = v.findViewById<RecyclerView>(R.id.rv_share_list)
                val shareList: MutableList<ShareTarget> = ArrayList()
                // Entries are added in display order WeChat, Moments, Sina, QQ, QZone; each pairs
                // an icon and a label from resources with the Platform value passed on when
                // tapped.
                shareList.add(
                    ShareTarget(
                        DrawableResolver.getDrawable(R.mipmap.share_wechat_ic),
                        StringResUtils.getString(R.string.share_platform_wechat),
                        Platform.WECHAT
                    )
                )
                shareList.add(
                    ShareTarget(
                        DrawableResolver.getDrawable(R.mipmap.share_moment_ic),
                        StringResUtils.getString(R.string.share_platform_moment),
                        Platform.CIRCLE
                    )
                )
                shareList.add(
                    ShareTarget(
                        DrawableResolver.getDrawable(R.mipmap.share_sina_ic),
                        StringResUtils.getString(R.string.share_platform_sina),
                        Platform.SINA
                    )
                )
                shareList.add(
                    ShareTarget(
                        DrawableResolver.getDrawable(R.mipmap.share_qq_ic),
                        StringResUtils.getString(R.string.share_platform_qq),
                        Platform.QQ
                    )
                )
                shareList.add(
                    ShareTarget(
                        DrawableResolver.getDrawable(R.mipmap.share_qzone_ic),
                        StringResUtils.getString(R.string.share_platform_qzone),
                        Platform.QZONE
                    )
                )

                val shareAdapter: BaseQuickAdapter<ShareTarget, BaseViewHolder> =
                    object : BaseQuickAdapter<ShareTarget, BaseViewHolder>(
                        R.layout.dialog_share_item,
                        shareList
                    ) {
                        // Binds one grid cell: the target's icon goes into iv_share_image and its
                        // label into tv_share_text.
                        override fun convert(holder: BaseViewHolder, shareBean: ShareTarget) {
                            holder.setImageDrawable(R.id.iv_share_image, shareBean.shareIcon)
                            holder.setText(R.id.tv_share_text, shareBean.shareName)
                        }
                    }
                // The adapter position i is mapped back to its ShareTarget and only its platform
                // is forwarded; the adapter and view arguments go unused.
                shareAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
                    ShareHelper2.share2(
                        this@AboutUsActivity,
                        (shareAdapter.getItem(i) as ShareTarget).platform,
                        shareAction,
                        object : ShareCallbacks.ShareCallback {
                            // All four callbacks just write a debug log line, so start, success,
                            // error and cancel leave the sheet open and show nothing to the user.
                            override fun onCancel(platform: Platform?) {
                                XLog.debug("onCancel")
                            }

                            override fun onError(platform: Platform?, ex: Throwable) {
                                XLog.debug("onError: $ex")
                            }

                            override fun onStart(platform: Platform?) {
                                XLog.debug("onStart")
                            }

                            override fun onSucceed(platform: Platform?) {
                                XLog.debug("onSucceed")
                            }
                        })
                }

                // The span count equals the list size, so all five cells sit in one row; adding a
                // target widens the row rather than wrapping.
                mRecyclerView.setLayoutManager(GridLayoutManager(this@AboutUsActivity, shareList.size))
                mRecyclerView.setAdapter(shareAdapter)
            }

            private fun dismissDialog(dialog: BottomDialog, view: View) {
                dialog.dismiss()
            }

        })
    }
}
