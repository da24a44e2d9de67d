package unnamed;

import android.view.View;

import com.duowan.gaga.ui.view.ThumbnailView;

/**
 * Opens the full-screen window with the large image of the tapped thumbnail.
 */
public class ThumbnailClickListener implements View.OnClickListener {
    final ThumbnailView view;

    public ThumbnailClickListener(ThumbnailView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The clicked view v is ignored; the window always opens for the thumbnail given at
        // construction.
        ThumbnailView.showThumbnailWindow(view);
    }
}
