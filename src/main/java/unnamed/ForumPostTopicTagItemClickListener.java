/*
 * Handles a tap in the tag popup's list. If the popup has a select listener and the tapped entry
 * is a Tag, that tag is passed to the listener. The popup is dismissed in every case, including
 * taps on entries that aren't Tags and popups with no listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.duowan.gaga.ui.forum.ForumPostTopicActivity;

import protocol.Tag;

public class ForumPostTopicTagItemClickListener implements AdapterView.OnItemClickListener {
    final ForumPostTopicActivity.TagSelectPopup popup;

    public ForumPostTopicTagItemClickListener(ForumPostTopicActivity.TagSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ForumPostTopicActivity.TagSelectPopup.accessListener(this.popup) != null) {
            Object item = ForumPostTopicActivity.TagSelectPopup.accessAdapter(this.popup).getItem(position);
            if (item instanceof Tag) {
                ForumPostTopicActivity.TagSelectPopup.accessListener(this.popup).onSelected((Tag) item);
            }
        }

        this.popup.dismiss();
    }
}
