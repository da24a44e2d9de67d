package com.yy.yyappupdate.log;

/**
 * Takes the SDK's log lines in place of its own log file; priority is one of android.util.Log's
 * levels, format and args as for String.format.
 */
public interface LogWriter {

    /**
     * Receives the SDK's log lines. Applying args to format is left to the writer.
     */
    void log(int priority, String format, Object... args);
}
