/*
 * Makes item views per view type and identifies recycled views' types for ItemAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface ItemBuilder {

    View createView(Context context, int index);

    Integer getViewType(View view);

    int getViewTypes();

    void release();
}
