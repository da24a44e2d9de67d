/*
 * Item-tap listener for a TopicSelectImageGrid's AdapterView: a tap reads the grid adapter's item
 * at the tapped position, and nothing else happens whether or not that item is null.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.duowan.gaga.ui.topic.view.TopicSelectImageGrid;

public class GridItemClickListener implements AdapterView.OnItemClickListener {
    
    final TopicSelectImageGrid grid;
    
    public GridItemClickListener(TopicSelectImageGrid grid) {
        this.grid = grid;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (TopicSelectImageGrid.getImageAdapter(grid).getItemAt(position) != null) {
            
        }
    }
    
}
