/*
 * Runnable that later calls target.postEvent with the event and arguments fixed at construction.
 */
package unnamed;

class MethodInvokeTask implements Runnable {
    final BaseModule target;
    final Object arg;
    final Object[] args;
    MethodInvokeTask(BaseModule target, Object arg, Object[] args) {
        this.target = target;
        this.arg = arg;
        this.args = args;
    }

    @Override
    public void run() {
        target.postEvent(arg, args);
    }
}
