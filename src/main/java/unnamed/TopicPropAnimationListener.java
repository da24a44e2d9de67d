/*
 * Animation listener that removes the topic prop dialog's gift animation layer once the animation
 * ends; start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.duowan.gaga.ui.dialog.TopicPropDialog;

public class TopicPropAnimationListener implements Animation.AnimationListener{
        final TopicPropDialog dialog;

        public TopicPropAnimationListener(TopicPropDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        /**
         * Removal waits for the end callback, so the layer stays up for the whole animation.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            TopicPropDialog.performRemoveGiftAnimLayer(dialog);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
