/*
 * Click handler for the apply folder row in the main list. It opens the apply folder screen with
 * the notice key in a bundle, where ApplyFolderLoadTask reads it back, and makes that notice
 * current.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.message.ApplyMessageFolderActivity;
import com.duowan.gaga.ui.message.view.MainMessageApplyFolderItem;

public class MainMessageApplyClickListener implements View.OnClickListener {
    public MainMessageApplyClickListener(MainMessageApplyFolderItem item) {
        this.item = item;
    }
    final MainMessageApplyFolderItem item;

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("messagecenternotice_key", item.mNotice.xkey);
        Navigator.startActivity((Activity) item.getContext(), ApplyMessageFolderActivity.class, bundle);
        LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).setCurrentNotice(item.mNotice);
    }
}
