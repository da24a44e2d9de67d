/*
 * Runs on the working thread and passes the callback's group id, target id and the response to the
 * manager's onGroupRemoved.
 */
package unnamed;

class SuccessDispatchTask implements Runnable {
    final Response response;
    final SuccessDispatchCallback callback;

    SuccessDispatchTask(SuccessDispatchCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        this.callback.manager.onGroupRemoved(this.callback.groupId, this.callback.targetId, this.response);
    }
}
