/*
 * Click handler that hands the row's apply decision to ApplyMessageFolderItem.passApply and keeps
 * no state beyond that row.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.message.view.ApplyMessageFolderItem;

public class ApplyMessageDismissListener implements View.OnClickListener {
    public ApplyMessageDismissListener(ApplyMessageFolderItem item) {
        this.item = item;
    }

    final ApplyMessageFolderItem item;

    @Override
    public void onClick(View view) {
        item.passApply();
    }
}
