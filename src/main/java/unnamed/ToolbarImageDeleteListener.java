/*
 * Click listener for an image cell's delete button. It reports that cell's path to the cell's item
 * callback.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumToolbarImageView;

public class ToolbarImageDeleteListener implements View.OnClickListener {
    ForumToolbarImageView imageView;
    public ToolbarImageDeleteListener(ForumToolbarImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        imageView.mListener.onItemDelete(imageView.mPath);
    }
}
