/*
 * AMap's RegeocodeAddress also has setters and parts such as township, neighborhood, building,
 * roads and business areas; this stub holds only the fields its constructor takes, and they are
 * fixed once it is built.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Stand-in for the AMap search SDK's RegeocodeAddress (not served): the address found for a point.
 */
public class RegeocodeAddress {
    private final String formatAddress;
    private final String country;
    private final String province;
    private final String city;
    private final String cityCode;
    private final String district;
    private final String adCode;
    private final StreetNumber streetNumber;
    private final List<PoiItem> pois;

    public RegeocodeAddress(String formatAddress, String country, String province, String city, String cityCode,
                            String district, String adCode, StreetNumber streetNumber, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.country = country;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.adCode = adCode;
        this.streetNumber = streetNumber;
        this.pois = pois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
