/*
 * Converts POI search results from two map SDKs, Amap `PoiItem` and Baidu `PoiInfo`, into the
 * shared `LocalPoi` model. Each public list method walks its input in order and hands each element
 * to the matching private per-item converter. Null elements still produce a blank `LocalPoi`, so
 * the output always has the same size and order as the input.
 */
package com.mpaas.mriver.jsapi.location.view;

import com.amap.api.services.core.PoiItem;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiConvertUtil {

    /**
     * Fills the `LocalPoi` from the item's snippet, its `LatLonPoint` coordinates, id, title and
     * the area, province and city names. A null item yields a `LocalPoi` with nothing set.
     */
    private static LocalPoi convertAmapPoi(PoiItem poiItem) {
        LocalPoi poi = new LocalPoi();
        if (poiItem != null) {
            poi.setSnippet(poiItem.getSnippet());
            poi.setLongitude(poiItem.getLatLonPoint().getLongitude());
            poi.setLatitude(poiItem.getLatLonPoint().getLatitude());
            poi.setPoiId(poiItem.getPoiId());
            poi.setTitle(poiItem.getTitle());

            poi.setAdName(poiItem.getAdName());
            poi.setProvinceName(poiItem.getProvinceName());
            poi.setCityName(poiItem.getCityName());
        }
        return poi;
    }

    /**
     * Always returns a new list, even for null or empty input, so callers never get null.
     */
    public static List<LocalPoi> bdListConvertToLocal(List<PoiInfo> poiInfos) {
        List<LocalPoi> localPois = new ArrayList<>();
        if (poiInfos != null && poiInfos.size() > 0) {
            for (int i = 0; i < poiInfos.size(); i++) {
                localPois.add(convertBaiduPoi(poiInfos.get(i)));
            }
        }
        return localPois;
    }

    public static List<LocalPoi> gdListConvertToLocal(List<PoiItem> poiItems) {
        List<LocalPoi> localPois = new ArrayList<>();
        if (poiItems != null && poiItems.size() > 0) {
            for (int i = 0; i < poiItems.size(); i++) {
                localPois.add(convertAmapPoi(poiItems.get(i)));
            }
        }
        return localPois;
    }

    /**
     * Maps Baidu fields onto the same `LocalPoi` slots as the Amap converter: address becomes
     * snippet, uid becomes poiId, name becomes title and area becomes adName.
     */
    private static LocalPoi convertBaiduPoi(PoiInfo poiInfo) {
        LocalPoi poi = new LocalPoi();
        if (poiInfo != null) {
            poi.setSnippet(poiInfo.getAddress());
            poi.setLongitude(poiInfo.getLocation().longitude);
            poi.setLatitude(poiInfo.getLocation().latitude);
            poi.setPoiId(poiInfo.getUid());
            poi.setTitle(poiInfo.getName());

            poi.setAdName(poiInfo.getArea());
            poi.setProvinceName(poiInfo.getProvince());
            poi.setCityName(poiInfo.getCity());
        }
        return poi;
    }

}
