package com.lorderen.app.xzjk.ui.setting.viewmodel

import com.lorderen.lib.mvvmhelper.base.BaseViewModel

/**
 * View model of the settings screen and the elder-mode ride screen; both make their requests
 * elsewhere, so it adds nothing to BaseViewModel.
 */
class SettingViewModel : BaseViewModel()
