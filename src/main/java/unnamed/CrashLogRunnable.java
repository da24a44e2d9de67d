/*
 * Runnable that sends a crash message as bytes through FeedbackSender on the dispatcher's context,
 * then passes the failure on to the handler that was in place before.
 */
package unnamed;

class CrashLogRunnable implements Runnable {
    final CrashLogHandler dispatcher;
    final String message;
    final Thread thread;
    final Throwable throwable;

    CrashLogRunnable(CrashLogHandler dispatcher, String message, Thread thread, Throwable throwable) {
        this.dispatcher = dispatcher;
        this.message = message;
        this.thread = thread;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        new FeedbackSender(dispatcher.context).sendCrashLog(message.getBytes());
        // Skipped when no earlier handler was stored; otherwise that handler gets the same thread
        // and throwable.
        if (dispatcher.previousHandler != null) {
            dispatcher.previousHandler.uncaughtException(thread, throwable);
        }
    }
}
