/*
 * Handles the result of one voice-file download for the play controller. It first frees the
 * download id so the file can be requested again. It then acts only if the finished message is
 * still the selected one and still in the downloading state. Failure posts DOWNLOAD_FAILED;
 * success posts DOWNLOAD_SUCCESS and schedules playback on the working thread after 600 ms.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.audio.AudioPlayModuleData;
import com.duowan.gaga.module.http.HttpModuleData;

class VoiceDownloadCallback implements HttpModuleData.HttpResultCallback {
    final VoicePlayController outer;
    final long id;
    final ChatMessage message;

    VoiceDownloadCallback(VoicePlayController controller, long id, ChatMessage cache) {
        outer = controller;
        this.id = id;
        this.message = cache;
    }

    @Override
    public void onResult(HttpModuleData.EHttpResult success, String url) {
        outer.downloadingIds.remove(id);
        Boolean resp = success == HttpModuleData.EHttpResult.Success;

        // 下载返回回来时,用户有可能点击了其他的语音条,所以收到下载成功回调需要判断是否是当前点击的语音
        if (!this.message.equals(outer.currentPlay.playable) || outer.currentPlay.state != AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_DOWNLOADING)
            return;

        if (!resp) {
            outer.currentPlay.state = AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_DOWNLOAD_FAILED;
            outer.postEvent("E_AudioPlay_State_Change", outer.currentPlay.playable, outer.currentPlay.state);
        } else {
            outer.currentPlay.state = AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_DOWNLOAD_SUCCESS;
            outer.postEvent("E_AudioPlay_State_Change", outer.currentPlay.playable, outer.currentPlay.state);
            DownloadSuccessTask task = new DownloadSuccessTask(this);
            Ln.postDelayedOnThread(Ln.RunnbaleThread.WorkingThread, task, 600L);
        }
    }
}
