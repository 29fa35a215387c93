package com.alipay.mobileapp.biz.rpc.user;

/**
 * Stand-in for the mPaaS RPC model MobileUserResult (not served): the answer of the user status
 * RPC.
 */
public class MobileUserResult {
    public int resultStatus;
    public String memo;
}
