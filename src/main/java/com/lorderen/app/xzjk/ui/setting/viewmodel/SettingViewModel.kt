package com.lorderen.app.xzjk.ui.setting.viewmodel

import com.lorderen.lib.mvvmhelper.base.BaseViewModel

/** The settings pages' view model; they make no requests of their own through it. */
class SettingViewModel : BaseViewModel()
