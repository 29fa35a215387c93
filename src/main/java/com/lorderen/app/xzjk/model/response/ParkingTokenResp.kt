/*
 * Holds a single nullable string payload, which stays null until assigned.
 */
package com.lorderen.app.xzjk.model.response

class ParkingTokenResp {

    var data: String? = null

}
