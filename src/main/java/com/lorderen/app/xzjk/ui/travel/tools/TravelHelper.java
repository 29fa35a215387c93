/*
 * Static helpers for the travel screens that turn route, nearby and recommendation data into map
 * objects and display text. Route segments arrive as SegmentBean lists whose type and subType
 * strings getTravelType maps to int segment codes. getSegmentHint, getSegmentIcon and toBusSteps
 * all branch on that mapping, and the bounds-checked lookups at the end serve the hint logic.
 * Converters build AMap model objects such as BusStepV3, WalkStep, RideStep, LatLng and
 * LatLonPoint from string fields, and read coordinate strings as "longitude,latitude". The
 * formatters render distances, durations, prices and order status codes as text, falling back to
 * "", "暂无", null or 0 on empty or unparsable input. The class keeps no state, so its methods can
 * be called in any order.
 */
package com.lorderen.app.xzjk.ui.travel.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RideStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.TaxiItemV2;
import com.amap.api.services.route.WalkStep;
import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.model.data.Publicbike;
import com.lorderen.app.xzjk.model.response.NearRecommendAllResponse;
import com.lorderen.app.xzjk.model.response.NearRecommendResponse;
import com.lorderen.app.xzjk.model.response.TravelNearbyResp;
import com.lorderen.lib.amap.bean.BusStepV3;
import com.lorderen.lib.amap.bean.TravelMarkerBean;
import com.lorderen.trackbase.poi.PoiPoint;
import com.lorderen.trackbase.util.ColorResolver;
import com.lorderen.trackbase.util.DensityUtils2;
import com.lorderen.trackbase.util.DrawableResolver;
import com.lorderen.trackbase.util.ListUtils2;
import com.lorderen.trackbase.util.StringResUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.hjq.shape.view.ShapeTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 出行外观帮助
 */
public class TravelHelper {

    public static final String TAG = "TravelHelper";

    /**
     * 起点 标识
     */
    public static final int ORIGIN_TYPE = 1000;
    /**
     * 步行
     */
    public static final int WALKING_TYPE = 1001;

    /**
     * 出租车
     */
    public static final int TAXI_TYPE = 1002;

    /**
     * 电单车
     */
    public static final int ELECTRIC_BICYCLE_TYPE = 1003;


    /**
     * 自行车
     */
    public static final int BICYCLING_TYPE = 10004;

    /**
     * 地铁
     */
    public static final int METRO_TYPE = 1005;

    /**
     * 公交车
     */
    public static final int BUS_TYPE = 1006;

    /**
     * 机场大巴
     */
    public static final int AIR_BUS_TYPE = 1007;

    /**
     * 未知阶段
     */
    public static final int UNKNOWN_SEGMENT_TYPE = 1008;


    /**
     * Code that getTravelType returns for a segment whose type is "destination"; getSegmentHint
     * has no branch for it, so a destination segment gets an empty hint.
     */
    public static final int DESTINATION_TYPE = 2000;
    /**
     * 无匹配的类型
     */
    public static final int NO_TYPE = -1;

    /**
     * 公交方式的参数值
     */
    public static final String BUS_MODE = "BUS";
    /**
     * 地铁方式的参数值
     */
    public static final String METRO_MODE = "METRO";

    /**
     * 共享单车的参数值
     */
    public static final String NEARBY_BICYCLE_MODE = "NEARBY_BICYCLE";


    /**
     * 市民车的参数值
     */
    public static final String CUSTOM_CAR_MODE = "CUSTOM_CAR";

    /**
     * Declares no members and has SOURCE retention, so it is dropped at compile time and applying
     * it adds no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SegmentType {
    }


    /**
     * Like SegmentType, it is source-only and memberless, so applying it has no effect on compiled
     * code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MapsHolderType {
    }

    /**
     * 选项tab索引
     */
    public static class TabIndex {
        public static final int INDEX_0 = 0;
        public static final int INDEX_1 = 1;
        public static final int INDEX_2 = 2;
        public static final int INDEX_3 = 3;
        public static final int INDEX_4 = 4;
        public static final int INDEX_5 = 5;
    }

    /**
     * Segment type and subType strings as carried by SegmentBean; getTravelType, getSegmentLabel
     * and getSegmentIconRes match them exactly and case-sensitively, and getTransitMode returns
     * them, so changing a value changes how received segments are classified.
     */
    public static class RouteKeys {
        public static final String ORIGIN_KEY = "origin";
        public static final String DESTINATION_KEY = "destination";
        public static final String SUGGESTED_TYPE_KEY = "suggestedType";
        public static final String BUS_KEY = "bus";
        public static final String TAXI_KEY = "taxi";
        public static final String EBICYCLING_KEY = "ebicycling";
        public static final String WALKING_KEY = "walking";
        /**
         * Matched only as a subType of a "bus" segment; a segment whose type itself is "metro"
         * falls to NO_TYPE in getTravelType.
         */
        public static final String METRO_KEY = "metro";
        public static final String AIR_BUS_KEY = "air_bus";
        /**
         * Driving segments are classified as TAXI_TYPE by getTravelType and get the taxi icon, but
         * getSegmentLabel labels them 驾驶.
         */
        public static final String DRIVING_KEY = "driving";
        public static final String BICYCLING_KEY = "bicycling";


    }


    public static class BikeActions {
        public static final String BOOK_BIKE_ACTION = "BOOK_BIKE";
        public static final String RETURN_BIKE_ACTION = "RETURN_BIKE";
        public static final String BORROW_BIKE_ACTION = "BORROW_BIKE";
        public static final String PARK_RIDE_ACTION = "PARK_RIDE";

    }

