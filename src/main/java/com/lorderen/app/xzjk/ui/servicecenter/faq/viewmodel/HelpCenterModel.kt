package com.lorderen.app.xzjk.ui.servicecenter.faq.viewmodel

import com.lorderen.lib.mvvmhelper.base.BaseViewModel

/**
 * View model of the service centre; its rows open other pages and make no request here.
 */
class HelpCenterModel : BaseViewModel()
