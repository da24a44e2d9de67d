package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard through the input method manager.
 */
public class KeyboardUtil {

    /**
     * Hides the keyboard from the window that holds the activity's focused view, or from its
     * content view when nothing has focus.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view always carries the window's token, so hiding works with nothing
            // focused.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Gives the input view focus and opens the keyboard on it.
     */
    public static void showKeyboard(Activity activity, View input) {
        // The keyboard is shown only for the focused view, so focus comes first.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // An implicit request, not a forced one; the system may decline it.
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }
}
