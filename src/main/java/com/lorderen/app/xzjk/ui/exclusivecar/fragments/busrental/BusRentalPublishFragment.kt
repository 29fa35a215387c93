/*
 * Drives a bus rental booking form: the user picks a vehicle type on a separate page, fills in a
 * start and end time, a driver name, a phone number and an ID number, accepts the rental agreement
 * and submits. A vehicle chosen on that page arrives through onEvent, which fills the selected car
 * card and sets curSelectCarId. The commit tap runs validate first, then checks the agreement box.
 * If the box is unchecked, a dialog appears whose agree button taps commit again. The request
 * carries encrypted personal fields and goes to the view model. onRequestSuccess shows a success
 * popup and calls clear to reset the form.
 */
package com.lorderen.app.xzjk.ui.exclusivecar.fragments.busrental

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentBusRentalPublishBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.request.AddRentalReq
import com.lorderen.app.xzjk.ui.exclusivecar.viewmodel.ExclusiveCarViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.app.xzjk.widget.view.ShowSuccessPopup
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.agreement.AgreementUrls
import com.lorderen.trackbase.helper.CommonUtils
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils
import com.bumptech.glide.Glide
import com.lorderen.trackbase.image.ImageOptions
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DateUtils
import com.lorderen.trackbase.common.IdCardUtils
import com.lorderen.trackbase.util.StringResUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lxj.xpopup.XPopup
import org.json.JSONObject

class BusRentalPublishFragment : BaseFragment<ExclusiveCarViewModel, FragmentBusRentalPublishBinding>() {

    companion object {

        fun newInstance(): BusRentalPublishFragment {
            return BusRentalPublishFragment()
        }
    }

    /**
     * Id of the chosen vehicle type; null means none is chosen yet. validate rejects the form
     * while it is null. Only onEvent sets it, and only when the event carries a non-empty carId
     * and img. clear sets it back to null.
     */
    private var curSelectCarId: String? =null
    /**
     * Resets the form after a successful submit: the select button shows again, the selected car
     * card is hidden and every field is emptied. The agreement checkbox keeps whatever state it
     * had.
     */
    private fun clear(){
        mBinding.rlSelectCarBtn.visibility = View.VISIBLE
        mBinding.selectCarSuccess.visibility = View.GONE
        curSelectCarId=null
        mBinding.formStartTime.setContentText("")
        mBinding.formEndTime.setContentText("")
        mBinding.formCarUsers.setContentText("")
        mBinding.formPhone.setContentText("")
        mBinding.formIdCard.setContentText("")
        mBinding.ivCarTitle.setText("")
        mBinding.ivCarDesc.setText("")
    }

    private fun initAgreement() {
        // Builds the agreement line from three spans. The leading text toggles the checkbox, the
        // bracketed agreement title opens the agreement page through jumpToAppPage with "mpaas",
        // and the trailing text is only coloured.
        SpanUtils.with(mBinding.tvAgreement)
            .append(getString(R.string.i_have_read_and_agree))
            .setClickSpan(ColorResolver.getColor(R.color.login_agreement_txt_color), false, object :
                View.OnClickListener {
                override fun onClick(widget: View?) {
                    // Tapping the leading text toggles the agreement checkbox
                    mBinding.ckbAgreement.isChecked = !mBinding.ckbAgreement.isChecked
                }
            })
            .append("《车辆租赁协议》")
            .setClickSpan(ColorResolver.getColor(R.color.theme_color), false, object :
                View.OnClickListener {
                override fun onClick(widget: View?) {
                    CommonJumpUtils.jumpToAppPage(ActivityUtils.getTopActivity(),"mpaas",
                        AgreementUrls.getCarRentalAgreementUrl())
                }
            })
            .append(getString(R.string.str_illustrate))
            .setForegroundColor(ColorResolver.getColor(R.color.login_agreement_txt_color))
            .create()
        // A transparent highlight keeps a tapped click span from leaving a coloured background on
        // the text.
        mBinding.tvAgreement.highlightColor = Color.TRANSPARENT
    }

