/*
 * Dismisses the image browser dialog on click and does nothing else, so this button starts no
 * save.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.ImageBrowserBottomDialog;

public class ImageBrowserDismissClickListener implements View.OnClickListener {
    final ImageBrowserBottomDialog dialog;

	public ImageBrowserDismissClickListener(ImageBrowserBottomDialog imageBrowserBottomDialog) {
		this.dialog = imageBrowserBottomDialog;
	}

	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
