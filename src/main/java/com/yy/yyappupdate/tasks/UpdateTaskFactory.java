/*
 * Creates the runnables for each update step (query, APK download, install, install-success
 * report, log flush) and creates task controllers, so callers never name the concrete task
 * classes. The tasks are plain Runnables meant to be handed to a task engine. makeControllable
 * links a task and a controller to each other and rejects any task or controller that is not of
 * the controllable and delegate types.
 */
package com.yy.yyappupdate.tasks;

import android.content.Context;

import com.yy.yyappupdate.AppUpdateRequestFactory;
import com.yy.yyappupdate.TaskController;
import com.yy.yyappupdate.callback.IDownloadApkCallback;
import com.yy.yyappupdate.callback.IInstallApkCallback;
import com.yy.yyappupdate.callback.IUpdateQueryCallback;

import java.util.List;

/**
 * Update task factory. Factory method pattern used.
 *
 */
public class UpdateTaskFactory {
	/**
	 * Update types; the chosen value is sent to the server as the force level.
	 */
	public static final int NORMAL_UPDATE_TYPE = 0;
	public static final int FORCE_UPDATE_TYPE = 1;
	public static final int MANUAL_UPDATE_TYPE = 2;
	public static final int APPFOREGROUND_UPDATE_TYPE = 3;

	public static Runnable createUpdateQueryTask(int updateType,
			AppUpdateRequestFactory.UpdateRequest request, TaskEngine.MainThreadNotifier notifier,
			IUpdateQueryCallback callback) {
		// Stored in the shared info before the task runs, so later reports built with
		// initFromUpdateInfo carry the same force level; for example, MANUAL_UPDATE_TYPE gives
		// "2".
		request.mInfo.forceLevel = Integer.toString(updateType);
		
		return new UpdateQueryRunnable(updateType, request,notifier, callback);
	}

	public static Runnable createDownloadApkTask(AppUpdateRequestFactory.UpdateRequest request,
			TaskEngine.MainThreadNotifier notifier, IDownloadApkCallback callback) {
		return new DownloadApkRunnable(request,notifier, callback);
	}
	
	/**
	 * Links the task and the controller to each other, so that the task
	 * can be controlled through the controller.
	 */
	public static void makeControllable(Runnable task,TaskController controller){
		// Both type checks run before any linking, so a rejected argument leaves the task and the
		// controller unchanged.
		if(!(task instanceof ControllableTask)){
			throw new IllegalArgumentException("task cannot be make controllable");
		}
		if(!(controller instanceof DelegateTaskController)){
			throw new IllegalArgumentException("controller cannot be delegate");
		}
		
			ControllableTask controllableTask =(ControllableTask)task;
			DelegateTaskController delegateController = (DelegateTaskController)controller;
			delegateController.setDelegateTask(controllableTask);
			controllableTask.setController(delegateController);
	}

	public static TaskController createTaskController(){
		return new DelegateTaskController();
	}
	
	public static Runnable createInstallApkTask(AppUpdateRequestFactory.UpdateRequest request,
			TaskEngine.MainThreadNotifier notifier, IInstallApkCallback callback) {
		return new InstallApkRunnable(request,notifier, callback);
	}
	public static Runnable createReportSuccessTask(Context context, String guid,
			String pid, String secretKey, String cultureName) {
		return new InstallSuccessReportRunnable(context, guid, pid, secretKey,
				cultureName);
	}
	public static Runnable createFlushULogTask(String logPath,List<String> files) {
		return new FlushULogRunnable(logPath,files);
	}
}
