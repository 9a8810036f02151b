package com.selrovex.xiche.app.utils;

/**
 * Converts Baidu's BD-09 coordinates, which the shops and the map use, to the GCJ-02 coordinates
 * that Tencent and Amap navigation expect. Results are {latitude, longitude}.
 */
public class CoordinateConverter {
    static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static double[] bd09ToGcj02(double lat, double lng) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
