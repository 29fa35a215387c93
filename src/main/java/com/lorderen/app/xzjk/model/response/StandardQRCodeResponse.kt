/*
 * Mutable data class of six non-null strings; value equality covers all six.
 */
package com.lorderen.app.xzjk.model.response

data class StandardQRCodeResponse(

    var consult: String,
    var hasArrearsBill: String,
    var offlineQrCodeJson: String,
    var qrCode: String,
    var defaultSpecialCrowd: String,
    var defaultEnterpriseName: String

)
