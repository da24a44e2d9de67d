/*
 * Long-press listener for a TopicSelectImageGrid that deletes the image in the pressed cell
 * through the grid's removeImageAt.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.duowan.gaga.ui.topic.view.TopicSelectImageGrid;

public class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {
    
    final TopicSelectImageGrid grid;
    
    public GridItemLongClickListener(TopicSelectImageGrid grid) {
        this.grid = grid;
    }
    
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Cells whose adapter item is null are left alone.
        if (TopicSelectImageGrid.getImageAdapter(grid).getItemAt(position) != null) {
            TopicSelectImageGrid.removeImageAt(grid, position);
        }
        // True is returned even for empty cells, so the long press is always consumed and no item
        // click follows it.
        return true;
    }
}
