/*
 * Click handler that finishes the ImageCatalogListActivity.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.images.ImageCatalogListActivity;

public class ImageCatalogCloseListener implements View.OnClickListener
{
	final ImageCatalogListActivity activity;

	public ImageCatalogCloseListener(ImageCatalogListActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}

}
