/*
 * A long press on a single-text public notice shows its menu. The result of showMenuFor decides
 * whether the long press is consumed.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatItemPublicNoticeSingleText;

public class SingleTextLongClickListener implements View.OnLongClickListener {
    final ChatItemPublicNoticeSingleText text;

    public SingleTextLongClickListener(ChatItemPublicNoticeSingleText text) {
        this.text = text;
    }

    @Override
    public boolean onLongClick(View view) {
        return ChatItemPublicNoticeSingleText.showMenuFor(text);
    }
}
