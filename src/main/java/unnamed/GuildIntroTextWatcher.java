/*
 * Keeps the intro editor's character counter in step with the text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.duowan.gaga.ui.guild.GuildIntroEditActivity;
import com.duowan.gagax.R;

public class GuildIntroTextWatcher
    implements TextWatcher
{

    final GuildIntroEditActivity activity;

    public GuildIntroTextWatcher(GuildIntroEditActivity guildintroeditactivity)
    {
        activity = guildintroeditactivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // After each change the counter shows the current length over the max_group_intro_count
        // resource, so 12 characters against a limit of 200 shows 12/200. The limit is not
        // enforced here.
        GuildIntroEditActivity.getTextCount(activity).setText((new StringBuilder()).append(editable.length()).append("/").append(activity.getResources().getInteger(R.integer.max_group_intro_count)).toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
