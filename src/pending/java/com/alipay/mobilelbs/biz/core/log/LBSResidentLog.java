/*
 * Reports a resident location session. Business type, flag and usage go into the fixed param1 to
 * param3 slots, the city and country codes into extended params, and the extended params are
 * echoed to the trace log under mTag.
 */
package com.alipay.mobilelbs.biz.core.log;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.monitor.util.MonitorUtils;

/**
 * LBS常驻日志
 */
public class LBSResidentLog extends LBSBaseLocationLog {
	public LBSResidentLog(String className, String seedId) {
		super(className, seedId);
	}

    /** 业务类型 **/
    public String mBizType;
    public String mFlag;
    public String mUsage;
    /** 城市的adcode **/
    public String mCityAdcode;
    /** 国家区域码 **/
    public String mCountryAdCode;
    
	@Override
	public void printLog() {
		mBehavor.setBehaviourPro(mBehaviourPro);
		mBehavor.setSeedID(mSeedId);
		mBehavor.setParam1(mBizType);
		mBehavor.setParam2(mFlag);
		mBehavor.setParam3(mUsage);
        mBehavor.addExtParam("cityadcode", mCityAdcode);
        mBehavor.addExtParam("countryadcode", mCountryAdCode);
		LoggerFactory.getBehavorLogger().event(null,mBehavor);
        
        // The trace line carries only the two extended params, not param1 to param3.
        StringBuilder log = new StringBuilder(mTag);
        log.append(",seedID:").append(mSeedId);
        MonitorUtils.fillBufferWithParams(log, mBehavor.getExtParams(), null);
        LoggerFactory.getTraceLogger().info(mTag, log.toString());
	}
}
