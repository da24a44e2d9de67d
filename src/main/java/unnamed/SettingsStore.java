/*
 * Keeps per-user settings in a SharedPreferences file named with the logged-in uid, mirrored in an
 * in-memory map that serves reads. setup opens the file and loads the map, and runs
 * upgradeSettings to write every default when the stored version is not 14052901. getValue reads
 * only the map, while setValue writes both the file and the map. Until setup runs, the map is
 * empty and getValue returns each default it is given.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.duowan.gaga.module.Ln;

import java.util.GregorianCalendar;
import java.util.HashMap;

public class SettingsStore {
    /**
     * Null until setup first runs; setValue checks it to run setup lazily.
     */
    private static SharedPreferences prefs;
    /**
     * Mirror of prefs that getValue reads; setup replaces it with a fresh map each time it
     * reloads.
     */
    private static HashMap<String, Object> cache = new HashMap<String, Object>();
    /**
     * Uid whose file prefs points at; setup compares it with Ln.getLoginUid() to detect a user
     * switch.
     */
    private static long userId = 0;

    /**
     * Loads on first use and reloads when the logged-in uid changes, and each uid gets its own
     * preferences file.
     */
    public static void setup() {
        if (prefs == null || userId != Ln.getLoginUid()) {
            userId = Ln.getLoginUid();
            prefs = BaseModule.application.getSharedPreferences("com.duowan.gaga.setting_" + Ln.getLoginUid(), Context.MODE_PRIVATE);
            // Copies every stored entry, so reads need no further prefs access.
            cache = new HashMap<String, Object>(prefs.getAll());
            Object sv = cache.get("gaga.setting.version");
            // An empty file, a missing version or any other version number all lead to rewriting
            // the defaults.
            if (cache.size() == 0 || sv == null || ((Integer)sv).intValue() != 14052901) {
                // A missing version is reported as 0 to upgradeSettings.
                upgradeSettings((sv == null) ? 0 : ((Integer) sv).intValue(), 14052901);
            }
        }
    }

    /**
     * Overwrites every listed key with its default whatever oldver is; oldver and newver are only
     * logged. Each setValue commits on its own, and the version key is written first. The float
     * window shows by default only when ScreenUtils.isLowEnd is false, and the title tips default
     * to the opposite.
     */
    public static void upgradeSettings(int oldver, int newver) {
        Logger.info(null, "update setting version from:" + oldver + " to:" + newver);
        setValue("gaga.setting.version", 14052901);
        setValue("gaga.setting.app.forbitdistube", true);
        setValue("gaga.setting.app.forbitdistube.begin", 1410);
        setValue("gaga.setting.app.forbitdistube.end", 510);
        setValue("gaga.setting.grouplist.mytopic.autopromotions", true);
        setValue("gaga.setting.grouplist.mytopic.autopromotionswhenadded", true);
        setValue("gaga.setting.message.autodownloadvoicewhenwifi", true);
        setValue("gaga.setting.message.autodownloadvoicewheninchat", true);
        setValue("gaga.setting.message.autodownloadimagewhenwifi", true);
        setValue("gaga.setting.message.autoclear", true);
        setValue("gaga.setting.message.autoresend", 3);
        setValue("gaga.setting.message.autoscroll", true);
        setValue("gaga.setting.message.autoplayunreadvoice", true);
        setValue("gaga.setting.login.autologin", true);
        setValue("gaga.setting.upload.autoscale", true);
        setValue("gaga.setting.msgcenter.noticeway.sound", true);
        setValue("gaga.setting.msgcenter.noticeway.vibrate", true);
        setValue("gaga.setting.daydayup_loginday", 0L);
        setValue("Key_Setting_Notification_MinInterval", 3000L);
        setValue("Key_Data_HaveUnreadFriendApply", false);
        setValue("Key_Data_HaveUnreadFriendChanged", false);
        setValue("Key_Setting_SmartSoundInCallMode", true);
        setValue("Key_Setting_FloatWindowMsgPreview", true);
        setValue("Key_Setting_FloatWindowGiftNotice", true);
        setValue("Key_Setting_ShowFloatWindow", !ScreenUtils.isLowEnd);
        setValue("Key_Setting_ShowFloatWindowMainTitleTips", ScreenUtils.isLowEnd);
        setValue("Key_Setting_MiuiStartGameDialog", 0);
        setValue("Key_Setting_FloatWindow_MineAlarm_ForbidDistube", true);
        setValue("Key_Setting_FloatWindow_MineAlarm_Type", 0);
        setValue("Key_Setting_FloatWindow_MineAlarm_StartTime", 0L);
        setValue("Key_Setting_FloatWindow_MineAlarm_Game", 0L);
        setValue("Key_Setting_ShowButtomGiftTabRedPoint", true);
        setValue("Key_Setting_ShowGiftLotteryTopTabRedPoint", true);
    }

    /**
     * Returns the cached value, or defval when the key is absent. The cast to T is unchecked, so a
     * type mismatch surfaces at the caller. A GregorianCalendar default turns a stored Long of
     * epoch milliseconds back into a calendar; for example, 0L gives the epoch.
     */
    public static <T> T getValue(String k, T defval) {
        Object val = cache.get(k);
        if (val != null) {
            if (defval != null && defval.getClass() == GregorianCalendar.class) {
                GregorianCalendar gc = new GregorianCalendar();
                gc.setTimeInMillis(((Long) val).longValue());
                val = gc;
            }
        } else {
            val = defval;
        }
        return (T) val;
    }

    /**
     * Each supported type is committed synchronously through its own edit and then mirrored into
     * cache. A GregorianCalendar is stored as a Long of epoch milliseconds in both places,
     * matching what getValue converts back. Unsupported types are only logged and stored nowhere,
     * and a null v throws on getClass.
     */
    public static <T> void setValue(String k, T v) {
        // Lazy setup, so a write made before any explicit setup still goes to the current user's
        // file.
        if (prefs == null) setup();
        if (v.getClass() == Boolean.class) {
            prefs.edit().putBoolean(k, ((Boolean) v).booleanValue()).commit();
            cache.put(k, v);
        } else if (v.getClass() == Integer.class) {
            prefs.edit().putInt(k, ((Integer) v).intValue()).commit();
            cache.put(k, v);
        } else if (v.getClass() == Long.class) {
            prefs.edit().putLong(k, ((Long) v).longValue()).commit();
            cache.put(k, v);
        } else if (v.getClass() == Float.class) {
            prefs.edit().putFloat(k, ((Float) v).floatValue()).commit();
            cache.put(k, v);
        } else if (v.getClass() == String.class) {
            prefs.edit().putString(k, (String) v).commit();
            cache.put(k, v);
        } else if (v.getClass() == GregorianCalendar.class) {
            Long value = Long.valueOf(((GregorianCalendar) v).getTimeInMillis());
            prefs.edit().putLong(k, value).commit();
            cache.put(k, value);
        } else {
            Logger.error(null, "do not support type for key: " + k + " value: " + v.toString());
        }
    }
}
