/*
 * Single shared entry point for the update flow. init stores the configuration, builds the task
 * engine, starts logging on it and may queue an install-success report; until then every public
 * call except unInit and createTaskController throws IllegalStateException. A query replaces the
 * current request with a fresh one, and downloadApk and installApk reuse that request only once
 * its state flag has reached the level they need, so calls must go query, download, install. Each
 * step is queued on the task engine as a Runnable that receives the engine's notifier and the
 * caller's callback.
 */
package com.yy.yyappupdate;

import com.yy.yyappupdate.callback.IDownloadApkCallback;
import com.yy.yyappupdate.callback.IInstallApkCallback;
import com.yy.yyappupdate.callback.IUpdateQueryCallback;
import com.yy.yyappupdate.log.ULog;
import com.yy.yyappupdate.tasks.TaskEngine;
import com.yy.yyappupdate.tasks.TaskEngineFactory;
import com.yy.yyappupdate.tasks.UpdateTaskFactory;
import com.yy.yyappupdate.utility.UpdatePreferences;

public final class AppUpdateService {

    private static final AppUpdateService S_INSTANCE = new AppUpdateService();
    private TaskEngine mTaskEngine;
    private AppUpdateRequestFactory.UpdateRequest mRequest;
    private AppUpdateConfiguration mConfiguration;

    /**
     * Copied from the configuration in init; public and writable, so other code can read or change
     * them without building a new configuration.
     */
    public boolean isDebug;
    public String debugHost;

    private AppUpdateService() {
    }

    public static AppUpdateService getInstance() {
        return S_INSTANCE;
    }

    /**
     * 初始化配置，日志模块使用
     *
     * @param config
     */
    public void init(AppUpdateConfiguration config) {

        if (config == null) {
            throw new IllegalArgumentException("config is null!");
        }
        mConfiguration = config;

        isDebug = mConfiguration.isDebug;
        debugHost = mConfiguration.debugHost;

        mTaskEngine = TaskEngineFactory.createTaskEngine();

        /**日志模块初始化*/
        ULog.init(mConfiguration.logPath, mConfiguration.logWriter, mTaskEngine);

        // Runs only after logging is set up, and on the freshly created engine.
        tryReportInstallSuccess();
    }

    /**
     * 如果安装成功，那么上报安装成功信息
     */
    private void tryReportInstallSuccess() {
        // A stored target version equal to the running version, ignoring case, is taken as the
        // sign that the last update was installed; a missing preference compares unequal and
        // nothing is reported.
        String targetVersion = new UpdatePreferences(mConfiguration.context).get("pref_target_ver");
        if (mConfiguration.sourceVersion.equalsIgnoreCase(targetVersion)) {
            Runnable reportSuccess = UpdateTaskFactory
                    .createReportSuccessTask(mConfiguration.context, mConfiguration.uniqueId,
                            mConfiguration.productId,
                            mConfiguration.secretKey,
                            mConfiguration.languageName);
            mTaskEngine.executeTask(reportSuccess);
        }
    }

    /**
     * Guard for public calls; unInit clears the configuration, so these calls fail again until
     * init is repeated.
     */
    private void checkIsInited() {
        if (mConfiguration == null) {
            throw new IllegalStateException("AppUpdateServices must init with config first!");
        }
    }

    /**
     * app静默升级查询
     *
     * @param aid              ：写入请求的uid
     * @param imId             ：写入请求的imid
     * @param queryListener
     * @return
     */
    public boolean appUpdateQuery(long aid, long imId,
                               IUpdateQueryCallback queryListener) {
        checkIsInited();
        // Each query discards the previous request, so a download or install can no longer be
        // started for it from here.
        mRequest = AppUpdateRequestFactory.createUpdateRequestToken(aid, imId, mConfiguration);

        // forceUpdateQuery builds the same query task with 1 where this passes 3; the result is
        // true whenever the task has been handed to the engine.
        Runnable queryTask = UpdateTaskFactory.createUpdateQueryTask(3, mRequest, mTaskEngine.getNotifier(), queryListener);
        mTaskEngine.executeTask(queryTask);

        return true;
    }

    /**
     * 强制升级查询
     *
     * @param queryListener
     */
    public void forceUpdateQuery(IUpdateQueryCallback queryListener) {
        checkIsInited();
        // Uses 0 for both uid and imid.
        mRequest = AppUpdateRequestFactory.createUpdateRequestToken(0, 0, mConfiguration);
        Runnable queryTask = UpdateTaskFactory.createUpdateQueryTask(1, mRequest, mTaskEngine.getNotifier(), queryListener);
        mTaskEngine.executeTask(queryTask);
    }

    /**
     * 下载apk，需要提供TaskController，以便用户决定何时暂停下载
     *
     * @param downloadApkCallback：可选，不填则没有进度等信息回调
     * @param taskController                                         ：自己决定
     */
    public boolean downloadApk(IDownloadApkCallback downloadApkCallback, TaskController taskController) {
        checkIsInited();

        // Needs a request whose flag is at least 1; without one this logs the reason and returns
        // false instead of throwing.
        if (!checkRequestValid(AppUpdateRequestFactory.RequestInfoBase.STATE_UPDATE_QUERY_SUCCESS)) {
            return false;
        }

        Runnable downloadTask = UpdateTaskFactory.createDownloadApkTask(mRequest, mTaskEngine.getNotifier(), downloadApkCallback);
        // A controller is attached only when one is given; with null the task is queued unchanged.
        if (taskController != null) {
            UpdateTaskFactory.makeControllable(downloadTask, taskController);
        }
        mTaskEngine.executeTask(downloadTask);
        return true;
    }


    /**
     * 安装apk
     *
     * @param installCallback：可选，不填则没有安装回调
     */
    public boolean installApk(IInstallApkCallback installCallback) {
        checkIsInited();

        // Needs the flag at 2 or higher; otherwise nothing is queued and false is returned.
        if (checkRequestValid(AppUpdateRequestFactory.RequestInfoBase.STATE_DOWNLOAD_APK_SUCCESS)) {
            Runnable installTask = UpdateTaskFactory.createInstallApkTask(mRequest, mTaskEngine.getNotifier(), installCallback);
            mTaskEngine.executeTask(installTask);
            return true;
        }
        return false;
    }


    /**
     * 取消自动更新任务
     */
    public void cancelUpdate() {
        checkIsInited();
        // Only the reference is dropped, so later download and install calls return false until a
        // new query; this method stops nothing that is already queued.
        mRequest = null;
    }


    /**
     * 反初始化，释放日志模块和任务引擎
     */
    public void unInit() {
        // Logs and flushes before the log module is released, then shuts the engine down; mRequest
        // is left as it was.
        ULog.i("----AppUpdateService End----");
        ULog.flushLog();
        ULog.unInit();
        mTaskEngine.shutdown();
        mTaskEngine = null;
        mConfiguration = null;
    }

    /**
     * 创建一个TaskController
     */
    public static TaskController createTaskController() {
        // Static, so it works without init.
        return UpdateTaskFactory.createTaskController();
    }


    /**
     * 检测当前request是否满足指定状态
     *
     * @param mustState
     */
    private boolean checkRequestValid(int mustState) {
        boolean resultState;
        if (mRequest == null) {
            resultState = false;
            ULog.e("request is null");
        } else {

            // States are compared with <, for example a request at 2 passes a check for 1 and one
            // at 0 fails it.
            if (mRequest.mPrivateStateFlag < mustState) {
                resultState = false;
                ULog.e("request is not satisfied! Is previous task success?");
            } else {
                resultState = true;
            }
        }

        return resultState;
    }
}
