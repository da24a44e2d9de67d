/*
 * Runs after a successful voice download and starts playback on the controller that asked for the
 * file.
 */
package unnamed;

class DownloadSuccessTask implements Runnable {
    final VoiceDownloadCallback callback;

    DownloadSuccessTask(VoiceDownloadCallback downloadCallback) {
        this.callback = downloadCallback;
    }

    @Override
    public void run() {
        callback.outer.startPlayback();
    }
}
