/*
 * Runnable that shows the sign count timeout toast when it runs.
 */
package unnamed;

import com.duowan.gagax.R;

class SignTimeoutTask implements Runnable {
    final CheckInCallback owner;

    SignTimeoutTask(CheckInCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.showToastRes(R.string.sign_num_time_out);
    }
}
