/*
 * Stores string preferences encrypted with AES through AesCryptoUtil, keyed by a seed taken from
 * JEnv. init() must run before either accessor, because it opens the SharedPreferences and until
 * then prefs is null. Both accessors catch crypto errors and only print them.
 */
package unnamed;

import android.content.SharedPreferences;

import com.duowan.jni.JEnv;

public class EncryptedPrefs {
    private static SharedPreferences prefs;
    // default seed, replaced by the native one in init()
    private static String cryptSeed = "com.duowan.gaga.jconfig.crypt";

    public static void init() {
        prefs = BaseModule.application.getSharedPreferences("com.duowan.gaga.config", 0);
        cryptSeed = JEnv.getCryptSeed();
    }

    public static void putEncrypted(String key, String value) {
        try {
            String enced = AesCryptoUtil.encrypt(cryptSeed, value);
            // Encryption runs before edit(), so if it throws, nothing is written and the old
            // stored value stays; commit() writes synchronously.
            prefs.edit().putString(key, enced).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getDecrypted(String key, String dv) {
        String val = prefs.getString(key, null);
        // dv is returned when the key is absent or when decryption throws.
        String ret = dv;
        if (val != null) {
            try {
                ret = AesCryptoUtil.decrypt(cryptSeed, val);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
}
