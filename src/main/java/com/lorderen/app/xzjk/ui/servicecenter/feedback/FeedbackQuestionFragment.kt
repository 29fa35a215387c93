/*
 * Lists the subclasses of one feedback problem category and returns the picked subclass to the
 * host activity. newInstance stores the category object and the currently saved main and sub names
 * in the arguments. initView reads these back before the list is attached, because the lazy
 * adapter is built from problemResponse.subclass. A tap sets RESULT_OK on the host activity with
 * the category name plus the subclass's mainClass and mainClassName, then finishes that activity.
 */
package com.lorderen.app.xzjk.ui.servicecenter.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentFeedbackQuestionBinding
import com.lorderen.app.xzjk.model.response.FeedbackProblemResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.ext.divider
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.lib.mvvmhelper.ext.vertical
import com.lorderen.lib.mvvmhelper.util.decoration.DividerOrientation
import com.lorderen.trackbase.util.DensityUtils2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FeedbackQuestionFragment : BaseFragment<BaseViewModel, FragmentFeedbackQuestionBinding>() {

    var subclassMainClassName: String? = null
    /**
     * Assigned in initView. Reading it earlier, including by building mAdapter, throws an
     * uninitialized-property exception.
     */
    lateinit var problemResponse: FeedbackProblemResponse
    var mainClassName: String? = null


    /**
     * Lazy, so the adapter is created on its first access, when it is attached in initView after
     * problemResponse has been set.
     */
    private val mAdapter: BaseQuickAdapter<FeedbackProblemResponse, BaseViewHolder> by lazy {
        initAdapter()//获取适配器
    }

    private fun initAdapter(): BaseQuickAdapter<FeedbackProblemResponse, BaseViewHolder> {
        return object :
            BaseQuickAdapter<FeedbackProblemResponse, BaseViewHolder>(
                R.layout.item_feedback_question_type, problemResponse.subclass
            ) {
            override fun convert(holder: BaseViewHolder, item: FeedbackProblemResponse) {
                holder.setText(R.id.tv, item.mainClassName)
                // The single branch sets an icon only when the saved main name equals this
                // category's name. For example, if "A" was saved and this page is category "B",
                // convert sets no icon and rows keep the layout's image.
                when (mainClassName) {
                    problemResponse.mainClassName -> {
                        // Only rows whose name equals the saved sub name get the check icon. When
                        // no sub name was saved, every row with a non-null name shows unchecked.
                        if (subclassMainClassName == item.mainClassName) {
                            holder.setImageResource(R.id.iv, R.mipmap.check_iv)
                        } else {
                            holder.setImageResource(R.id.iv, R.mipmap.uncheck_iv)
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mainClassName = getBundle()?.getString("mainClassName")
        subclassMainClassName = getBundle()?.getString("subclassMainClassName")
        // A missing bundle or data entry makes this cast throw, so the fragment must be created
        // through newInstance.
        problemResponse = getBundle()?.getSerializable("data") as FeedbackProblemResponse
        mBinding.rv.vertical()
        mBinding.rv.divider {
            setDivider(DensityUtils2.dp2px(1))
            setColor(getColorExt(R.color.transparent))
            orientation = DividerOrientation.VERTICAL
            setIncludeVisible(false)
        }
        mBinding.rv.adapter = mAdapter
        mBinding.rv.setOnItemClick(mAdapter) { adapter, _, position ->
            val intent = Intent()
            intent.putExtra("mainClassName", problemResponse.mainClassName)
            // This extra holds the tapped subclass's mainClass under the subclassMainClass key.
            // The next extra holds its display name.
            intent.putExtra("subclassMainClass",
                mAdapter.data[position].mainClass)
            intent.putExtra("subclassMainClassName",
                mAdapter.data[position].mainClassName)
            // baseAct is the host activity. Its result is delivered to whoever started it for a
            // result, so the picker closes as a whole on a single tap.
            baseAct.setResult(Activity.RESULT_OK, intent)
            baseAct.finish()
        }
    }


    companion object {
        fun newInstance(_data: FeedbackProblemResponse, mainClassName: String?, subclassMainClassName: String?): FeedbackQuestionFragment {
            val feedbackQuestionFragment = FeedbackQuestionFragment()
            val bundle = Bundle()
            bundle.putString("mainClassName", mainClassName)
            bundle.putString("subclassMainClassName", subclassMainClassName)
            // Stored as Serializable so the whole category, including its subclass list, travels
            // in the fragment arguments.
            bundle.putSerializable("data", _data)
            feedbackQuestionFragment.arguments = bundle
            return feedbackQuestionFragment
        }

    }




}
