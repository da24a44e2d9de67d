/*
 * Tapping the empty my-guild list calls onRevisionHint on the guild list handler with a value of
 * 0.
 */
package unnamed;

import android.view.View;

class GuildEmptyClickListener2 implements View.OnClickListener {

    final MyGuildFragment2 owner;

    GuildEmptyClickListener2(MyGuildFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).onRevisionHint(Long.valueOf(0));
    }
}
