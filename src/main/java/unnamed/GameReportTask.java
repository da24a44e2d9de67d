/*
 * Builds and sends a game-report feedback entry. It lists the user-installed packages as text and
 * wraps the activity's feedback type and data in a JSON object marked "[GAMEREPORT]". It posts
 * both through FeedbackSender, then queues FeedbackSuccessTask on the main thread.
 */
package unnamed;

import android.content.pm.PackageInfo;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.setting.feedback.MainFeedbackActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GameReportTask implements Runnable {
    final MainFeedbackActivity activity;

    public GameReportTask(MainFeedbackActivity mainFeedbackActivity) {
        activity = mainFeedbackActivity;
    }

    @Override
    public void run() {
        StringBuilder stringBuilder = new StringBuilder();
        InstalledAppQuery installedAppQuery = new InstalledAppQuery(BaseModule.application);
        installedAppQuery.queryPackage();
        // Writes one line per package: its package name, two spaces, then its label, as in "pkg
        // Label\n".
        for (PackageInfo packageInfo : installedAppQuery.getUserPackageMap().values()) {
            stringBuilder.append(packageInfo.packageName);
            stringBuilder.append("  ");
            stringBuilder.append(BaseModule.application.getPackageManager().getApplicationLabel(packageInfo.applicationInfo));
            stringBuilder.append("\n");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("feed_type", MainFeedbackActivity.getFeedbackType(this.activity));
            jSONObject.put("feed_data", MainFeedbackActivity.getFeedbackData(this.activity));
            jSONObject.put("feed_content", "[GAMEREPORT]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new FeedbackSender(this.activity).postFeedback(jSONObject.toString(), stringBuilder.toString());
        // The success task is queued once postFeedback returns, and its dialog and toast work runs
        // on the main thread.
        Ln.runOnMainThread(new FeedbackSuccessTask(this));
    }
}
