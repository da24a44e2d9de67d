/*
 * Calls the dialog's static save helper and then dismisses the dialog, so save runs while the
 * dialog is still showing on each click.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.ImageBrowserBottomDialog;

public class ImageBrowserActionClickListener implements View.OnClickListener {
    final ImageBrowserBottomDialog dialog;

	public ImageBrowserActionClickListener(ImageBrowserBottomDialog imageBrowserBottomDialog) {
		this.dialog = imageBrowserBottomDialog;
	}

	public void onClick(View view) {
    ImageBrowserBottomDialog.save(this.dialog);
        this.dialog.dismiss();
		}
}
