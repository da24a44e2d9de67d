/*
 * Sends an install-success report built from the rule id, versions and force level that
 * InstallApkRunnable saved in update preferences, together with the identity values the caller
 * passes in. It then clears those preferences.
 */
package com.yy.yyappupdate.tasks;

import android.content.Context;

import com.yy.yyappupdate.utility.UpdatePreferences;

class InstallSuccessReportRunnable implements Runnable {
    private String guid, pid, cultureName, secretKey;
    private Context context;

    public InstallSuccessReportRunnable(Context context, String guid, String pid, String secretKey, String cultureName) {
        this.guid = guid;
        this.pid = pid;
        this.cultureName = cultureName;
        this.secretKey = secretKey;
        this.context = context;
    }

    public void run() {
        UpdatePreferences up = new UpdatePreferences(context);
        String ruleId = up.get("pref_ruleid");
        String sourceVer = up.get("pref_source_ver");
        String targetVer = up.get("pref_target_ver");
        String forceLevel = up.get("pref_force_level");
        // Channel id, uid and yid are never set here, so they stay null in the report; a null rule
        // id is replaced by the builder's default.
        new UpdateResultReporter.Builder().context(context)
                .guid(guid).pid(pid).ruleId(ruleId).sourceVer(sourceVer).targetVer(targetVer).forceLevel(forceLevel)
                .cultureName(cultureName).stateCode(UpdateResultReporter.STATE_SUCCESS)
                .sCode(UpdateResultReporter.INSTALL_APK_OK).secretKey(secretKey).build().report();

        // clear shared property
        up.beginEdit().clearData().endEdit();
    }

}
