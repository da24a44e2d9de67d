// Stand-in for the Android-PullToRefresh library: a small working replacement written from this app's callers.
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

/**
 * Sets labels and the indicator drawable on the start and end loading layouts together.
 */
public class LoadingLayoutProxy {
    private final LoadingLayout[] mLayouts;

    LoadingLayoutProxy(LoadingLayout... layouts) {
        mLayouts = layouts;
    }

    public void setPullLabel(CharSequence label) {
        for (LoadingLayout layout : mLayouts) {
            layout.setPullLabel(label);
        }
    }

    public void setReleaseLabel(CharSequence label) {
        for (LoadingLayout layout : mLayouts) {
            layout.setReleaseLabel(label);
        }
    }

    public void setRefreshingLabel(CharSequence label) {
        for (LoadingLayout layout : mLayouts) {
            layout.setRefreshingLabel(label);
        }
    }

    /** A null or empty label hides the line. */
    public void setLastUpdatedLabel(CharSequence label) {
        for (LoadingLayout layout : mLayouts) {
            layout.setLastUpdatedLabel(label);
        }
    }

    /** A null drawable hides the indicator. */
    public void setLoadingDrawable(Drawable drawable) {
        for (LoadingLayout layout : mLayouts) {
            layout.setLoadingDrawable(drawable);
        }
    }
}
