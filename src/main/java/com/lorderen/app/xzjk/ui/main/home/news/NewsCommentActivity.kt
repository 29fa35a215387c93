/*
 * Lists the comments on one piece of content and lets a logged-in user post a new one. start puts
 * the content id into the intent under "contentId"; initView reads it back, builds the adapter and
 * queries the list through NewsViewModel. onRequestSuccess observes two results: listData fills
 * the adapter and puts the count in the title, and submitSuccess shows a toast and queries the
 * list again. Tapping the comment bar sends a guest to LoginActivity and otherwise opens an input
 * dialog, whose send button passes the trimmed text to onTextSend, which submits it for the same
 * content id.
 */
package com.lorderen.app.xzjk.ui.main.home.news

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityNewsCommentBinding
import com.lorderen.app.xzjk.model.response.InformationContentCommentRspData
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.main.home.viewmodel.NewsViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.helper.RoundedCornerTransform
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DensityUtils2
import com.lorderen.trackbase.util.ListUtils2
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.text.SimpleDateFormat
import java.util.Date

class NewsCommentActivity : BaseActivity<NewsViewModel,
    ActivityNewsCommentBinding>() {
    /**
     * Null until initView reads the extra; initView, the submitSuccess observer and onTextSend all
     * dereference it with !!, so starting the activity without the extra throws a
     * NullPointerException.
     */
    private var contentId: String? = null
    private var mAdapter: BaseQuickAdapter<InformationContentCommentRspData, BaseViewHolder>? = null
    private fun initAdapter() {
        // The adapter starts empty; rows appear only when the listData observer calls
        // setNewInstance.
        val datas: MutableList<InformationContentCommentRspData> = ArrayList()
        mAdapter =
            object : BaseQuickAdapter<InformationContentCommentRspData, BaseViewHolder>(
                R.layout.item_select_comment,
                datas,
            ) {
                override fun convert(
                    holder: BaseViewHolder,
                    item: InformationContentCommentRspData,
                ) {
                    val headImg = holder.getView<ImageView>(R.id.itemAvatarIv)

                    // Loads the avatar with 50 dp rounded corners and shows no_login_img if the
                    // load fails.
                    Glide.with(this@NewsCommentActivity.getContext())
                        .load(item.avatar)
                        .transform(RoundedCornerTransform(this@NewsCommentActivity.getContext(),
                            DensityUtils2.dp(50f)))
                        .error(R.mipmap.no_login_img)
                        .into(headImg)

                    // TextUtils.isEmpty is true for null or "", so a commenter with no nickname is
                    // shown by mobile number instead.
                    holder.setText(R.id.itemNameTv,
                        if (TextUtils.isEmpty(item.nickname))
                            item.mobile
                        else
                            item.nickname)
                        .setText(R.id.itemCommentTv, item.content)
                    val tvDate = holder.getView<TextView>(R.id.tv_date)
                    // The value is taken as epoch milliseconds; for example 1000 renders as one
                    // second past the epoch in the device's time zone.
                    tvDate.text = convertToTime(item.time.toLong())
                }
            }
        mBinding.selectCommentRv.layoutManager = LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL,
            false)
        mBinding.selectCommentRv.adapter = mAdapter
    }

    fun convertToTime(time: Long): String? {
        // A new formatter is built on each call and uses the device's default locale and time
        // zone.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(Date(time))
    }

    private fun showEditDialog() {
        CustomDialog.build()
            .setCustomView(object :OnBindView<CustomDialog>(R.layout.dialog_news_input_commit){
                @SuppressLint("SetTextI18n")
                override fun onBind(dialog: CustomDialog, v: View) {
                    val cancelBtn = v.findViewById<Button>(R.id.btn_cancel)
                    val sendBtn = v.findViewById<Button>(R.id.btn_send)
                    val edtCommit = v.findViewById<EditText>(R.id.edt_commit)
                    // This InputMethodManager shows the keyboard when the dialog opens and hides
                    // it after a send.
                    val service: Any = getContext().getSystemService(INPUT_METHOD_SERVICE)
                    val imm: InputMethodManager = service as InputMethodManager

                    sendBtn.setOnClickListener {
                        val strInput = edtCommit.text.toString()
                        // Strips leading and trailing characters whose code is at most a space, so
                        // "  hi\n" becomes "hi" and input of only whitespace becomes empty.
                        val strResult = strInput.trim { it <= ' ' }
                        if (!TextUtils.isEmpty(strResult)) {
                            // Only non-empty text is submitted; after that the field is cleared
                            // and the dialog closed.
                            onTextSend(strResult)
                            imm.showSoftInput(edtCommit, InputMethodManager.SHOW_FORCED)
                            imm.hideSoftInputFromWindow(
                                edtCommit.windowToken,
                                0) // 隐藏键盘
                            edtCommit.setText("")
                            dialog.dismiss()
                        } else {
                            // The dialog stays open so the user can type again.
                            ToastUtils.showShort("输入评论不能为空")
                        }
                    }
                    cancelBtn.setOnClickListener {
                        dialog.dismiss()
                    }
                    // The edit text takes focus first because showSoftInput acts on the focused
                    // view.
                    edtCommit.requestFocus()
                    //弹出键盘
                    imm.showSoftInput(edtCommit, 0)
                }

            })
            .setMaskColor(ColorResolver.getColor(R.color.dialog_mask))
            .setCancelable(true)
            .show(this@NewsCommentActivity)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("评论")
        contentId = intent.getStringExtra("contentId")
        initAdapter()
        // The list is first queried as soon as the activity is created; results come back through
        // listData.
        mViewModel.queryCommentList(contentId!!)
    }

    override fun onRequestSuccess() {
        super<BaseActivity>.onRequestSuccess()
        // When the list is non-empty its data replaces the adapter's with a mutable copy and the
        // title shows the count, e.g. three comments give "评论(3)"; an empty result only resets the
        // title.
        mViewModel.listData.observe(this) { datas ->
            if (ListUtils2.isNotEmpty(datas)) {
                mAdapter?.setNewInstance(datas.toMutableList())
                setLeftTitle("评论(${datas.size})")
            } else {
                setLeftTitle("评论")
            }
        }
        mViewModel.submitSuccess.observe(this) {
            ToastHelper.show("评论成功，待审核通过后发布")
            // Queries the list again after a successful post so the screen matches the server.
            mViewModel.queryCommentList(contentId!!)
        }
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat(mBinding.tvComment) {
            // The listener receives the clicked view, so the check makes sure only the comment bar
            // reacts.
            if (it == mBinding.tvComment) {
                //判断 当前 是否已经登录
                if (!isLogin()) {
                    LoginActivity.start(
                        this@NewsCommentActivity)
                } else {
                    showEditDialog()
                }
            }
        }
    }

    //发送内容
    fun onTextSend(msg: String?) {
        // msg is never null when called from the dialog, which passes only non-empty trimmed text.
        mViewModel.submitComment(contentId!!, msg!!)
    }

    companion object {
        fun start(activity: BaseActivity<*, *>, contentId: String) {
            val intent = Intent(activity, NewsCommentActivity::class.java)
            // Uses the same "contentId" key that initView reads.
            intent.putExtra("contentId", contentId)
            activity.startActivity(intent)
        }
    }
}
