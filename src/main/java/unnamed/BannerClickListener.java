/*
 * Opens one banner's link when its image is tapped, using the page index fixed when the page was
 * built.
 */
package unnamed;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;
    final int position;

    BannerClickListener(ImagePagerAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The URL is read at click time from the adapter's current linkUrls list.
        LinkHandler.handleLink(adapter.linkUrls.get(position), adapter.activity, null);
    }
}
