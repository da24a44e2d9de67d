/*
 * Parcelable creator callbacks that rebuild pager saved state from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

import com.duowan.gaga.ui.images.view.ViewPager;

public final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<ViewPager.SavedState>{
	@Override
	public ViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
		return createSavedState(in, loader);
	}
	
	@Override
	public ViewPager.SavedState[] newArray(int size) {
		return newSavedStateArray(size);
	}
	
	public ViewPager.SavedState createSavedState(Parcel in, ClassLoader loader){
        // The class loader is passed on, so the constructor can read nested parcelables.
        return new ViewPager.SavedState(in, loader);
	}
	
	public ViewPager.SavedState[] newSavedStateArray(int size){
        // The returned array holds only nulls.
        return new ViewPager.SavedState[size];
	}
}