    /**
     * The only call shown passes false, so agreeing here also retries the commit. The dialog
     * cannot be cancelled, so the user has to choose agree or refuse.
     */
    private fun showTipDialog(skipCommit: Boolean) {
        CustomDialog.build()
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.widget_alert_dialog) {

                override fun onBind(dialog: CustomDialog, v: View) {
                    val tvTitle = v.findViewById<TextView>(R.id.tv_title)
                    val tvMessage = v.findViewById<TextView>(R.id.tv_message)
                    val btnOk = v.findViewById<Button>(R.id.btn_ok)
                    val btnCancel = v.findViewById<Button>(R.id.btn_cancel)

                    tvTitle.text = getString(R.string.sweet_tips)
                    SpanUtils.with(tvMessage)
                        .append(getString(R.string.please_read_carefully_and_agree))
                        .append("《车辆租赁协议》")
                        .setClickSpan(ColorResolver.getColor(R.color.theme_color), false, object :
                            View.OnClickListener {
                            override fun onClick(widget: View?) {
                                CommonJumpUtils.jumpToAppPage(ActivityUtils.getTopActivity(),"mpaas",
                                    AgreementUrls.getCarRentalAgreementUrl())
                            }
                        })
                        .append(getString(R.string.str_illustrate))
                        .create()

                    tvMessage.highlightColor = Color.TRANSPARENT

                    btnOk.text = StringResUtils.getString(R.string.agree)
                    btnCancel.text = StringResUtils.getString(R.string.refuse)
                    btnOk.setOnClickListener {
                        mBinding.ckbAgreement.isChecked = true
                        // Agreeing from the commit path re-runs the commit click, so validation
                        // runs again and, with the box now checked, the request is sent without a
                        // second tap. When skipCommit is true, agreeing only ticks the box.
                        if (!skipCommit) {
                            mBinding.btnCommit.performClick()
                        }
                        dialog.dismiss()
                    }
                    // Refusing leaves the box unchecked and does not retry, so the user stays on
                    // the form with nothing sent.
                    btnCancel.setOnClickListener {
                        mBinding.ckbAgreement.isChecked = false
                        dialog.dismiss()
                    }
                }
            })
            .setMaskColor(resources.getColor(R.color.dialog_mask))
            .setCancelable(false)
            .show(activity)

    }
    /**
     * Checks run in a fixed order and stop at the first failure with a single toast, so the user
     * fixes one problem at a time. The car choice comes first, then each field's own validate,
     * with the phone and ID formats checked right after their fields. The time checks come last.
     */
    private fun validate(): Boolean{
        if (curSelectCarId==null){
            ToastHelper.show("请选择车型")
            return false
        }else if (!mBinding.formStartTime.validate()){
            ToastHelper.show("请选择开始时间")
            return false
        }else if (!mBinding.formEndTime.validate()){
            ToastHelper.show("请选择结束时间")
            return false
        }else if (!mBinding.formCarUsers.validate()){
            ToastHelper.show("请输入用车人")
            return false
        } else if (!mBinding.formPhone.validate()){
            ToastHelper.show("请输入联系电话")
            return false
        }  else if (!CommonUtils.isPhoneNumber(mBinding.formPhone.getValue())){
            ToastHelper.show("请输入正确的手机号")
            return false
        }  else if (!mBinding.formIdCard.validate()){
            ToastHelper.show("请输入证件号")
            return false
        }  else if (!IdCardUtils.isValid(mBinding.formIdCard.getValue())){
            ToastHelper.show("请输入正确的身份证号码")
            return false
        }
        // Both times are parsed with the same minute-precision pattern and compared against the
        // current time in milliseconds.
        var l1=  DateUtils.toMillis(mBinding.formStartTime.getValue(),"yyyy-MM-dd HH:mm")
        val  l2=  DateUtils.toMillis(mBinding.formEndTime.getValue(),"yyyy-MM-dd HH:mm")
        val  l3:Long=DateUtils.nowMillis()
        // A negative result is treated as a parse failure before any comparison is made.
        if (l1<0||l2<0){
            ToastHelper.show("pattern日期格式错误")
            return false
        }else if (l1<l3){
            ToastHelper.show("“开始时间”应大于“当前时间”")
            return false
        }else if (l1>l2){
            ToastHelper.show("“开始时间”应小于“结束时间”")
            return false
        }

        return true
    }

    /**
     * Only the vehicle selection event is handled here. If either carId or img is empty, the event
     * is ignored and any earlier selection stays in place.
     */
    override fun onEvent(event: Any?) {
        when (event) {
            is EventMessage.NotificationPage.SelectCarFromBusRentalCharter -> {
                if (!TextUtils.isEmpty(event.carId) && !TextUtils.isEmpty(event.img)){
                    mBinding.rlSelectCarBtn.visibility = View.GONE
                    mBinding.ivCar.visibility = View.VISIBLE
                    mBinding.rlSelectCarBtn.visibility = View.GONE
                    mBinding.selectCarSuccess.visibility = View.VISIBLE
                    mBinding.ivCarTitle.setText(event.typeName)
                    // The seat count is shown with a seat suffix, so a businessSeatNum of 45
                    // appears as "45座".
                    mBinding.ivCarDesc.setText(event.businessSeatNum.toString()+"座")
                    Glide.with(baseAct)
                        .load(event.img)
                        .apply(ImageOptions.DEFAULT)
                        .into(mBinding.ivCar)
                    curSelectCarId = event.carId
                }

            }
            else -> {}
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initAgreement()
    }

    override fun onBindViewClick() {
        // One handler serves both views and branches on which one was tapped.
        setOnClickNoRepeat(mBinding.btnCommit, mBinding.rlSelectCar) {
            when (it) {
                mBinding.rlSelectCar -> {
                    // Opens the vehicle list page and then records an analytics event named after
                    // the rental service. The chosen vehicle comes back later through onEvent.
                    CommonJumpUtils.jumpToAppPage(mActivity,"mpaas","pages/bus/rent/list?name=carRentalNotification")
                    val json = JSONObject()
                    json.put("name", "车辆租赁")
                    EventTracker.trackEventWithParams("c_exclusive_vehicle_model", json)
                }
                mBinding.btnCommit -> {
                    if (!validate()){
                        return@setOnClickNoRepeat
                    }
                    // The agreement is checked after validation, so the dialog only appears for an
                    // otherwise complete form. Agreeing in it taps commit again, which repeats
                    // validation before sending.
                    if (!mBinding.ckbAgreement.isChecked) {
                        showTipDialog(false)
                        return@setOnClickNoRepeat
                    }
                    var req =  AddRentalReq()
                    req.carTypeId = curSelectCarId
                    // The times sent come from getDateSS rather than the getValue strings that
                    // validate parsed.
                    req.startTime = mBinding.formStartTime.getDateSS()
                    req.endTime = mBinding.formEndTime.getDateSS()
                    // Personal data is encrypted before it is submitted
                    req.driverName = CryptoUtils.encrypt(AppConstants.ENCRYPT_KEY,mBinding.formCarUsers.getValue())
                    req.driverMobile = CryptoUtils.encrypt(AppConstants.ENCRYPT_KEY,mBinding.formPhone.getValue())
                    req.cardNo = CryptoUtils.encrypt(AppConstants.ENCRYPT_KEY,mBinding.formIdCard.getValue())
                    // Nothing is shown here. The outcome arrives through leaseSubmitResult, which
                    // onRequestSuccess observes.
                    mViewModel.leaseSubmit(req)
                }
            }
        }
    }

    override fun onRequestSuccess() {
        // The observer is tied to the fragment's lifecycle. A true result shows the success popup
        // and resets the form, while a false result changes nothing on screen here.
        mViewModel.leaseSubmitResult.observe(this) { it ->
            if (it) {
                XPopup.Builder(context)
                    .hasShadowBg(false)
                    .asCustom(ShowSuccessPopup(baseAct, "提交成功～",
                        "正在为您全力准备车辆中~"))
                    .show()
                clear()
            }
        }
    }

}
