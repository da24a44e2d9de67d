/*
 * Gift item handler that copies the gift code to the clipboard, then shows a dialog for the gift's
 * game.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.dialog.UserGiftCopyDialog;
import com.duowan.gaga.ui.setting.userinfo.view.UserGiftListItem;

public class UserGiftCopyClickListener implements View.OnClickListener
{
	final UserGiftListItem item;
	public UserGiftCopyClickListener(UserGiftListItem item)
	{
		this.item = item;
	}
	@Override
	public void onClick(View v)
	{
		Ln.copyToClipboard(UserGiftListItem.getGift(item).code, item.getContext());
		// The dialog needs an Activity context; the copy runs first, so the code is already on the
		// clipboard when the dialog appears.
		new UserGiftCopyDialog((Activity)item.getContext(), UserGiftListItem.getGift(item).gameid).show();
	}
}
