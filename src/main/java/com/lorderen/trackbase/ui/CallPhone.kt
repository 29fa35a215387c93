package com.lorderen.trackbase.ui

import com.blankj.utilcode.util.PhoneUtils

/** Opens the dialer with the number filled in. */
fun callPhone(phoneNumber: String) = PhoneUtils.dial(phoneNumber)
