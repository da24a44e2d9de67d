/*
 * Focus listener that sets the guild name bottom line to selected while the watched view has
 * focus, and clears it when focus leaves.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.CreateGuildActivity;

public class DescFocusChangeListener implements View.OnFocusChangeListener {
    final CreateGuildActivity activity;

    public DescFocusChangeListener(CreateGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        CreateGuildActivity.getGuildNameBottomLine(activity).getView().setSelected(hasFocus);
    }

}
