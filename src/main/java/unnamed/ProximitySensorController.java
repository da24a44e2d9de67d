package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;

/**
 * Smart sound for voice playback: while the proximity sensor reports the phone held to the ear the
 * voice goes to the earpiece, otherwise to the loudspeaker.
 */
public class ProximitySensorController implements SensorEventListener {
    private final SensorManager sensorManager;
    private final AudioManager audioManager;
    private final Sensor proximitySensor;
    private boolean listening;

    public ProximitySensorController(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Null when the device has no proximity sensor; setListening then does nothing and sound
        // stays on the loudspeaker.
        proximitySensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    /**
     * Starts following the sensor, beginning on the loudspeaker until it reports the ear.
     */
    public void refreshSmartSoundMode() {
        useEarpiece(false);
        setListening(true);
    }

    /**
     * Stops following the sensor and returns sound to the loudspeaker.
     */
    public void disableSmartSoundMode() {
        setListening(false);
        useEarpiece(false);
    }

    public void setListening(boolean listen) {
        // A repeated call with the same value is ignored, so the listener is never registered
        // twice.
        if (proximitySensor == null || listen == listening) {
            return;
        }
        if (listen) {
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            sensorManager.unregisterListener(this);
        }
        listening = listen;
    }

    private void useEarpiece(boolean earpiece) {
        if (audioManager == null) {
            return;
        }
        // With speakerphone off, communication mode routes the voice to the earpiece.
        audioManager.setMode(earpiece ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(!earpiece);
    }

    /**
     * Only registered while proximitySensor is non-null, so its range can be read here.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings below the sensor's range mean something is close, i.e. the ear.
        useEarpiece(event.values[0] < proximitySensor.getMaximumRange());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
