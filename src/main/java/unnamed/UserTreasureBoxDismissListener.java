/*
 * Tears down the treasure box dialog on every dismissal. It unregisters the dialog's data, drops
 * the activity, detaches the list from the adapter and releases the adapter, then clears each
 * field so the dialog holds none of them.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.duowan.gaga.ui.dialog.UserTreasureBoxDialog;
import com.duowan.gaga.ui.topic.view.MainTopicListView;

public class UserTreasureBoxDismissListener implements DialogInterface.OnDismissListener {
    final UserTreasureBoxDialog dialog;

    public UserTreasureBoxDismissListener(UserTreasureBoxDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        UserTreasureBoxDialog.performUnregisterDatas(dialog);
        UserTreasureBoxDialog.setActivity(dialog, (Activity) null);

        // The null checks make these steps skip once the fields are already cleared, as on a
        // second dismissal.
        if (UserTreasureBoxDialog.listViewOf(dialog) != null) {
            // The adapter is removed from the list before it is released, so the list no longer
            // uses it.
            UserTreasureBoxDialog.listViewOf(dialog).setAdapter(null);
            UserTreasureBoxDialog.setListView(dialog, (MainTopicListView) null);
        }

        if (UserTreasureBoxDialog.adapterOf(dialog) != null) {
            UserTreasureBoxDialog.adapterOf(dialog).release();
            UserTreasureBoxDialog.setAdapter(dialog, (LoadMoreAdapter) null);
        }
    }
}
