package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK's StreetNumber (not served): the street and number of an
 * address.
 */
public class StreetNumber {
    private final String street;
    private final String number;

    public StreetNumber(String street, String number) {
        this.street = street;
        this.number = number;
    }

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }
}
