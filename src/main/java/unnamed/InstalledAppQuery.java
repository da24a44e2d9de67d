/*
 * Queries Android for running processes and installed packages, keeping the results in maps keyed
 * by process name and package name. queryPackage and filterUserPackages both rebuild the same
 * package map, dropping packages flagged as system apps; getUserPackageMap returns whichever map
 * was built last, or null before either call.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;


import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class InstalledAppQuery {
    private List<PackageInfo> userApps = null;
    private HashMap<String, ActivityManager.RunningAppProcessInfo> runningAppMap;
    private HashMap<String, PackageInfo> packageMap;
    private ActivityManager am = null;
    private PackageManager pm = null;

    public InstalledAppQuery(Context context) {
        this.userApps = new ArrayList<>();
        this.am = (ActivityManager) context.getSystemService("activity");
        this.pm = context.getPackageManager();
    }

    public void queryRunApp() {
        this.runningAppMap = new HashMap<>();
        for (ActivityManager.RunningAppProcessInfo info : this.am.getRunningAppProcesses()) {
            // A later process with the same name replaces the earlier entry.
            this.runningAppMap.put(info.processName, info);
        }
    }

    public void queryPackage() {
        this.packageMap = new HashMap<>();
        for (PackageInfo p : this.pm.getInstalledPackages(0)) {
            // skip system apps
            if ((p.applicationInfo.flags & 1) <= 0) {
                this.packageMap.put(p.packageName, p);
            }
        }
    }

    public List<PackageInfo> getInstalledPackages() {
        // Unlike queryPackage, this returns every installed package, system apps included.
        return this.pm.getInstalledPackages(0);
    }

    public Collection<PackageInfo> filterUserPackages(List<PackageInfo> installedPackages) {
        this.packageMap = new HashMap<>();
        for (PackageInfo p : installedPackages) {
            if ((p.applicationInfo.flags & 1) <= 0) {
                this.packageMap.put(p.packageName, p);
            }
        }
        // The returned collection is a view of the map built by this call; a later rebuild
        // replaces the field but not this view's map.
        return this.packageMap.values();
    }

    public HashMap<String, PackageInfo> getUserPackageMap() {
        return this.packageMap;
    }
}
