/*
 * Both fields start null, so a booth whose resources are absent reads as null rather than an empty
 * list.
 */
package com.lorderen.app.xzjk.model.response

import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources

/**
 * One booth (an advert slot such as a banner or pop-up) and the resources it shows.
 */
class BoothResourceRspData {
    var boothCode: String? = null
    var boothResources: List<BoothResourceRspDataBoothResources>? = null
}
