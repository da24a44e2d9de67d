package com.yy.yyappupdate;

/**
 * Handle on a running update task, given to downloadApk so the caller can stop the download.
 */
public interface TaskController {

    /**
     * The only control a caller gets over a running task.
     */
    void cancel();
}
