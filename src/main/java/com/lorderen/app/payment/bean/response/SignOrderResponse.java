/*
 * Holds an order id and its sign string as a mutable bean. Each field has a plain getter and
 * setter, and both stay null until set.
 */
package com.lorderen.app.payment.bean.response;

public class SignOrderResponse {

    private String orderId;//-可空(string):业务订单号
    private String orderSign;//-可空(string):签名字符串(按支付渠道分为 sdk版/H5版两种)

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSign() {
        return orderSign;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSign(String orderSign) {
        this.orderSign = orderSign;
    }
}
