/*
 * Sends statistics command strings over HTTP on a background executor, one at a time, and falls
 * back to device storage through ContentSerializer when a send fails, a task is rejected or the
 * in-memory queue is full. The single shared instance keeps a working flag and a list of pending
 * commands. doSend either sends at once or queues the command. After a successful request it
 * chains the next queued command through sendFirstPendingCommand, or sometimes calls sendStored to
 * load stored commands back into the queue. storePendingCommands writes the queue to storage and
 * can shut the executor and HTTP client down afterwards.
 */
package com.yy.hiidostatis.inner.implementation;

import android.content.Context;
import android.os.SystemClock;

import com.yy.hiidostatis.inner.util.HttpUtil;
import com.yy.hiidostatis.inner.util.L;
import com.yy.hiidostatis.inner.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;

/**
 * class <code>TaskManager</code> is used to manage all tasks that should run in background.
 *
 */
public class TaskManager {
    /**
     * Once mCommands holds this many entries, doSend tries to write new commands straight to
     * storage instead of queuing them.
     */
    private static final int PENDING_COMMAND_CAPACITY = 50;
    /**
     * Throttle settings: a request starting within 5000 ms of the previous one uses up one of 10
     * allowances, and when none are left the sending thread sleeps 30 s and the allowances are
     * reset.
     */
    private static final long HTTP_INTERVAL_OF_CONTINUOUS = 5000;
    private static final int HTTP_CONTINUOUS_NUM_THRESHOLD = 10;
    private static final int SLEEP_DURATION = 30 * 1000;

    /**
     * Created eagerly when the class loads, so instance() never returns null.
     */
    private static TaskManager mInstance = new TaskManager();

    // true if the http connection is working
    private boolean mIsWorking = false;

    // a list queue for pending commands that should be sent
    private final List<String> mCommands = new ArrayList<String>();

    final HttpUtil mHttpUtil = new HttpUtil();
    private final TaskExecutor mExecutor;

    // code below is used to maintain http connection avoiding of too frequent connecting
    private int mLeftHttpReq = HTTP_CONTINUOUS_NUM_THRESHOLD;
    /**
     * Holds the SystemClock.elapsedRealtime() value taken when the last request started, which the
     * throttle check in doSend compares against.
     */
    private long mLastContinousHttpNum = 0;

    private TaskManager() {
        // A ContentTask that the executor refuses is written to storage, so its content is not
        // lost.
        TaskExecutor.OnTaskRejectedListener listener = new TaskExecutor.OnTaskRejectedListener() {
            @Override
            public void onRejectedTask(TaskExecutor.ContentTask task) {
            L.brief("Store rejected task %s", task.getContent());
            storeCommand(task.getContext(), task.getContent());
            }
        };
        mExecutor = new TaskExecutor(listener);
    }

    public static TaskManager instance() {
        return mInstance;
    }

    public TaskExecutor getExecutor() {
        return mExecutor;
    }

    /**
     * Shuts down the executor and the http connection immediately.
     */
    public void shutDownNow() {
        mExecutor.shutDownNow();
        mHttpUtil.shutDown();
    }

    public void awaitCompleted() {
        mExecutor.awaitCompleted();
    }

