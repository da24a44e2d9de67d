/*
 * Frees the controller's recorder on the working thread and clears the field, so the next start
 * creates a new recorder.
 */
package unnamed;

class ReleaseRecorderTask implements Runnable {
    final VoiceRecordController outer;

    ReleaseRecorderTask(VoiceRecordController controller) {
        this.outer = controller;
    }

    @Override
    public void run() {
        if (outer.recorder != null) {
            outer.recorder.release();
            outer.recorder = null;
        }
    }
}
