/*
 * Click handler for an apply-message folder row. It opens the guild dispose screen with the row
 * notice's key in a bundle and records that notice as the current one in the notice center.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.message.GuildDisposeActivity;
import com.duowan.gaga.ui.message.view.ApplyMessageFolderItem;

public class ApplyMessageClickListener implements View.OnClickListener {
    public ApplyMessageClickListener(ApplyMessageFolderItem item) {
        this.item = item;
    }

    final ApplyMessageFolderItem item;


    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("messagecenternotice_key", item.getNotice().xkey);
        Navigator.startActivity((Activity) item.getContext(), GuildDisposeActivity.class, bundle);
        // The current notice is set after the navigation call has been made.
        LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).setCurrentNotice(item.getNotice());
    }
}
