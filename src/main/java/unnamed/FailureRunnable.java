/*
 * Tells an upload task's listener that the upload failed, with the given text, as a Runnable that
 * UploadTask posts as a work task.
 */
package unnamed;

class FailureRunnable implements Runnable
{

    final UserInfoUpdater.UploadTask task;
    final String result;

    FailureRunnable(UserInfoUpdater.UploadTask task, String result)
    {
        super();
        this.task = task;
        this.result = result;
    }

    public void run()
    {
        task.listener.onFailed(result);
    }
}
