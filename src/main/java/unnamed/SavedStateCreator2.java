/*
 * Parcelable creator for GSideSlipListView.SavedState: createFromParcel builds a state from the
 * parcel with a null second argument, and newArray returns a SavedState array of the requested
 * size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.gaga.ui.base.GSideSlipListView;

public final class SavedStateCreator2 implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newStateArray(size);
    }

    public GSideSlipListView.SavedState createState(Parcel source) {
        return new GSideSlipListView.SavedState(source, null);
    }

    public GSideSlipListView.SavedState[] newStateArray(int size) {
        return new GSideSlipListView.SavedState[size];
    }
}
