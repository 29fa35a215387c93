package com.amap.api.services.route;

/**
 * Stand-in for the AMap search SDK's RideStep (not served): a plain route or place value, as the
 * search stand-ins and the app's converters fill it.
 */
public class RideStep extends RouteStep {
}
