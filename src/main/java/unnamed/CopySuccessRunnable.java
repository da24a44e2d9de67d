/*
 * Shows the copy-success toast; dispatchShare posts it after copying a link.
 */
package unnamed;

import com.duowan.gagax.R;

final class CopySuccessRunnable implements Runnable
{
    @Override
    public void run()
    {
        ToastUtil.showToastRes(R.string.copy_success);
    }
}
