/*
 * A long press on a portrait sends the add-user-link event with the cached message, unless the
 * sender is the logged-in user.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.im.view.ChatPortraitView;

public class PortraitLongClickListener implements View.OnLongClickListener {
    final ChatPortraitView view;

    public PortraitLongClickListener(ChatPortraitView view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View view) {
        if(ChatPortraitView.getCachedGroupMsg(this.view) == null)
            return true;
        // A zero user id shows the missing user info toast instead. Every path returns true, so
        // the long press is always consumed.
        if(ChatPortraitView.getCachedGroupMsg(this.view).userId != 0L)
        {
            if(ChatPortraitView.getCachedGroupMsg(this.view).userId != Ln.getLoginUid())
                TimedModule.sendEvent("E_GuildMsg_AddUserHyperLink", ChatPortraitView.getCachedGroupMsg(this.view));
        } else
        {
            ToastUtil.showToastRes(com.duowan.gagax.R.string.userinfo_null);
        }
        return true;
    }
}
