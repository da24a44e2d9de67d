/*
 * A Runnable that GameListReporter posts to the main thread when a scan finds no change; it calls
 * the reporter's callback onTimeOut with a null response.
 */
package unnamed;

class TimeoutNotifier implements Runnable {
   final GameListReporter reporter;

   TimeoutNotifier(GameListReporter reporter) {
      super();
      this.reporter = reporter;
   }

   @Override
   public void run() {
      this.reporter.callback.onTimeOut((Response) null);
   }
}
