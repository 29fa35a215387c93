/*
 * Holds the server base URLs and the relative request paths that the RxHttp layer resolves against
 * them. Both base URLs are read once, when the object is first initialised, from the system
 * property xzjk.server, with a fixed fallback when the property is unset. Paths have no leading
 * slash, so each one is appended directly to a base URL ending in a slash. The first path segment
 * (xuzhou-base-server, xuzhou-biz-server, ride-server, xzNFC, xuzhou-shop) selects a backend
 * service on the same host. The success codes kept here match the literals that ApiResponseParser
 * compares against.
 */
package com.lorderen.trackbase.network

import rxhttp.wrapper.annotation.DefaultDomain
import rxhttp.wrapper.annotation.Domain

object ApiPaths {

    @JvmField
    @DefaultDomain
    val DEFAULT_DOMAIN = System.getProperty("xzjk.server") ?: "https://api.transit.example/"

    /**
     * Registers a second base URL under the name BaseUrlNfc, which requests can select instead of
     * the default. It uses the same property and fallback as DEFAULT_DOMAIN, so both domains hold
     * the same string unless one of the two initialisers is changed.
     */
    @JvmField
    @Domain(name = "BaseUrlNfc")
    val NFC_DOMAIN_URL = System.getProperty("xzjk.server") ?: "https://api.transit.example/"

    /**
     * Matches the "200" that ApiResponseParser accepts in either basicCode or code as success.
     */
    const val SUCCESS_CODE = "200"
    /**
     * Matches the "10000" that ApiResponseParser accepts in basicCode as success.
     */
    const val SUCCESS_CODE_10000 = "10000"

    /**
     * 获取文章列表
     */
    const val ARTICLE_LIST_JSON = "xuzhou-base-server/article/list/%1\$d/json"

    /* 内容栏目 */
    const val QUERY_LIST_COLUMN = "xuzhou-base-server/information/query-list-column"

    /* 内容栏目分类 */
    const val QUERY_LIST_COLUMN_CATEGORY = "xuzhou-base-server/information/query-list-column-category"

    /* 首页分页列表 */
    const val INDEX_SERVICE_LIST = "xuzhou-base-server/index-service/list"

    /**
     * Paged content of a column category. Unlike the list endpoints above, it is paged, so its
     * results can come back as pager data.
     */
    const val QUERY_PAGE_CATEGORY_CONTENT = "xuzhou-base-server/information/query-page-column-category-content"
    /**
     * Variant of the paged category content used by the home screen. It differs from the previous
     * path only by the -home suffix.
     */
    const val QUERY_PAGE_CATEGORY_CONTENT_HOME = "xuzhou-base-server/information/query-page-column-category-content-home"

    /* 发送验证码 */
    const val SEND_SMS = "xuzhou-base-server/sms/sendSms"

    /* 注册 */
    const val REGISTER = "xuzhou-base-server/user/register"

    /* 登录登出加返回用户信息 */
    const val LOGIN_APP = "xuzhou-base-server/user/loginApp"
    /**
     * Logout and user info share the user/ prefix with LOGIN_APP under the same grouping comment.
     */
    const val LOGOUT = "xuzhou-base-server/user/logout"
    const val USER_INFO = "xuzhou-base-server/user/getUserInfo"

    /* 第三方账号绑定 */
    const val BIND_THIRD_ACCOUNT = "xuzhou-base-server/user/bindThirdAcc"
    /**
     * The only path under the xuzhou-shop service. It sits next to the third-party binding call
     * but lives in a different backend.
     */
    const val TOKEN_CONVERT = "xuzhou-shop/bizLogin/tokenConvert"

    /* 忘记密码 */
    const val FORGET_PASSWORD = "xuzhou-base-server/user/forgetPassword"
    /**
     * Mobile registration check and profile update use the same user/ prefix as the password reset
     * above it.
     */
    const val CHECK_MOBILE_REGISTER = "xuzhou-base-server/user/checkMobileRegister"
    const val UPDATE_USER_INFO = "xuzhou-base-server/user/updateUserInfo"

    /* 问题反馈 */
    const val SUBMIT_PROBLEM = "xuzhou-base-server/user/feedback/submit-problem"
    /**
     * Supplies the problem configuration list that pairs with SUBMIT_PROBLEM.
     */
    const val QUERY_LIST_PROBLEM_CONFIG = "xuzhou-base-server/user/problem-config/query-list-problem-config"

    /*
        绑定手机号码
     */
    const val BIND_MOBILE_THIRD = "xuzhou-base-server/user/bindMobileForThird"
    /**
     * The plain binding path, as opposed to BIND_MOBILE_THIRD used for third-party accounts.
     */
    const val BIND_MOBILE = "xuzhou-base-server/user/bindMobile"

