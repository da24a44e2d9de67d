/*
 * Stops recording on the working thread, and does nothing if the recorder was never created or has
 * been released.
 */
package unnamed;

class StopRecorderTask implements Runnable {
    final VoiceRecordController outer;

    StopRecorderTask(VoiceRecordController controller) {
        this.outer = controller;
    }

    @Override
    public void run() {
        if (outer.recorder != null) {
            outer.recorder.stop();
        }
    }
}
