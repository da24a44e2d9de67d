/*
 * Tells an upload task's listener that the upload timed out, as a Runnable that UploadTask posts
 * as a work task.
 */
package unnamed;

class TimeoutRunnable implements Runnable
{

    final UserInfoUpdater.UploadTask task;

    TimeoutRunnable(UserInfoUpdater.UploadTask task)
    {
        super();
        this.task = task;
    }

    public void run()
    {
        task.listener.onTimeOut();
    }
}
