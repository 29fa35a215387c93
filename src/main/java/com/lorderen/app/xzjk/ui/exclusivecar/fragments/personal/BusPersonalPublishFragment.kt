/*
 * Runs the personal charter request form: the user picks a car type, sets start and end times,
 * contact details and an ordered list of stops, then submits. The stop list lives in
 * CharteredBusLocationAdapter and always begins with a start item and ends with an end item, with
 * added stops inserted between them. The car choice arrives through onEvent and is kept in
 * curSelectCarId, which validate requires before anything else. A submit builds an
 * AddScatteredBusReq, sends it through the view model, and a true result shows a success popup and
 * resets the form with clear.
 */
package com.lorderen.app.xzjk.ui.exclusivecar.fragments.personal

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.CharteredBusLocationAdapter
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentBusPersonalPublishBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.request.AddScatteredBusReq
import com.lorderen.app.xzjk.ui.exclusivecar.viewmodel.ExclusiveCarViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.app.xzjk.widget.view.ShowSuccessPopup
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils
import com.lorderen.trackbase.helper.CommonUtils
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.image.ImageOptions
import com.bumptech.glide.Glide
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DateUtils
import com.lorderen.trackbase.util.ListUtils2
import com.lorderen.trackbase.util.StringResUtils
import com.lorderen.trackbase.agreement.AgreementUrls
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lxj.xpopup.XPopup
import org.json.JSONObject

/**
 * @description 个人包车-包车发布
 */
