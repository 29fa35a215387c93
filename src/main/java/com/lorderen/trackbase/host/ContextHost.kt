/*
 * Gives shared helpers a Context from whatever screen implements it.
 */
package com.lorderen.trackbase.host

import android.content.Context

interface ContextHost {
    fun getContext(): Context
}
