/*
 * Adapter that lists past search keys as plain strings for MainSearchActivity, built on
 * PinyinSearchAdapter with the given view resource ids.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.duowan.gaga.ui.search.MainSearchActivity;

public class SearchHistoryAdapter extends PinyinSearchAdapter<String>
{
    final MainSearchActivity activity;

    public SearchHistoryAdapter(MainSearchActivity a, Context context, int... viewResId)
    {
        super(context, viewResId);
        this.activity = a;
    }

    @Override
    public void bindView(View itemView, int position)
    {
        // Each row view must be a TextView showing the stored key.
        final String data = getItem(position);
        ((TextView)itemView).setText(data);
    }
}
