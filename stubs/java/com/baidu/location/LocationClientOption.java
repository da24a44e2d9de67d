// Stand-in for the Baidu location SDK: fixes come from the device's own location service; no network.
package com.baidu.location;

/**
 * How a {@link LocationClient} locates: the mode, the coordinate system asked for, the time
 * between fixes and whether an address is wanted.
 */
public class LocationClientOption {

    public enum LocationMode {
        /** Satellites first, then the network. */
        Hight_Accuracy
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType;
    int scanSpan;
    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    /** Fixes are given in the coordinates the device reports, whatever is asked for here. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes while started; under 1000 gives one fix per start. */
    public void setScanSpan(int millis) {
        scanSpan = millis;
    }

    /** Addresses need a network service, which this build has not; fixes carry none. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
