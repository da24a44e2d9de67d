/*
 * Focus listener that marks the invite code bottom line as selected while the watched view has
 * focus, and clears it when focus leaves.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.CreateGuildActivity;

public class NameFocusChangeListener implements View.OnFocusChangeListener {
    final CreateGuildActivity activity;

    public NameFocusChangeListener(CreateGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View arg0, boolean arg1) {
        activity.mGuildInviteCodeBottomLine.getView().setSelected(arg1);
    }
}
