/*
 * Computes the great-circle distance between two latitude/longitude points given in degrees, on a
 * sphere of EARTH_RADIUS, and formats it as meters or kilometers, with a variant that parses
 * coordinates from strings.
 */
package unnamed;

public class LocationUtils {

    /** 地球半径(米) */
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 转化为弧度(rad)
     */
    private static double toRadians(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 基于半正矢公式求解两点间距离(米)
     * @param lat1 第一点纬度
     * @param lng1 第一点经度
     * @param lat2 第二点纬度
     * @param lng2 第二点经度
     */
    public static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double radiansLat1 = toRadians(lat1);
        double radiansLat2 = toRadians(lat2);
        double radiansLng1 = toRadians(lng1);
        double radiansLng2 = toRadians(lng2);
        double dlat = radiansLat1 - radiansLat2;  //两点纬度之差
        double dlng = radiansLng1 - radiansLng2;  //经度之差
        //计算两点距离的公式
        double d = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dlat / 2), 2) +
                Math.cos(radiansLat1) * Math.cos(radiansLat2) * Math.pow(Math.sin(dlng / 2), 2)));

        // Math.round returns a long, so dividing by 10000 is integer division and the result is
        // whole meters: 1234.56789 becomes 12345679, then 1234.
        return Math.round(d * EARTH_RADIUS * 10000) / 10000;  //输出结果：米
    }

    public static String formatDistance(double lat1, double lng1, double lat2, double lng2) {
        Double distance = distanceMeters(lat1, lng1, lat2, lng2);
        // Under 1 gives "1m", under 1000 gives whole meters such as "850m", otherwise kilometers
        // to one decimal, so 1500 gives "1.5Km".
        return distance < 1 ? "1m" : distance < 1000 ? distance.intValue() + "m" : String.format("%.1f", distance / 1000) + "Km";
    }

    public static String formatDistanceStrings(String lat1, String lng1, String lat2, String lng2) {
        String distance = "";
        try {
            // Text that cannot be parsed as a number is logged and the method returns an empty
            // string.
            distance = formatDistance(Double.valueOf(lat1), Double.valueOf(lng1), Double.valueOf(lat2), Double.valueOf(lng2));
        } catch (NumberFormatException e) {
            Logger.e(null, "LocationUtils smartDistance error : " + e.toString());
        }
        return distance;
    }
}
