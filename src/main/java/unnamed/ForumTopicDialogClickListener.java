/*
 * Dialog button handler that deletes the current topic through
 * ForumTopicActivity.deleteTopicAction and then dismisses the dialog, without checking which
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.duowan.gaga.ui.forum.ForumTopicActivity;

public class ForumTopicDialogClickListener implements DialogInterface.OnClickListener {
    final ForumTopicActivity activity;
    public ForumTopicDialogClickListener(ForumTopicActivity $this){
        activity = $this;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ForumTopicActivity.deleteTopicAction(activity);
        dialog.dismiss();
    }
}
