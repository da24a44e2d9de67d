/*
 * Creates the controller's player on first use, then prepares the current play's file
 * synchronously. The task runs on the working thread, so the blocking prepare does not hold up the
 * caller.
 */
package unnamed;

class PreparePlayerTask implements Runnable {
    final VoicePlayController outer;

    PreparePlayerTask(VoicePlayController controller) {
        outer = controller;
    }

    @Override
    public void run() {
        if (this.outer.player == null) {
            this.outer.player = new AudioPlayer(this.outer.playerListener);
        }
        this.outer.player.prepare(this.outer.currentPlay.url, false, this.outer.currentPlay.retryCount);
    }
}
