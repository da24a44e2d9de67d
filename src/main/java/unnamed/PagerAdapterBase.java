/*
 * Abstract pager adapter contract: an update pass is bracketed by startUpdate and finishUpdate,
 * with items instantiated or destroyed by position between the two calls.
 */
package unnamed;

import android.os.Parcelable;
import android.view.View;

public abstract class PagerAdapterBase {
	private PagerDataSetObserver dataSetObserver;
	public abstract void startUpdate(View container);

	/**
	 * Returns a key object for the page, which isViewFromObject later matches against child views.
	 */
	public abstract Object instantiateItem(View container, int position);

	public abstract void destroyItem(View container, int position, Object object);

	/**
	 * No-op by default; subclasses override it to react when a page becomes the current one.
	 */
	public void setPrimaryItem(View container, int position, Object object) {
	}

	public abstract void finishUpdate(View container);

	public abstract int getCount();

	public abstract boolean isViewFromObject(View view, Object object);

	/**
	 * Paired with restoreState, which receives the loader to rebuild the saved object.
	 */
	public abstract Parcelable saveState();
	
	public abstract void restoreState(Parcelable state, ClassLoader loader);
	
	public int getItemPosition(Object object) {
		// A return of -1 by default for every object.
		return -1;
	}
	
	/**
	 * special treatment to DataSetObserver
	 */
	public interface PagerDataSetObserver {
		public void onDataSetChanged();
	}

	/**
	 * Replaces any observer set earlier; passing null clears it.
	 */
	public void setDataSetObserver(PagerDataSetObserver pdso) {
		this.dataSetObserver = pdso;
	}
}
