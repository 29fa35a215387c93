package com.lorderen.trackbase.config

/**
 * App-wide settings the screens read.
 */
object AppConfig {
    /**
     * Mini-program page of the online customer service (home screen's service button).
     */
    @JvmStatic
    fun getCustomerServicePath(): String = "pages/my/customer-service/index"
}
