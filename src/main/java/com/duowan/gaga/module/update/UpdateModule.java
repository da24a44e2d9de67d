/*
 * Runs the app's self-update flow. The constructor stores the installed version in the shared
 * update state and configures the AppUpdateService SDK, and once all modules exist a daily alarm
 * is scheduled for the check. Query, download and install calls go to the SDK, and inner callback
 * classes turn its result codes into UpdateResult values. setUpdateResult is the only place
 * results are stored, published as E_Update_UpdateResult and used to clear the downloading and
 * queryStarted flags. A second path parses JSON update info, tests version ranges, and downloads
 * and launches an MD5-checked APK; helper classes reach it through static methods that take the
 * module as an argument.
 */
package com.duowan.gaga.module.update;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.AlarmManagerRequestCode;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.service.LocalService;
import com.duowan.gagax.R;
import com.loopj.android.http.AsyncHttpClient;
import com.yy.yyappupdate.AppUpdateConfiguration;
import com.yy.yyappupdate.AppUpdateService;
import com.yy.yyappupdate.callback.IDownloadApkCallback;
import com.yy.yyappupdate.callback.IInstallApkCallback;
import com.yy.yyappupdate.callback.IUpdateQueryCallback;
import com.yy.yyappupdate.callback.response.DownloadApkResponse;
import com.yy.yyappupdate.callback.response.InstallApkResponse;
import com.yy.yyappupdate.callback.response.UpdateQueryResponse;
import com.yy.yyappupdate.log.LogWriter;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.AlarmHelper;
import unnamed.BaseModule;
import unnamed.DeviceInfo;
import unnamed.EventCenter;
import unnamed.FileManager;
import unnamed.LogHelper;
import unnamed.Logger;
import unnamed.Md5Util;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;
import unnamed.StringUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtil;
import unnamed.UpdateFileHandler;
import unnamed.UpdateInfoTask;
import unnamed.UpdateState;
import unnamed.VersionInfo;

public class UpdateModule extends BaseModule implements ModuleCallbacks.LifecycleCallbacks {

	/**
	 * Read from a string resource in the constructor and handed out only through getUpgradeUrl.
	 */
	private String upgradeUrl;

	public enum UpdateResult {
		Check, Error, Recent, NeedDownload, Downloading, DownloadError, Ready, InstallError, InstallSuccess, GotNewVersionUrgent, GotNewVersionNormal, GotNewVersionWeak,
	}

	/**
	 * Starts at Check and is written only by setUpdateResult.
	 */
	private UpdateResult updateResult = UpdateResult.Check;

	private UpdateState updateProps;
    private Handler handler;
	private String updateNote;
	private boolean downloading = false;
    /**
     * Guards startQuery so that only one query runs at a time; cleared by resetState or by any
     * terminal result.
     */
    private boolean queryStarted = false;

	/**
	 * Order matters: updateProps must exist and be attached before readAppVersion writes to it,
	 * and the SDK must be initialised before any query can reach AppUpdateService.
	 */
	public UpdateModule() {
		updateProps = new UpdateState();
		ModuleHolders.updateHolder.attach(this, updateProps);
		upgradeUrl = application.getResources().getString(R.string.app_upgrade_url);
		LogHelper.logDebug(this);
		readAppVersion();
        initUpdateSdk();
	}

	/**
	 * Scheduling waits for E_AllModuleCreated rather than running in the constructor.
	 */
	@FwEventAnnotation(event = "E_AllModuleCreated")
	public void onLocalInited(EventCenter.EventArgs args) {
		scheduleUpdateCheck();
	}
	
