// Stand-in for the statistics SDK (com.yy.hiidostatis): records go to the log or a store on the device; no network.
package com.yy.hiidostatis.inner.implementation;

import android.content.Context;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the SDK's tasks one at a time on a background thread. A record-carrying task that cannot
 * be queued (queue full or shut down) goes to the rejection listener; any other refused task
 * throws {@link RejectedExecutionException}.
 */
public class TaskExecutor {
    private static final int QUEUE_CAPACITY = 100;

    /** Told of a refused task that carries a record, so the record can be kept. */
    public interface OnTaskRejectedListener {
        void onRejectedTask(ContentTask task);
    }

    /** A task about one record. */
    public abstract static class ContentTask implements Runnable {
        private final Context mContext;
        private final String mContent;

        public ContentTask(Context context, String content) {
            mContext = context;
            mContent = content;
        }

        public Context getContext() {
            return mContext;
        }

        public String getContent() {
            return mContent;
        }
    }

    private final ThreadPoolExecutor mExecutor;

    public TaskExecutor(final OnTaskRejectedListener listener) {
        mExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(QUEUE_CAPACITY),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "hiidostatis");
                        thread.setDaemon(true);
                        return thread;
                    }
                },
                new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        if (r instanceof ContentTask && listener != null) {
                            listener.onRejectedTask((ContentTask) r);
                        } else {
                            throw new RejectedExecutionException("statistics task refused: " + r);
                        }
                    }
                });
    }

    public void submit(Runnable task) {
        mExecutor.execute(task);
    }

    /** Waits until the tasks submitted so far have run. */
    public void awaitCompleted() {
        FutureTask<Void> barrier = new FutureTask<Void>(new Runnable() {
            @Override
            public void run() {
            }
        }, null);
        try {
            mExecutor.execute(barrier);
            barrier.get();
        } catch (RejectedExecutionException e) {
            try {
                mExecutor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
            } catch (InterruptedException interrupted) {
                Thread.currentThread().interrupt();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            // the barrier does nothing, so it cannot fail
        }
    }

    public void shutDownNow() {
        mExecutor.shutdownNow();
    }
}