    /**
     * Order status codes as strings; getOrderStatusText maps each of the eight to its status text
     * and any other code to an empty string.
     */
    public static class SuggestionCodes {
        //等待抢单
        public static final String ORDER_STATUS_1 = "1";
        //已接单，正接驾
        public static final String ORDER_STATUS_2 = "2";
        //车主到达乘车起点
        public static final String ORDER_STATUS_3 = "3";
        //接到乘客行程中
        public static final String ORDER_STATUS_4 = "4";
        //送达乘车目的地
        public static final String ORDER_STATUS_5 = "5";
        //已支付（线上）
        public static final String ORDER_STATUS_6 = "6";
        //已支付（线下）
        public static final String ORDER_STATUS_7 = "7";
        //已取消
        public static final String ORDER_STATUS_8 = "8";
    }

    /**
     * 根据索引、数据、类型返回阶段提示语
     * 1、如果列表或当前阶段为空的，不做处理——直接返回
     * 2、当前阶段不存在的，不做处理——直接返回
     * 3、路线数据进行处理
     * 3-1、当前为 步行，返回下一阶段的起点名称，为空时通过下一阶段类型返回提示语
     * 3-2、当前为 出租车（驾车），返回下一阶段的起点名称，为空时通过下一阶段类型返回提示语
     * 3-3、当前为 自行车，返回下一阶段的起点名称
     * 3-4、当前为 地铁，返回当前阶段的终点名称
     * 3-5、当前为 公交车，返回当前阶段的终点名称
     * 3-6、当前为 机场大巴，返回当前阶段的终点名称
     * 3-7、当前为 未知阶段，返回当前阶段的终点名称
     */
    public static String getSegmentHint(int position, SegmentBean currentSegment, List<SegmentBean> segments) {
        //1、如果列表或当前阶段为空的，不做处理——直接返回
        if (ListUtils2.isEmpty(segments) || currentSegment == null) {
            // The two early exits return an empty string, but the walking, taxi, electric-bike and
            // bicycle branches can return null when position is the last index, because
            // getSegmentTitleAt returns null past the end and no fallback hint applies.
            return "";
        }
        //2、当前阶段不存在的，不做处理——直接返回
        if (position < 0 || position > (segments.size() - 1)) {
            // currentSegment is not checked against segments.get(position): the type comes from
            // currentSegment while the names come from the list at position and position + 1.
            return "";
        }
        // currentSegment.type must be non-null, since getTravelType switches on it and a switch on
        // a null String throws NullPointerException.
        int segmentType = getTravelType(currentSegment.type, currentSegment.subType);
        //3-1、当前为 步行，返回下一阶段的起点名称，为空时通过下一阶段类型返回提示语
        if (segmentType == WALKING_TYPE) {
            // Moving legs look one segment ahead and hint where the next leg starts, e.g. walking
            // at index 0 of [walking, bus whose departureName is "A站"] gives "A站".
            String nextSegmentName = getSegmentTitleAt(position + 1, segments);
            if (TextUtils.isEmpty(nextSegmentName)) {
                // The next leg's type is used only when it has no departure name; next types
                // without a generic hint leave the empty or null name as the result.
                SegmentBean segmentBean = getSegmentAt(position + 1, segments);
                if (segmentBean != null) {
                    int nextType = getTravelType(segmentBean.type, segmentBean.subType);
                    if (nextType == TAXI_TYPE) {
                        return "最近的出租车上车点";
                    } else if (nextType == ELECTRIC_BICYCLE_TYPE) {
                        return "最近的电动车停放点";
                    }
                }
            }
            return nextSegmentName;
        } else if (segmentType == TAXI_TYPE) {
            //3-2、当前为 出租车（驾车），返回下一阶段的起点名称，为空时通过下一阶段类型返回提示语
            String nextSegmentName = getSegmentTitleAt(position + 1, segments);
            // Same look-ahead as walking, but the generic hints describe the drop-off near the
            // destination and cover a following walk or electric-bike leg.
            if (TextUtils.isEmpty(nextSegmentName)) {
                SegmentBean segmentBean = getSegmentAt(position + 1, segments);
                if (segmentBean != null) {
                    int nextType = getTravelType(segmentBean.type, segmentBean.subType);
                    if (nextType == WALKING_TYPE) {
                        return "目的地附近出租车下车点";
                    } else if (nextType == ELECTRIC_BICYCLE_TYPE) {
                        return "目的地附近电动车停放点";
                    }
                }
            }
            return nextSegmentName;
        } else if (segmentType == ELECTRIC_BICYCLE_TYPE) {
            //当前为 电单车，返回下一阶段的起点名称，为空时通过下一阶段类型返回提示语
            String nextSegmentName = getSegmentTitleAt(position + 1, segments);
            // Electric-bike legs reuse existing hint texts: a following walk gives the parking
            // hint near the destination and a following taxi gives the nearest pickup hint.
            if (TextUtils.isEmpty(nextSegmentName)) {
                SegmentBean segmentBean = getSegmentAt(position + 1, segments);
                if (segmentBean != null) {
                    int nextType = getTravelType(segmentBean.type, segmentBean.subType);
                    if (nextType == WALKING_TYPE) {
                        return "目的地附近电动车停放点";
                    } else if (nextType == TAXI_TYPE) {
                        return "最近的出租车上车点";
                    }
                }
            }
            return nextSegmentName;
        } else if (segmentType == BICYCLING_TYPE) {
            //3-3、当前为 自行车，返回下一阶段的起点名称
            String nextSegmentName = getSegmentTitleAt(position + 1, segments);
            // Bicycle legs have no generic fallback, so an empty or null next departure name is
            // returned as is.
            return nextSegmentName;
        } else if (segmentType == METRO_TYPE) {
            //3-4、当前为 地铁，返回当前阶段的终点名称
            return getSegmentNameAt(position, segments);
        } else if (segmentType == BUS_TYPE) {
            //3-5、当前为 公交车，返回当前阶段的终点名称
            return getSegmentNameAt(position, segments);
        } else if (segmentType == AIR_BUS_TYPE) {
            //3-6、当前为 机场大巴，返回当前阶段的终点名称
            return getSegmentNameAt(position, segments);
        } else if (segmentType == UNKNOWN_SEGMENT_TYPE) {
            //3-7、当前为 未知阶段，返回当前阶段的终点名称
            return getSegmentNameAt(position, segments);
        }
        // Origin, destination and NO_TYPE segments reach this point and get no hint.
        return "";
    }