	@SuppressWarnings("deprecation")
	private void readAppVersion() {
		PackageManager pm = BaseModule.application.getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = pm.getPackageInfo(BaseModule.application.getPackageName(),
					0);
			// If the package lookup fails, versionCode and versionName are never set and only a
			// stack trace is printed.
			updateProps.setValue("versionCode",
					packageInfo.versionCode);
			updateProps.setValue("versionName",
					packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	// Repeating alarm that lets LocalService run the update check daily
	private void scheduleUpdateCheck() {
		long timeInMillis = AlarmHelper.getTimeInMillis(10, 55);
		// 86400 seconds is one day, so the alarm repeats every 86,400,000 ms after its first
		// trigger.
		long gap = TimeUtils.intSecondsToMillis(86400);
		Bundle params = new Bundle();
        // The bundle and the Local_Op_CheckUpdate request code are handed to AlarmHelper along
        // with LocalService as the target.
        params.putInt("_local_op_key", 3);
		AlarmHelper.scheduleRepeatingAlarm(BaseModule.application, timeInMillis, gap, LocalService.class, "com.duowan.gaga.service.LocalService", params, AlarmManagerRequestCode.Local_Op_CheckUpdate.getCode());
	}

	/**
	 * Holds the fields parsed by parseUpdateInfo; reset clears them and restores the defaults
	 * PromptEveryTime and Normal.
	 */
	public class UpdateInfo {
		public VersionInfo recentVersion;
		String url;
		String md5;
		public String updateNote;
		VersionRange destVersionRange;
		VersionRange excludeVersionRange;
		public String updateType;
		public String promptTime;
		public String strength;
		public String patchNoteUrl;

		private UpdateInfo() {

		}

		public void reset() {
			recentVersion = null;
			url = null;
			md5 = null;
			updateNote = null;
			destVersionRange = null;
			excludeVersionRange = null;
			updateType = null;
			promptTime = "PromptEveryTime";
			strength = "Normal";
		}
	}

	class VersionRange {
		private VersionInfo minVersion = new VersionInfo();
		private VersionInfo maxVersion = new VersionInfo();
		
		public VersionRange() {
		}
		
		/**
		 * The lower bound is inclusive and the upper bound exclusive: minVersion must not be newer
		 * than the version, and maxVersion must be newer than it.
		 */
		public boolean contains(VersionInfo versionInfo) {
			return minVersion.isNotNewerThan(versionInfo) && maxVersion.isNewerThan(versionInfo);
		}
	}

	private UpdateInfo updateInfo = new UpdateInfo();

	@Override
	public void queryUpdate() {
		startQuery(false);
	}

    @Override
    public void forceQueryUpdate() {
        startQuery(true);
    }

    /**
     * queryStarted is set even when the SDK call throws, so a failed start blocks later queries
     * until resetState or a terminal result clears it. A forced query skips the uid-based query
     * and uses forceUpdateQuery.
     */
    private void startQuery(boolean force){
        if(!queryStarted){
            try {
                if(force) {
                    AppUpdateService.getInstance().forceUpdateQuery(new QueryCallback(force));
                }else{
                    AppUpdateService.getInstance().appUpdateQuery(Ln.getLoginUid(), 0, new QueryCallback(force));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            queryStarted = true;
        }
    }

	@Override
	public void downloadApk() {
        AppUpdateService.getInstance().downloadApk(new DownloadCallback(false), null);
	}

	@Override
	public void installApk() {
        AppUpdateService.getInstance().installApk(new InstallCallback());
	}

    public void initUpdateSdk(){
        AppUpdateConfiguration conf = new AppUpdateConfiguration.Builder(application)
                .productId("gaga-android")
                .logWriter(new UpdateLogWriter())
                .apkFilePath(FileManager.getUpdateDir())
                .build();
        AppUpdateService.getInstance().init(conf);
    }

    /**
     * Codes other than 101, 204 and 200 change no state, so queryStarted stays set after them.
     */
    class QueryCallback implements IUpdateQueryCallback {

        private boolean forced;

        public QueryCallback(boolean forced){
            this.forced = forced;
        }

        @Override
        public void onQueryResult(int resultCode, UpdateQueryResponse updateResp) {
            // The forced check comes first so a forced 200 goes straight to download-and-install
            // and never reaches the plain 200 branch that only publishes GotNewVersionNormal.
            if(forced && resultCode == 200){
                UpdateModule.this.setUpdateResult(UpdateResult.NeedDownload);
                AppUpdateService.getInstance().downloadApk(new DownloadCallback(true), null);
            }else if(resultCode == 101){
                UpdateModule.this.setUpdateResult(UpdateResult.Error);
            }else if(resultCode == 204){
                UpdateModule.this.setUpdateResult(UpdateResult.Recent);
            }else if(resultCode == 200){
                UpdateModule.this.updateNote = updateResp.getUpdateNote();
                UpdateModule.this.setUpdateResult(UpdateResult.GotNewVersionNormal);
            }
        }
    }

    /**
     * With installAfterDownload set (the forced flow), progress and errors are not reported, and
     * the finished download only triggers installApk.
     */
    class DownloadCallback implements IDownloadApkCallback {

        private boolean installAfterDownload;

        public DownloadCallback(boolean installAfterDownload){
            this.installAfterDownload = installAfterDownload;
        }

        @Override
        public void onDownloadUpdateConfigStatus(int code, String errorMsg) {
            // Only status 901 is treated as non-failing; every other config status ends a
            // user-started download with DownloadError.
            if(!installAfterDownload && code != 901){
                setUpdateResult(UpdateResult.DownloadError);
            }
        }

        @Override
        public void onDownloadApkProgress(long totalSize, long curDownloaded) {
            if(!installAfterDownload){
                // Guards the percentage division below against a zero or negative total.
                if(totalSize <= 0){
                    setUpdateResult(UpdateResult.DownloadError);
                    return;
                }

                // Rounds up, so 1 byte of 300 gives 0.33 and then 1, and 1,500 of 10,000 gives 15.
                int downloadProc = (int) Math.ceil(curDownloaded * 100.0 / totalSize);
                updateProps.setValue("downloadProgress", downloadProc);
            }
        }

        @Override
        public void onDownloadApkStatus(boolean downloadSucceeded, int downloadStatus, DownloadApkResponse response) {
            if(installAfterDownload){
                AppUpdateService.getInstance().installApk(new InstallCallback());
            }else{
                if(!downloadSucceeded){
                    setUpdateResult(UpdateResult.DownloadError);
                }else{
                    setUpdateResult(UpdateResult.Ready);
                }
            }
        }
    }

    /**
     * Only failure is handled here; a successful install produces no result change from this
     * callback.
     */
    class InstallCallback implements IInstallApkCallback {

        private InstallCallback() {
        }

        @Override
        public void onInstallFailed(int failedStatus, InstallApkResponse response) {
            setUpdateResult(UpdateResult.InstallError);
        }
    }

	@Override
	public void resetState() {
		downloading = false;
        queryStarted = false;
	}

	@Override
	public String getUpdateNote() {
		return updateNote;
	}

	/**
	 * Reads text such as "2.3.14" from the private file IGNORE_VERSION into major 2, minor 3 and
	 * build 14. If the file is missing or any read or parse step throws, the default VersionInfo
	 * is returned.
	 */
	private VersionInfo loadIgnoredVersion() {
		VersionInfo ignoredVerInfo = new VersionInfo();

		try {
			File ignoreFile = application.getFileStreamPath("IGNORE_VERSION");
			if (ignoreFile.exists()) {
				FileInputStream fin = application.openFileInput("IGNORE_VERSION");
				// available() is used as the full length, so the whole file is read in a single
				// read call.
				int length = fin.available();
				byte[] buffer = new byte[length];
				fin.read(buffer);
				String verStr = EncodingUtils.getString(buffer, "UTF-8");
				String[] params = verStr.split("\\.");

				ignoredVerInfo.major = Integer.parseInt(params[0]);
				ignoredVerInfo.minor = Integer.parseInt(params[1]);
				ignoredVerInfo.build = Integer.parseInt(params[2]);

				fin.close();
			}
        } catch (Exception e) {
            e.printStackTrace();
        }

		return ignoredVerInfo;
	}

	/**
	 * Writes straight into the shared updateInfo, so if a later key is missing, the fields already
	 * written stay overwritten while the method returns false. The bytes are decoded with the
	 * platform default charset.
	 */
	private boolean parseUpdateInfo(byte[] jsonBytes) {
		boolean result = false;

		try {
			String jsonText = new String(jsonBytes);
			JSONTokener jsonParser = new JSONTokener(jsonText);
			JSONObject rootObject = new JSONObject(jsonParser);

			updateInfo.updateType = rootObject.getString("updateType");
			updateInfo.promptTime = rootObject.getString("promptTime");
			updateInfo.strength = rootObject.getString("strength");

			// recent_ver, dest_ver_scope and exclude_ver_scope must be nested objects; see
			// parseVersion and parseVersionRange for their keys.
			updateInfo.recentVersion = parseVersion(rootObject.getJSONObject("recent_ver"));

			updateInfo.destVersionRange = parseVersionRange(rootObject.getJSONObject("dest_ver_scope"));
			updateInfo.excludeVersionRange = parseVersionRange(rootObject.getJSONObject("exclude_ver_scope"));

			updateInfo.url = rootObject.getString("url");
			updateInfo.md5 = rootObject.getString("md5");

			updateInfo.patchNoteUrl = rootObject.getString("patchNoteUrl");

			result = true;
		} catch (JSONException e) {
			// malformed update info is reported through the false result
		}

		return result;
	}

	/**
	 * FORCEUPDATE ignores recentVersion and checks only the ranges; EntireUpdate checks only that
	 * recentVersion is newer; DestUpdate checks all three. Any other type gives false. Example:
	 * current 1.2.0, recent 1.3.0, dest 1.0.0–1.3.0, exclude 1.2.0–1.2.5 gives false for
	 * DestUpdate, because 1.2.0 falls in the exclude range.
	 */
	private boolean isUpdateNeeded() {
		boolean result = false;

		VersionInfo currentVer = DeviceInfo.getAppVersion(application);

		if (StringUtils.equalsNullSafe("FORCEUPDATE", updateInfo.updateType)) {
			result = updateInfo.destVersionRange.contains(currentVer);
			result = result && !updateInfo.excludeVersionRange.contains(currentVer);
		} else if (StringUtils.equalsNullSafe("EntireUpdate", updateInfo.updateType, false)) {
			result = updateInfo.recentVersion.isNewerThan(currentVer);
		} else if (StringUtils.equalsNullSafe("DestUpdate", updateInfo.updateType, false)) {
			result = updateInfo.recentVersion.isNewerThan(currentVer);
			result = result && updateInfo.destVersionRange.contains(currentVer);
			result = result && !updateInfo.excludeVersionRange.contains(currentVer);
		}

		return result;
	}

	/**
	 * The UpdateInfoTask gets this module and runs on Ln's working thread instead of the caller's
	 * thread.
	 */
	private void runInWorkingThread() {
		Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new UpdateInfoTask(this));
	}

	private VersionInfo parseVersion(JSONObject versionObj) throws JSONException {
		VersionInfo versionInfo = new VersionInfo();

		versionInfo.major = versionObj.getInt("major");
		versionInfo.minor = versionObj.getInt("minor");
		versionInfo.build = versionObj.getInt("build");

		return versionInfo;
	}

	/**
	 * The range is stored flat as six keys, major_min to build_max, rather than as two nested
	 * version objects.
	 */
	private VersionRange parseVersionRange(JSONObject rangeObj) throws JSONException {
		VersionRange versionRange = new VersionRange();

		versionRange.minVersion.major = rangeObj.getInt("major_min");
		versionRange.minVersion.minor = rangeObj.getInt("minor_min");
		versionRange.minVersion.build = rangeObj.getInt("build_min");

		versionRange.maxVersion.major = rangeObj.getInt("major_max");
		versionRange.maxVersion.minor = rangeObj.getInt("minor_max");
		versionRange.maxVersion.build = rangeObj.getInt("build_max");

		return versionRange;
	}

	private File getApkFile() {
		return FileManager.getUpdateApkFile();
	}

	/**
	 * Reuses an APK already on disk when its MD5 matches updateInfo.md5 and reports Ready;
	 * otherwise it starts a fresh download.
	 */
	public class DownloadRunnable implements Runnable {
		public final UpdateModule module = UpdateModule.this;

		private DownloadRunnable() {
		}

		@Override
		public void run() {
            boolean needDownload = true;
            File apkFile = getApkFile();
            if (isApkValid(apkFile)) {
                setUpdateResult(UpdateResult.Ready);
                needDownload = false;
            }

            if (needDownload) {
                startDownload();
            }
		}

		private void startDownload() {
            handler.removeCallbacks(this);

			setUpdateResult(UpdateResult.Downloading);
			File apkFile = getApkFile();
			if (apkFile == null) {
				setUpdateResult(UpdateResult.Error);
				return;
			}

			try {
				// The old file is deleted and recreated so UpdateFileHandler writes into an empty
				// target; any exception here, including from the request setup, ends in Error.
				if (apkFile.exists()) {
					apkFile.delete();
				}
				apkFile.createNewFile();
				// The request URL comes from the url field that parseUpdateInfo filled in.
				new AsyncHttpClient().get(getUpdateInfo(UpdateModule.this).url, null, new UpdateFileHandler(this, apkFile));
			} catch (Exception e) {
				setUpdateResult(UpdateResult.Error);
			}
		}
	}

	/**
	 * Checks the APK's MD5 again right before launching it, so a file changed after download gives
	 * InstallError instead of an install prompt.
	 */
	class InstallRunnable implements Runnable {
		private InstallRunnable() {
		}

		@Override
		public void run() {
            handler.removeCallbacks(this);

			File apkFile = getApkFile();
			if (!isApkValid(apkFile)) {
				setUpdateResult(UpdateResult.InstallError);
				return;
			}

			Intent installIntent = new Intent(Intent.ACTION_VIEW);
			installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive").addFlags(
			        Intent.FLAG_ACTIVITY_NEW_TASK);
			// FLAG_CANCEL_CURRENT cancels any existing PendingIntent with request code 0 before
			// this one is created, so the intent sent always carries this APK's URI.
			PendingIntent pendingIntent = PendingIntent.getActivity(BaseModule.application, 0, installIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			try {
				pendingIntent.send();
				ToastUtil.showToastRes(R.string.update_download_suc);
			} catch (PendingIntent.CanceledException e) {
				setUpdateResult(UpdateResult.InstallError);
			}
			setUpdateResult(UpdateResult.InstallSuccess);
		}
	}

	private DownloadRunnable downloadRunnable = new DownloadRunnable();
	private InstallRunnable installRunnable = new InstallRunnable();

	/**
	 * False for a null file, a missing file, or a file whose MD5 differs from the value in
	 * updateInfo.
	 */
	private boolean isApkValid(File apkFile) {
		return apkFile != null && apkFile.exists() && StringUtils.equalsNullSafe(updateInfo.md5, Md5Util.getFileMd5(apkFile), false);
	}

	/**
	 * Synchronized so that storing, logging and the flag changes happen as one step for each
	 * caller. Terminal results publish an event and clear both flags. Downloading and Ready
	 * publish but keep the flags. NeedDownload only sets downloading without an event, and Check
	 * just stores the value.
	 */
	private synchronized void setUpdateResult(UpdateResult result) {
		updateResult = result;
		Logger.debug(this, "update result = " + updateResult);
		switch (updateResult) {
		case Error:
		case DownloadError:
		case InstallError:
		case InstallSuccess:
		case Recent:
        case GotNewVersionNormal:
        case GotNewVersionUrgent:
        case GotNewVersionWeak:
			postEvent("E_Update_UpdateResult", updateResult);
            downloading = false;
            queryStarted = false;
			break;
		case Downloading:
		case Ready:
			postEvent("E_Update_UpdateResult", updateResult);
			break;
		case NeedDownload:
			downloading = true;
			break;
		case Check:
		default:
			break;
		}
	}

	/**
	 * These static wrappers give code outside the module access to its private state and methods
	 * through an explicit instance.
	 */
	public static boolean parseUpdateInfo(UpdateModule upgrade, byte[] body) {
		return upgrade.parseUpdateInfo(body);
	}

	public static String getUpgradeUrl(UpdateModule upgrade) {
		return upgrade.upgradeUrl;
	}

	public static UpdateInfo getUpdateInfo(UpdateModule upgrade) {
		return upgrade.updateInfo;
	}

	public static void runInWorkingThread(UpdateModule upgrade) {
		upgrade.runInWorkingThread();
	}

	public static boolean isUpdateNeeded(UpdateModule upgrade) {
		return upgrade.isUpdateNeeded();
	}

	public static void setUpdateResult(UpdateModule upgrade, UpdateResult result) {
		upgrade.setUpdateResult(result);
	}

	public static boolean isApkValid(UpdateModule upgrade, File apk) {
		return upgrade.isApkValid(apk);
	}

	public static VersionInfo getIgnoredVersion(UpdateModule upgrade) {
		return upgrade.loadIgnoredVersion();

	}



	/**
	 * A blocking GET that buffers the whole response in memory in 16-byte reads. It returns null
	 * if any step throws, after logging the stack trace, so on Android it must not run on the main
	 * thread.
	 */
	public static byte[] fetchUrlBytes(String strUrl){
		byte[] result = null;
        try {
        	URL url = new URL(strUrl);
        	HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream inStream = new BufferedInputStream(conn.getInputStream());
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[16];
            int len = 0;
            while ((len = inStream.read(buffer)) != -1) {
            	outStream.write(buffer, 0, len);
            }
            inStream.close();
            outStream.close();
            conn.disconnect();
            result = outStream.toByteArray();
        } catch (Exception e) {
            Log.d("HttpService.java readFile", Log.getStackTraceString(e));
        }
        return result;
	}
    
    /**
     * Routes SDK log calls to Logger under the tag UpdateSDK; VERBOSE and any unknown priority go
     * to verbose.
     */
    static class UpdateLogWriter implements LogWriter {
        private UpdateLogWriter() {
        }

        @Override
        public void log(int priority, String format, Object... args) {
            switch (priority) {
                case Log.DEBUG:
                    Logger.debug("UpdateSDK", format, args);
                    break;
                case Log.INFO:
                    Logger.info("UpdateSDK", format, args);
                    break;
                case Log.WARN:
                    Logger.warn("UpdateSDK", format, args);
                    break;
                case Log.ERROR:
                    Logger.error("UpdateSDK", format, args);
                    break;
                default:
                    Logger.verbose("UpdateSDK", format, args);
                    break;
            }
        }
    }
}
