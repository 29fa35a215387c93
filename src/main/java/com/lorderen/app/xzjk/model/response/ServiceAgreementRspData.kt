/*
 * A service agreement record that implements Serializable; text fields start as null.
 */
package com.lorderen.app.xzjk.model.response

import java.io.Serializable

class ServiceAgreementRspData: Serializable{
    var id : String? = null
    var code : String? = null
    /**
     * Starts at zero rather than null.
     */
    var version : Int = 0
    var title : String? = null
    var content : String? = null
}
