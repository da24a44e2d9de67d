/*
 * Click handler on the create-guild screen that empties the invite code field and then sets the
 * invite code delete button to GONE.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.CreateGuildActivity;

public class ClearNameClickListener implements View.OnClickListener {
    final CreateGuildActivity activity;

    public ClearNameClickListener(CreateGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CreateGuildActivity.getGuildInviteCode(activity).getView().setText("");
        CreateGuildActivity.getInviteCodeDeleteBtn(activity).setVisibility(View.GONE);
    }
}
