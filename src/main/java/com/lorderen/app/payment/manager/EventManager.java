/*
 * Groups small event types that carry payment and cashier updates between components, such as
 * payment errors, successful payments, channel clicks, signing results, discounts, coupons and
 * order info. Each nested class is a plain holder with public fields and no behaviour, so
 * receivers tell events apart by their class.
 */
package com.lorderen.app.payment.manager;

import com.lorderen.app.payment.activity.base.BDPayBaseActivity;
import com.lorderen.app.payment.bean.response.CashierResponse;
import com.lorderen.app.payment.bean.response.CouponResponse;
import com.lorderen.app.payment.bean.response.DiscountResponse;
import com.lorderen.app.payment.bean.response.PayResponse;
import com.lorderen.app.payment.bean.response.PayResultResponse;
import com.lorderen.app.payment.bean.response.SignOrderResponse;

import java.util.List;

public class EventManager {
    //中转页跳转
    public static class JumpMiddle {
    }

    //收银台生命周期内的onResume()
    public static class UpdateCashier {
    }

    //生命周期切换为onResume()
    public static class AddBankCard {
    }

    //发送验证码的结果回调
    public static class WalletSendCodeDone {
    }

    //支付出错的结果回调
    public static class WalletPayError {
        public String errorMsg;

        /**
         * Only WalletPayError, WalletPayDone and PayBtnClick take their payload through a
         * constructor. The other holders are built empty and have their public fields set
         * afterwards, so any field left unset stays null or false.
         */
        public WalletPayError(String msg) {
            this.errorMsg = msg;
        }
    }

    //支付成功的结果回调
    public static class WalletPayDone {
        public PayResponse payResponse;

        public WalletPayDone(PayResponse response) {
            this.payResponse = response;
        }
    }

    //点击支付渠道面板中，某个支付渠道
    public static class PayBtnClick {
        public String channelCode;

        public PayBtnClick(String channelCode) {
            this.channelCode = channelCode;
        }
    }

    //签约结果回调
    public static class SignOrderResult {
        public SignOrderResponse data;
        public String channelCode;
    }


    //签约结果回调
    public static class SignResult {
        public BDPayBaseActivity mActivity;
        public String signStatus;
        public boolean isSignBefore;
    }

    //支付成功
    public static class payResult {
        public BDPayBaseActivity mActivity;
        public PayResultResponse data;
    }

    public static class writeOffError {
        public String msg;
    }

    public static class payInfo {
        public PayResponse data;
    }

    //更新优惠
    public static class updateDiscount {
        public BDPayBaseActivity mActivity;
        public List<DiscountResponse> data;
    }

    //不可用的优惠券
    public static class updateCantUseCoupon {
        public List<CouponResponse> data;
    }

    //可用的优惠券
    public static class updateCanUseCoupon {
        public List<CouponResponse> data;
    }

    //更新订单信息
    public static class updateOrderTime {
        public PayResultResponse data;
    }

    public static class updatePayInfo {
        /**
         * isFirstFlag stays false unless the sender sets it before handing the object over.
         */
        public boolean isFirstFlag;
        public CashierResponse data;
    }
    public static class onCashierError {
        public String msg;
    }

}
