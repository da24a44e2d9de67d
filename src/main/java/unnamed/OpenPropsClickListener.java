/*
 * Opens the logged-in user's props and gifts screen through
 * UserPropsAndGiftActivity.goUserPropsAndGift. It uses the fragment's Activity and passes 1 as the
 * third argument.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.setting.userinfo.UserPropsAndGiftActivity;

class OpenPropsClickListener implements View.OnClickListener {
    final MyCardGiftFragment fragment;

    OpenPropsClickListener(MyCardGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UserPropsAndGiftActivity.goUserPropsAndGift(fragment.getActivity(), Ln.getLoginUid(), 1);
    }
}
