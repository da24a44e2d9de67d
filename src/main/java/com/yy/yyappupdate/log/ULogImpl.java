/*
 * Process-wide logger behind ULog. When init supplied a LogWriter, each message goes to that
 * writer and nothing else happens. Otherwise the message is formatted, printed to Logcat under the
 * AppUpdate tag and stored with a timestamp in mLogs, and a flush task goes to the TaskEngine once
 * 50 lines are held. unInit drops only the engine, so later flushes return early while buffering
 * goes on.
 */
package com.yy.yyappupdate.log;

import android.util.Log;

import com.yy.yyappupdate.tasks.TaskEngine;
import com.yy.yyappupdate.tasks.UpdateTaskFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

final class ULogImpl {

    private static final int MAX_LOG_NUM = 50;
    private final static String lOG_TAG = "AppUpdate";
    private static final ULogImpl instance = new ULogImpl();
    private TaskEngine mEngine;
    private String mLogPath;
    private SimpleDateFormat mDateFormat;
    private List<String> mLogs = new LinkedList<>();
    private LogWriter mWriter;

    private ULogImpl() {
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    public static ULogImpl getInstance() {
        return instance;
    }

    public void init(String logPath, LogWriter writer, TaskEngine engine) {
        mLogPath = logPath;
        mEngine = engine;
        mWriter = writer;
    }

    public void unInit() {
        mEngine = null;
    }

    public void log(int level, String format, Object... args) {
        if (mWriter != null) {
            mWriter.log(level, format, args);
            return;
        }
        // With no arguments the text is used as it is, so a lone '%' in a plain message is not
        // read as a format specifier.
        if (args.length > 0) {
            format = String.format(format, args);
        }
        Log.println(level, lOG_TAG, format);
        saveLogs(format);
        tryFlushLog();

    }

    public void flushLog() {
        if (mWriter == null) {
            if (mLogs.isEmpty() || mEngine == null) {
                return;
            }

            // The lock keeps saveLogs from adding lines while the factory reads the list for the
            // flush task.
            synchronized (mLogs) {
                Runnable task = UpdateTaskFactory.createFlushULogTask(mLogPath, mLogs);
                mEngine.executeTask(task);
            }
        }

    }

    private void saveLogs(String log) {
        synchronized (mLogs) {
            String date = mDateFormat.format(new Date());
            date = String.format("%s %s", date, log);
            mLogs.add(date);
        }
    }

    private void tryFlushLog() {
        if (mLogs.size() >= MAX_LOG_NUM) {
            flushLog();
        }
    }

}
