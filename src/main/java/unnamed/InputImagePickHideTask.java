/*
 * Runnable that hides the input image-pick listener's panel by setting it to GONE.
 */
package unnamed;

import android.view.View;

    class InputImagePickHideTask implements Runnable{
        final InputImagePickListener owner;

        InputImagePickHideTask(InputImagePickListener owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.panel.setVisibility(View.GONE);
        }
    }
