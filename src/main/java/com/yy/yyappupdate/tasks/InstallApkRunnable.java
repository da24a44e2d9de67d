/*
 * Verifies a downloaded update APK against the expected MD5 and, when it matches, hands the file
 * to the system package installer. run gets the file path from the shared update request. Before
 * launching the installer it records the rule id, force level and versions in update preferences,
 * which InstallSuccessReportRunnable later reads back to report a successful install. Failures go
 * to the caller's callback on the main thread, and an MD5 mismatch is also reported to the result
 * server.
 */
package com.yy.yyappupdate.tasks;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.yy.yyappupdate.AppUpdateRequestFactory;
import com.yy.yyappupdate.callback.IInstallApkCallback;
import com.yy.yyappupdate.log.ULog;
import com.yy.yyappupdate.utility.MD5Util;
import com.yy.yyappupdate.utility.UpdateInfoUtil;
import com.yy.yyappupdate.utility.UpdatePreferences;

import java.io.File;

class InstallApkRunnable extends UpdateTaskBase {
	IInstallApkCallback mCallback;

	public InstallApkRunnable(AppUpdateRequestFactory.UpdateRequest which,
			TaskEngine.MainThreadNotifier notifier, IInstallApkCallback callback) {
		super(which, notifier);
		mCallback = callback;
	}

	@Override
	public void run() {
		final String file = UpdateInfoUtil.getUpdateFilePath(mRequest.mInfo,
				mRequest.mContext);
		File f = new File(file);
		// The comparison ignores case, so an upper-case or a lower-case hex digest in the update
		// info both match.
		if (!isUpdateFileValid(f)) {
			ULog.e("[Install APK] install apk invalid, path:%s", file);
			// Status 1 means the MD5 did not match; status 2 below means the installer intent
			// could not be sent.
			postInstallVerifyFailed(1);
			reportResult(UpdateResultReporter.STATE_FAILED,
					UpdateResultReporter.INSTALL_VERIFY_FAILED);
		} else {
			// The values are written before the installer starts so that a later success report
			// can read them back from preferences.
			saveUpdateInfoToPref();

			Intent intent = new Intent(Intent.ACTION_VIEW);
			// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that may not
			// be an Activity.
			intent.setDataAndType(Uri.fromFile(f),
					"application/vnd.android.package-archive")
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pendingIntent = PendingIntent.getActivity(
					mRequest.mContext, 0, intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			try {
				pendingIntent.send();
			} catch (PendingIntent.CanceledException e) {
				// This failure reaches the callback only; nothing is sent to the result server.
				postInstallVerifyFailed(2);
			}
		}
	}

	private boolean isUpdateFileValid(File file) {
		return MD5Util.fileMd5(file).equalsIgnoreCase(mRequest.mInfo.apkMd5);
	}

	private void postInstallVerifyFailed(final int statusCode) {
		notifyInMainThread(new Runnable() {
			@Override
			public void run() {
				if (mCallback != null) {
					mCallback.onInstallFailed(statusCode, null);
				}
			}
		});
	}

	private void reportResult(int stateCode, int sCode) {
		 new UpdateResultReporter.Builder().context(mRequest.mContext)
		 .stateCode(stateCode).sCode(sCode)
		 .initFromUpdateInfo(mRequest.mInfo).build().report();
	}
	
	private void saveUpdateInfoToPref() {
        new UpdatePreferences(mRequest.mContext).beginEdit()
        				.putString("pref_ruleid",
        					mRequest.mInfo.ruleId)
        				.putString("pref_force_level",
        					mRequest.mInfo.forceLevel)
        				.putString("pref_source_ver",
        					mRequest.mInfo.mDetailInfo.sourceVersion)
        				.putString("pref_target_ver",
        					mRequest.mInfo.newVersion)
        				.endEdit();
    }
}
