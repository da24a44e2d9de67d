/*
 * Scheduled by MessageSender.uploadVoice, it uploads the first queued path as audio through the
 * upload callbacks from LogTags.httpTag, with a VoiceUploadCallback that points back to this task.
 */
package unnamed;

import java.util.LinkedList;

class VoiceUploadTask implements Runnable {
    final MessageSender sender;
    final LinkedList paths;
    final ChatMessage message;

    VoiceUploadTask(MessageSender sender, LinkedList paths, ChatMessage message) {
        this.sender = sender;
        this.paths = paths;
        this.message = message;
    }

    @Override
    public void run() {
        LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).uploadAudio((String) this.paths.getFirst(), new VoiceUploadCallback(this));
    }
}
