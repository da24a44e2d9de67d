/*
 * Dialog button listener that keeps a reference to a TopicSelectImageGrid; its onClick body is
 * empty, so pressing a button changes nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.duowan.gaga.ui.topic.view.TopicSelectImageGrid;

public class GridDialogClickListener implements DialogInterface.OnClickListener {

    final TopicSelectImageGrid grid;
    
    public GridDialogClickListener(TopicSelectImageGrid grid) {
        this.grid = grid;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
