/*
 * Click listener that switches the header between its two list types.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumTopicHeaderView;

public class HeaderListTypeToggleListener implements View.OnClickListener {
        final ForumTopicHeaderView headerView;
        public HeaderListTypeToggleListener(ForumTopicHeaderView headerView) {
            this.headerView = headerView;
        }

        @Override
        public void onClick(View v) {
            // 1 minus the value swaps 0 and 1 (0 becomes 1, 1 becomes 0). It only toggles while
            // mListType stays in that range.
            headerView.mListType = 1 - headerView.mListType;
            headerView.mListener. onListTypeChange(headerView.mListType);
        }
    }
