/*
 * Builds a SubmitProblemReq from the detail text, the uploaded picture addresses and the chosen
 * question type, and hands it to FeedBackViewModel. picAdapter's list holds the uploaded addresses
 * followed by the ADD marker. Picking a picture uploads it, and the view model's uploadedPic then
 * inserts the address just before the marker. The three type fields are filled only by
 * FeedbackQuestionTypeActivity's result. After submitSuccess the result page opens and this form
 * finishes.
 */
package com.lorderen.app.xzjk.ui.servicecenter.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.bar.TitleBar
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityFeedBackBinding
import com.lorderen.app.xzjk.model.request.SubmitProblemReq
import com.lorderen.app.xzjk.ui.servicecenter.feedback.adapter.PicChooseAdapter
import com.lorderen.app.xzjk.ui.servicecenter.feedback.viewmodel.FeedBackViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.engine.CompressEngineBridge
import com.lorderen.trackbase.engine.ImageEngineFactory
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * The feedback form: the question type comes from FeedbackQuestionTypeActivity, pictures are
 * uploaded as they are picked (the "add" cell stays last), and a submitted problem opens the
 * result page. The title bar's right text opens the feedback records.
 */
class FeedBackActivity : BaseActivity<FeedBackViewModel, ActivityFeedBackBinding>() {

    private val picAdapter by lazy { PicChooseAdapter() }

    /**
     * All three stay null until a type is picked. The two names go back to the type page to show
     * the current pick, and subclassMainClass is what submission sends as mainClass.
     */
    private var mainClassName: String? = null
    private var subclassMainClass: String? = null
    private var subclassMainClassName: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("意见反馈")
        setRightTitle("反馈记录")
        mBinding.rvPic.layoutManager = GridLayoutManager(this, 4)
        mBinding.rvPic.adapter = picAdapter
        // The list starts with the ADD marker alone, so an empty form shows just the add cell.
        picAdapter.setNewInstance(mutableListOf(ADD))
        picAdapter.addChildClickViewIds(R.id.itemDeleteIv)
        // Only the add cell opens the picker; tapping an uploaded picture does nothing.
        picAdapter.setOnItemClickListener { _, _, position ->
            if (picAdapter.getItem(position) == ADD) pickPicture()
        }
        // The delete icon removes the row at its position.
        picAdapter.setOnItemChildClickListener { _, _, position -> picAdapter.removeAt(position) }
    }

    override fun onRightClick(titleBar: TitleBar) {
        FeedBackHistoryListActivity.start(this)
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat(mBinding.tvType, mBinding.btnSubmit) {
            if (it == mBinding.tvType) {
                val intent = Intent(this, FeedbackQuestionTypeActivity::class.java)
                    .putExtra("mainClassName", mainClassName)
                    .putExtra("subclassMainClassName", subclassMainClassName)
                startActivityForResult(intent, object : ActivityResultCallback {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        // A cancelled pick or missing data keeps the earlier choice and its text.
                        if (resultCode == RESULT_OK && data != null) {
                            mainClassName = data.getStringExtra("mainClassName")
                            subclassMainClass = data.getStringExtra("subclassMainClass")
                            subclassMainClassName = data.getStringExtra("subclassMainClassName")
                            mBinding.tvType.text = subclassMainClassName
                        }
                    }
                })
            } else {
                mViewModel.submitProblem(SubmitProblemReq().apply {
                    detail = mBinding.etDetail.text.toString()
                    // Drops the marker: [u1, u2, "add"] sends [u1, u2].
                    img = picAdapter.data.filter { url -> url != ADD }
                    mainClass = subclassMainClass
                })
            }
        }
    }

    private fun pickPicture() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineFactory.create())
            .setCompressEngine(CompressEngineBridge.create())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    mViewModel.uploadPic(result[0].availablePath)
                }

                // Cancelling the picker changes nothing.
                override fun onCancel() {
                }
            })
    }

    override fun onRequestSuccess() {
        mViewModel.uploadedPic.observe(this) {
            // size - 1 is the marker's index, so the new address lands just before it: for [u1,
            // "add"] it inserts at 1, giving [u1, u2, "add"].
            picAdapter.addData(picAdapter.data.size - 1, it)
        }
        mViewModel.submitSuccess.observe(this) {
            // Finishing stops back navigation from returning to the form that was just submitted.
            CommonResultActivity.start(this)
            finish()
        }
    }

    companion object {
        /**
         * Marker for the add cell, told apart from uploaded addresses by equality.
         */
        private const val ADD = "add"

        fun start(context: Context) {
            context.startActivity(Intent(context, FeedBackActivity::class.java))
        }
    }
}
