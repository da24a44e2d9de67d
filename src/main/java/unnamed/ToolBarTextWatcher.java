/*
 * Switches the chat toolbar between its send and voice buttons as the input text changes. Empty
 * text shows the voice button and hides the send button; any text does the opposite.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.duowan.gaga.ui.im.view.ChatToolBar;

public class ToolBarTextWatcher implements TextWatcher {
    final ChatToolBar bar;

    public ToolBarTextWatcher(ChatToolBar toolbar)
    {
        bar = toolbar;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        if(TextUtils.isEmpty(editable.toString()))
        {
            // Visibility 8 is View.GONE, so the hidden button takes no space, and 0 is
            // View.VISIBLE.
            ChatToolBar.getSendBtn(bar).setVisibility(8);
            ChatToolBar.getVoiceBtn(bar).setVisibility(0);
        } else
        {
            ChatToolBar.getSendBtn(bar).setVisibility(0);
            ChatToolBar.getVoiceBtn(bar).setVisibility(8);
        }
    }
}
