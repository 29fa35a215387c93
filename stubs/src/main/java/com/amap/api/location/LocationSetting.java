package com.amap.api.location;

/**
 * Part of the AMap location SDK stand-in (not served): the device position can't be had here, so
 * the stand-in reports the one these system properties give (a test or the command line sets
 * them):
 * <pre>
 *   amap.location            "latitude,longitude" in degrees (GCJ-02), e.g. "34.26,117.19"
 *   amap.location.address    formatted address (AMapLocation.getAddress)
 *   amap.location.country, .province, .city, .cityCode, .district, .adCode, .street,
 *   .streetNum, .poiName     the address parts
 * </pre>
 * Without amap.location there is no location: the client reports errorCode
 * AMapLocation.ERROR_CODE_NO_LOCATION at 0,0, and reverse geocoding finds nothing.
 */
public final class LocationSetting {
    public static final String KEY = "amap.location";

    private LocationSetting() {
    }

    /** The set location, or null when there is none or it can't be read. */
    public static AMapLocation read() {
        String value = System.getProperty(KEY);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return null;
        }
        AMapLocation location = new AMapLocation("amap.location");
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
        location.setAddress(part("address"));
        location.setCountry(part("country"));
        location.setProvince(part("province"));
        location.setCity(part("city"));
        location.setCityCode(part("cityCode"));
        location.setDistrict(part("district"));
        location.setAdCode(part("adCode"));
        location.setStreet(part("street"));
        location.setStreetNum(part("streetNum"));
        location.setPoiName(part("poiName"));
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static String part(String name) {
        return System.getProperty(KEY + "." + name, "");
    }
}
