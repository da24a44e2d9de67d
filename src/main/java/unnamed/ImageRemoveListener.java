/*
 * Dialog button listener that removes one item from a TopicSelectImageGrid's adapter.
 */
package unnamed;

import android.content.DialogInterface;

import com.duowan.gaga.ui.topic.view.TopicSelectImageGrid;

public class ImageRemoveListener implements DialogInterface.OnClickListener {
    
    final TopicSelectImageGrid grid;
    /**
     * Fixed when the listener is built; the pressed button's index is ignored, so any button
     * removes this same position.
     */
    final int position;
    
    public ImageRemoveListener(TopicSelectImageGrid grid, int position) {
        this.grid = grid;
        this.position = position;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int index) {
        TopicSelectImageGrid.getImageAdapter(this.grid).removeItem(this.position);
    }
}
