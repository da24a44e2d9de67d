/*
 * Updates the search bar of MainSearchActivity after each text change. With text present, it shows
 * the delete icon and the search-type options; with empty text, it restores the search icon and
 * hides them. Only afterTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.duowan.gaga.ui.search.MainSearchActivity;
import com.duowan.gagax.R;

public class SearchTextWatcher implements TextWatcher {
    final MainSearchActivity activity;

    public SearchTextWatcher(MainSearchActivity a) {
        this.activity = a;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString()))
        {
            activity.getSearchImage(activity).setImageResource(R.drawable.icon_search_delete);
            activity.getSearchTypeLayout(activity).setVisibility(View.VISIBLE);
            // The user search option appears only when the whole text matches the activity's user
            // id pattern, because matches requires a full match and not a prefix.
            if (activity.getUserIdRegex(activity).matcher(s.toString()).matches())
            {
                activity.getSearchTypeUserLayout(activity).setVisibility(View.VISIBLE);
            }
            else
            {
                activity.getSearchTypeUserLayout(activity).setVisibility(View.GONE);
            }
        }
        else
        {
            activity.getSearchImage(activity).setImageResource(R.drawable.icon_search);
            activity.getSearchTypeLayout(activity).setVisibility(View.GONE);
        }
    }
}
