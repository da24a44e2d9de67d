package com.yy.yyappupdate.tasks;

/**
 * Runs the update tasks off the main thread and hands their results back to it.
 */
public interface TaskEngine {

    /**
     * The task runs off the main thread. Results go back through getNotifier.
     */
    void executeTask(Runnable task);

    MainThreadNotifier getNotifier();

    void shutdown();

    /**
     * Posts a callback to the main thread.
     */
    interface MainThreadNotifier {

        void notify(Runnable task);
    }
}
