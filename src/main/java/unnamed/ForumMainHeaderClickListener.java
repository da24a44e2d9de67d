/*
 * Routes clicks on a ForumMainHeader's buttons, and does nothing until the header holds group
 * info. The guild and gift buttons open ForumGuildActivity or ForumGiftActivity for the group's
 * first game and do nothing when it lists no games. The manager button opens ForumMemberActivity
 * for the group's gid.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.forum.ForumGiftActivity;
import com.duowan.gaga.ui.forum.ForumGuildActivity;
import com.duowan.gaga.ui.forum.ForumMemberActivity;
import com.duowan.gaga.ui.forum.view.ForumMainHeader;
import com.duowan.gagax.R;

public class ForumMainHeaderClickListener implements View.OnClickListener {
    final ForumMainHeader header;
    public ForumMainHeaderClickListener(ForumMainHeader $this) {
        header = $this;
    }

    @Override
    public void onClick(View view) {
        // Every branch reads this info, so this one check covers them all; getInfoOf is called
        // again at each use.
        if (ForumMainHeader.getInfoOf(header) == null)
            return;

        switch (view.getId()) {
            case R.id.forum_main_guild_button:
                // Only the first game is used; for example, with games A and B the guild page
                // opens for A's gameid.
                if (ForumMainHeader.getInfoOf(header).games != null && ForumMainHeader.getInfoOf(header).games.size() != 0) {
                    JDb.JGameInfo tmpGame = ForumMainHeader.getInfoOf(header).games.get(0);
                    Intent intent = new Intent(header.getContext(), ForumGuildActivity.class);
                    intent.putExtra("game_id", tmpGame.gameid);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    header.getContext().startActivity(intent);
                }
                break;

            case R.id.forum_main_gift_btn:
                if (ForumMainHeader.getInfoOf(header).games != null && ForumMainHeader.getInfoOf(header).games.size() != 0) {
                    JDb.JGameInfo tmpGame = ForumMainHeader.getInfoOf(header).games.get(0);

                    // This intent has no FLAG_ACTIVITY_NEW_TASK, so it relies on the header's
                    // context being able to start an activity without one, such as an Activity.
                    Intent intent = new Intent(header.getContext(), ForumGiftActivity.class);
                    intent.putExtra("game_id", tmpGame.gameid);
                    header.getContext().startActivity(intent);
                }
                break;

            case R.id.forum_main_manager_button:
            {
                // This branch needs no games, only the group's gid.
                Intent intent = new Intent(header.getContext(), ForumMemberActivity.class);
                intent.putExtra("guild_id", ForumMainHeader.getInfoOf(header).gid);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                header.getContext().startActivity(intent);
            }
            // Ids other than these three leave the switch with no effect.
            break;
        }
    }

}
