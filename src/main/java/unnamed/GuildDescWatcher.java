/*
 * Text watcher that rewrites the word count label as length/max after each edit, with max taken
 * from the max_group_msg_notice_count integer resource.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.duowan.gaga.ui.guild.CreateGuildActivity;
import com.duowan.gagax.R;

public class GuildDescWatcher implements TextWatcher {
    private CharSequence text;

    final CreateGuildActivity activity;

    public GuildDescWatcher(CreateGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps the latest text for afterTextChanged; for example, 12 characters against a
        // resource value of 100 would show "12/100".
        this.text = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        CreateGuildActivity.getWordCount(activity).getView().setText(text.length() + "/" +
                activity.getResources().getInteger(R.integer.max_group_msg_notice_count));
    }

}
