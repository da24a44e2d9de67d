/*
 * Connects the alphabet side bar to the contact list. While a letter is selected, a tip shows it
 * and the list jumps to that letter's section; releasing the bar hides the tip.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.contact.ContactListActivity;
import com.duowan.gaga.ui.contact.view.ContactListSideBar;
import com.duowan.gagax.R;

public class ContactSideBarListener implements ContactListSideBar.OnSelectListener {
	final ContactListActivity activity;

	public ContactSideBarListener(ContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(String letter) {
		ContactListActivity.getLetterTips(this.activity).setText(letter);
		ContactListActivity.getLetterTips(this.activity).setVisibility(View.VISIBLE);
		// Two side-bar symbols are swapped for the symbols used as keys in the title map so the
		// lookup matches; the tip still shows the symbol as it appears on the bar.
		if (letter.equals(this.activity.getString(R.string.symbol_five_star))) {
			letter = this.activity.getString(R.string.symbol_asterisk);
		} else if (letter.equals(this.activity.getString(R.string.symbol_well))) {
			letter = this.activity.getString(R.string.symbol_right_brace);
		}
		Integer position = ContactListActivity.getKeyTitleMap(this.activity).get(letter);
		// Letters without a section leave the list where it is; otherwise the stored position is
		// shifted by two, e.g. a section stored at 5 selects row 7.
		if (position != null) {
			ContactListActivity.getListView(this.activity).getRefreshableView()
			        .setSelection(position + 2);
		}
	}

	@Override
	public void onDisSelect() {
		ContactListActivity.getLetterTips(this.activity).setVisibility(View.GONE);
	}
}