    /**
     * Store pending commands in background, optionally shutting down the TaskManager after storage.
     *
     * @param context      The context of Application or Activity
     * @param shutDownOnEnd the TaskManager will be shut down on thread finished.
     */
    public void storePendingCommands(final Context context, final boolean shutDownOnEnd) {
        if (context != null) {
            try {
                // If the executor rejects this runnable, the pending commands stay in memory and
                // only an error is logged.
                mExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        doStorePendingCommands(context);
                        if (shutDownOnEnd) {
                            shutDownNow();
                            mHttpUtil.shutDown();
                        }
                    }

                    @Override
                    public String toString() {
                        return "store pending commands";
                    }
                });
            } catch (RejectedExecutionException e) {
                L.error(this, "Failed to store pending commands.");
            }
        }
    }

    /**
     * Returns true when there is nothing to flush. It returns false when storage cannot be opened,
     * and the commands then stay in memory. Otherwise it returns the save result, and the list is
     * cleared whatever that result was.
     */
    final boolean doStorePendingCommands(final Context context) {
        boolean result;
        if (mCommands.isEmpty()) {
            result = true;
        } else {
            ContentSerializer serializer = new ContentSerializer();
            if (!serializer.open(context, false)) {
                result = false;
                L.error(this, "Failed to flush pending commands.");
            } else {
                result = serializer.save(mCommands, null);
                mCommands.clear();
                serializer.close();
            }
        }
        return result;
    }

    public void send(final Context context, final String content) {
        TaskExecutor.ContentTask task = new TaskExecutor.ContentTask(context, content) {
            @Override
            public void run() {
                doSend(context, content, false, false);
            }
        };
        try {
            // A rejection here is caught and the content goes straight to storage.
            mExecutor.submit(task);
        } catch (RejectedExecutionException e) {
            storeCommand(context, content);
        }
    }

    void sendStored(final Context context) {
        L.brief("sendStore begin.");
        Runnable task = new Runnable() {
            @Override
            public void run() {
                doSendStored(context);
            }

            @Override
            public String toString() {
                return "sendStored";
            }
        };
        // Unlike send, this call does not catch RejectedExecutionException, so a rejection reaches
        // the caller.
        mExecutor.submit(task);
        L.brief("sendStore submitted.");
    }

    final void doSendStored(Context context) {
        Set<String> contents = fetchAllStored(context);
        if (Util.empty(contents)) {
            L.brief("No stored records.");
            return;
        }

        // Loaded records are added behind any commands already queued. Only the first is
        // dispatched here; the rest are chained one by one from doSend's success path.
        mCommands.addAll(contents);
        sendFirstPendingCommand(context, false);
    }

    /**
     * Returns null when storage cannot be opened, holds nothing unsent, is over its limit (it is
     * then wiped) or fails to load. After a successful load the storage is wiped, so the returned
     * set is the only copy of those records.
     */
    private Set<String> fetchAllStored(Context context) {
        boolean delete = false;

        Set<String> contents = null;
        ContentSerializer serializer = new ContentSerializer();
        if (serializer.open(context, true)) {
            if (!serializer.haveUnsend()) {
                delete = false;
                contents = null;
            } else if (serializer.exceedsLimit()) {
                delete = true;
                serializer.close();
                // Reopened with false, as is done before every dropAll and save in this class, and
                // then wiped.
                serializer.open(context, false);
                serializer.dropAll();
                contents = null;
            } else {
                try {
                    contents = serializer.loadAll();
                    delete = false;
                } catch (IOException e) {
                    L.error(this, "Failed to load all stored commands for %s.", e);
                    delete = false;
                    contents = null;
                }
            }
            serializer.close();

            if (!Util.empty(contents)) {
                if (!delete) {
                    serializer.open(context, false);
                    serializer.dropAll();
                    serializer.close();
                }
            } else {
                contents = null;
            }
        }
        return contents;
    }

    /**
     * Sends the command now, or queues it while a request is in progress; when the queue is full
     * the command is stored instead.
     */
    final void doSend(final Context context, final String content, final boolean inFront, final boolean ignoreWorkingStatus) {
        if (Util.empty(content)) {
            return;
        }

        // Chained sends pass ignoreWorkingStatus, because mIsWorking stays true while a successful
        // request hands off to the next queued command.
        if (ignoreWorkingStatus || !mIsWorking) {
            // Example: starting from 10 allowances, ten requests in a row each under 5 s apart
            // bring the counter to 0, and the eleventh sleeps 30 s and resets it to 10. Gaps of 5
            // s or more leave the counter untouched.
            if (SystemClock.elapsedRealtime() - mLastContinousHttpNum < HTTP_INTERVAL_OF_CONTINUOUS) {
                if (mLeftHttpReq-- <= 0) {
                    mLeftHttpReq = HTTP_CONTINUOUS_NUM_THRESHOLD;
                    SystemClock.sleep(SLEEP_DURATION);
                }
            }
            mIsWorking = true;
            // The timestamp is taken after any throttle sleep, so the next interval is measured
            // from the actual start of the request.
            mLastContinousHttpNum = SystemClock.elapsedRealtime();
            boolean result = mHttpUtil.sendSync(content, null, null);

            L.debug(this, "Return value: %B to send command %s.", result, content);
            if (result) {
                if (!mCommands.isEmpty()) {
                    // Passes true because mIsWorking is still true here; with false, the next
                    // command would just be queued again and never sent.
                    sendFirstPendingCommand(context, true);
                } else {
                    mIsWorking = false;
                    // When the queue is empty and the network is up, about half of these moments
                    // trigger a reload of stored commands.
                    if (Util.isNetworkAvailable(context) && Math.random() < 0.5f) {
                        sendStored(context);
                    }
                }
            } else {
                // The failed command and every queued command are written to storage; any that
                // cannot be stored stay queued.
                storeCommandWithPendings(context, content);
                mIsWorking = false;
            }
        } else {
            boolean serializeSuccess = false;
            // If the queue holds 50 or more commands but the save fails, the command is queued
            // anyway, so the list can grow beyond the capacity.
            if (mCommands.size() >= PENDING_COMMAND_CAPACITY) {
                ContentSerializer serializer = new ContentSerializer();
                serializer.open(context, false);
                serializeSuccess = serializer.save(content);
                serializer.close();
            }

            if (!serializeSuccess) {
                // inFront puts the command at the head of the queue, but only when the queue
                // already has entries; the callers shown always pass false.
                if (inFront && !mCommands.isEmpty()) {
                    mCommands.add(0, content);
                } else {
                    mCommands.add(content);
                }
            }
        }
    }

    private void sendFirstPendingCommand(final Context context, final boolean ignoreWorkingStatus) {
        if (!mCommands.isEmpty()) {
            // The command is removed before it is submitted, so it is no longer in the queue while
            // the task waits to run.
            final String command = mCommands.remove(0);
            TaskExecutor.ContentTask task = new TaskExecutor.ContentTask(context, command) {
                @Override
                public void run() {
                    doSend(context, command, false, ignoreWorkingStatus);
                }
            };
            mExecutor.submit(task);
        }
    }

    private void storeCommandWithPendings(Context context, final String content) {
        if (context != null) {
            ContentSerializer serializer = new ContentSerializer();
            serializer.open(context, false);
            // Storage that is over its limit is wiped before saving, which drops older unsent
            // records in favour of the current ones.
            if (serializer.exceedsLimit()) {
                serializer.dropAll();
            }

            ArrayList<String> failedToBeStored = new ArrayList<String>();
            mCommands.add(content);
            serializer.save(mCommands, failedToBeStored);

            // The queue now holds only the commands that save could not store.
            mCommands.clear();
            mCommands.addAll(failedToBeStored);
            L.debug(this, "Is there commands : %b", serializer.haveUnsend());
            serializer.close();
        }
    }

    // stores the given command, dropping all stored ones first if over the limit
    final void storeCommand(Context context, final String content) {
        // With a null context the content is neither stored nor queued.
        if (context != null) {
            ContentSerializer serializer = new ContentSerializer();
            serializer.open(context, false);
            if (serializer.exceedsLimit()) {
                serializer.dropAll();
            }
            serializer.save(content);
            serializer.close();
        }
    }

}