    /* 修改密码 */
    const val CHANGE_PASSWORD = "xuzhou-base-server/user/changePassword"
    /**
     * Mobile number change, kept under the password-change grouping.
     */
    const val CHANGE_MOBILE = "xuzhou-base-server/user/changeMobile"

    //初始化密码
    const val INIT_PASSWORD = "xuzhou-base-server/user/initPassword"

    /* 实名认证 */
    const val CERTIFY_SCENE_TYPES = "xuzhou-base-server/certify/getSceneTypes"
    /**
     * Certification submission, which pairs with CERTIFY_SCENE_TYPES above.
     */
    const val CERTIFY_USER = "xuzhou-base-server/certify/certifyUser"
    /**
     * Real-name endpoint under user/, not under certify/ like the two paths above.
     */
    const val REAL_NAME = "xuzhou-base-server/user/realName"

    /* 上传图片 */
    const val UPLOAD_BASE64_IMG_MUCH = "xuzhou-base-server/upload/base64-img/much"
    /**
     * Single base64 image upload; UPLOAD_BASE64_IMG_MUCH is the multi-image form.
     */
    const val UPLOAD_BASE64_IMG = "xuzhou-base-server/upload/base64-img"
    /**
     * Image upload that is not base64-encoded, under the same upload/ prefix.
     */
    const val UPLOAD_IMG = "xuzhou-base-server/upload/img"

    /* 偏好选择 */
    const val PREFERENCE_LIST = "xuzhou-base-server/preference/list"
    /**
     * Adds a preference. It pairs with PREFERENCE_LIST and PREFERENCE_SELECTED.
     */
    const val PREFERENCE_ADD = "xuzhou-base-server/preference/add"

    /* 地址管理 */
    const val OFTEN_ADDRESS_LIST = "xuzhou-biz-server/api/oftenAddress/list"
    /**
     * Address endpoints are served by xuzhou-biz-server rather than the base server.
     */
    const val ADD_OFTEN_ADDRESS = "xuzhou-biz-server/api/oftenAddress/add"

    /* 天气获取 */
    const val WEATHER = "xuzhou-base-server/gaode/weather"

    /* 展位信息 */
    const val QUERY_LIST_BOOTH_RESOURCE = "xuzhou-base-server/booth/query-list-booth-resource"

    /* 生态下的模块 */
    const val QUERY_LIST_ECOLOGY_RESOURCE = "xuzhou-base-server/ecology/query-list-ecology-resource"
    /**
     * Ecology list without the -resource suffix, next to the resource variant above.
     */
    const val QUERY_LIST_ECOLOGY = "xuzhou-base-server/ecology/query-list-ecology"

    /**
     * Selected preferences, kept apart from the other preference paths.
     */
    const val PREFERENCE_SELECTED = "xuzhou-base-server/preference/selected"

    /* 收藏与取消 */
    const val ADD_FAVORITE_LINE = "xuzhou-biz-server/api/user/favorites/addLine"
    /**
     * Cancels a favourite. The same string is also exposed as CANCEL_FAVORITE_ALIAS.
     */
    const val CANCEL_FAVORITE = "xuzhou-biz-server/api/user/favorites/cancel"

    /* 收藏资讯 */
    const val ADD_FAVORITE_INFORMATION = "xuzhou-biz-server/api/user/favorites/addInformation"
    /**
     * Same path string as CANCEL_FAVORITE, so cancelling an information favourite and cancelling a
     * line favourite hit the same endpoint.
     */
    const val CANCEL_FAVORITE_ALIAS = "xuzhou-biz-server/api/user/favorites/cancel"

    const val BICYCLE_RSA = "xuzhou-biz-server/api/bicycle/rsa"
    const val BICYCLE_AES = "xuzhou-biz-server/api/bicycle/aes"

    /**
     * The first ride-server path. Ride-code, QR and pay-channel calls below all use this prefix.
     */
    const val RIDE_CODE_INFO = "ride-server/api/ride/rideCodeInfo"

    /*定制班车 */
    const val SCHOOL_BUS_LIST = "xuzhou-biz-server/api/school-custom-bus/list"
    const val SCHOOL_BUS_STUDENT = "xuzhou-biz-server/api/school-custom-bus/student"
    const val REMOVE_SCHOOL_BUS_STUDENT = "xuzhou-biz-server/api/school-custom-bus/studentRemove"
    /**
     * School validation, grouped with the custom bus list and the student add and remove calls.
     */
    const val VERIFY_VALID_SCHOOL = "xuzhou-biz-server/api/school-custom-bus/verifyValidSchool"

