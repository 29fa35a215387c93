package com.lorderen.trackbase.helper;

public class GeoUtils {
    /**
     * Distances assume a perfect sphere of this mean radius.
     */
    public static final int EARTH_RADIUS_KM = 6371; // Earth's radius in kilometers

    /**
     * Calculates the Haversine distance between two points on the Earth's surface.
     *
     * @param lat1 Latitude of the first point in degrees.
     * @param lon1 Longitude of the first point in degrees.
     * @param lat2 Latitude of the second point in degrees.
     * @param lon2 Longitude of the second point in degrees.
     * @return Distance in kilometers.
     */
    public static double haversineDistance(double lat1, double lon1, double lat2, double lon2) {
        // Convert degrees to radians
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);

        lat1 = Math.toRadians(lat1);
        lat2 = Math.toRadians(lat2);

        // Haversine formula
        double a = haversine(dLat) + Math.cos(lat1) * Math.cos(lat2) * haversine(dLon);
        // This is the central angle in radians. One degree of latitude gives about 0.01745 rad,
        // which is about 111.19 km.
        double b = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        return EARTH_RADIUS_KM * b;
    }

    public static double haversine(double radians) {
        // This is sin squared of half the angle, so for π radians it is 1.
        return Math.pow(Math.sin(radians / 2), 2);
    }
}
