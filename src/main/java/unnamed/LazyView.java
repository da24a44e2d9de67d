/*
 * Finds a view by id inside a root view or in an activity and caches the result. Both the source
 * and the found view are held weakly, so the cached view can be collected and getView then returns
 * null. With alwaysRefresh, every getView repeats the lookup. Otherwise the lookup runs once, and
 * again only if the previous attempt threw. The setter helpers go through getView and log a
 * warning instead of acting when no view is found.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 延迟加载ui，第一次调用getView时才会去找ui。
 */
public class LazyView<T extends View> {
    private WeakReference<Activity> activityRef = null;
    private WeakReference<View> viewRef = null;
    private WeakReference<T> cachedView = null;
    private boolean resolved = false;
    private boolean alwaysRefresh = false;
    private int viewId;

    public LazyView(Activity activity, int viewId) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.viewId = viewId;
    }

    /**
     * @param alwaysRefresh 为true时每次getView都重新查找View
     */
    public LazyView(Activity activity, int viewId, boolean alwaysRefresh) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.viewId = viewId;
        this.alwaysRefresh = alwaysRefresh;
    }

    /**
     * With a root-view source, alwaysRefresh stays false, so the lookup result is cached.
     */
    public LazyView(View view, int viewId) {
        this.viewRef = new WeakReference<View>(view);
        this.viewId = viewId;
    }

    @SuppressWarnings("unchecked")
	public T getView() {
        if (!resolved || alwaysRefresh) {
            // resolved is set before the lookup so a null result is cached too; only an exception
            // clears it so that the next call retries.
            resolved = true;
            try {
                // The result is wrapped even when findView returns null, so get() then yields
                // null.
                cachedView = new WeakReference<T>((T) findView());
            } catch (Exception e) {
                resolved = false;
                Logger.logException(this, e);
            }
        }
        return cachedView.get();
    }
    
    View findView() {
    	// The root view is tried first; the activity is used only when no root view was given or
    	// it has been collected, and with neither the result is null.
    	View view = viewRef == null ? null : viewRef.get();
    	View v;
    	if (view != null) {
    		v = view.findViewById(viewId);
    	} else {
    		Activity act = activityRef == null ? null : activityRef.get();
    		if (act != null) {
    			v = act.findViewById(viewId);
    		} else {
    			v = null;
    		}
    	}
		return v;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        View v = getView();
        if (v != null) {
            v.setOnClickListener(onClickListener);
        } else {
            Logger.warn(this, "view id:" + viewId + "not found");
        }
    }

    public void setVisibility(int visibility) {
        View v = getView();
        if (v != null) {
            v.setVisibility(visibility);
        } else {
            Logger.warn(this, "view id:" + viewId + "not found");
        }
    }

    public void setPadding(int left, int top, int right, int bottom) {
        View view = getView();
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        } else {
            Logger.warn(this, "view id:" + viewId + "not found");
        }
    }

    /**
     * Calling this also runs the lookup if it has not run yet.
     */
    public boolean isFound() {
        View view = getView();
        if (view != null) {
            return true;
        } else {
            return false;
        }
    }
}
