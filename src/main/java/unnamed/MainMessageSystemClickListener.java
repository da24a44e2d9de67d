/*
 * Click handler for the system folder row. It opens SystemMessageFolderActivity with the notice
 * key in a bundle, which SystemFolderLoadTask reads back to load that notice, and makes the notice
 * current.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.message.SystemMessageFolderActivity;
import com.duowan.gaga.ui.message.view.MainMessageSystemFolderItem;

public class MainMessageSystemClickListener implements View.OnClickListener {
    public MainMessageSystemClickListener(MainMessageSystemFolderItem item) {
        this.item = item;
    }

    final MainMessageSystemFolderItem item;


    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("messagecenternotice_key", item.mNotice.xkey);
        Navigator.startActivity((Activity) item.getContext(), SystemMessageFolderActivity.class, bundle);
        LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).setCurrentNotice(item.mNotice);
    }
}
