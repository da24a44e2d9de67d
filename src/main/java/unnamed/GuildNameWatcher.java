/*
 * Text watcher that keeps the latest text from onTextChanged, and after any edit that leaves text
 * shows the invite code delete button. It never hides the button, so emptying the field leaves the
 * button as it was.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.duowan.gaga.ui.guild.CreateGuildActivity;

public class GuildNameWatcher implements TextWatcher {
    private CharSequence text;

    final CreateGuildActivity activity;

    public GuildNameWatcher(CreateGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.text = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if(text.length() > 0) {
            CreateGuildActivity.getInviteCodeDeleteBtn(activity).setVisibility(View.VISIBLE);
        }
    }

}
