/*
 * Hosts a form for publishing a company chartered-bus request: the user picks a vehicle, fills in
 * times, company and contact fields, lists the start, middle and end locations, and accepts an
 * agreement. A chosen car arrives through onEvent and is kept in curSelectCarId. The locations
 * live in charteredBusLocationAdapter's data list, with the start item first and the end item
 * last. Tapping commit first requires the agreement checkbox, opening a consent dialog if it is
 * unchecked, then runs validate, builds an AddCompBusReq and hands it to the view model. When
 * addCompBusResult reports true, a success popup is shown and clear resets the form.
 */
package com.lorderen.app.xzjk.ui.exclusivecar.fragments.company

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.CharteredBusLocationAdapter
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentCharteredBusPublishBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.request.AddCompBusReq
import com.lorderen.app.xzjk.ui.exclusivecar.viewmodel.ExclusiveCarViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.app.xzjk.widget.view.ShowSuccessPopup
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.agreement.AgreementUrls
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils
import com.lorderen.trackbase.helper.CommonUtils
import com.lorderen.trackbase.helper.EventTracker
import com.bumptech.glide.Glide
import com.lorderen.trackbase.image.ImageOptions
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DateUtils
import com.lorderen.trackbase.util.ListUtils2
import com.lorderen.trackbase.util.StringResUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lxj.xpopup.XPopup
import org.json.JSONObject

class CharteredBusPublishFragment : BaseFragment<ExclusiveCarViewModel, FragmentCharteredBusPublishBinding>() {

    /**
     * 选择的车型id
     */
    private var curSelectCarId: String? = null

    /**
     * Created on first use, so initView must run before the list is read.
     */
    private val charteredBusLocationAdapter: CharteredBusLocationAdapter by lazy { CharteredBusLocationAdapter() }

    companion object {
        fun newInstance() = CharteredBusPublishFragment()
    }

    /**
     * Returns the form to its first state after a successful submit: the car card is hidden again,
     * every field is emptied, and the locations are reset to one start and one end item. The
     * agreement checkbox is not touched, so it keeps its current state.
     */
    private fun clear() {
        mBinding.rlSelectCarBtn.setVisibility(View.VISIBLE)
        mBinding.selectCarSuccess.setVisibility(View.GONE)
        curSelectCarId = null
        mBinding.formStartTime.setContentText("")
        mBinding.formEndTime.setContentText("")
        mBinding.formCompanyName.setContentText("")
        mBinding.formContacts.setContentText("")
        mBinding.formPhone.setContentText("")
        mBinding.formNum.setContentText("")
        mBinding.formSalesmanNo.setContentText("")
        mBinding.ivCarTitle.setText("")
        mBinding.ivCarDesc.setText("")
        charteredBusLocationAdapter.setNewInstance(
            mutableListOf(
                CharteredBusLocationAdapter.LocationItem(CharteredBusLocationAdapter.START_TYPE),
                CharteredBusLocationAdapter.LocationItem(CharteredBusLocationAdapter.END_TYPE)
            )
        )
    }

    /**
     * Builds the agreement sentence as spans: tapping the leading text toggles the checkbox, and
     * tapping the bracketed agreement title opens the chartered-bus agreement page.
     */
    private fun initAgreement() {
        SpanUtils.with(mBinding.tvAgreement)
            .append(getString(R.string.i_have_read_and_agree))
            .setClickSpan(ColorResolver.getColor(resId = R.color.login_agreement_txt_color), false) {
                // Toggling here fires AgreementCheckListener, the same as tapping the box itself.
                mBinding.ckbAgreement.setChecked(!mBinding.ckbAgreement.isChecked())
            }
            .append("《单位包车协议》").apply {
                setClickSpan(ColorResolver.getColor(resId = R.color.theme_color), false) {
                    CommonJumpUtils.jumpToAppPage(ActivityUtils.getTopActivity(), "mpaas", AgreementUrls.getCharteredBusAgreementUrl())
                }
            }.append("说明")
            .setForegroundColor(ColorResolver.getColor(resId = R.color.login_agreement_txt_color))
            .create()
        // A transparent highlight stops the TextView from painting a coloured block over a span
        // while it is tapped.
        mBinding.tvAgreement.highlightColor = 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        initCharteredBusLocationAdapter()
        initAgreement()
        // The listener only records analytics; the checked state itself is read later, when commit
        // is tapped.
        mBinding.ckbAgreement.setOnCheckedChangeListener(AgreementCheckListener())
    }

    /**
     * Seeds the list with exactly two items, a start at index 0 and an end at index 1, which the
     * commit and validate code read by position.
     */
    private fun initCharteredBusLocationAdapter() {
        mBinding.rvLocaton.run {
            adapter = charteredBusLocationAdapter
            layoutManager = LinearLayoutManager(baseAct, LinearLayoutManager.VERTICAL, false)
        }

        val item1 = CharteredBusLocationAdapter.LocationItem(CharteredBusLocationAdapter.START_TYPE)
        val item2 = CharteredBusLocationAdapter.LocationItem(CharteredBusLocationAdapter.END_TYPE)
        charteredBusLocationAdapter.setNewInstance(mutableListOf(item1, item2))
    }

