/*
 * Click handler for a guild row's avatar. It reads the notice's xfrom as the guild id and opens
 * that guild's detail screen.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.message.view.MainMessageGuildItem;

public class MainMessageGuildAvatarClickListener implements View.OnClickListener {
    public MainMessageGuildAvatarClickListener(MainMessageGuildItem item) {
        this.item = item;
    }
    final MainMessageGuildItem item;


    @Override
    public void onClick(View view) {
        Ln.openGuildDetail((Activity) item.getContext(), Long.valueOf(item.mNotice.xfrom).longValue());
    }
}
