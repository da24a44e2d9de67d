/*
 * Stops the current playback on the working thread, and does nothing before a player exists.
 */
package unnamed;

class StopPlayerTask implements Runnable {
    final VoicePlayController outer;

    StopPlayerTask(VoicePlayController controller) {
        outer = controller;
    }

    @Override
    public void run() {
        if (outer.player != null)
            outer.player.stop();
    }
}