    const val QR_CODE = "ride-server/api/ride/qrCode"
    const val TOGETHER_CODE_LIST = "ride-server/api/ride/togetherCodeList"
    /**
     * Offline QR code, alongside the online QR_CODE and TOGETHER_CODE_LIST.
     */
    const val OFFLINE_QR_CODE = "ride-server/api/ride/offlineQrCode"

    const val QUERY_LIST_CATEGORY_CONTENT_COMMENT = "xuzhou-base-server/information/query-list-column-category-content-comment"
    /**
     * Comment submission, which pairs with QUERY_LIST_CATEGORY_CONTENT_COMMENT above.
     */
    const val SUBMIT_CATEGORY_CONTENT_COMMENT = "xuzhou-base-server/information/submit-column-category-content-comment"
    /**
     * Trip notifications, served by ride-server rather than the travel endpoints in
     * xuzhou-biz-server.
     */
    const val TRIP_NOTIFY_LIST = "ride-server/api/ride/tripNotifyList"

    /* 旅行类列表 */
    const val TRAVEL_INFO_LIST = "xuzhou-biz-server/api/travel/getTravelInfoList"

    const val SUBMIT_LEASE = "xuzhou-biz-server/api/lease/submit"
    /**
     * Lease listing, which pairs with SUBMIT_LEASE.
     */
    const val LEASE_LIST = "xuzhou-biz-server/api/lease/list"

    /* 个人中心 */
    const val PERSON_CENTER_COUNT = "xuzhou-biz-server/api/person/center/count"
    const val ACHIEVE_COUNT = "xuzhou-biz-server/api/user/achieve/count"
    const val MEMBER_HOME = "xuzhou-biz-server/api/member/rights/memberHome"
    const val QUERY_USER_POINTS = "xuzhou-biz-server/api/points/queryUserPoints"
    const val PRIZE_QUERY_COUNT = "xuzhou-biz-server/api/prize/queryCount"
    const val SEND_ACHIEVEMENT_COLLECT = "xuzhou-biz-server/api/eventSupport/sendAchievementCollect"
    /**
     * Task and achievement collection both post to eventSupport/ under the personal-centre
     * grouping.
     */
    const val SEND_TASK_COLLECT = "xuzhou-biz-server/api/eventSupport/sendTaskCollect"

    const val RIDE_CODE_OPEN = "ride-server/api/ride/rideCodeOpen"
    const val TOGETHER_CODE_OPEN = "ride-server/api/ride/togetherCodeOpen"
    /**
     * Three opening calls, one for each code type: ride, together and province.
     */
    const val PROVINCE_CODE_OPEN = "ride-server/api/ride/provinceCodeOpen"

    /**
     * Union bank channel listing, separate from PAY_CHANNEL_LIST.
     */
    const val UNION_BANK_PAY_CHANNEL_LIST = "ride-server/api/ride/unionBankPayChannelList"
    const val PAY_CHANNEL_DEFAULT = "ride-server/api/ride/payChannelDefault"
    const val PAY_CHANNEL_QUERY = "ride-server/api/ride/payChannelQuery"
    const val PAY_CHANNEL_LIST = "ride-server/api/ride/payChannelList"
    const val PAY_CHANNEL_SIGN = "ride-server/api/ride/payChannelSign"
    const val PAY_CHANNEL_UNSIGN = "ride-server/api/ride/payChannelUnSign"
    /**
     * Unsigning has a direct path and an apply path, and the apply path can be withdrawn with the
     * cancel path below.
     */
    const val PAY_CHANNEL_UNSIGN_APPLY = "ride-server/api/ride/payChannelUnSignApply"
    const val PAY_CHANNEL_UNSIGN_APPLY_CANCEL = "ride-server/api/ride/payChannelUnSignApplyCancel"
    /**
     * Card unbinding, listed after the pay-channel calls on ride-server.
     */
    const val UNBIND_CARD = "ride-server/api/ride/unBindingCard"

    /* 公交车 */
    const val SCATTERED_BUS_LIST = "xuzhou-biz-server/api/scatteredBus/list"
    const val ADD_SCATTERED_BUS = "xuzhou-biz-server/api/scatteredBus/add"
    const val COMPANY_BUS_LIST = "xuzhou-biz-server/api/companyBus/list"
    const val ADD_COMP_BUS = "xuzhou-biz-server/api/companyBus/addCompBus"
    const val TRAVEL_NOTIFY = "xuzhou-biz-server/api/travel/notify"
    /**
     * Merchant rights confirmation, placed after the bus and travel calls.
     */
    const val DIRECT_CONFIRM_MERCHANT_RIGHTS = "xuzhou-biz-server/api/merchant/rights/directConfirm"

