/*
 * Derives a share-item index from the clicked view's id, forwards it to the dialog, then dismisses
 * the dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.share.ShareDialog;

public class ShareDialogClickListener implements View.OnClickListener
{
	final ShareDialog dialog;
	public ShareDialogClickListener(ShareDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
        // Id 3001 maps to index 0, 3003 to 2.
        ShareDialog.performItemClick(dialog, v.getId() - 3001);
        dialog.dismiss();
	}
}
