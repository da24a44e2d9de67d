/*
 * Passes a tap on the forum entrance view to the fragment's openForumPage.
 */
package unnamed;

import android.view.View;

class ForumEntranceClickListener implements View.OnClickListener {
    final GuildDetailChatFragment owner;

    ForumEntranceClickListener(GuildDetailChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openForumPage();
    }
}
