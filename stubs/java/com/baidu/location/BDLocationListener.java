// Stand-in for the Baidu location SDK: fixes come from the device's own location service; no network.
package com.baidu.location;

/** Receives each fix, or failed attempt, of a started {@link LocationClient}. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
