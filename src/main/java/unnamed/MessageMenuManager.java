package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.gaga.ui.im.view.ChatContentLongClickView;
import com.duowan.gaga.ui.pupupwindow.GPopupWindow;

/**
 * Shows the long-press menu of a chat message (copy, resend, save, delete) next to the pressed
 * bubble; one menu is open at a time, and its items close it when chosen.
 */
public class MessageMenuManager {
    private static MessageMenuManager sInstance;

    private GPopupWindow mMenu;

    private MessageMenuManager() {
    }

    /**
     * The menu is built in the pressed view's own context, so any context may be passed here.
     */
    public static MessageMenuManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MessageMenuManager();
        }
        return sInstance;
    }

    /**
     * Replaces any open menu with one for msg, dropped down from anchor.
     */
    public void showMenu(ChatMessage msg, View anchor) {
        dismiss();
        ChatContentLongClickView menuView = new ChatContentLongClickView(anchor.getContext(), msg);
        mMenu = new GPopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the menu close it.
        mMenu.setBackgroundDrawable(new ColorDrawable(0));
        mMenu.setOutsideTouchable(true);
        mMenu.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (mMenu != null) {
            if (mMenu.isShowing()) {
                mMenu.dismiss();
            }
            mMenu = null;
        }
    }
}
