/*
 * Click handler that removes the apply folder row's notice from the notice center by its key.
 * Unlike ApplyMessageDismissListener, it does not pass any application.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.message.view.MainMessageApplyFolderItem;

public class MainMessageApplyDismissListener implements View.OnClickListener {
    public MainMessageApplyDismissListener(MainMessageApplyFolderItem item) {
        this.item = item;
    }
    final MainMessageApplyFolderItem item;

    @Override
    public void onClick(View view) {
        LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).removeNotice(item.mNotice.xkey);
    }
}
