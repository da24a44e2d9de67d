/*
 * Plays voice chat messages. play resolves a message's local file and plays it at once if the file
 * exists; otherwise it downloads the file and plays it when the download succeeds. currentPlay is
 * the one shared record of the selection and its state. The player reports back through
 * PlayerStateBridge into the on* handlers, which save and restore the music volume, drive the
 * proximity helper and post E_AudioPlay_State_Change. Player work runs as tasks on the working
 * thread, and the synchronized downloadingIds set blocks a second download of the same file.
 */
package unnamed;

import android.media.AudioManager;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.audio.AudioPlayModuleData;
import com.duowan.gaga.module.msg.MessageTypes;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class VoicePlayController extends BaseModule implements ModuleCallbacks.MessageCallbacks {
    AudioPlayer player;
    AudioPlayer.PlayerListener playerListener = new PlayerStateBridge(this);
    private AudioPlayModuleData playData = new AudioPlayModuleData();
    /**
     * Reused across play calls: it is reset and then refilled, so download callbacks compare
     * against the latest selection.
     */
    AudioPlayModuleData.AudioPlayInfo currentPlay;
    Set<Long> downloadingIds;

    /**
     * Last non-zero music-stream volume seen when playback started; stop, completion and error
     * restore it.
     */
    private int savedVolume;
    private ProximitySensorController focusHelper;
    private AudioManager audioManager;

    public VoicePlayController() {
        ModuleHolders.audioPlayHolder.attach(this, playData);
        currentPlay = ((AudioPlayModuleData.AudioPlayInfo) null).getInstance();
        downloadingIds = Collections.synchronizedSet(new HashSet<Long>());

        focusHelper = new ProximitySensorController(BaseModule.application);

        audioManager = (AudioManager) application.getSystemService("audio");
        savedVolume = AudioManager.STREAM_VOICE_CALL;
    }

    /**
     * Resets currentPlay before filling it, so nothing carries over from the previous selection. A
     * null path means buildFilePath rejected the message; that is reported as AUDIO_PLAY_ERROR,
     * and nothing is played or downloaded.
     */
    @Override
    public void play(ChatMessage message, int retryCount) {
        LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).markRead(message);
        this.currentPlay.reset();
        this.currentPlay.retryCount = retryCount;
        this.currentPlay.url = buildFilePath(message);
        this.currentPlay.playable = message;

        if (this.currentPlay.url == null) {
            this.currentPlay.state = AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_ERROR;
            postEvent("E_AudioPlay_State_Change", this.currentPlay.playable, this.currentPlay.state);
            return;
        }

        // The DOWNLOADING state set in the else branch is what VoiceDownloadCallback checks before
        // it plays.
        if (new File(this.currentPlay.url).exists()) {
            startPlayback();
        } else {
            this.currentPlay.state = AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_DOWNLOADING;
            postEvent("E_AudioPlay_State_Change", this.currentPlay.playable,
                    AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_DOWNLOADING);
            download(message);
        }
    }

    /**
     * The key makes repeated requests for the same file collapse into one. It stays in
     * downloadingIds until the download callback runs.
     */
    @Override
    public void download(ChatMessage message) {
        FileManager.makeDirs(AudioFiles.AUDIO_DIR);
        long downloadId = 0;
        // Shift binds tighter than |. For a file name hashing to 3, 3 << 2 = 12, so the key is 13
        // for a group message and 12 for a user message. A negative hash stays negative after the
        // widening cast.
        if (message.isGroupMessage()) {
            // The low bit marks group (1) or user (0) and the hash of the message's file name is
            // shifted left by two, so each voice file gets its own key.
            downloadId = SHIFT_BITS_GROUP_MESSAGE | (long) getFileName(message).hashCode() << SHIFT_BITS_GROUP_ID;
        } else {
            downloadId = SHIFT_BITS_USER_MESSAGE | (long) getFileName(message).hashCode() << SHIFT_BITS_GROUP_ID;
        }
        if (downloadingIds.contains(downloadId)) {
            Logger.debug(this, "repeat download voice audio file");
            return;
        }
        downloadingIds.add(downloadId);
        String filePath = buildFilePath(message);
        LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).downloadAudio(getFileName(message), filePath, new VoiceDownloadCallback(this, downloadId, message));
    }

    void startPlayback() {
        Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new PreparePlayerTask(this));
    }

    @Override
    public void stopAll() {
        Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new StopPlayerTask(this));
    }

    /**
     * Releasing makes the player report AUDIO_PLAY_NONE, which reaches onNone and resets
     * currentPlay.
     */
    @Override
    public void releaseAll() {
        Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new ReleasePlayerTask(this));
    }

    /**
     * Runs only when the setting is on and the finished message's chat is the one now open. It
     * plays the message at version + 1 if that message is a voice message from another user whose
     * read state equals 256. Only version + 1 is looked up, and nothing further is searched if
     * that message does not qualify.
     */
    @Override
    public void autoPlayUnread(ChatMessage message, int retryCount) {
        Boolean autoPlay = SettingsStore.getValue("gaga.setting.message.autoplayunreadvoice", true);
        if (!autoPlay) {
            return;
        }

        ChatMessage nextMessage = null;
        boolean isSameChat = message.isGroupMessage() ? Ln.isCurrentGroupChat(message.groupId)
                : Ln.isCurrentUserChat(message.groupId);
        if (isSameChat) {
            if (message.isGroupMessage()) {
                nextMessage = Ln.getGroupMessage(message.groupId, message.version + 1, 0);
            } else {
                nextMessage = Ln.getUserMessage(message.groupId, message.version + 1, 0);
            }
            if (nextMessage != null && nextMessage.getReadState() == 256L
                    && nextMessage.userId != Ln.getLoginUid() && nextMessage.subType == MessageTypes.MessageSubType.MessageSubType_Voice) {
                play(nextMessage, retryCount);
            }
        }
    }

    /**
     * A volume of 0 is not saved, so a stream this class has already muted does not overwrite the
     * saved level. With retryCount 3 the proximity helper refreshes its sound mode; any other
     * count mutes the music stream.
     */
    void onStart(String filePath) {
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume != 0)
            savedVolume = volume;

        if (currentPlay.retryCount == 3) {
            focusHelper.refreshSmartSoundMode();
        } else {
            // 设置系统音量到0
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }

        this.currentPlay.state = AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_START;
        postEvent("E_AudioPlay_State_Change", this.currentPlay.playable, this.currentPlay.state);
    }

    final void onStop(String filePath) {
        if (savedVolume != 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }
        focusHelper.disableSmartSoundMode();

        this.currentPlay.state = AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_STOP;
        postEvent("E_AudioPlay_State_Change", this.currentPlay.playable, this.currentPlay.state);
    }

    /**
     * Unlike stop and error, completion only turns off the helper's listening and does not disable
     * smart mode.
     */
    final void onComplete(String filePath) {
        focusHelper.setListening(false);
        if (savedVolume != 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }
        this.currentPlay.state = AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_COMPLETE;
        postEvent("E_AudioPlay_State_Change", this.currentPlay.playable, this.currentPlay.state);
    }

    final void onError(String filePath) {
        if (savedVolume != 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }
        focusHelper.disableSmartSoundMode();

        this.currentPlay.state = AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_ERROR;
        postEvent("E_AudioPlay_State_Change", this.currentPlay.playable, this.currentPlay.state);
    }

    final void onNone(String filePath) {
        currentPlay.reset();
        postEvent("E_AudioPlay_State_Change", this.currentPlay.playable,
                AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_NONE);
    }

    private static final int SHIFT_BITS_GROUP_MESSAGE = 1;
    private static final int SHIFT_BITS_USER_MESSAGE = 0;
    private static final int SHIFT_BITS_GROUP_ID = 2;

    /**
     * Keeps every dot-separated part of the extra text except the last two. For "a.b.c.d" the name
     * is "a.b". With fewer than three parts there is no name, so the path is the folder itself and
     * fails the containment check. Any failure, including '..' parts that lead outside the folder
     * or missing content, is logged and returns null.
     */
    private String buildFilePath(ChatMessage message) {
        String filePath = null;
        try {
            String[] frames = message.parsedContent.getExtra().split("\\.");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < frames.length - 2; i++) {
                sb.append(frames[i]);
                if (i != frames.length - 3) {
                    sb.append(".");
                }
            }
            String resolved = AudioFiles.resolvePath(sb.toString());
            if (!isInAudioDir(resolved)) {
                throw new IllegalArgumentException("voice path outside audio directory: " + resolved);
            }
            filePath = resolved;
        } catch (Exception e) {
            Logger.e(this, "error build VoiceFilePath : " + e.getMessage());
        }

        return filePath;
    }

    /**
     * Compares canonical paths, so '..' parts and symlinks are resolved first. Requiring a
     * separator after the base rejects the folder itself and any sibling folder that only shares
     * its prefix.
     */
    private static boolean isInAudioDir(String path) throws IOException {
        String base = new File(AudioFiles.AUDIO_DIR).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        return target.startsWith(base + File.separator);
    }

    /**
     * Returns the text after the last dot, or the whole string when there is no dot; "a.b.c" gives
     * "c".
     */
    private String getFileName(ChatMessage message) {
        String filePath = message.parsedContent.getExtra();
        int index = filePath.lastIndexOf(".");
        String filename = filePath.substring(index + 1, filePath.length());
        return filename;
    }
}
