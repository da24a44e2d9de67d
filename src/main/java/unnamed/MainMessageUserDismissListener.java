/*
 * Click handler that removes the user row's notice from the notice center by its key.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.message.view.MainMessageUserItem;

public class MainMessageUserDismissListener implements View.OnClickListener {
    public MainMessageUserDismissListener(MainMessageUserItem item) {
        this.item = item;
    }
    final MainMessageUserItem item;

    @Override
    public void onClick(View view) {
        LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).removeNotice(item.mNotice.xkey);
    }
}
