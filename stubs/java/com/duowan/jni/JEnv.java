// Stand-in for the native library behind com.duowan.jni.JEnv: the seed is made in Java, once per install.
package com.duowan.jni;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 * Values the app takes from its native library.
 */
public class JEnv {
    private static String sCryptSeed;

    /**
     * The seed the app's preferences are encrypted with: the same for every call on one install
     * (it is drawn from the package name and the time the app was first installed), different
     * between installs.
     */
    public static synchronized String getCryptSeed() {
        if (sCryptSeed == null) {
            Application app = ActivityThread.currentApplication();
            String packageName = app.getPackageName();
            long installed = 0L;
            try {
                PackageInfo info = app.getPackageManager().getPackageInfo(packageName, 0);
                installed = info.firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                // the app's own package is always found
            }
            sCryptSeed = sha1Hex(packageName + "#" + installed);
        }
        return sCryptSeed;
    }

    private static String sha1Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
