/*
 * Click handler that removes the system message row's notice from the notice center by its key.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.message.view.SystemMessageFolderItem;

public class SystemMessageDismissListener implements View.OnClickListener {
    public SystemMessageDismissListener(SystemMessageFolderItem item) {
        this.item = item;
    }
    final SystemMessageFolderItem item;

    @Override
    public void onClick(View view) {
        LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).removeNotice(item.getNotice().xkey);
    }
}
