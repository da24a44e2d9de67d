// Stand-in for the Qiniu Android SDK: a small working replacement that stores uploads in the server stand-in.
package com.qiniu.io;

import java.util.HashMap;
import java.util.Map;

/**
 * Options of one upload. Parameters whose names start with "x:" are the caller's own values:
 * they travel with the upload and come back in its result.
 */
public class PutExtra {
    /** Non-zero: the hash the service reports must match the bytes that were sent. */
    public int checkCrc;
    public Map<String, String> params = new HashMap<String, String>();
}
