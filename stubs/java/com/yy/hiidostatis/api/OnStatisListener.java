// Stand-in for the statistics SDK (com.yy.hiidostatis): records go to the log or a store on the device; no network.
package com.yy.hiidostatis.api;

/** Tells the statistics SDK which user is signed in. */
public interface OnStatisListener {
    long getCurrentUid();
}
