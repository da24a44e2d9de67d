/*
 * Adapter over search history strings that writes each string as the text of its row.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.duowan.gaga.ui.topic.TopicSearchActivity;

public class TopicSearchHistoryAdapter extends PinyinSearchAdapter<String> {
    final TopicSearchActivity activity;

    public TopicSearchHistoryAdapter(TopicSearchActivity activity, Context context, int... itemLayoutId) {
        super(context, itemLayoutId);
        this.activity = activity;
    }

    @Override
    public void bindView(View convertView, int pos) {
        // The row view must itself be a TextView or the cast throws.
        TextView textView = ((TextView) convertView);
        textView.setText(getItem(pos));
    }
}
