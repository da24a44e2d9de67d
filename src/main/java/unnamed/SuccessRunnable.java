/*
 * Tells an upload task's listener that the upload succeeded, with the image URL text, as a
 * Runnable that UploadTask posts as a work task.
 */
package unnamed;

class SuccessRunnable implements Runnable
{

    final UserInfoUpdater.UploadTask task;
    final String result;

    SuccessRunnable(UserInfoUpdater.UploadTask task, String result)
    {
        super();
        this.task = task;
        this.result = result;
    }

    public void run()
    {
        task.listener.onSucceed(result);
    }
}
