/*
 * Static entry points that forward every call to the single ULogImpl instance, with d, i, w and e
 * passing the matching android.util.Log level plus a String.format pattern and its arguments. init
 * sets the log directory, the optional writer and the engine that runs flushes.
 */
package com.yy.yyappupdate.log;

import android.util.Log;

import com.yy.yyappupdate.tasks.TaskEngine;

/**
 * Logger for yyappupdate
 */
public final class ULog {

    public static void d(String format, Object... args) {
        ULogImpl.getInstance().log(Log.DEBUG, format, args);
    }

    public static void i(String format, Object... args) {
        ULogImpl.getInstance().log(Log.INFO, format, args);
    }

    public static void w(String format, Object... args) {
        ULogImpl.getInstance().log(Log.WARN, format, args);
    }

    public static void e(String format, Object... args) {
        ULogImpl.getInstance().log(Log.ERROR, format, args);
    }

    public static void init(String logDir, LogWriter writer, TaskEngine engine) {
        ULogImpl.getInstance().init(logDir, writer, engine);
    }

    public static void unInit() {
        ULogImpl.getInstance().unInit();
    }

    public static void flushLog() {
        ULogImpl.getInstance().flushLog();
    }
}
