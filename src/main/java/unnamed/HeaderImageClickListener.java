/*
 * Item-click listener for the header's picture grid. It opens the image browser at the tapped
 * picture.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.duowan.gaga.ui.forum.view.ForumTopicHeaderView;
import com.duowan.gaga.ui.images.ImageBrowser;

public class HeaderImageClickListener implements AdapterView.OnItemClickListener {
        final ForumTopicHeaderView headerView;
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The picture list is rebuilt from mGroupIntro on each click, and the tapped position
            // is the start index. The header's context must be an Activity.
            ImageBrowser.showImageBrowser((Activity) headerView.getContext(),
                    ImageInfo.listFromPictures(new MessageBody(headerView.mGroupIntro)), position);
        }

        public HeaderImageClickListener(ForumTopicHeaderView headerView) {
            this.headerView = headerView;
        }
    }
