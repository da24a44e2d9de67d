/*
 * Adapts AudioPlayer state reports for the play controller. Each of the five states the player
 * emits goes to the matching controller handler along with the file path. Any other state, such as
 * the download states, falls to default and is ignored.
 */
package unnamed;

import com.duowan.gaga.module.audio.AudioPlayModuleData;

class PlayerStateBridge implements AudioPlayer.PlayerListener {
    final VoicePlayController outer;

    PlayerStateBridge(VoicePlayController controller) {
        outer = controller;
    }

    @Override
    public void onStateChanged(AudioPlayModuleData.AudioPlayState state, String url) {
        switch (state) {
            case AUDIO_PLAY_COMPLETE: {
                // 语音播放完毕后的处理
                outer.onComplete(url);
                break;
            }
            case AUDIO_PLAY_ERROR: {
                outer.onError(url);
                break;
            }
            case AUDIO_PLAY_STOP: {
                outer.onStop(url);
                break;
            }
            case AUDIO_PLAY_START:
                outer.onStart(url);
                break;
            case AUDIO_PLAY_NONE:
                outer.onNone(url);
                break;

            default:
                break;
        }
    }
}
