/*
 * Compares a source location with a fresh GPS-driven one for a single location request. The caller
 * sets the source and new fields, then printLog reports them as behaviour extended params and
 * repeats them in a trace line that starts with "lbs_mdap_once_gps".
 */
package com.alipay.mobilelbs.biz.core.log;

import com.alipay.mobile.common.lbs.encrypt.Wrapper;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.monitor.util.MonitorUtils;

/**
 * LBS一次定位，获取最新GPS的log
 */
public class LBSOnceLocationWithGpsLog extends LBSBaseLocationLog {
	public LBSOnceLocationWithGpsLog(String className, String seedId) {
		super(className, seedId);
	}

    public String mBizType; //业务类型
    public String mCacheTime; //缓存时间
    /** 源数据定位类型 **/
    public String mSourceLocateType;
    /** 源数据定位时间 **/
    public String mSourceLocateTime;
    /** 源定位耗时 **/
    public String mSourceLocateConsumeTime;
    /** 新的定位类型 **/
    public String mNewLocateType;
    /** 新的定位时间 **/
    public String mNewLocateTime;
    /** 新定位耗时 **/
    public String mNewLocateConsumeTime;
    /** 是否有差异 **/
    public boolean isDiff;

    /** 源数据经度 **/
    public double mSourceLongitude;
    /** 源数据纬度 **/
    public double mSourceLatitude;
    /** 新数据经度 **/
    public double mNewLongitude;
    /** 新数据纬度 **/
    public double mNewLatitude;

    /** 是否是H5传入的 **/
    public String isH5;

    /** 超时时间 **/
    public String mOverTime;

    /**
     * Unlike the other logs it leaves param1 to param3 unset and puts every value, including the
     * business type, into extended params.
     */
    @Override
    public void printLog() {
        mBehavor.setBehaviourPro(mBehaviourPro);
        mBehavor.setSeedID(mSeedId);

        mBehavor.addExtParam("biz_type", mBizType);
        mBehavor.addExtParam("loc_time", mSourceLocateTime);
        mBehavor.addExtParam("now_time",mNewLocateTime);
        mBehavor.addExtParam("org_usage",mSourceLocateConsumeTime);
        mBehavor.addExtParam("org_loc_type",mSourceLocateType);
        mBehavor.addExtParam("now_usage",  mNewLocateConsumeTime);
        mBehavor.addExtParam("now_loc_type", mNewLocateType);
        // The boolean is reported as the text "T" or "F".
        mBehavor.addExtParam("is_diff", isDiff ? "T" : "F");
        // Each point is encrypted as "longitude_latitude"; with Java's double formatting, 120.5
        // and 30.25 become "120.5_30.25" before encryption.
        mBehavor.addExtParam("now_loc", Wrapper.miscEncrypt(mNewLongitude + "_" + mNewLatitude));
        mBehavor.addExtParam("org_loc", Wrapper.miscEncrypt(mSourceLongitude + "_" + mSourceLatitude));

        LoggerFactory.getBehavorLogger().event(null, mBehavor);

        StringBuilder log = new StringBuilder("lbs_mdap_once_gps");
        log.append(",seedID:").append(mSeedId);
        MonitorUtils.fillBufferWithParams(log, mBehavor.getExtParams(), null);
        LoggerFactory.getTraceLogger().info(mTag, log.toString());
    }

}
