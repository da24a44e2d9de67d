/*
 * Click handler that removes the guild row's notice from the notice center by its key, the same
 * removal the user and system rows use.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.message.view.MainMessageGuildItem;

public class MainMessageGuildDismissListener implements View.OnClickListener {
    public MainMessageGuildDismissListener(MainMessageGuildItem item) {
        this.item = item;
    }
    final MainMessageGuildItem item;

    @Override
    public void onClick(View view) {
        LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).removeNotice(item.mNotice.xkey);
    }
}
