/*
 * Appends a batch of log lines to appupdatelog.txt inside the given directory, creating the
 * directory and the file when they are missing. The lines are copied at construction, so the
 * caller may keep changing its own list, and append mode keeps the lines from earlier runs. Any
 * exception ends the write silently, and the finally block closes the writer.
 */
package com.yy.yyappupdate.tasks;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

class FlushULogRunnable implements Runnable {

    private String mLogPath;
    private List<String> mLogs;

    public FlushULogRunnable(String logPath, List<String> log) {
        mLogPath = logPath;
        mLogs = new LinkedList<>();
        mLogs.addAll(log);
    }

    @Override
    public void run() {
        File file = new File(mLogPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        BufferedWriter writer = null;
        File logFile = new File(mLogPath, "appupdatelog.txt");
        try {

            if (!logFile.exists()) {
                logFile.createNewFile();

            }

            writer = new BufferedWriter(new FileWriter(logFile, true));
            for (String str : mLogs) {
                writer.write(str);
                writer.newLine();
            }
        } catch (Exception e) {
            return;
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
            }
        }

    }
}
