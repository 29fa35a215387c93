package com.lorderen.app.xzjk.model.response

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 支付通道
 */
class PayChannelResponse:MultiItemEntity {
    var payChannel:String?=null //支付通道
    var payChannelName:String?=null //支付通道名称
    var payChannelDesc:String?=null //说明
    var payChannelIcon:String?=null //支付通道图标
    var channelSignDetailList:List<ChannelSignDetailResponse>?=null // 渠道签约详情List
    var showItemType:Int?=null //展示样式类型

    /**
     * Throws NullPointerException if showItemType was never set, so every item must carry a style
     * type before itemType is read.
     */
    override val itemType: Int
        get() = showItemType!!
}
