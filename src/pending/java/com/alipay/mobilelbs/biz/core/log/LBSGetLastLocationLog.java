/*
 * Records one last-known-location lookup. The caller fills the public fields, then printLog copies
 * them into the inherited behaviour record, emits it as a behaviour event, and writes the same
 * extended parameters to the trace log. Coordinates are joined as "longitude_latitude" and passed
 * through Wrapper.miscEncrypt before they are reported.
 */
package com.alipay.mobilelbs.biz.core.log;

import com.alipay.mobile.common.lbs.encrypt.Wrapper;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.monitor.util.MonitorUtils;

/**
 * LBS getLastKnownLocation日志
 */
public class LBSGetLastLocationLog extends LBSBaseLocationLog {
	public LBSGetLastLocationLog(String className, String seedId) {
		super(className, seedId);
	}

    /** 业务类型 **/
    public String mBizType;
    /** 缓存时间 **/
    public String mCacheTime;
    /** 经度 **/
    public double mLongitude;
    /** 纬度 **/
    public double mLatitude;
    /** 城市AdCode **/
    public String mCityAdcode;
    public String mCompareTime;
    /** 反地址标记 **/
    public String mRegecodeFlag;
    /** 查询最后位置标记 **/
    public String mFlag;

    @Override
    public void printLog() {
        mBehavor.setBehaviourPro(mBehaviourPro);
        mBehavor.setSeedID(mSeedId);
        mBehavor.setParam1(mBizType);
        mBehavor.setParam2(mCompareTime);
        mBehavor.setParam3(mFlag);
        // mCacheTime goes out as the extended param "time_param", while mBizType, mCompareTime and
        // mFlag fill the fixed param1 to param3 slots.
        mBehavor.addExtParam("time_param", mCacheTime);
        // 位置信息加密后上报
        mBehavor.addExtParam("location", Wrapper.miscEncrypt(mLongitude + "_" + mLatitude));
        mBehavor.addExtParam("cityadcode", mCityAdcode);
        mBehavor.addExtParam("regecode_flag", mRegecodeFlag);
        LoggerFactory.getBehavorLogger().event(null, mBehavor);
        
        // Only extended params are copied into the trace line, so the param1 to param3 values
        // appear only in the behaviour event.
        StringBuilder log = new StringBuilder(mTag);
        log.append(",seedID:").append(mSeedId);
        MonitorUtils.fillBufferWithParams(log, mBehavor.getExtParams(), null);
        LoggerFactory.getTraceLogger().info(mTag, log.toString());
    }
}
