/*
 * Opens MyGiftBookActivty, with no extras, from the fragment's current Activity when the gift book
 * row is clicked.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.gift.MyGiftBookActivty;

class OpenGiftBookClickListener implements View.OnClickListener {
    final MyCardGiftFragment fragment;

    OpenGiftBookClickListener(MyCardGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Navigator.startActivity(fragment.getActivity(), MyGiftBookActivty.class);
    }
}
