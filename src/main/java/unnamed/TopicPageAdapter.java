/*
 * Adapter for the page picker of the topic page dialog that shows each position as a one-based
 * page number.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.gaga.ui.dialog.TopicPageSelectDialog;
import com.duowan.gagax.R;

public class TopicPageAdapter extends ItemAdapter<Integer> {
    final TopicPageSelectDialog dialog;

    public TopicPageAdapter(TopicPageSelectDialog dialog, Context context){
        super(context);
        this.dialog = dialog;
    }

    @Override
    public View createItemView(int position) {
        // Inflated with no parent, so the layout params on the root of the item layout are not
        // applied.
        return LayoutInflater.from(getContext()).inflate(R.layout.topic_page_view_item, null);
    }

    /**
     * Position 0 shows "1" and position 4 shows "5"; the Integer items themselves are not read.
     */
    @Override
    public void bindView(View itemView, int position) {
        ((TextView)itemView.findViewById(R.id.topic_page_view_item_text)).setText((position+1)+"");
    }
}
