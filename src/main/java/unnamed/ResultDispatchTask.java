/*
 * Runs on the working thread and hands the response to the manager's onGroupCreated, whether or
 * not it succeeded.
 */
package unnamed;

class ResultDispatchTask implements Runnable {
    final Response response;
    final ResultDispatchCallback callback;

    ResultDispatchTask(ResultDispatchCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        this.callback.manager.onGroupCreated(this.response);
    }
}
