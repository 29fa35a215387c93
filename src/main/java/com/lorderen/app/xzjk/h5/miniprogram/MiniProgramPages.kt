/*
 * Gathers mini-program page paths and web routes for callers that open pages by path. Most paths
 * are relative with no leading slash, and a few carry a fixed query string. The page paths are
 * const val, so Kotlin copies their values into calling code at compile time, and a changed path
 * reaches callers only after they are recompiled. Web routes name a page as the src value of
 * pages/web/index.
 */
package com.lorderen.app.xzjk.h5.miniprogram

import java.net.URLEncoder

/*
 *  小程序页面路径
 */
object MiniProgramPages {

    /**
     * 个性化定制车表单
     */
    const val customizationFormPage = "pages/bus/customization/form"

    /**
     * 个性化定制列表
     */
    const val customizationDetailPage = "pages/bus/customization/detail"

    /**
     * 青客巴线路列表
     */
    const val rentListPage = "pages/bus/rent/list"

    /**
     * 青客巴订单跳转
     */
    const val rentOrderDetailPage = "pages/bus/rent/orderDetail"

    /**
     * 自助包车订单跳转
     */
    const val casualCharterOrderDetailPage = "pages/bus/chartered/casual/orderDetail"

    /**
     * 企业包车订单跳转
     */
    const val enterpriseCharterOrderDetailPage = "pages/bus/chartered/enterprise/orderDetail"

    /**
     * 企业包车列表跳转
     */
    const val enterpriseCharterListPage = "pages/bus/chartered/enterprise/list"

    /**
     * 评价页面跳转
     */
    const val evaluatePage = "pages/trip/evaluate/index"

    /**
     * 欠费列表跳转
     */
    const val arrearsListPage = "pages/bill/arrears/list"

    /**
     * 证件管理跳转
     */
    const val certificateMenuPage = "pages/qrcode/certificate/menu"

    /**
     * 实时定位跳转
     */
    const val livePage = "pages/bus/live/index"

    /**
     * 沿线导览跳转
     */
    const val siteRoutePage = "pages/bus/site/route/index"

    /**
     * 站点导览跳转
     */
    const val sitePage = "pages/bus/site/index"

    /**
     * 意见反馈跳转
     */
    const val feedbackPage = "/pages/qrcode/feedback/index"

    /**
     * 获取授权书跳转
     */
    const val unauthorizedPage = "pages/my/authorization/unauthorized?serviceCode=XZ_BUS"

    /**
     * 合约页面跳转
     */
    const val contractPage = "pages/qrcode/contract/index"

    /**
     * 合约码跳转
     */
    const val contractCodePage = "pages/qrcode/contract/code"

    /**
     * 我的订单跳转
     */
    const val ordersPage = "pages/my/orders/index"

    /**
     * 我的关注跳转
     */
    const val followPage = "pages/my/follow/index"

    /**
     * 出行计划跳转
     */
    const val planPage = "pages/trip/plan/index"

    /**
     * 我的行程跳转
     */
    const val tripsPage = "pages/my/trips/index"

    /**
     * 地址管理跳转
     */
    const val addressPage = "pages/my/address/index"

    /**
     * 物品领取跳转
     */
    const val deliveryPage = "pages/my/delivery/index"

    /**
     * 授权书页面跳转
     */
    const val authorizationPage = "pages/my/authorization/index"

    /**
     * 搜索页面跳转
     */
    const val searchPage = "pages/search/index"

    /**
     * 消息中心跳转
     */
    const val messagePage = "pages/message/index"

    /**
     * 生活服务跳转
     */
    const val servesPage = "pages/serve/serves/index"

    /**
     * 评论页面跳转
     */
    const val commentPage = "pages/social/comment/index"

    /**
     * 商品列表跳转
     */
    const val shopListPage = "pages/shop/list/list"


    /**
     * 亲子车列表
     */
    const val customizationKidsPage = "pages/bus/customization/kids"

    /**
     * 巴士定制设置
     */
    const val customizationSettingPage = "pages/bus/customization/setting"

    val puttingWebPageA: String
        @JvmStatic
        get() = "pages/web/index?src=https://static.app.example/interaction-putting/1/published/PL66986549380011/index.html"

    /**
     * Holds the bare address that puttingWebPageA passes as src, for callers that need the address
     * itself rather than the route.
     */
    val puttingUrlA: String
        @JvmStatic
        get() = "https://static.app.example/interaction-putting/1/published/PL66986549380011/index.html"

    val puttingWebPageB: String
        @JvmStatic
        get() = "pages/web/index?src=https://static.app.example/interaction-putting/1/published/PL66986544080010/index.html"

    val puttingUrlB: String
        @JvmStatic
        get() = "https://static.app.example/interaction-putting/1/published/PL66986544080010/index.html"

    val puttingWebPageC: String
        /**
         * Unlike A and B, routes C through G keep a trailing #/ in the src value.
         */
        @JvmStatic
        get() = "pages/web/index?src=https://static.app.example/interaction-putting/1/published/PL66986566950010/index.html#/"

    val puttingWebPageD: String
        @JvmStatic
        get() = "pages/web/index?src=https://static.app.example/interaction-putting/1/published/PL66986561520017/index.html#/"

    val puttingWebPageE: String
        @JvmStatic
        get() = "pages/web/index?src=https://static.app.example/interaction-putting/1/published/PL66987201170010/index.html#/"

    val puttingWebPageF: String
        @JvmStatic
        get() = "pages/web/index?src=https://static.app.example/interaction-putting/1/published/PL66986561520017/index.html#/"

    val puttingWebPageG: String
        @JvmStatic
        get() = "pages/web/index?src=https://static.app.example/interaction-putting/1/published/PL66986570500011/index.html#/"

    val puttingWebPageH: String
        get() = "pages/web/index?src=https://static.app.example/interaction-putting/1/published/PL66919997340101/index.html"

    /**
     * Unlike the getters above, this is built once when the object is first initialized. The
     * target address is percent-encoded as UTF-8 so that its own ?, & and # stay inside the src
     * value and do not split the outer route's query. Java reads it through INSTANCE.
     */
    val chatPageUrl = "pages/web/index?src=" + URLEncoder.encode("https://cschat.antcloud.com.cn/index.htm?tntInstId=YOUR_TNT_INST_ID&scene=YOUR_SCENE_ID#/", "UTF-8")
}
