/*
 * Holds the fields of an offline QR code reply; every field is a non-null string except
 * isCityCode, which may be null.
 */
package com.lorderen.app.xzjk.model.response

data class OfflineQRCodeResponse(
    var consult: String,
    var defaultEnterpriseId: String,
    var defaultEnterpriseName: String,
    var defaultPayChannel: String,
    var defaultSpecialCrowd: String,
    var hasArrearsBill: String,
    var offlineQrCodeJson: String,
    var offlineQrCodeEncryptJson: String,
    var qrCode: String,
    var isCityCode:Boolean?
) {
}
