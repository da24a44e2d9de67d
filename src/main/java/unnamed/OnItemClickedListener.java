/*
 * Callback that receives the clicked view and the data object tied to it.
 */
package unnamed;

import android.view.View;

public interface OnItemClickedListener {
    void onClicked(View v, Object data);
}
