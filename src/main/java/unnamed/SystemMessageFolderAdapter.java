/*
 * Side-slip adapter for the system message folder, where each row is a SystemMessageFolderItem
 * filled from one message center notice.
 */
package unnamed;

import android.content.Context;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GSideSlipLayout;
import com.duowan.gaga.ui.message.SystemMessageFolderActivity;
import com.duowan.gaga.ui.message.view.SystemMessageFolderItem;

public class SystemMessageFolderAdapter extends SlideSlipAdapter<JDb.JMessageCenterNotice>{
    final SystemMessageFolderActivity activity;

    public SystemMessageFolderAdapter(SystemMessageFolderActivity activity, Context context, Class... viewClasses) {
        super(context, viewClasses);
        this.activity = activity;
    }

    @Override
    public void bindSlipItem(GSideSlipLayout convertView, int position) {
        // The cast holds only if the constructor's view classes build SystemMessageFolderItem
        // views; otherwise it fails with ClassCastException.
        SystemMessageFolderItem view = (SystemMessageFolderItem) convertView;
        view.update(getItem(position));
    }
}