    /**
     * The action text takes priority over the segment: 左转, 右转 and 掉头 always give a turn icon, and
     * any other action gives the icon for the segment's type and subType. action must be non-null
     * because it is switched on.
     */
    public static Drawable getSegmentIcon(SegmentBean segmentBean, String action) {
        switch (action) {
            case "左转":
                return DrawableResolver.getDrawable(R.drawable.travel_navi_action_left_ic);
            case "右转":
                return DrawableResolver.getDrawable(R.drawable.travel_navi_action_right_ic);

            case "掉头":
                return DrawableResolver.getDrawable(R.drawable.travel_navi_action_turn_around_ic);
            default:
                // A null segment with a non-turn action yields no icon rather than a default one.
                if (segmentBean == null) {
                    return null;
                }
                return getSegmentIconRes(segmentBean.type, segmentBean.subType);
        }
    }


    /**
     * Maps a mode string to a mipmap icon scaled to 50 by 60 pixels, and unknown modes reuse the
     * bus icon. type must be non-null because it is switched on, and every call decodes and scales
     * a new bitmap.
     */
    public static BitmapDescriptor createModeMarkerIcon(Context context, String type) {
        BitmapDescriptor modeMarker = null;
        switch (type) {
            case CUSTOM_CAR_MODE:
                modeMarker = createScaledIcon(context, R.mipmap.ic_yax_citizen, 50, 60);
                break;
            case NEARBY_BICYCLE_MODE:
                modeMarker = createScaledIcon(context, R.mipmap.ic_yax_bicycle, 50, 60);
                break;
            case BUS_MODE:
                modeMarker = createScaledIcon(context, R.mipmap.ic_yax_bus, 50, 60);
                break;
            case METRO_MODE:
                modeMarker = createScaledIcon(context, R.mipmap.ic_yax_metro, 50, 60);
                break;
            default:
                modeMarker = createScaledIcon(context, R.mipmap.ic_yax_bus, 50, 60);
                break;
        }

        return modeMarker;
    }

    /**
     * newWidth and newHeight are pixels and are applied without keeping the aspect ratio, so the
     * result is always exactly that size. Passing false as the filter skips smoothing when
     * scaling.
     */
    public static BitmapDescriptor createScaledIcon(Context context, int resourceId, int newWidth, int newHeight) {
        // 1. 将drawable资源转换为Bitmap
        Bitmap originalBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);

