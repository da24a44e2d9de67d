/*
 * Adapts VoiceRecorder state reports for the record controller, sending each of the five handled
 * states to its own handler. Any other state value is dropped, because the switch has no default.
 */
package unnamed;

import com.duowan.gaga.module.audio.AudioRecordModuleData;

class RecorderStateBridge implements VoiceRecorder.RecorderListener {
    final VoiceRecordController outer;

    RecorderStateBridge(VoiceRecordController controller) {
        outer = controller;
    }

    @Override
    public void onStateChanged(AudioRecordModuleData.AudioRecordState state) {
        switch (state) {
            case RECORD_STATE_NONE:
                outer.onNone();
                break;
            case RECORD_STATE_ERROR:
                outer.onError();
                break;
            case RECORD_STATE_ERROR_REACH_MAX_TIME:
                outer.onMaxTime();
                break;
            case RECORD_STATE_START:
                outer.onStart();
                break;
            case RECORD_STATE_STOP:
                outer.onStop();
                break;
        }
    }

}
