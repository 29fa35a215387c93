package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK's GeocodeResult (not served): the stand-in does no forward
 * geocoding, so this is never filled.
 */
public class GeocodeResult {
}
