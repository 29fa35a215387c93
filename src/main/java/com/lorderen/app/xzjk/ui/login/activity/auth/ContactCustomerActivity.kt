/*
 * Shows a contact-customer screen for the ContactCustomer value handed to start. The value travels
 * as a serializable intent extra. initView reads it back to fill the title and subtitle, and
 * onBindViewClick uses the same stored value to decide what a tap on the contact area does.
 */
package com.lorderen.app.xzjk.ui.login.activity.auth

import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityContactCustomerBinding
import com.lorderen.app.xzjk.model.enums.ContactCustomer
import com.lorderen.app.xzjk.ui.login.viewmodel.LoginViewModel
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.util.SessionUtils

/**
 * @描述 联系客户
 */
class ContactCustomerActivity : BaseActivity<LoginViewModel, ActivityContactCustomerBinding>() {

    companion object {
        private const val INTENT_KEY_CONTACT_CUSTOMER = "Contact_Customer"

        /** 启动 */
        fun start(activity: BaseActivity<*, *>, customer: ContactCustomer?) {
            val intent = Intent(activity, ContactCustomerActivity::class.java)
            // The extra is written under the same key that initView reads back; a null customer
            // leaves the title and subtitle blank through the safe calls there.
            intent.putExtra(INTENT_KEY_CONTACT_CUSTOMER, customer)
            activity.startActivity(intent)
        }
    }

    private var customer: ContactCustomer? = null

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        getTitleBar()?.setBackgroundColor(getColorExt(R.color.transparent))
        getTitleBar()?.setLineVisible(false)
        // The cast is to a nullable type, so a missing extra yields null rather than throwing.
        customer = getSerializable(INTENT_KEY_CONTACT_CUSTOMER) as ContactCustomer?
        mBinding.tvTitle.text = customer?.title
        mBinding.tvSubtitle.text = customer?.subtitle
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat(mBinding.flContactCustomer) {
            // Only NOT_MY_ACCOUNT places a call; RETRIEVE_PWD, null and any other value do nothing
            // on tap.
            when (customer) {
                ContactCustomer.RETRIEVE_PWD -> {

                }

                ContactCustomer.NOT_MY_ACCOUNT -> {
                    SessionUtils.callPhone("400-123-4567")
                }

                else -> {}
            }
        }
    }
}