    const val QUERY_LIST_CONTENT_TEMPLATE = "xuzhou-base-server/content-template/query-list-content-template"
    /**
     * Template resources, which pair with QUERY_LIST_CONTENT_TEMPLATE.
     */
    const val QUERY_LIST_CONTENT_TEMPLATE_RESOURCE = "xuzhou-base-server/content-template/query-list-content-template-resource"

    /* 查看行程 */
    const val TRAVEL_PLAN_INFO = "xuzhou-biz-server/api/travel/getTravelPlanInfo/?travelId={travelId}"

    /* 用户反馈建议列表 */
    const val FEEDBACK_LIST = "xuzhou-base-server/user/feedback/customerServiceCenter/getFeedbackList"

    /* 用户反馈建议详情通过信息id */
    const val FEEDBACK_INFO = "xuzhou-base-server/user/feedback/customerServiceCenter/getFeedbackInfo/{id}"

    /* 未读消息数 */
    const val QUERY_ALL_UNREAD_MESSAGE = "xuzhou-base-server/message-center/query-all-un-read-message"

    /* 资讯点赞 */
    const val LIKE_INFO = "xuzhou-base-server/information/likeInfo"

    /**
     * Data point endpoint under the screen/data prefix.
     */
    const val DATA_POINT_PEOPLE = "xuzhou-biz-server/api/screen/data/dataPointPeople"

    const val NEARBY_STATION_WITH_LINE_LIST =   "xuzhou-biz-server/api/realtimeBus/getNearbyStationWithLineList"
    const val STATION_LIST = "xuzhou-biz-server/api/common/station/list"
    /**
     * Realtime bus endpoints use realtimeBus/, while station lists use common/.
     */
    const val RECOMMEND_LINE_WITH_REALTIME = "xuzhou-biz-server/api/realtimeBus/getRecommendLineWithRealtime"
    const val GET_STATION_LIST = "xuzhou-biz-server/api/common/getStation/list"
    /**
     * Line check under line/check.
     */
    const val SELECT_NO_EXIST_LINE = "xuzhou-biz-server/api/line/check/selectNoExistLine"

    const val OPEN_ROUTE_REMIND = "xuzhou-biz-server/api/routeRemind/openRouteRemind"
    /**
     * Closing counterpart of OPEN_ROUTE_REMIND.
     */
    const val CLOSE_ROUTE_REMIND = "xuzhou-biz-server/api/routeRemind/closeRouteRemind"

    /* 停车 */
    const val PARKING_TOKEN = "xuzhou-base-server/parking/getToken"

    // NFC 充值相关接口
    const val NFC_CARD_VALID = "xzNFC/nfcRecharge/cardValid"
    /**
     * NFC recharge paths start with xzNFC. Callers resolve them against whichever domain they
     * select, DEFAULT_DOMAIN or the BaseUrlNfc domain.
     */
    const val NFC_MAC2 = "xzNFC/nfcRecharge/getNfcMac2"
    const val NFC_PAY_ORDER = "xzNFC/nfcRecharge/payOrder"
    /**
     * Payment goes through xzUnifiedPay, not nfcRecharge like its neighbours.
     */
    const val NFC_APP_PAY = "xzNFC/xzUnifiedPay/appPay"
    const val NFC_RECHARGE_SURE = "xzNFC/nfcRecharge/rechargeSure"
    /**
     * Confirm and fail report how a recharge ends, as a pair.
     */
    const val NFC_RECHARGE_FAIL = "xzNFC/nfcRecharge/rechargeFail"
    const val NFC_RECHARGE_LIST = "xzNFC/nfcRecharge/getRechargeList"
    const val NFC_RECHARGE_DETAIL = "xzNFC/nfcRecharge/getRechargeDetail"
    /**
     * Lists recharge records returned by getUnRechargeRecord, within the same nfcRecharge group.
     */
    const val UNRECHARGE_RECORD = "xzNFC/nfcRecharge/getUnRechargeRecord"

    /**
     * Refund shares the xzUnifiedPay prefix with NFC_APP_PAY.
     */
    const val NFC_APP_REFUND = "xzNFC/xzUnifiedPay/appRefund"
    const val APPLY_CANCEL = "xuzhou-base-server/user/applyCancel"
    /**
     * An account cancellation applied for with APPLY_CANCEL can be revoked here. CANCEL_CHECK_LIST
     * lists the checks for cancellation.
     */
    const val REVOKE_APPLY_CANCEL = "xuzhou-base-server/user/revokeApplyCancel"
    const val CANCEL_CHECK_LIST = "xuzhou-base-server/user/cancelCheckList"
    const val QUERY_SERVICE_AGREEMENT = "xuzhou-base-server/service-agreement/query-service-agreement"
    /**
     * Adds user travel on the travel/ prefix.
     */
    const val ADD_USER_TRAVEL = "xuzhou-biz-server/api/travel/addUserTravel"
}
