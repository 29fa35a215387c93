package com.lorderen.lib.amap.callback;

import com.lorderen.lib.amap.bean.MapLocation;

/**
 * 定位功能监听回调
 */
public interface LocationListener {

   /**
    * 定位功能结果回调
    * @param location  定位结果（可能为 null）
    */
   void onLocation(MapLocation location);

}
