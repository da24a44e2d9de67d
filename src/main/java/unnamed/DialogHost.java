package unnamed;

import android.view.animation.Animation;

import com.duowan.gaga.ui.pupupwindow.GFullScreenWindow;

/**
 * Listens to a full-screen window's opening animation; once it has played, a tap anywhere on the
 * content closes the window.
 */
public class DialogHost implements Animation.AnimationListener {
    final GFullScreenWindow dialog;

    public DialogHost(GFullScreenWindow window) {
        this.dialog = window;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Closing on tap is wired only after the opening animation has played.
        dialog.getContentView().setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
