/*
 * Process-wide singleton that holds cashier state: the chosen pay channel, the last pay result and
 * the bank card expanded flag.
 */
package com.lorderen.app.payment.open;

import com.lorderen.app.payment.bean.response.PayChannelsResponse;
import com.lorderen.app.payment.bean.response.PayResultResponse;

/**
 * 此类保有收银台的状态
 *
 */
public class PaymentManager {

    private static PaymentManager instance;
    //选中的支付渠道
    private PayChannelsResponse selBean;
    private PayResultResponse resultResponse;
    private boolean isBankCardExpanded = false;

    /**
     * Lazy creation is synchronized. The state persists until the process ends or
     * clearCashierStatus runs.
     */
    public static synchronized PaymentManager getInstance() {
        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }

    public PayResultResponse getResultResponse() {
        return resultResponse;
    }

    public void setResultResponse(PayResultResponse resultResponse) {
        this.resultResponse = resultResponse;
    }

    public PayChannelsResponse getSelBean() {
        return selBean;
    }

    public void setSelBean(PayChannelsResponse selBean) {
        this.selBean = selBean;
    }

    public boolean isBankCardExpanded() {
        return isBankCardExpanded;
    }

    public void setBankCardExpanded(boolean bankCardExpanded) {
        isBankCardExpanded = bankCardExpanded;
    }

    /**
     * Clears the channel choice and sets the bank card flag back to false, but keeps
     * resultResponse, so a stored result survives the reset.
     */
    public void clearCashierStatus(){
        setSelBean(null);
        setBankCardExpanded(false);
    }

}