    /**
     * Updates the car card only when both the car id and the image are non-empty. Otherwise the
     * event is ignored and any earlier selection stays in place.
     */
    override fun onEvent(event: Any?) {
        if (event is EventMessage.NotificationPage.SelectCarFromUnitCharter) {
            if (!TextUtils.isEmpty(event.carId) && !TextUtils.isEmpty(event.img)) {
                mBinding.rlSelectCarBtn.setVisibility(View.GONE)
                mBinding.selectCarSuccess.setVisibility(View.VISIBLE)
                mBinding.ivCarTitle.setText(event.typeName)
                mBinding.ivCarDesc.setText("${event.busSeatNum}座")
                Glide.with(baseAct)
                    .load(event.img)
                    .placeholder(ImageOptions.placeholderRes)
                    .into(mBinding.ivCar)
                // Stored last, so a selection counts for validate only after the card has been
                // filled in.
                curSelectCarId = event.carId
            }
        }
    }

    /**
     * A single handler serves all three views and branches on which one was clicked.
     */
    override fun onBindViewClick() {
        setOnClickNoRepeat(
            mBinding.btnCommit,
            mBinding.tvAddPoint,
            mBinding.rlSelectCar
        ) {
            if (it == mBinding.rlSelectCar) {
                CommonJumpUtils.jumpToAppPage(mActivity, "mpaas", "pages/bus/chartered/enterprise/list?name=unitCarNotification")
                EventTracker.trackEventWithParams("c_exclusive_vehicle_model", JSONObject().apply {
                    put("name", "单位包车")
                })

                EventTracker.trackEventWithParams("c_service_button", JSONObject().apply {
                    put("name", "选择车型")
                })
            } else if (it == mBinding.btnCommit) {
                // Without agreement the submit stops here. The dialog's confirm button checks the
                // box and clicks commit again, which resumes from this point.
                if (!mBinding.ckbAgreement.isChecked) {
                    showTipDialog(skipCommit = false)
                    return@setOnClickNoRepeat
                }

                if (!validate()) return@setOnClickNoRepeat
                AddCompBusReq().run {
                    carId = curSelectCarId
                    startDuration = mBinding.formStartTime.getDateSS()
                    endDuration = mBinding.formEndTime.getDateSS()
                    compName = mBinding.formCompanyName.getValue()
                    linkman = CryptoUtils.encrypt(AppConstants.decodedValue, mBinding.formContacts.getValue())
                    mobile = CryptoUtils.encrypt(AppConstants.decodedValue, mBinding.formPhone.getValue())
                    // Riding count and salesman number are optional, so they are written only when
                    // filled in; otherwise the request keeps its own default values.
                    if (!TextUtils.isEmpty(mBinding.formNum.getValue())) ridingNum = mBinding.formNum.getValue()
                    if (!TextUtils.isEmpty(mBinding.formSalesmanNo.getValue())) salesmanNo = mBinding.formSalesmanNo.getValue()

                    //集合
                    halfwayLocationName = mutableListOf()
                    // Position decides the role of each item. With 4 items, index 0 is the start,
                    // index 3 is the end, and indexes 1 and 2 become halfway points. Middle items
                    // with null text are skipped.
                    charteredBusLocationAdapter.data.forEachIndexed { index, locationItem ->
                        if (index == 0) {
                            startLocationName = locationItem.text
                        } else if (index == charteredBusLocationAdapter.data.size - 1) {
                            endLocationName = locationItem.text
                        } else {
                            locationItem.text?.let { text -> halfwayLocationName!!.add(text) }
                        }
                    }
                    // The outcome is not known here; it comes back through addCompBusResult, which
                    // is observed in onRequestSuccess.
                    mViewModel.addCompBus(this)

                    // Both tracking events fire as soon as the request is dispatched, before its
                    // result is known.
                    EventTracker.trackEvent("c_service_demand_submit")

                    EventTracker.trackEventWithParams("c_service_button", JSONObject().apply {
                        put("name", "发布需求")
                    })
                }

            } else if (it == mBinding.tvAddPoint) {
                // A new waypoint goes just before the end item. For example, [start, end] becomes
                // [start, middle, end], so the end stays last.
                if (ListUtils2.isNotEmpty(charteredBusLocationAdapter.data)) {
                    if (charteredBusLocationAdapter.data.size >= 2) {
                        charteredBusLocationAdapter.data.add(
                            index = charteredBusLocationAdapter.data.size - 1,
                            element = CharteredBusLocationAdapter.LocationItem(itemType = CharteredBusLocationAdapter.MIDDLE_TYPE)
                        )
                        // The data list is changed directly rather than through the adapter, so a
                        // full refresh is needed for the new row to appear.
                        charteredBusLocationAdapter.notifyDataSetChanged()
                    }
                }

                EventTracker.trackEventWithParams("c_service_button", JSONObject().apply {
                    put("name", "添加途经点")
                })
            }
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing a toast that
     * names that field. The car, times, company, contacts and phone come first, then the phone
     * format, then the start and end location text, and finally the time range.
     */
    private fun validate(): Boolean {
        if (curSelectCarId == null) {
            ToastHelper.show("请选择车型")
            return false
        }
        if (!mBinding.formStartTime.validate()) {
            ToastHelper.show("请选择开始时间")
            return false
        }
        if (!mBinding.formEndTime.validate()) {
            ToastHelper.show("请选择结束时间")
            return false
        }
        if (!mBinding.formCompanyName.validate()) {
            ToastHelper.show("请输入单位名称")
            return false
        }
        if (!mBinding.formContacts.validate()) {
            ToastHelper.show("请输入联系人")
            return false
        }

        if (!mBinding.formPhone.validate()) {
            ToastHelper.show("请输入联系电话")
            return false
        }

        if (!CommonUtils.isPhoneNumber(mBinding.formPhone.getValue())) {
            ToastHelper.show("请输入正确的手机号")
            return false
        }

        // The start and end are read by position, so the end check reads whatever item is last in
        // the list.
        if (TextUtils.isEmpty(charteredBusLocationAdapter.data[0].text)) {
            ToastHelper.show("请输入起点名称")
            return false
        }

        if (TextUtils.isEmpty(charteredBusLocationAdapter.data[charteredBusLocationAdapter.data.size - 1].text)) {
            ToastHelper.show("请输入终点名称")
            return false
        }

        // The times are parsed from their displayed text in this pattern, while the request itself
        // uses getDateSS.
        val startTimeInMillis = DateUtils.parseMillis(mBinding.formStartTime.getValue(), "yyyy-MM-dd HH:mm")
        val endTimeInMillis = DateUtils.parseMillis(mBinding.formEndTime.getValue(), "yyyy-MM-dd HH:mm")
        val currentTimeInMillis = DateUtils.nowMillis()

        // A negative result from parseMillis is treated as text that could not be parsed.
        if (startTimeInMillis < 0 || endTimeInMillis < 0) {
            ToastHelper.show("pattern日期格式错误")
            return false
        }

        if (startTimeInMillis < currentTimeInMillis) {
            ToastHelper.show("“开始时间”应大于“当前时间”")
            return false
        }

        // Equal times pass: with start 1000 and end 1000, the check 1000 > 1000 is false and
        // validate returns true.
        if (startTimeInMillis > endTimeInMillis) {
            ToastHelper.show("“开始时间”应小于“结束时间”")
            return false
        }

        return true
    }

    /**
     * Registers the observer with this fragment as its lifecycle owner. A false result does
     * nothing, so the form keeps its input for another try.
     */
    override fun onRequestSuccess() {
        mViewModel.addCompBusResult.observe(this) {
            if (it) {
                // The popup cannot be closed by tapping outside it, so the user has to dismiss it
                // through its own controls.
                XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .asCustom(ShowSuccessPopup(baseAct, "操作成功～", "业务人员将在第一时间与您联系~"))
                    .show()
                clear()
            }
        }
    }

    /**
     * Opens a consent dialog that cannot be cancelled by back or by tapping outside. Agreeing
     * checks the box and, unless skipCommit is true, clicks commit again to finish the submit.
     * Refusing unchecks the box.
     */
    private fun showTipDialog(skipCommit: Boolean) {
        CustomDialog.build()
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.widget_alert_dialog) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val tvTitle = v.findViewById<TextView>(R.id.tv_title)
                    val tvMsg = v.findViewById<TextView>(R.id.tv_message)
                    val btnConfirm = v.findViewById<Button>(R.id.btn_ok)
                    val btnCancel = v.findViewById<Button>(R.id.btn_cancel)

                    tvTitle.text = this@CharteredBusPublishFragment.getString(R.string.sweet_tips)
                    SpanUtils.with(tvMsg)
                        .append(this@CharteredBusPublishFragment.getString(R.string.please_read_carefully_and_agree))
                        .append("《单位包车协议》").apply {
                            setClickSpan(ColorResolver.getColor(resId = R.color.theme_color), false) {
                                CommonJumpUtils.jumpToAppPage(
                                    ActivityUtils.getTopActivity(),
                                    "mpaas",
                                    AgreementUrls.getCharteredBusAgreementUrl()
                                )
                            }
                        }
                        .append(this@CharteredBusPublishFragment.getString(R.string.str_illustrate))
                        .create()
                    // Clears the tap highlight on the agreement link, as initAgreement does.
                    tvMsg.highlightColor = 0
                    btnConfirm.text = StringResUtils.getString(R.string.agree)
                    btnCancel.text = StringResUtils.getString(R.string.refuse)

                    btnConfirm.setOnClickListener {
                        mBinding.ckbAgreement.setChecked(true)
                        if (!skipCommit) {
                            // The re-click goes through the same handler, and now that the box is
                            // checked it moves on to validate.
                            mBinding.btnCommit.performClick()
                        }
                        dialog.dismiss()
                    }

                    btnCancel.setOnClickListener {
                        mBinding.ckbAgreement.setChecked(false)
                        dialog.dismiss()
                    }
                }
            }).setMaskColor(resources.getColor(R.color.dialog_mask))
            .setCancelable(false).show(getActivity())
    }
}
