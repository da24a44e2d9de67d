/*
 * Builds the default task engine: one background worker that runs submitted tasks one at a time in
 * submission order, and a notifier that posts callbacks to the Android main thread. The queue has
 * no size limit. shutdown lets queued tasks finish but drops the executor and notifier references,
 * so executeTask and getNotifier must not be called afterwards.
 */
package com.yy.yyappupdate.tasks;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskEngineFactory {
	
	private TaskEngineFactory() {}
	
	public static TaskEngine createTaskEngine() {
		return new DefaultTaskEngine();
	}

	static class DefaultTaskEngine implements TaskEngine {
		private ExecutorService mExecutor;
		private MainThreadNotifier mNotifier;
		
		public DefaultTaskEngine() {
			mNotifier = new DefaultMainThreadNotifier();
			// One core thread, one maximum thread and an unbounded queue mean tasks never run at
			// the same time. allowCoreThreadTimeOut needs API level 9 and lets the idle worker
			// exit after 60 seconds.
			ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
			if (Build.VERSION.SDK_INT >= 9)
				executor.allowCoreThreadTimeOut(true);
			mExecutor = executor;
		}
		
		@Override
		public void executeTask(Runnable task) {
			mExecutor.execute(task);
		}
		
		@Override
		public MainThreadNotifier getNotifier() {
			return mNotifier;
		}

		@Override
		public void shutdown() {
			mExecutor.shutdown();
			mExecutor = null;
			mNotifier = null;
		}
		
		static class DefaultMainThreadNotifier implements MainThreadNotifier {
			private Handler mHandler;

			private DefaultMainThreadNotifier() {
				mHandler = new Handler(Looper.getMainLooper());
			}
			
			@Override
			public void notify(Runnable task) {
				mHandler.post(task);
			}
		}
	}
}
