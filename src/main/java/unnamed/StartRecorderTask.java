/*
 * Creates the recorder on first use, makes sure the audio folder exists and starts recording to
 * the path already in recordInfo. It then stops all voice playback.
 */
package unnamed;

class StartRecorderTask implements Runnable {
    final VoiceRecordController outer;

    StartRecorderTask(VoiceRecordController controller) {
        outer = controller;
    }

    @Override
    public void run() {
        if (this.outer.recorder == null) {
            this.outer.recorder = new VoiceRecorder(this.outer.recorderListener);
        }
        FileManager.makeDirs(AudioFiles.AUDIO_DIR);
        this.outer.recorder.start(outer.recordInfo.filePath);
        LogTags.audioPlayTag.getHandlerAs(ModuleCallbacks.MessageCallbacks.class).stopAll();
    }
}
