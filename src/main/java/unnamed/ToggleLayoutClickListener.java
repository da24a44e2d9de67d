/*
 * Click handler that toggles the invite code layout: GONE becomes VISIBLE, while VISIBLE or
 * INVISIBLE becomes GONE. The check reads the wrapped view's visibility but sets it through the
 * holder's own setVisibility.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.CreateGuildActivity;

public class ToggleLayoutClickListener implements View.OnClickListener {
    final CreateGuildActivity activity;

    public ToggleLayoutClickListener(CreateGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(CreateGuildActivity.getInviteCodeLayout(activity).getView().getVisibility() == View.GONE) {
            CreateGuildActivity.getInviteCodeLayout(activity).setVisibility(View.VISIBLE);
        }else {
            CreateGuildActivity.getInviteCodeLayout(activity).setVisibility(View.GONE);
        }
    }
}
