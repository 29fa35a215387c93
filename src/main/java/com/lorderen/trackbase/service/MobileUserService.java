/*
 * Declares a signature-checked RPC, alipay.client.getMobileUserStatus, that returns the
 * phone-number user status for an app channel.
 */
package com.lorderen.trackbase.service;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobileapp.biz.rpc.user.MobileUserResult;

public interface MobileUserService {

    /**
     * 获取手机号用户状态
     */
    @OperationType("alipay.client.getMobileUserStatus")
    @SignCheck
    MobileUserResult getMobileUserStatus(String appChannel);
}