class BusPersonalPublishFragment :
    BaseFragment<ExclusiveCarViewModel, FragmentBusPersonalPublishBinding>() {

    /**
     * 选中的车型id
     */
    private var curSelectCarId: String? = null

    /**
     * 起点终点adapter
     */
    private val charteredBusLocationAdapter: CharteredBusLocationAdapter by lazy { CharteredBusLocationAdapter() }

    /**
     * The adapter must be set up here because the submit, add-stop and validate code index its
     * first and last items and assume at least two exist.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initCharteredBusLocationAdapter()
        initAgreement()
    }

    /**
     * 初始化协议
     */
    private fun initAgreement() {
        // Tapping the leading sentence toggles the checkbox, the agreement title opens the
        // agreement page, and the trailing resource text is plain coloured text.
        val nickName: String = getString(R.string.str_illustrate)
        SpanUtils.with(mBinding.tvAgreement)
            .append(getString(R.string.i_have_read_and_agree))
            .setClickSpan(
                ColorResolver.getColor(R.color.login_agreement_txt_color),
                false
            ) { mBinding.ckbAgreement.setChecked(!mBinding.ckbAgreement.isChecked()) }
            .append("《个人包车协议》")
            .setClickSpan(ColorResolver.getColor(R.color.theme_color), false) { v: View? ->
                CommonJumpUtils.jumpToAppPage(
                    ActivityUtils.getTopActivity(),
                    "mpaas",
                    AgreementUrls.getPersonalCharterAgreementUrl()
                )
            }
            .append(nickName)
            .setForegroundColor(ColorResolver.getColor(R.color.login_agreement_txt_color)).create()
        // A transparent highlight stops the clickable spans from showing a coloured background
        // when tapped.
        mBinding.tvAgreement.setHighlightColor(0x00000000)
    }

    /**
     * 初始化起点终点adapter
     */
    private fun initCharteredBusLocationAdapter() {
        with(mBinding.rvLocaton) {
            adapter = charteredBusLocationAdapter
            layoutManager = LinearLayoutManager(baseAct)
        }
        // The seed list holds exactly one start and one end item, so the data list starts at size
        // 2.
        val b1 = CharteredBusLocationAdapter.LocationItem(CharteredBusLocationAdapter.START_TYPE)
        val b2 = CharteredBusLocationAdapter.LocationItem(CharteredBusLocationAdapter.END_TYPE)
        val locationItemList: MutableList<CharteredBusLocationAdapter.LocationItem> = mutableListOf()
        locationItemList.add(b1)
        locationItemList.add(b2)
        charteredBusLocationAdapter.setNewInstance(locationItemList)
    }

    /**
     * Puts the form back to its initial state after a successful submit: the car picker is shown
     * again, the selected id is dropped, every field is emptied, and the stop list is rebuilt with
     * only a start and an end item, so any middle stops are dropped.
     */
    private fun clear(){
        mBinding.rlSelectCarBtn.visibility = View.VISIBLE
        mBinding.selectCarSuccess.visibility = View.GONE
        curSelectCarId = null
        mBinding.formStartTime.setContentText("")
        mBinding.formEndTime.setContentText("")
        mBinding.formContacts.setContentText("")
        mBinding.formPhone.setContentText("")
        mBinding.formNum.setContentText("")
        mBinding.formSalesmanNo.setContentText("")
        mBinding.ivCarTitle.text = ""
        mBinding.ivCarDesc.text = ""

        val locationItemList = mutableListOf<CharteredBusLocationAdapter.LocationItem>()
        val item1 = CharteredBusLocationAdapter.LocationItem(CharteredBusLocationAdapter.START_TYPE)
        locationItemList.add(item1)
        val item2 = CharteredBusLocationAdapter.LocationItem(CharteredBusLocationAdapter.END_TYPE)
        locationItemList.add(item2)
        charteredBusLocationAdapter.setNewInstance(locationItemList)
    }

    override fun onRequestSuccess() {
        // Only a true result reacts. A false result leaves the form as it is, so the user can
        // submit again.
        mViewModel.addScatteredBusResult.observe(this) {
            if(it){
                // The popup cannot be closed by tapping outside it. It is created before clear
                // runs, so the user sees it over an already emptied form.
                XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        ShowSuccessPopup(
                            baseAct,
                            "操作成功～",
                            "业务人员将在第一时间与您联系~"
                        )
                    )
                    .show()

                clear()
            }
        }
    }

    override fun onBindViewClick() {
        mBinding.run {
            // setOnClickNoRepeat gives the three views one shared handler, and `it` is the clicked
            // view that the when below matches.
            setOnClickNoRepeat(btnCommit, tvAddPoint, rlSelectCar) {
                when (it) {
                    rlSelectCar -> {
                        // This only opens the car list page. A car counts as chosen only after
                        // onEvent receives a matching message with a non-empty id and image.
                        CommonJumpUtils.jumpToAppPage(mActivity, "mpaas", "pages/bus/chartered/enterprise/list?name=personCarNotification")

                        val jsonObj = JSONObject()
                        jsonObj.put("name", "个人包车")
                        EventTracker.trackEventWithParams("c_exclusive_vehicle_model",jsonObj)
                    }
                    btnCommit -> {
                        // With the box unchecked, the dialog is opened with false. Agreeing in it
                        // then ticks the box and clicks this button again, so the submit continues
                        // without a second tap.
                        if(!ckbAgreement.isChecked){
                            showTipDialog(false)
                            return@setOnClickNoRepeat
                        }

                        if(!validate()){
                            return@setOnClickNoRepeat
                        }

                        // The request is built only after validate has passed, so the car id, both
                        // times and the first and last stop names are known to be present.
                        val addScatteredBusReq = AddScatteredBusReq()
                        addScatteredBusReq.carTypeId = curSelectCarId
                        addScatteredBusReq.startDuration = formStartTime.getDateSS()
                        addScatteredBusReq.endDuration = formEndTime.getDateSS()
                        // The contact name and phone are encrypted before they go into the
                        // request. The two optional fields below are set only when they are
                        // non-empty, so empty input leaves them unassigned.
                        addScatteredBusReq.linkman = CryptoUtils.encrypt(
                            AppConstants.ENCRYPT_KEY,
                            formContacts.getValue()
                        )
                        addScatteredBusReq.mobile = CryptoUtils.encrypt(
                            AppConstants.ENCRYPT_KEY,
                            formPhone.getValue()
                        )
                        if (!TextUtils.isEmpty(formNum.getValue())) {
                            addScatteredBusReq.ridingNum = formNum.getValue()
                        }
                        if (!TextUtils.isEmpty(formSalesmanNo.getValue())) {
                            addScatteredBusReq.salesmanNo = formSalesmanNo.getValue()
                        }
                        // The halfway list starts empty on each submit, so stops from an earlier
                        // request are never carried over.
                        addScatteredBusReq.halfwayLocationName = mutableListOf()
                        // Index 0 becomes the start, the last index becomes the end, and
                        // everything between becomes halfway stops in order. For 4 items, item0 is
                        // the start, items 1 and 2 are halfway stops and item3 is the end.
                        for (i in 0 until charteredBusLocationAdapter.data.size) {
                            if(i == 0){
                                addScatteredBusReq.startLocationName =
                                    (charteredBusLocationAdapter.data[0] as CharteredBusLocationAdapter.LocationItem).text
                            }else if(i == charteredBusLocationAdapter.data.size-1){
                                addScatteredBusReq.endLocationName =
                                    (charteredBusLocationAdapter.data[i] as CharteredBusLocationAdapter.LocationItem).text
                            }else{
                                val halfwayLocationName =
                                    (charteredBusLocationAdapter.data[i] as CharteredBusLocationAdapter.LocationItem).text
                                // A middle stop whose text is null is skipped rather than sent.
                                halfwayLocationName?.let { addScatteredBusReq.halfwayLocationName!!.add(it) }
                            }

                        }

                        // The result comes back through addScatteredBusResult, which is observed
                        // in onRequestSuccess.
                        mViewModel.addScatteredBus(addScatteredBusReq)

                        // The tracking event is recorded when the request is sent, not when it
                        // succeeds.
                        EventTracker.trackEvent("c_private_demand_submit")
                    }
                    tvAddPoint -> {
                        // New stops are added only when the start and end items are both present.
                        if(  ListUtils2.isNotEmpty(charteredBusLocationAdapter.data) && charteredBusLocationAdapter.data.size >=2){
                            // Inserting at size-1 keeps the end item last. From [start, end] this
                            // gives [start, m1, end], and the next tap gives [start, m1, m2, end].
                            charteredBusLocationAdapter.data.add(charteredBusLocationAdapter.data.size-1, CharteredBusLocationAdapter.LocationItem(CharteredBusLocationAdapter.MIDDLE_TYPE))
                            charteredBusLocationAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

    }

    override fun onEvent(msg: Any?) {
        when (msg) {
            //选择车型
            is EventMessage.NotificationPage.SelectCarFromPersonalCharter -> {
                // A message without both a car id and an image is ignored, and any earlier
                // selection stays.
                if(!TextUtils.isEmpty(msg.carId) && !TextUtils.isEmpty(msg.img)){
                    mBinding.run{
                        rlSelectCarBtn.visibility = View.GONE
                        selectCarSuccess.visibility = View.VISIBLE
                        ivCarTitle.setText(msg.typeName)
                        ivCarDesc.setText(msg.busSeatNum.toString() + "座" )
                        Glide.with(baseAct).load(msg.img).apply(ImageOptions.COMMON).into(ivCar)
                        // Storing the id here is what lets the car check in validate pass.
                        curSelectCarId = msg.carId
                    }
                }
            }
        }
    }

    /**
     * 是否校验通过
     */
    private fun validate(): Boolean{
        // The checks run in form order, and the first one that fails shows a single toast and
        // stops. The order is car, start time, end time, contact, phone present, phone format,
        // start name, end name, then the time checks.
        if(curSelectCarId == null){
            ToastHelper.show("请选择车型")
            return false
        }

        if(!mBinding.formStartTime.validate()){
            ToastHelper.show("请选择开始时间")
            return false
        }

        if(!mBinding.formEndTime.validate()){
            ToastHelper.show("请选择结束时间")
            return false
        }

        if(!mBinding.formContacts.validate()){
            ToastHelper.show("请输入联系人")
            return false
        }

        if(!mBinding.formPhone.validate()){
            ToastHelper.show("请输入联系电话")
            return false
        }

        if(CommonUtils.isPhoneNumber(mBinding.formPhone.getValue())==false){
            ToastHelper.show("请输入正确的手机号")
            return false
        }

        // These two lookups rely on the list always holding at least a start and an end item, as
        // initCharteredBusLocationAdapter and clear ensure.
        if(TextUtils.isEmpty((charteredBusLocationAdapter.data[0] as CharteredBusLocationAdapter.LocationItem).text)){
            ToastHelper.show("请输入起点名称")
            return false
        }

        if(TextUtils.isEmpty((charteredBusLocationAdapter.data[charteredBusLocationAdapter.data.size-1] as CharteredBusLocationAdapter.LocationItem).text)){
            ToastHelper.show("请输入终点名称")
            return false
        }

        // Both times are parsed with the minute-precision pattern and compared in milliseconds
        // against the current time.
        val l1 =  DateUtils.stringToMillis(mBinding.formStartTime.getValue(), "yyyy-MM-dd HH:mm")

        val l2 =  DateUtils.stringToMillis(mBinding.formEndTime.getValue(), "yyyy-MM-dd HH:mm")

        val l3 =  DateUtils.getNowMillis()

        // A negative result from either parse is rejected before any comparison is made.
        if(l1<0 || l2<0){
            ToastHelper.show("pattern日期格式错误")
            return  false
        }

        // The start time may not be earlier than now. A start equal to the current millisecond
        // passes.
        if(l1<l3){
            ToastHelper.show("“开始时间”应大于“当前时间”")
            return  false
        }



        // Only a start after the end is rejected, so equal start and end times are accepted.
        if(l1>l2){
            ToastHelper.show("“开始时间”应小于“结束时间”")
            return  false
        }
        return true
    }

    /**
     * 用户协议
     */
    private fun showTipDialog(isFromComryBtn: Boolean) {
        // The dialog cannot be cancelled, so the user must press agree or refuse.
        CustomDialog.build().setCustomView(object :
            OnBindView<CustomDialog>(R.layout.widget_alert_dialog) {
            override fun onBind(dialog: CustomDialog, v: View) {

                val textTitle = v.findViewById<TextView>(R.id.tv_title)
                val textMessage = v.findViewById<TextView>(R.id.tv_message)
                val tvCommit = v.findViewById<Button>(R.id.btn_ok)
                val tvRefuse = v.findViewById<Button>(R.id.btn_cancel)
                textTitle.text = this@BusPersonalPublishFragment.getString(R.string.sweet_tips)
                SpanUtils.with(textMessage)
                    .append(this@BusPersonalPublishFragment.getString(R.string.please_read_carefully_and_agree))
                    .append("《个人包车协议》")
                    .setClickSpan(ColorResolver.getColor(R.color.theme_color), false) { v ->
                        val ruleUrl: String = AgreementUrls.getPersonalCharterAgreementUrl()
                        CommonJumpUtils.jumpToAppPage(
                            ActivityUtils.getTopActivity(),
                            "mpaas",
                            ruleUrl
                        )
                    }
                    .append(getString(R.string.str_illustrate)).create()
                textMessage.setHighlightColor(0x00000000)
                tvCommit.text = StringResUtils.getString(R.string.agree)
                tvRefuse.text = StringResUtils.getString(R.string.refuse)
                // Agreeing ticks the checkbox. When the flag is false, it also clicks the commit
                // button again, which re-runs the checkbox test and validate before submitting.
                tvCommit.setOnClickListener { v: View? ->
                    mBinding.ckbAgreement.setChecked(true)
                    if (!isFromComryBtn) {
                        mBinding.btnCommit.performClick()
                    }
                    dialog.dismiss()
                }
                // Refusing clears the checkbox, so a later submit will show this dialog again.
                tvRefuse.setOnClickListener { v: View? ->
                    mBinding.ckbAgreement.setChecked(false)
                    dialog.dismiss()
                }
            }
        })
            .setMaskColor(resources.getColor(R.color.dialog_mask))
            .setCancelable(false)
            .show(getActivity())
    }

    /**
     * The factory takes no arguments, and all of the form's state is built in initView.
     */
    companion object {
        /**
         * 创建BusPersonalPublishFragment对象
         */
        fun newInstance()= BusPersonalPublishFragment()
    }
}
