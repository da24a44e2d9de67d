/*
 * Frees the controller's player on the working thread and clears the field, so the next prepare
 * builds a new one.
 */
package unnamed;

class ReleasePlayerTask implements Runnable {
    final VoicePlayController outer;

    ReleasePlayerTask(VoicePlayController controller) {
        outer = controller;
    }

    @Override
    public void run() {
        if (outer.player != null) {
            outer.player.release();
            outer.player = null;
        }
    }
}
