/*
 * Gathers device facts once, when the class loads: whether the ROM reports a MIUI version, total
 * memory, the model name, and a low-end flag derived from memory, which is why totalMemory is read
 * first. It also exposes display metrics for a context and a device-name-to-rank table loaded
 * lazily from an XML resource. Both shell probes yield false or 0 on failure instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.duowan.gagax.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScreenUtils {
    public static final boolean isMiui;
    public static final long totalMemory;
    public static final String deviceModel;
    /**
     * A device with less than 512 MB of memory counts as low-end; an unknown size does not.
     */
    public static final boolean isLowEnd;

    private static final Pattern numberPattern = Pattern.compile("([0-9]+)");
    /**
     * Filled on the first getDeviceRanks call and shared by every caller.
     */
    private static HashMap<String, Integer> deviceRanks = new HashMap<String, Integer>();

    static {
        isMiui = isMiuiRom();
        totalMemory = readTotalMemory();
        deviceModel = Build.MODEL;
        // /proc/meminfo reports memory in kB, so 512 * 1024 = 524288 kB is 512 MB.
        isLowEnd = totalMemory > 0 && totalMemory < 512 * 1024;
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Width and height of the screen in pixels, as {width, height}.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = getDisplayMetrics2(context);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    private static boolean isMiuiRom() {
        BufferedReader reader = null;
        String line = null;
        try {
            // Only the first output line is read; MIUI is assumed when it starts with "V", and an
            // empty value or an IOException gives false.
            Process process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()), 1024);
            line = reader.readLine();
            reader.close();

        } catch (IOException ex) {

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    reader = null;
                }
            }
        }
        return (!TextUtils.isEmpty(line) && line.startsWith("V"));
    }

    private static long readTotalMemory() {
        BufferedReader reader = null;
        String line = null;
        long total = 0;

        try {
            Process process = Runtime.getRuntime().exec("cat /proc/meminfo");
            reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()), 1024);
            // Only the first line is read; /proc/meminfo lists MemTotal there, so a line like
            // "MemTotal: 2048000 kB" gives 2048000.
            line = reader.readLine();
            reader.close();

        } catch (IOException ex) {

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    reader = null;
                }
            }
        }

        if (!TextUtils.isEmpty(line)) {
            try {
                // The first run of digits is the value; a run too long for a long throws
                // NumberFormatException, which is logged and leaves 0.
                Matcher matcher = numberPattern.matcher(line);
                if (matcher.find()) {
                    total = Long.valueOf(line.substring(matcher.start(), matcher.end()));
                }
            } catch (NumberFormatException e) {
                Logger.e(null, "get device total mem failed : " + e.toString());
            }
        }
        return total;
    }

    public static HashMap<String, Integer> getDeviceRanks() {
        // An empty map triggers a load, so a resource with no device entries is parsed again on
        // every call; the static map itself is returned, not a copy.
        if (deviceRanks.isEmpty()) {
            loadDeviceRank(R.xml.devicerank);
        }
        return deviceRanks;
    }

    private static void loadDeviceRank(int rid) {
        try {
            Resources res = BaseModule.application.getResources();
            XmlResourceParser xrp = res.getXml(rid);
            int event = xrp.getEventType();
            while (event != XmlResourceParser.END_DOCUMENT) {
                switch (event) {
                    case XmlResourceParser.START_TAG:
                        // Each device tag maps its name to its rank; a missing or non-numeric rank
                        // is logged and stored as 0, and a repeated name keeps the last rank.
                        if (xrp.getName().equals("device")) {
                            String deviceName = xrp.getAttributeValue(null, "name");
                            int r = 0;
                            String rank = xrp.getAttributeValue(null, "rank");
                            try {
                                r = Integer.valueOf(rank);
                            } catch (NumberFormatException e) {
                                Logger.e(ScreenUtils.class, "loadDeviceRank | %s", e);
                            }
                            deviceRanks.put(deviceName, r);
                        }
                        break;
                    default:
                        break;
                }
                event = xrp.next();
            }
        } catch (Exception e) {
            Logger.e(ScreenUtils.class, "loadDeviceRank | %s", e);
        }
    }
}
