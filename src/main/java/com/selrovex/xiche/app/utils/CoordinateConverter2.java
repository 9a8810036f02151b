package com.selrovex.xiche.app.utils;

/**
 * Converts GCJ-02 coordinates to Baidu's BD-09, which Baidu Map navigation expects; the inverse
 * of CoordinateConverter.bd09ToGcj02. Results are {latitude, longitude}.
 */
public class CoordinateConverter2 {

    public static double[] convert(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * CoordinateConverter.X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * CoordinateConverter.X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
