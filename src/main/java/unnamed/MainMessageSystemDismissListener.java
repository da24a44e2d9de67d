/*
 * Click handler that removes the system folder row's notice from the notice center by its key.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.message.view.MainMessageSystemFolderItem;

public class MainMessageSystemDismissListener implements View.OnClickListener {
    public MainMessageSystemDismissListener(MainMessageSystemFolderItem item) {
        this.item = item;
    }
    final MainMessageSystemFolderItem item;

    @Override
    public void onClick(View view) {
        LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).removeNotice(item.mNotice.xkey);
    }
}
