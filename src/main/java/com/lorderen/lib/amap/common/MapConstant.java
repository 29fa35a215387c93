package com.lorderen.lib.amap.common;

/**
 * 静态常量
 */
public class MapConstant {
    /**地图定位发送的event的key*/
    public static final String MAP_LOCATION_KEY = "map_location";
    /**米*/
    public static final String TEXT_METER = "米";
    /**公里*/
    public static final String TEXT_KILOMETER = "公里";
    /**大约*/
    public static final String TEXT_ABOUT = "大约";
    /**方向*/
    public static final String TEXT_DIRECTION = "方向";
    /**步行*/
    public static final String TEXT_WALK = "步行";
    /**去往*/
    public static final String TEXT_GO_TO = "去往";
    /**车站*/
    public static final String TEXT_STATION = "车站";
    /**目的地*/
    public static final String TEXT_DESTINATION = "目的地";
    /**出发地*/
    public static final String TEXT_DEPARTURE = "出发地";
    /**上车*/
    public static final String TEXT_GET_ON = "上车";
    /**下车*/
    public static final String TEXT_GET_OFF = "下车";
    /**站*/
    public static final String TEXT_STOP = "站";
    /**交叉路口*/
    public static final String TEXT_CROSSROAD = "交叉路口";
    /**类别*/
    public static final String TEXT_CATEGORY = "类别";
    /**地址*/
    public static final String TEXT_ADDRESS = "地址";
    /**公交*/
    public static final String TEXT_BUS = "公交";
    /**乘车*/
    public static final String TEXT_RIDE = "乘车";
    /**到达*/
    public static final String TEXT_ARRIVE = "到达";
    /**上一步*/
    public static final String TEXT_PREVIOUS_STEP = "上一步";
    /**下一步*/
    public static final String TEXT_NEXT_STEP = "下一步";
}
