/*
 * Click handler on a broadcast contact row that opens the public account info screen, passing the
 * row user's uid in a bundle under the key user_id.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.contact.view.ContactListBroadcastItem;
import com.duowan.gaga.ui.setting.userinfo.PublicAccountInfoActivity;

public class PublicAccountClickListener implements View.OnClickListener {
	final ContactListBroadcastItem item;

	public PublicAccountClickListener(ContactListBroadcastItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Bundle mBundle = new Bundle();
		mBundle.putLong("user_id", this.item.mKvoUserInfo.uid);
		// The cast requires the row's context to be an Activity.
		Navigator.startActivity((Activity) this.item.getContext(), PublicAccountInfoActivity.class, mBundle);
	}
}
