// Stand-in for the statistics SDK (com.yy.hiidostatis): records go to the log or a store on the device; no network.
package com.yy.hiidostatis.api;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.yy.hiidostatis.inner.implementation.TaskManager;
import com.yy.hiidostatis.inner.util.L;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Statistics of the app: event counts, sign-ins and page visits, each turned into one record.
 * Each record is written to the log (tag "hiidostatis") and, once init() has run, handed to the
 * SDK's TaskManager, which keeps it on the device as this build has no statistics service.
 */
public class HiidoSDK {

    /** When a paused page's visit is recorded. */
    public enum PageActionReportOption {
        /** With the next page that resumes, which ends the visit. */
        REPORT_ON_FUTURE_RESUME
    }

    private static final HiidoSDK INSTANCE = new HiidoSDK();

    private OnStatisListener mListener;
    private Context mContext;
    private String mResumedPage;
    private long mResumedAt;
    private String mPausedPage;
    private long mPausedDuration;

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    /**
     * Takes the listener that gives the current uid when a record carries none (uid 0); records
     * are kept on the device from now on.
     */
    public synchronized void init(Context context, OnStatisListener listener) {
        mContext = context.getApplicationContext();
        mListener = listener;
    }

    /** Starts a page visit; a visit paused before is recorded now. */
    public synchronized void onResume(long uid, Activity activity) {
        if (mPausedPage != null) {
            send("page", uid, "page=" + encode(mPausedPage) + "&duration=" + mPausedDuration);
            mPausedPage = null;
        }
        mResumedPage = activity.getClass().getName();
        mResumedAt = SystemClock.elapsedRealtime();
    }

    public synchronized void onPause(Activity activity, PageActionReportOption option) {
        if (activity.getClass().getName().equals(mResumedPage)) {
            mPausedPage = mResumedPage;
            mPausedDuration = SystemClock.elapsedRealtime() - mResumedAt;
            mResumedPage = null;
        }
    }

    public void reportTimesEvent(long uid, String eventId, String label) {
        send("event", uid, "event=" + encode(eventId) + "&label=" + encode(label == null ? "" : label));
    }

    public void reportLogin(long uid) {
        send("login", uid, "");
    }

    private void send(String act, long uid, String fields) {
        OnStatisListener listener;
        Context context;
        synchronized (this) {
            listener = mListener;
            context = mContext;
        }
        if (uid == 0 && listener != null) {
            uid = listener.getCurrentUid();
        }
        String content = "act=" + act + "&uid=" + uid + "&time=" + System.currentTimeMillis()
                + (fields.isEmpty() ? "" : "&" + fields);
        L.brief("record %s", content);
        if (context != null) {
            TaskManager.instance().send(context, content);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