        // 2. 创建缩放后的Bitmap
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, false);

        // 3. 转换为BitmapDescriptor
        return BitmapDescriptorFactory.fromBitmap(scaledBitmap);
    }


    /**
     * The integer part of distance picks the unit: above 1000 it shows kilometres to one decimal,
     * otherwise whole meters, truncated. Example: 1234.5 gives int 1234, then 1.2345 is rounded
     * HALF_UP to 1.2 and shown as "1.2km"; 1000.9 truncates to 1000, which is not above 1000, so
     * it shows "1000米".
     */
    public static void setDistanceSpan(TextView view, float distance) {
        int intDistance = (int) distance;
        if (intDistance > 1000) {
            float f = distance / 1000;
            // new BigDecimal(float) keeps the exact binary value of f, so HALF_UP rounding acts on
            // that value rather than on its shortest decimal spelling.
            BigDecimal bigDecimal = new BigDecimal(f);
            BigDecimal bigDecimalRounded = bigDecimal.setScale(1, RoundingMode.HALF_UP);
            // The number is larger and bold and the unit smaller; create() applies the built spans
            // to the TextView, replacing its text.
            SpanUtils.with(view).append("" + bigDecimalRounded.floatValue()).setFontSize(16, true).setBold().append("km").setFontSize(12, true).create();
        } else {
            SpanUtils.with(view).append("" + intDistance).setFontSize(16, true).setBold().append("米").setFontSize(12, true).create();
        }
    }


    /**
     * Uses the default locale's NumberFormat, so output can contain grouping separators and locale
     * decimal marks, and rounding follows NumberFormat's default HALF_EVEN. For example, 1234.5678
     * with 2 places gives "1,234.57" in an English locale, and only the maximum is set, so 1.5
     * stays "1.5" without padding.
     */
    public static String formatNumber(double number, int decimalPlaces) {
        // 设置保留位数
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(decimalPlaces);
        return numberFormat.format(number);
    }


    public static void styleSubwayLineTag(ShapeTextView lineTag, String title) {
        lineTag.setText(title);
        if (TextUtils.equals(title, "地铁1号线")) {
            lineTag.getShapeDrawableBuilder()
                    .setRadius(DensityUtils2.dpToPx(9f))
                    .setSolidColor(ColorResolver.getColor(R.color.travel_line_subway_num_one_color))
                    .intoBackground();
        } else if (TextUtils.equals(title, "地铁2号线")) {
            lineTag.getShapeDrawableBuilder()
                    .setRadius(DensityUtils2.dpToPx(9f))
                    .setSolidColor(ColorResolver.getColor(R.color.travel_line_subway_num_two_color))
                    .intoBackground();
        } else if (TextUtils.equals(title, "地铁3号线")) {
            lineTag.getShapeDrawableBuilder()
                    .setRadius(DensityUtils2.dpToPx(9f))
                    .setSolidColor(ColorResolver.getColor(R.color.travel_line_subway_num_three_color))
                    .intoBackground();
        } else if (!TextUtils.isEmpty(title) && title.contains("地铁")) {
            lineTag.getShapeDrawableBuilder()
                    .setRadius(DensityUtils2.dpToPx(9f))
                    .setSolidColor(ColorResolver.getColor(R.color.travel_line_subway_num_three_color))
                    .intoBackground();
        } else {
            // Only this branch sets a text color, so the subway branches leave whatever text color
            // the view already has.
            lineTag.setTextColor(ColorResolver.getColor(R.color.travel_line_bus_color));
            lineTag.getShapeDrawableBuilder()
                    .setRadius(DensityUtils2.dpToPx(9f))
                    .setSolidColor(ColorResolver.getColor(R.color.travel_line_line_bg_color))
                    .intoBackground();
        }
    }


    /**
     * Parses a double, truncates it toward zero and adds one, e.g. "2.7" gives "3" and "-0.5"
     * gives "1". Unparsable text prints the stack trace and yields an empty string.
     */
    public static String formatPlusOneText(String value) {
        if (StringResUtils.isEmpty(value)) {
            return "";
        }
        try {
            double d = Double.parseDouble(value.trim());
            return String.valueOf(((int) d) + 1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Input is meters as text. Empty input gives "暂无" and unparsable input gives "". Example:
     * "2345" is 2.345 km, rounded HALF_UP to "2.3公里"; "1000.8" truncates to 1000, which is not
     * above 1000, and gives "1000米".
     */
    public static String formatDistance(String distance) {
        try {
            if (StringResUtils.isEmpty(distance)) {
                return "暂无";
            }
            double dis = Double.parseDouble(distance.trim());
            int disInt = (int) dis;
            if (disInt > 1000) {
                BigDecimal bigDecimal = new BigDecimal(dis / 1000.0);
                BigDecimal bigDecimalRounded = bigDecimal.setScale(1, RoundingMode.HALF_UP);
                // floatValue turns the one-decimal result back into a float, so whole kilometres
                // print with a trailing .0, e.g. "3000.5" gives "3.0公里".
                return bigDecimalRounded.floatValue() + "公里";
            } else {
                return disInt + "米";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same rules as formatDistance but with "km" and "m" units, e.g. "1550" gives "1.6km" and
     * "800.9" gives "800m".
     */
    public static String formatDistanceKm(String distance) {
        try {
            if (StringResUtils.isEmpty(distance)) {
                return "暂无";
            }
            double dis = Double.parseDouble(distance.trim());
            int disInt = (int) dis;
            if (disInt > 1000) {
                BigDecimal bigDecimal = new BigDecimal(dis / 1000.0);
                BigDecimal bigDecimalRounded = bigDecimal.setScale(1, RoundingMode.HALF_UP);
                return bigDecimalRounded.floatValue() + "km";
            } else {
                return disInt + "m";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Text that already contains 元 is returned unchanged. Otherwise trimDecimal drops a zero
     * fraction, so "12.0" gives "12" and "12.50" gives "12.5". Empty input gives "暂无" and
     * unparsable input gives "".
     */
    public static String formatPrice(String price) {
        try {
            if (StringResUtils.isEmpty(price)) {
                return "暂无";
            }
            if (price.contains("元")) {
                return price;
            }
            return trimDecimal(Double.parseDouble(price.trim()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * duration is seconds, possibly fractional. The fraction is dropped and the result is
     * zero-padded as hh:mm:ss: "3725.9" becomes 3725, that is 1 h 2 min 5 s, giving "01:02:05";
     * "125" gives "00:02:05"; "7" gives "00:00:07". Hours of 100 or more print with more than two
     * digits.
     */
    public static String formatDuration(String duration) {
        if (StringResUtils.isEmpty(duration)) {
            return "";
        }
        try {
            int dur = (int) (Double.parseDouble(duration.trim()));
            //不少于1小时
            if (dur >= 3600) {
                int hour = dur / 3600;
                // dur % 3600 is the remainder inside the current hour, so dividing it by 60 gives
                // that hour's minutes; the seconds can use dur % 60 directly because 3600 is a
                // multiple of 60.
                int minute = dur % 3600 / 60;
                int second = dur % 60;
                return (hour < 10 ? "0" + hour : hour) +
                        ":" + (minute < 10 ? "0" + minute : minute) +
                        ":" + (second < 10 ? "0" + second : second);
            } else if (dur >= 60) {
                int minute = dur / 60;
                int second = dur % 60;
                return "00:" + (minute < 10 ? "0" + minute : minute) +
                        ":" + (second < 10 ? "0" + second : second);
            } else {
                return dur < 10 ? "00:00:0" + dur : "00:00:" + dur;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Shows whole hours and minutes, or plain seconds under a minute, and drops leftover seconds:
     * "3725" gives "1小时2分钟", "125" gives "2分钟" and "45" gives "45秒". The hour test is strictly
     * greater, so exactly "3600" gives "60分钟".
     */
    public static String formatDurationCn(String duration) {
        if (StringResUtils.isEmpty(duration)) {
            return "";
        }
        try {
            int dur = (int) (Double.parseDouble(duration.trim()));
            //大于1小时
            if (dur > 3600) {
                int hour = dur / 3600;
                int minute = dur % 3600 / 60;
                return hour + "小时" +
                        minute + "分钟";
            } else if (dur >= 60) {
                int minute = dur / 60;
                return minute + "分钟";
            } else {
                return dur + "秒";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Math.round returns a long, and subtracting d leaves zero only for whole values, so 3.0 gives
     * "3" and 3.25 gives "3.25". NaN and values beyond the long range fail the test and print
     * through String.valueOf(double), e.g. "NaN" or "1.0E19".
     */
    public static String trimDecimal(double d) {
        // 先进行四舍五入到整数
        if (Math.round(d) - d == 0) {
            // 如果两个值相等，说明没有小数部分
            return String.valueOf((long) d);
        } else {
            return String.valueOf(d);
        }
    }

    /**
     * Returns 0 for empty or unparsable text, so the caller cannot tell a real zero from a
     * failure.
     */
    public static float parseFloatOrZero(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0.0f;
        }
        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0.0f;
    }

    /**
     * Reads "longitude,latitude" and swaps the order because LatLng takes latitude first:
     * "120.15,30.28" gives LatLng(30.28, 120.15). Fields after the second are ignored.
     */
    public static LatLng parseLatLng(String latLngStr) {
        if (TextUtils.isEmpty(latLngStr)) {
            return null;
        }
        // String.split drops trailing empty fields, so "120.15," has one field and yields null, as
        // does text without a comma.
        List<String> split = Arrays.asList(latLngStr.split(","));
        if (ListUtils2.isEmpty(split) || split.size() < 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(split.get(1).trim()), Double.parseDouble(split.get(0).trim()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The POI stores latitude and longitude as separate strings, so no split or swap is needed.
     * Both must be non-null, because Double.parseDouble(null) throws NullPointerException, which
     * this catch does not handle.
     */
    public static LatLng toLatLng(TaxiPOIBean poi) {
        if (poi == null) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(poi.lat), Double.parseDouble(poi.lon));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same parsing and field order as parseLatLng, but it builds the search-service LatLonPoint,
     * which toBusSteps uses for taxi origin and destination.
     */
    public static LatLonPoint parseLatLonPoint(String latLngStr) {
        if (TextUtils.isEmpty(latLngStr)) {
            return null;
        }
        List<String> split = Arrays.asList(latLngStr.split(","));
        if (ListUtils2.isEmpty(split) || split.size() < 2) {
            return null;
        }
        try {
            return new LatLonPoint(Double.parseDouble(split.get(1).trim()), Double.parseDouble(split.get(0).trim()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Every path returns a non-null boxed Double, so unboxing at the call site cannot throw.
     */
    public static Double parseLongitude(String latLngStr) {
        if (TextUtils.isEmpty(latLngStr)) {
            return 0.0;
        }
        List<String> split = Arrays.asList(latLngStr.split(","));
        if (ListUtils2.isEmpty(split) || split.size() < 2) {
            return 0.0;
        }
        try {
            // This returns the first comma-separated field of "lng,lat". 0.0 is also the result
            // for empty, short or unparsable input, so callers cannot tell a real zero from a
            // failure.
            return Double.parseDouble(split.get(0).trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0.0;
    }

    public static Double parseLatitude(String latLngStr) {
        if (TextUtils.isEmpty(latLngStr)) {
            return 0.0;
        }
        List<String> split = Arrays.asList(latLngStr.split(","));
        if (ListUtils2.isEmpty(split) || split.size() < 2) {
            return 0.0;
        }
        try {
            // This returns the second comma-separated field of "lng,lat", with the same 0.0
            // results as parseLongitude.
            return Double.parseDouble(split.get(1).trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0.0;
    }

    /**
     * Builds a named point from a "longitude,latitude" string with the same swap as parseLatLng.
     * null means the coordinates could not be read, and name is passed through without checks.
     */
    public static PoiPoint buildPoiItem(String name, String latLngStr) {
        if (TextUtils.isEmpty(latLngStr)) {
            return null;
        }
        List<String> split = Arrays.asList(latLngStr.split(","));
        if (ListUtils2.isEmpty(split) || split.size() < 2) {
            return null;
        }
        try {
            return new PoiPoint(name, new LatLng(Double.parseDouble(split.get(1).trim()),
                    Double.parseDouble(split.get(0).trim())));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each nearby item becomes a marker titled with its name. The coordinate parsing has no catch,
     * so an empty or malformed lat or lon throws NumberFormatException out of the method and no
     * list is returned; response must be non-null.
     */
    public static List<TravelMarkerBean> toNearbyMarkers(List<TravelNearbyResp> response) {
        List<TravelMarkerBean> markers = new ArrayList<>();
        LatLng latLng;
        TravelMarkerBean markerBean;
        for (TravelNearbyResp item : response) {
            latLng = new LatLng(Double.parseDouble(item.lat), Double.parseDouble(item.lon));
            markerBean = new TravelMarkerBean(item.name, latLng);
            markers.add(markerBean);
        }
        return markers;
    }

    /**
     * Like toNearbyMarkers, but it reads lat and lng, titles the marker with the address and
     * passes the available bike count as its String.valueOf text.
     */
    public static List<TravelMarkerBean> toBikeMarkers(List<Publicbike> response) {
        List<TravelMarkerBean> markers = new ArrayList<>();
        LatLng latLng;
        TravelMarkerBean markerBean;
        for (Publicbike item : response) {
            latLng = new LatLng(Double.parseDouble(item.lat), Double.parseDouble(item.lng));
            markerBean = new TravelMarkerBean(item.address, String.valueOf(item.availbike), latLng);
            markers.add(markerBean);
        }
        return markers;
    }

    /**
     * 将标记放大到1.5倍
     */
    public static void enlargeMarker(Marker marker) {

        // Scales both axes from 1.0 to 1.5 with zero duration, so the marker jumps straight to the
        // larger size. shrinkMarker runs the reverse from 1.5 to 1.0, so the pair assumes the
        // marker starts at normal size.
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0F, 1.5f,
                1.0F, 1.5f);
        scaleAnim.setDuration(0);// 动画时间
        scaleAnim.setFillMode(1);
        marker.setAnimation(scaleAnim);
        marker.startAnimation();

    }


    /**
     * Counterpart of enlargeMarker, scaling from 1.5 back to 1.0 with zero duration.
     */
    public static void shrinkMarker(Marker marker) {
        ScaleAnimation scaleAnim = new ScaleAnimation(1.5f, 1.0F,
                1.5f, 1.0F);
        scaleAnim.setDuration(0);
        scaleAnim.setFillMode(1);
        marker.setAnimation(scaleAnim);
        marker.startAnimation();
    }

    /**
     * Copies each step into an AMap RideStep and parses distance and duration only when present,
     * so missing values keep the RideStep defaults. The try wraps the whole loop, so one
     * unparsable number stops the conversion and the steps built before it are returned: distances
     * "10", "x", "5" give a single step. steps must be non-null.
     */
    public static List<RideStep> toRideSteps(List<StepBean> steps) {
        List<RideStep> items = new ArrayList<>(steps.size());
        try {
            for (StepBean stepBean : steps) {
                RideStep rideStep = new RideStep();
                rideStep.setAction(stepBean.action);
                rideStep.setAssistantAction(stepBean.assistantAction);
                if (!TextUtils.isEmpty(stepBean.distance)) {
                    rideStep.setDistance(Float.parseFloat(stepBean.distance));
                }
                if (!TextUtils.isEmpty(stepBean.duration)) {
                    rideStep.setDuration(Float.parseFloat(stepBean.duration));
                }
                rideStep.setAction(stepBean.action);
                rideStep.setInstruction(stepBean.instruction);
                rideStep.setRoad(stepBean.road);
                items.add(rideStep);
            }
            return items;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return items;
    }


    /**
     * 推荐信息转换为poi点
     */
    public static List<PoiPoint> toRecommendPois(List<NearRecommendResponse> responses) {
        // The try sits inside the loop, so an item whose point construction throws
        // NumberFormatException is skipped while later items are still converted, and the list can
        // end up shorter than responses.
        List<PoiPoint> pois = new ArrayList<>(responses.size());
        for (NearRecommendResponse item : responses) {
            try {
                pois.add(new PoiPoint(item.getRecentStationName(), new LatLng(item.getRecentStationLat(),
                        item.getRecentStationLon())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return pois;
    }

    /**
     * Same per-item skipping as toRecommendPois, but it uses each item's own name and coordinates
     * instead of its nearest station.
     */
    public static List<PoiPoint> toRecommendAllPois(List<NearRecommendAllResponse> responses) {
        List<PoiPoint> pois = new ArrayList<>(responses.size());
        for (NearRecommendAllResponse item : responses) {
            try {
                pois.add(new PoiPoint(item.getName(), new LatLng(item.getLat(),
                        item.getLon())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return pois;
    }


    /**
     * 路线方案
     */
    public static String getRouteStrategyName(String strategy) {
        // Codes 0 to 4 and 99 have their own labels; any other code, including null, falls to
        // 不乘地铁.
        if (TextUtils.equals(strategy, "0")) {
            return "最快捷";
        } else if (TextUtils.equals(strategy, "1")) {
            return "推荐";
        } else if (TextUtils.equals(strategy, "2")) {
            return "最少换乘";
        } else if (TextUtils.equals(strategy, "3")) {
            return "最少步行";
        } else if (TextUtils.equals(strategy, "4")) {
            return "最舒适";
        } else if (TextUtils.equals(strategy, "99")) {
            return "步行";
        } else {
            return "不乘地铁";
        }
    }


    /**
     * Builds one BusStepV3 per segment and fills only the part that matches the segment's travel
     * type: walk, bus line, railway, taxi or ride steps. Segments of other types, such as origin,
     * destination, bicycle or air bus, still add an empty step, so output positions match input
     * positions. A NumberFormatException anywhere in this loop ends it and returns the steps built
     * so far.
     */
    public static List<BusStepV3> toBusSteps(List<SegmentBean> steps) {
        List<BusStepV3> items = new ArrayList<>(steps.size());
        try {
            for (SegmentBean segmentBean : steps) {
                BusStepV3 step = new BusStepV3();
                if (getTravelType(segmentBean.type, segmentBean.subType) == WALKING_TYPE) {
                    //【步行】
                    RouteBusWalkItem routeBusWalkItem = new RouteBusWalkItem();
                    // Unlike toWalkSteps, distance and duration are parsed here without an empty
                    // check, and duration must be an integer string because Long.parseLong rejects
                    // "12.5"; either failure ends the whole conversion.
                    routeBusWalkItem.setDistance(Float.parseFloat(segmentBean.distance));
                    routeBusWalkItem.setDuration(Long.parseLong(segmentBean.duration));
                    // toWalkSteps catches its own parse errors, so a bad inner step only shortens
                    // this walk's step list.
                    routeBusWalkItem.setSteps(toWalkSteps(segmentBean.steps));
                    step.setWalk(routeBusWalkItem);
                } else if (getTravelType(segmentBean.type, segmentBean.subType) == BUS_TYPE) {
                    //【公交】
                    RouteBusLineItem busLineItem = new RouteBusLineItem();
                    busLineItem.setDuration(Float.parseFloat(segmentBean.duration));
                    busLineItem.setDistance(Float.parseFloat(segmentBean.distance));
                    //起点
                    BusStationItem startBusStationItem = new BusStationItem();
                    DepartureStopBean startAddress = segmentBean.departureStop;
                    // Without a departure stop the bus line still gets an empty BusStationItem
                    // rather than null; the arrival side below follows the same rule.
                    if (startAddress != null) {
                        startBusStationItem.setBusStationName(startAddress.name);
                        startBusStationItem.setLatLonPoint(new LatLonPoint(Double.parseDouble(segmentBean.departureStop.lat),
                                Double.parseDouble(segmentBean.departureStop.lon)));
                    }
                    busLineItem.setDepartureBusStation(startBusStationItem);
                    //目的地
                    BusStationItem endBusStationItem = new BusStationItem();
                    ArrivalStopBean endAddress = segmentBean.arrivalStop;
                    if (endAddress != null) {
                        endBusStationItem.setBusStationName(endAddress.name);
                        endBusStationItem.setLatLonPoint(new LatLonPoint(Double.parseDouble(segmentBean.arrivalStop.lat),
                                Double.parseDouble(segmentBean.arrivalStop.lon)));
                    }
                    busLineItem.setArrivalBusStation(endBusStationItem);
                    // The pass station count is viaNum plus one, e.g. "3" gives 4; a non-integer
                    // viaNum ends the conversion.
                    busLineItem.setPassStationNum(Integer.parseInt(segmentBean.viaNum) + 1);
                    step.setBusLine(busLineItem);
                } else if (getTravelType(segmentBean.type, segmentBean.subType) == METRO_TYPE) {
                    //【地铁】
                    RouteRailwayItem railwayItem = new RouteRailwayItem();
                    railwayItem.setDistance(Float.parseFloat(segmentBean.distance));
                    //起点信息转换
                    if (segmentBean.departureStop != null) {
                        RailwayStationItem startRailwayStationItem = new RailwayStationItem();
                        // The station name comes from the segment's departureName, not from the
                        // stop bean, while the location comes from departureStop. The coordinates
                        // go through Float.parseFloat, so they keep only float precision, about
                        // seven significant digits, before widening to double.
                        startRailwayStationItem.setName(segmentBean.departureName);
                        startRailwayStationItem.setLocation(new LatLonPoint(Float.parseFloat(segmentBean.departureStop.lat),
                                Float.parseFloat(segmentBean.departureStop.lon)));
                        railwayItem.setDeparturestop(startRailwayStationItem);
                    }
                    //目的地信息转换
                    if (segmentBean.arrivalStop != null) {
                        RailwayStationItem endRailwayStationItem = new RailwayStationItem();
                        endRailwayStationItem.setName(segmentBean.arrivalName);
                        endRailwayStationItem.setLocation(new LatLonPoint(Float.parseFloat(segmentBean.arrivalStop.lat),
                                Float.parseFloat(segmentBean.arrivalStop.lon)));
                        railwayItem.setArrivalstop(endRailwayStationItem);
                    }
                    //途经点信息
                    if (!ListUtils2.isEmpty(segmentBean.viaStops)) {
                        // Via stations carry only a location, with no name.
                        List<RailwayStationItem> viaPois = new ArrayList<>(segmentBean.viaStops.size());
                        for (ViaStopBean via : segmentBean.viaStops) {
                            RailwayStationItem railwayStationItem = new RailwayStationItem();
                            railwayStationItem.setLocation(new LatLonPoint(Double.parseDouble(via.lat),
                                    Double.parseDouble(via.lon)));
                            viaPois.add(railwayStationItem);
                        }
                        railwayItem.setViastops(viaPois);
                    }
                    step.setRailway(railwayItem);
                } else if (getTravelType(segmentBean.type, segmentBean.subType) == TAXI_TYPE) {
                    //【出租车】
                    TaxiItemV2 taxiItem = new TaxiItemV2();
                    taxiItem.setDistance(Float.parseFloat(segmentBean.distance));
                    taxiItem.setDuration(Float.parseFloat(segmentBean.duration));
                    // Taxi origin and destination are "longitude,latitude" strings;
                    // parseLatLonPoint yields null for malformed text, and that null is set as is.
                    if (!TextUtils.isEmpty(segmentBean.origin)) {
                        taxiItem.setOrigin(parseLatLonPoint(segmentBean.origin));
                    }
                    if (!TextUtils.isEmpty(segmentBean.destination)) {
                        taxiItem.setDestination(parseLatLonPoint(segmentBean.destination));
                    }
                    step.setTaxi(taxiItem);
                } else if (getTravelType(segmentBean.type, segmentBean.subType) == ELECTRIC_BICYCLE_TYPE) {
                    //【电单车】
                    step.setRideSteps(toRideSteps(segmentBean.steps));
                }
                // Electric-bike segments take their steps from toRideSteps, which catches its own
                // NumberFormatException, so a bad step number there shortens that segment's steps
                // instead of ending this loop.
                items.add(step);
            }
            return items;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Same conversion as toRideSteps but into WalkStep: distance and duration are optional, and
     * the first unparsable value ends the list early.
     */
    public static List<WalkStep> toWalkSteps(List<StepBean> steps) {
        List<WalkStep> items = new ArrayList<>(steps.size());
        try {
            for (StepBean stepBean : steps) {
                WalkStep walkStep = new WalkStep();
                walkStep.setAction(stepBean.action);
                walkStep.setAssistantAction(stepBean.assistantAction);
                if (!TextUtils.isEmpty(stepBean.distance)) {
                    walkStep.setDistance(Float.parseFloat(stepBean.distance));
                }
                if (!TextUtils.isEmpty(stepBean.duration)) {
                    walkStep.setDuration(Float.parseFloat(stepBean.duration));
                }
                walkStep.setAction(stepBean.action);
                walkStep.setInstruction(stepBean.instruction);
                walkStep.setRoad(stepBean.road);
                items.add(walkStep);
            }
            return items;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return items;
    }


    /**
     * Same conversion into DriveStep, with the same early stop on the first unparsable value.
     */
    public static List<DriveStep> toDriveSteps(List<StepBean> steps) {
        List<DriveStep> items = new ArrayList<>(steps.size());
        try {
            for (StepBean stepBean : steps) {
                DriveStep driveStep = new DriveStep();
                driveStep.setAction(stepBean.action);
                driveStep.setAssistantAction(stepBean.assistantAction);
                if (!TextUtils.isEmpty(stepBean.distance)) {
                    driveStep.setDistance(Float.parseFloat(stepBean.distance));
                }
                if (!TextUtils.isEmpty(stepBean.duration)) {
                    driveStep.setDuration(Float.parseFloat(stepBean.duration));
                }
                driveStep.setAction(stepBean.action);
                driveStep.setInstruction(stepBean.instruction);
                driveStep.setRoad(stepBean.road);
                items.add(driveStep);
            }
            return items;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return items;
    }


    //出行类型
    public static int getTravelType(String type, String subType) {
        // "bus" is refined by subType into metro, air bus or plain bus; "driving" shares TAXI_TYPE
        // with "taxi"; unknown types give NO_TYPE. type must be non-null because a switch on a
        // null String throws NullPointerException.
        switch (type) {
            case RouteKeys.ORIGIN_KEY:
                return ORIGIN_TYPE;
            case RouteKeys.DESTINATION_KEY:
                return DESTINATION_TYPE;
            case RouteKeys.WALKING_KEY:
                return WALKING_TYPE;
            case RouteKeys.TAXI_KEY:
                return TAXI_TYPE;
            case RouteKeys.EBICYCLING_KEY:
                return ELECTRIC_BICYCLE_TYPE;
            case RouteKeys.BICYCLING_KEY:
                return BICYCLING_TYPE;
            case RouteKeys.BUS_KEY:
                if (TextUtils.equals(subType, RouteKeys.METRO_KEY)) {
                    return METRO_TYPE;
                } else if (TextUtils.equals(subType, RouteKeys.AIR_BUS_KEY)) {
                    return AIR_BUS_TYPE;
                } else {
                    return BUS_TYPE;
                }
            case RouteKeys.DRIVING_KEY:
                return TAXI_TYPE;
            default:
                return NO_TYPE;
        }
    }

    /**
     * Origin and destination break out to the empty string at the end, and a plain bus segment
     * shows routeBean.name as given. routeBean and its type must be non-null because the type is
     * switched on.
     */
    public static String getSegmentLabel(SegmentBean routeBean) {
        switch (routeBean.type) {
            case RouteKeys.ORIGIN_KEY:
                break;
            case RouteKeys.DESTINATION_KEY:
                break;
            case RouteKeys.WALKING_KEY:
                return "步行";
            case RouteKeys.TAXI_KEY:
                return "出租车";
            case RouteKeys.EBICYCLING_KEY:
                return "电单车";
            case RouteKeys.BICYCLING_KEY:
                return "自行车";
            case RouteKeys.BUS_KEY:
                if (TextUtils.equals(routeBean.subType, RouteKeys.METRO_KEY)) {
                    return "地铁";
                } else if (TextUtils.equals(routeBean.subType, RouteKeys.AIR_BUS_KEY)) {
                    return "机场大巴";
                } else {
                    return routeBean.name;
                }
            case RouteKeys.DRIVING_KEY:
                return "驾驶";
            default:
                return "";
        }
        return "";
    }

    /**
     * Follows the same type mapping as getTravelType: air bus reuses the bus icon, driving reuses
     * the taxi icon, and origin, destination and unknown types give null.
     */
    public static Drawable getSegmentIconRes(String type, String subType) {
        switch (type) {
            case RouteKeys.ORIGIN_KEY:
                break;
            case RouteKeys.DESTINATION_KEY:
                break;
            case RouteKeys.WALKING_KEY:
                return DrawableResolver.getDrawable(R.drawable.travel_walking_ic);
            case RouteKeys.TAXI_KEY:
                return DrawableResolver.getDrawable(R.drawable.travel_taxi_ic);
            case RouteKeys.EBICYCLING_KEY:
                return DrawableResolver.getDrawable(R.drawable.travel_electric_bicycle_ic);
            case RouteKeys.BICYCLING_KEY:
                return DrawableResolver.getDrawable(R.drawable.travel_bicycle_ic);
            case RouteKeys.BUS_KEY:
                if (TextUtils.equals(subType, RouteKeys.METRO_KEY)) {
                    return DrawableResolver.getDrawable(R.drawable.travel_subway_ic);
                } else if (TextUtils.equals(subType, RouteKeys.AIR_BUS_KEY)) {
                    return DrawableResolver.getDrawable(R.drawable.travel_bus_ic);
                } else {
                    return DrawableResolver.getDrawable(R.drawable.travel_bus_ic);
                }
            case RouteKeys.DRIVING_KEY:
                return DrawableResolver.getDrawable(R.drawable.travel_taxi_ic);
            default:
                return null;
        }
        return null;
    }


    /**
     * Checks the segment count before the types: any plan with two or more segments is "bus",
     * whatever those segments are, and only a single-segment plan is checked for taxi, ebicycling
     * or walking. A single bus or bicycle segment, or no segments at all, gives "". transit and
     * its segment list must be non-null.
     */
    public static String getTransitMode(TransitBean transit) {
        List<SegmentBean> segments = transit.segments;
        List<String> travelTypes = new ArrayList<>(segments.size());
        for (SegmentBean segment : segments) {
            travelTypes.add(segment.type);
        }
        if (travelTypes.size() >= 2) {
            return RouteKeys.BUS_KEY;
        } else if (travelTypes.contains(RouteKeys.TAXI_KEY)) {
            return RouteKeys.TAXI_KEY;
        } else if (travelTypes.contains(RouteKeys.EBICYCLING_KEY)) {
            return RouteKeys.EBICYCLING_KEY;
        } else if (travelTypes.contains(RouteKeys.WALKING_KEY)) {
            return RouteKeys.WALKING_KEY;
        } else {
            return "";
        }

    }

    /**
     * status must be non-null because it is switched on; unknown codes give an empty string.
     */
    public static String getOrderStatusText(String status) {
        switch (status) {
            case SuggestionCodes.ORDER_STATUS_1:
                return "等待抢单";
            case SuggestionCodes.ORDER_STATUS_2:
                return "已接单，正接驾";
            case SuggestionCodes.ORDER_STATUS_3:
                return "车主到达乘车起点";
            case SuggestionCodes.ORDER_STATUS_4:
                return "接到乘客行程中";
            case SuggestionCodes.ORDER_STATUS_5:
                return "送达乘车目的地";
            case SuggestionCodes.ORDER_STATUS_6:
                return "已支付（线上）";
            case SuggestionCodes.ORDER_STATUS_7:
                return "已支付（线下）";
            case SuggestionCodes.ORDER_STATUS_8:
                return "已取消";
            default:
                return "";
        }
    }

    /**
     * Departure name of the segment at position, or null for an empty list or an out-of-range
     * index; getSegmentHint calls it with position + 1 to read where the next leg starts.
     */
    public static String getSegmentTitleAt(int position, List<SegmentBean> segments) {
        if (ListUtils2.isEmpty(segments) || position < 0 || position >= segments.size()) {
            return null;
        }
        return segments.get(position).departureName;
    }

    /**
     * Arrival name with the same bounds rule; getSegmentHint uses it for metro, bus, air bus and
     * unknown legs, which are named by their own end point.
     */
    public static String getSegmentNameAt(int position, List<SegmentBean> segments) {
        if (ListUtils2.isEmpty(segments) || position < 0 || position >= segments.size()) {
            return null;
        }
        return segments.get(position).arrivalName;
    }

    /**
     * Returns null instead of throwing for an out-of-range index; getSegmentHint uses it to read
     * the next leg's type when that leg has no departure name.
     */
    public static SegmentBean getSegmentAt(int position, List<SegmentBean> segments) {
        if (ListUtils2.isEmpty(segments) || position < 0 || position >= segments.size()) {
            return null;
        }
        return segments.get(position);
    }
}
