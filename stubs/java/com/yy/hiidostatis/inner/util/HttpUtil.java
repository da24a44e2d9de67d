// Stand-in for the statistics SDK (com.yy.hiidostatis): records go to the log or a store on the device; no network.
package com.yy.hiidostatis.inner.util;

/**
 * Sends records to the statistics service. This build has no statistics service, so no record is
 * sent and each send reports failure: the caller keeps the record on the device instead.
 */
public class HttpUtil {

    /** host and ip would name another service than the default one; there is none here either. */
    public boolean sendSync(String content, String host, String ip) {
        L.debug(this, "No statistics service: keeping %s", content);
        return false;
    }

    public void shutDown() {
        // no connection is ever opened, so none is left to close
    }
}
