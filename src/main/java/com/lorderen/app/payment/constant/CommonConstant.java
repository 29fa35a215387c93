/*
 * Shared constants for the payment client: JSON field keys, relative server API paths, payment
 * channel codes with Android package names, server result codes, order status strings, local
 * payment outcome codes and deduction type tags. The class has no state or behavior; other code
 * compares values against these constants or joins them into URLs and requests, so changing a
 * value changes what is sent to or matched from the server.
 */
package com.lorderen.app.payment.constant;

/**
 * 请求报文通用类
 */
public class CommonConstant {



    /**
     * These lowercase constants are JSON key names, so each value must match the server's field
     * name exactly.
     */
    public static final String params = "params";//结果加密字段
    public static final String data = "data";//json 数据
    public static final String canList = "canList";//可使用
    public static final String canNotList = "canNotList";//不可使用

    public static final String CLIENT_TYPE = "Android";

    //服务请求 API path
    public static final String API_GET_TOKEN = "authorize-center/auth/getToken";
    /**
     * Paths are relative with no leading slash, so Retrofit resolves them under the base URL that
     * ApiEngine forces to end in "/". Each V4 variant only inserts "v4/" after "tradePlat/".
     */
    public static final String API_CASHIER_INFO = "tradePlat/checkout/prepareCheckout";
    public static final String API_CASHIER_INFO_V4 = "tradePlat/v4/checkout/prepareCheckout";
    public static final String API_ORDER_TO_PAY = "tradePlat/checkout/orderToPay";
    public static final String API_ORDER_TO_PAY_V4 = "tradePlat/v4/checkout/orderToPay";
    public static final String API_QUERY_DISCOUNTS = "tradePlat/checkout/queryActivities";
    public static final String API_QUERY_DISCOUNTS_V4 = "tradePlat/v4/checkout/queryActivities";
    public static final String API_QUERY_COUPONS = "tradePlat/checkout/queryCoupons";
    public static final String API_QUERY_COUPONS_V4 = "tradePlat/v4/checkout/queryCoupons";
    public static final String API_SIGN_ORDER = "tradePlat/checkout/signOrder";
    public static final String API_SIGN_ORDER_V4 = "tradePlat/v4/checkout/signOrder";
    public static final String API_QUERY_PAY_RESULT = "tradePlat/checkout/queryPayResult";
    public static final String API_QUERY_PAY_RESULT_V4= "tradePlat/v4/checkout/queryPayResult";
    /**
     * Pay confirm has no V4 counterpart here, so both flows use this one path.
     */
    public static final String API_PAY_CONFIRM = "tradePlat/checkout/quickpay/payConfirm";
    public static final String API_QUERY_ARGEEMENT_RESULT = "tradePlat/checkout/queryAgreementResult";
    public static final String API_QUERY_ARGEEMENT_RESULT_V4= "tradePlat/v4/checkout/queryAgreementResult";


    //支付sdk常量
    public static final String WXPAY_CODE = "WEIXIN";
    /**
     * The *_PACKAGE_NAME and APP_DIGICCY values are Android application package names, not channel
     * codes, and are never sent as a payment method.
     */
    public static final String WX_PACKAGE_NAME = "com.tencent.mm";
    public static final String ALIPAY_CODE = "ALIPAY";
    public static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";
    /**
     * Mini-program codes are separate channel codes from the plain app codes above them, so a
     * check for ALIPAY_CODE does not match ALI_MINI_APP_CODE.
     */
    public static final String ALI_MINI_APP_CODE = "ALI_MINIAPP";
    public static final String UNION_CODE = "UNION";
    public static final String UNION_PACKAGE_NAME = "com.unionpay";
    public static final String CCB_CODE = "CCB";
    public static final String QUICK_PAY = "QUICK_PAY";//集采快捷支付
    public static final String QUICK_PAY_H5 = "QUICK_PAY_H5";//快捷支付
    public static final String UNION_MS_POS = "UNION_MS_POS";//汇付POS
    public static final String SCANPAY_CODE = "SCANPAY";
    public static final String YEE_CODE = "YEEPAY";
    public static final String H5_CODE = "H5PAY";//H5支付
    public static final String DIGICCY_CODE = "DIGICCY";
    public static final String HUI_FU = "HuiFu";
    public static final String WX_MINI_APP_CODE = "WX_MINIAPP";
    public static final String APP_DIGICCY = "cn.gov.pbc.dcep";


    //返回码
    public static final int SUCCESS = 9999;//成功码
    public static final int AUTH_ERROR = 2000;//授权失败

    /**
     * Order status values are exact uppercase strings from the server and are compared as whole
     * strings; a timed-out payment is not reported as PAY_FAILED.
     */
    public static final String ORDER_STATUS_CREATED = "CREATED";//已创建orderId
    public static final String ORDER_STATUS_PAY_WAIT = "PAY_WAIT";//等待付款
    public static final String ORDER_STATUS_PAY_FAILED = "PAY_FAILED";//支付失败（不包括支付超时）
    public static final String ORDER_STATUS_PAY_SUCCESS = "PAY_SUCCESS";//支付成功
    public static final String ORDER_STATUS_ORDER_REFUND_ALL = "ORDER_REFUND_ALL";//全额退款
    public static final String ORDER_STATUS_ORDER_REFUND_PART = "ORDER_REFUND_PART";//部分退款
    public static final String ORDER_STATUS_ORDER_REFUND_FAILED = "ORDER_REFUND_FAILED";//退款失败
    public static final String ORDER_STATUS_ORDER_CLOSED = "ORDER_CLOSED";//订单已关闭


    /**
     * 3001 sits in the same integer space as SUCCESS and AUTH_ERROR, so these three must stay
     * distinct from one another.
     */
    public static final int PARAM_ERROR = 3001;//参数错误

    /**
     * These local outcome codes keep failure (1000), timeout (1002) and cancel (1003) apart, so a
     * caller can treat a timeout differently from a plain failure.
     */
    public static final int PAY_FAILED = 1000;//支付失败（不包括支付超时）
    public static final int PAY_TIME_OUT = 1002;//支付超时
    public static final int PAY_CANCEL = 1003;//支付取消


    /**
     * Tags that sort payment items into activity deductions, coupon deductions or third-party
     * payment.
     */
    public static final String PAY_TYPE_ACTIVITY = "ACTIVITY";//活动抵扣类
    public static final String PAY_TYPE_COUPON = "COUPON";//优惠券抵扣类
    public static final String PAY_TYPE_THIRD_PAY= "THIRD_PAY";//第三方支付

    /**
     * At most this many bound bank cards are shown before the rest are hidden.
     */
    public static final int DEFAULT_BANK_CARD_SHOW_COUNT = 6;//默认绑定银行卡展示条数

}
