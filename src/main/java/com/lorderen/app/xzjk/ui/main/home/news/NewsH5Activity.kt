/*
 * Shows one news item's HTML content in an embedded H5 fragment, with a share button and a comment
 * bar below it. launch packs the item, a title-bar flag and a comment flag into an Intent and
 * starts this screen for a result. initView reads those extras back, adds the fragment only when
 * an item is present, and keeps the item in mItemInfo. The share and comment click handlers later
 * read mItemInfo. Each resume with a network connection and a logged-in user calls the view
 * model's sendTaskCollect.
 */
package com.lorderen.app.xzjk.ui.main.home.news

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityNewsH5Binding
import com.lorderen.app.xzjk.h5.MPH5Fragment
import com.lorderen.app.xzjk.model.response.InformationContentRspData
import com.lorderen.app.xzjk.utils.ShareHelper
import com.lorderen.app.xzjk.viewmodel.MainViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.blankj.utilcode.util.NetworkUtils

/*
资讯详情H5页面
 */
class NewsH5Activity : BaseActivity<MainViewModel, ActivityNewsH5Binding>() {
    /**
     * Set in initView from the intent extra; stays null when no item was passed, and sharing then
     * does nothing.
     */
    private  var mItemInfo: InformationContentRspData? = null
    private  var showTitleBar: Boolean = false

    companion object {
        /*
        itemInfo:InformationContentRspData 新闻详情类
         */
        const val INTENT_KEY_ITEM_INFO = "itemInfo"
        const val INTENT_KEY_SHOW_TITLE_BAR = "showTitleBar"
        /**
         * Always puts showComment as true, so a page opened through launch shows the comment bar.
         */
        fun launch(activity: BaseActivity<*, *>, showTitleBar:Boolean, itemInfo: InformationContentRspData?,callback: BaseActivity.ActivityResultCallback? = null) = with(activity) {
            val intent = Intent(activity, NewsH5Activity::class.java)
            intent.putExtra(INTENT_KEY_SHOW_TITLE_BAR, showTitleBar)
            intent.putExtra(INTENT_KEY_ITEM_INFO,itemInfo)
            intent.putExtra("showComment", true)
            startActivityForResult(intent,callback)
        }
    }


    /**
     * Keeps the base activity's own title bar hidden; the showTitleBar field is passed only to the
     * H5 fragment.
     */
    override fun showTitleBar(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {

        val item =
            this.getSerializable(INTENT_KEY_ITEM_INFO) as InformationContentRspData?
        mItemInfo = item
        if(item!=null){
            // Defaults to true when the extra is absent.
            showTitleBar = intent.getBooleanExtra(INTENT_KEY_SHOW_TITLE_BAR,true)
            // Requires item.content to be non-null; the fragment goes into the webviewFL
            // container.
            supportFragmentManager.beginTransaction().add(R.id.webviewFL,MPH5Fragment.newInstance(item.content!!,showTitleBar)).commit()
            // For example, a commentNumber of 5 displays as "评论(5)".
            this.mBinding.tvComment.text = "评论(${item.commentNumber})"
        }

        // launch sets this extra; a page opened without it hides the comment bar and its divider.
        val showComment = intent.getBooleanExtra("showComment",false)
        this.mBinding.viewLine.visibility = if(showComment){View.VISIBLE}else{View.GONE}
        this.mBinding.lyComment.visibility = if(showComment){View.VISIBLE}else{View.GONE}

    }

    override fun onBindViewClick() {
        // A single listener serves both views, and the when picks the branch by the clicked view.
        setOnClickNoRepeat(this.mBinding.tvShare, this.mBinding.lyComment) {
            when (it) {
                this.mBinding.tvShare -> {
                    mItemInfo?.apply {
                        ShareHelper.share(title,subtitle,"h5",thumbnail,content,"https://app.example/mini/download/share.html")
                    }
                }
                this.mBinding.lyComment -> {
                    // Requires a loaded item with a non-null id.
                    NewsCommentActivity.start(this,mItemInfo?.id!!)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateCommentCount()
        if(NetworkUtils.isConnected() && isLogin()){
            mViewModel.sendTaskCollect("10")
        }
    }

    private fun updateCommentCount(){
    }

}
