/*
 * List adapter for the apply-message folder, where each row is an ApplyMessageFolderItem filled
 * from one message center notice.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.message.ApplyMessageFolderActivity;
import com.duowan.gaga.ui.message.view.ApplyMessageFolderItem;

public class ApplyMessageFolderAdapter extends ItemAdapter<JDb.JMessageCenterNotice> {
    final ApplyMessageFolderActivity activity;

    public ApplyMessageFolderAdapter(ApplyMessageFolderActivity activity, Context context, Class... viewClasses) {
        super(context, viewClasses);
        this.activity = activity;
    }

    @Override
    public void bindView(View convertView, int position) {
        // The cast holds only if the view classes given to the constructor build
        // ApplyMessageFolderItem views; any other class fails here with ClassCastException.
        ApplyMessageFolderItem view=(ApplyMessageFolderItem)convertView;
        view.update(getItem(position));
    }
}
