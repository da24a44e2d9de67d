/*
 * Holds the external-storage folder for voice audio files and joins bare file names onto it.
 */
package unnamed;

import android.os.Environment;

public class AudioFiles extends BaseModule{
    public static final String AUDIO_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/duowan/gaga/audio/";

    public static String resolvePath(String x) {
        return AUDIO_DIR + x;
    }
}
