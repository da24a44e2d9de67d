// Stand-in for the Baidu location SDK: fixes come from the device's own location service; no network.
package com.baidu.location;

/** One location attempt: how it was found (or that it failed) and where. */
public class BDLocation {
    /** No fix could be had. */
    public static final int TypeNone = 0;
    /** A fix from satellites. */
    public static final int TypeGpsLocation = 1;
    /** A fix from the mobile or wireless network. */
    public static final int TypeNetWorkLocation = 2;

    private final int mLocType;
    private final double mLatitude;
    private final double mLongitude;

    BDLocation(int locType, double latitude, double longitude) {
        mLocType = locType;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public int getLocType() {
        return mLocType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
