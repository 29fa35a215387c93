/*
 * Gathers device and location-SDK facts for location logs and records location power use.
 * updateEnvironmentInfo samples cell state, network type and network QoS level into static fields
 * at most once per five seconds. The getm getters only read those cached values, so callers must
 * refresh first to get current data. Other helpers read an AMapLocation, the telephony and Wi-Fi
 * services or the process state, and return marker strings instead of throwing. notePowerConsume
 * asks the monitor whether a location request may use power and records the request or removal.
 */
package com.alipay.mobilelbs.biz.core.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.monitor.BatteryID;
import com.alipay.mobile.common.logging.api.monitor.BatteryModel;
import com.alipay.mobile.common.transport.monitor.networkqos.AlipayQosService;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.app.ui.ActivityHelper;
import com.alipay.mobile.monitor.api.MonitorFactory;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationQualityReport;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LBSLogUtil {

    private static final String TAG = "LBSLogUtil";

    /** 功耗打开标识 **/
    private static final String POWER_TRUE = "T";

    /** 功耗关闭标识 **/
    private static final String POWER_FALSE = "F";

    /** 环境刷新时间间隔 **/
    private static final long DEFAULT_INTERVAL_TIME = TimeUnit.SECONDS.toMillis(5);

    /**
     * Cached after the first successful read; empty means not yet read or the read failed, so the
     * next call retries.
     */
    private static String mLBSSdkVersion = "";

    /** 上次更新时间 **/
    private static long mLastTime = 0L;

    /** 上次的ssid **/
    private static String mSsid = "";

    /** 上次的mac地址**/
    private static String mBssid = "";

    /** 上次的rssi值 **/
    private static String mRssi = "";

    /** 上次的基站状态 **/
    private static String mCellInfoState = "d|d";

    /** 上次的网络Qos等级 **/
    private static int mAmnetQosLevel = -1;

    /** 上次的网络类型 **/
    private static String mNetType = "";

    /**
    * Description: 网络信号状态
    */
    private static String getCellInfoState() {
    	// Returns "location|neighbours": location is 1 if a current cell location exists, else 0,
    	// and neighbours is the neighbouring-cell count, e.g. "1|3". Each early exit (no context,
    	// missing permission, no telephony manager, exception) returns its own fixed marker pair
    	// instead.
    	try {
	        String cellState = "n|n";
	        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
	        if (context == null) {
	        	LoggerFactory.getTraceLogger().info(TAG, "getCellInfoState context == null");
	        	return cellState;
	        }
	        
            // 没有相关权限就跳过
            if (!hasAuthoritiesOnLarger23(context, "android.permission.ACCESS_NETWORK_STATE",
                    "android.permission.INTERNET", "android.permission.ACCESS_COARSE_LOCATION")) {
                return "p|p";
            }

            // 手机通信管理器
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
            		Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                LoggerFactory.getTraceLogger().info(TAG, "getCellInfoState telephonyManager == null");
                return "t|t";
            }
            int location = 0;
            int neighboring = 0;
            // 当前基站位置是否可用
            if (telephonyManager.getCellLocation() != null) {
                location = 1;
            }
            // 获得周围的无线基站集合信息
            List<NeighboringCellInfo> neighboringCells = telephonyManager.getNeighboringCellInfo();
            if (neighboringCells != null && neighboringCells.size() > 0) {
                neighboring = neighboringCells.size();
            }
            cellState = location + "|" + neighboring;
            LoggerFactory.getTraceLogger().info(TAG, "getCellInfoState: " + cellState);
        	return cellState;
    	} catch (Throwable e) {
    		LoggerFactory.getTraceLogger().error(TAG, e);
    	}
    	return "e|e";
    }

    /**
     * Empty string for no location, "-1" when the SDK gave no quality report, otherwise the
     * report's GPS status number as text.
     */
    public static String getGpsSwitchStatus(AMapLocation amapLocation) {
        if (amapLocation == null) {
            return "";
        }
        AMapLocationQualityReport report = amapLocation.getLocationQualityReport();
        if (report == null) {
            return "-1";
        }
        return String.valueOf(report.getGPSStatus());
    }

    public static String getLBSSdkVersion() {
        if (!TextUtils.isEmpty(mLBSSdkVersion)) {
        	LoggerFactory.getTraceLogger().info(TAG, "getLBSSdkVersion = " + mLBSSdkVersion);
            return mLBSSdkVersion;
        }

        try {
            Application app = LauncherApplicationAgent.getInstance().getApplicationContext();
            // 输出高德sdk版本号
            AMapLocationClient mClient = new AMapLocationClient(app);
            mLBSSdkVersion = mClient.getVersion();
            LoggerFactory.getTraceLogger().info(TAG, "getLBSSdkVersion = " + mLBSSdkVersion);
        } catch (Throwable e) {
        	LoggerFactory.getTraceLogger().error(TAG, e);
        }
        return mLBSSdkVersion;
    }

    public static String getLocationDetail(AMapLocation amapLocation) {
        if (amapLocation == null) {
            return "";
        }
    	try {
    		String sdkInfo = amapLocation.getLocationDetail();
    		if (sdkInfo == null) {
    			return "";
    		}
    		// One piece is returned as is and two pieces return the second. With three or more,
    		// the first is dropped and the rest are cut to at most four characters and joined with
    		// "_", skipping empty ones. Example: "a#bcdefg##xy" splits to a, bcdefg, an empty
    		// piece and xy, giving "bcde_xy". An empty detail splits into one empty piece and
    		// returns "".
    		String[] tempInfo = sdkInfo.split("#");

            if (tempInfo.length == 0) {
                return "";
            }
            if (tempInfo.length == 1) {
                return tempInfo[0];
            }
            if (tempInfo.length == 2) {
                return tempInfo[1];
            }

            StringBuilder builder = new StringBuilder();
            for (int index = 1; index < tempInfo.length; index++) {
                if (tempInfo[index].length() == 0)
                    continue;
                if (tempInfo[index].length() < 4) {
                    if (builder.length() > 0) {
                        builder.append("_");
                    }
                    builder.append(tempInfo[index]);
                } else {
                    String subString = tempInfo[index].substring(0, 4);
                    if (builder.length() > 0) {
                        builder.append("_");
                    }
                    builder.append(subString);
                }
            }
            return builder.toString();
    	} catch (Throwable e) {
    		LoggerFactory.getTraceLogger().error(TAG, e);
    	}
        // "exception" marks a failure, distinct from "" for missing input.
        return "exception";
    }

    public static String getLocationType(AMapLocation amapLocation) {
        if (amapLocation == null) {
            return "";
        }
    	try {
    		return String.valueOf(amapLocation.getLocationType());
    	} catch (Throwable e) {
    		LoggerFactory.getTraceLogger().error(TAG, e);
    	}
        return "exception";
    }

    /**
    * Description: 获得mcc码
    */
    public static String getMcc() {
    	try {
    		String mcc = "";
	        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
	        if (context == null) {
	        	LoggerFactory.getTraceLogger().info(TAG, "getMcc context == null");
	        	return "-1";
	        }
	        // 手机通信管理器
	        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
	        		Context.TELEPHONY_SERVICE);
	        if (telephonyManager == null) {
                LoggerFactory.getTraceLogger().info(TAG, "getMcc telephonyManager == null");
                return "-2";
            }
            
            String operator = telephonyManager.getNetworkOperator();
            if (TextUtils.isEmpty(operator)) {
                LoggerFactory.getTraceLogger().info(TAG, "getMcc operator == null");
                return "-3";
            }
            // Takes the first three characters of the operator string. A shorter non-empty string
            // throws inside the try and yields "-4"; the codes "-1" to "-4" tell which step
            // failed.
            mcc = operator.substring(0, 3);
            LoggerFactory.getTraceLogger().info(TAG, "getMcc mcc=" + mcc);
            return mcc;
	    } catch (Throwable e) {
    		LoggerFactory.getTraceLogger().error(TAG, e);
    	}
    	return "-4";
    }

    /**
    * Description: 获得网络类型
    */
    private static String getNetType() {
    	Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
    	return convertNetworkType(NetworkUtils.getNetworkType(context));
    }
    
    /**
    * Description: 返回网络类型
    * @param netType
    */
    private static String convertNetworkType(int netType) {
        String netTypeStr = "invalid";
        switch (netType) {
            case 0:
                netTypeStr = "invalid";
                break;
            case 1:
                netTypeStr = "2G";
                break;
            case 2:
                netTypeStr = "3G";
                break;
            case 3:
                netTypeStr = "wifi";
                break;
            case 4:
                netTypeStr = "4G";
                break;
        }
        return netTypeStr;
    }
    
    /**
    * Description: 获得wifi链接信息
    */
    public static WifiInfo getWifiInfo() {
    	try {
	        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
	        if (context == null) {
	        	LoggerFactory.getTraceLogger().info(TAG, "getWifiInfo context == null");
	        	return null;
	        }
	        if (!hasAuthoritiesOnLarger23(context, "android.permission.ACCESS_NETWORK_STATE",
	                "android.permission.INTERNET")) {
	            return null;
	        }

            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                LoggerFactory.getTraceLogger().info(TAG, "getWifiInfo wifiManager == null");
                return null;
            }
            
            return wifiManager.getConnectionInfo();
			
    	} catch (Throwable e) {
    		LoggerFactory.getTraceLogger().error(TAG, e);
    	}
    	return null;
    }

    /**
     * Below API 23 it returns true without checking. Otherwise every listed permission must be
     * granted, and the first denied one returns false. An empty or null list returns false.
     */
    public static boolean hasAuthoritiesOnLarger23(Context context, final String... str) {
        if (str == null || str.length == 0) {
            LoggerFactory.getTraceLogger().info(TAG, "hasAuthoritiesOnLarger23, str == null");
            return false;
        }
        // 6.0系统之前都有
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        for (String rt : str) {
            if (ContextCompat.checkSelfPermission(context, rt) == PackageManager.PERMISSION_DENIED) {
                LoggerFactory.getTraceLogger().info(TAG, "does't has " + rt);
                return false;
            }
        }
        return true;
    }

    /**
     * 记录定位的功耗信息
     * 
     * @param obj 调用方法的对象
     * @param isRequest 是请求定位 还是停止定位
     * @param isOnce 是单次定位 还是连续定位
     * @param sOverTime
     * @param cacheTime
     * @param bizType
     * @param gpsEnable
     * @param needSpeed
     * @param isH5
     * @param clientOption
     */
    public static boolean notePowerConsume(Object obj, boolean isRequest, boolean isOnce,
            long sOverTime, long cacheTime, String bizType, boolean gpsEnable,
            boolean needSpeed, String isH5, AMapLocationClientOption clientOption) {

        // The caller's runtime class name is the tag fallback when bizType is empty; a null obj
        // gives an empty name.
        String mClassName = "";
        if (obj != null) {
            mClassName = obj.getClass().getName();
        }
        return notePowerConsume(mClassName, isRequest, isOnce, sOverTime, cacheTime, bizType, gpsEnable, needSpeed, isH5, clientOption);
    }

    /**
    * Description: 刷新环境信息
    */
    public static void updateEnvironmentInfo() {
    	long start = System.currentTimeMillis();
    	// Math.abs also throttles when the clock moved backwards. With mLastTime 6000 and now
    	// 10000, the 4000 ms gap is under 5000, so nothing is refreshed.
    	if (Math.abs(start - mLastTime) < DEFAULT_INTERVAL_TIME) {
    		return;
    	}
    	LoggerFactory.getTraceLogger().info(TAG, "updateEnvironmentInfo, start");
    	// Stamped before the slow queries and again after them, so the next five-second window is
    	// counted from the end of the refresh.
    	mLastTime = start;
    	// The Wi-Fi values are reset to empty strings on each refresh.
    	mSsid = "";
    	mBssid = "";
    	mRssi = "";
    	
    	mCellInfoState = getCellInfoState();
    	mNetType = getNetType();
    	try {
    		LoggerFactory.getTraceLogger().info(TAG, "updateEnvironmentInfo, mark amnet");
	        mAmnetQosLevel = AlipayQosService.getInstance().getQosLevel();
    	} catch (Throwable e) {
    		LoggerFactory.getTraceLogger().error(TAG, "updateEnvironmentInfo, amnet: " + e);
    	}
    	mLastTime = System.currentTimeMillis();
    	LoggerFactory.getTraceLogger().info(TAG, "updateEnvironmentInfo, cost: " + Math.abs(mLastTime - start));
    }
    
    /**
     * 记录定位的功耗信息
     * 
     * @param className 调用的类名
     * @param isRequest 是请求定位 还是停止定位
     * @param isOnce 是单次定位 还是连续定位
     * @param sOverTime
     * @param cacheTime
     * @param bizType
     * @param gpsEnable
     * @param needSpeed
     * @param isH5
     * @param clientOption
     */
    public static boolean notePowerConsume(String className, boolean isRequest, boolean isOnce,
            long sOverTime, long cacheTime, String bizType, boolean gpsEnable, boolean needSpeed,
            String isH5, AMapLocationClientOption clientOption) {
        try {
        	LoggerFactory.getTraceLogger().info(TAG, "notePowerConsume, bizType=" + bizType + ",classname=" + className);
            // bizType, when present, replaces the class name as the monitor tag.
            String tagName = className;
            if (!TextUtils.isEmpty(bizType)) {
                tagName = bizType;
            }
            boolean result = true;
            // 请求定位时判断功耗是否可以使用
            if (isRequest) {
            	result = MonitorFactory.getMonitorContext().isPowerConsumeAccept(
            			BatteryID.LOCATION, tagName);
            } 
            if (result) {
                BatteryModel model = BatteryModel.obtain(BatteryID.LOCATION, 0, tagName);
                model.putParam("from", "LBS");
                model.putParam("method", (isRequest ? "request" : "remove"));
                model.putParam("mode", (isOnce ? "once" : "continius"));
                model.putParam("overTime", String.valueOf(sOverTime));
                model.putParam("cacheTime", String.valueOf(cacheTime));
                model.putParam("bizType", bizType);
                model.putParam("gpsEnable", (gpsEnable ? POWER_TRUE : POWER_FALSE));
                model.putParam("needSpeed", (needSpeed ? POWER_TRUE : POWER_FALSE));
                model.putParam("h5Flag", isH5);
                // The option is recorded as its toString text, or "null".
                model.putParam("option", String.valueOf(clientOption));
                MonitorFactory.getMonitorContext().notePowerConsume(model);
            }
            // Returns the monitor's verdict for requests; if anything throws, true is returned,
            // the same as an accepted request.
            return result;
        } catch (Throwable e) {
        	LoggerFactory.getTraceLogger().error(TAG, e);
        }
        return true;
    }
    
    /**
     * 返回Qos等级
     */
    public static String getmAmnetQosLevel() {
    	// "-1" means no QoS level has been read yet.
    	return String.valueOf(mAmnetQosLevel);
    }
    
    /**
     * 返回上次mac地址信息
     */
    public static String getmBssid() {
    	return mBssid;
    }	
    
    /**
     * 返回基站状态
     */
    public static String getmCellInfoState() {
    	return mCellInfoState;
    }
    
    /**
     * 返回网络类型
     */
    public static String getmNetType() {
    	return mNetType;
    }
    
    /**
     * 返回上次rssi值
     */
    public static String getmRssi() {
    	return mRssi;
    }
    
    /**
     * 返回上次ssid值
     */
    public static String getmSsid() {
    	return mSsid;
    }
    
    /**
     * 返回app是否在后台信息
     */
    public static String isBackground() {
    	// Reported as "T" when the app runs in the background, otherwise "F".
    	if (ActivityHelper.isBackgroundRunning()) {
    		return LBSLogUtil.POWER_TRUE;
    	}
    	return LBSLogUtil.POWER_FALSE;
    }
}
