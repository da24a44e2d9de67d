/*
 * LinkHandler callback that turns a scan result code into a toast shown through ToastUtil, using
 * the given activity's resources for the success text.
 */
package unnamed;

import android.app.Activity;

import com.duowan.gagax.R;

final class ScanResultHandler implements LinkHandler.ResultCallback {
    final Activity activity;

    ScanResultHandler(Activity activity) {
        this.activity = activity;
    }

    // 按扫码处理结果码提示
    @Override
    public void onResult(int code) {
        // Codes not listed here show nothing; 1002 and 7002 both show the time-out message.
        switch (code) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
                ToastUtil.showToast(activity.getResources().getString(R.string.scan_success));
                break;
            case 1001:
                ToastUtil.showToastRes(R.string.login_success);
                break;
            case 1002:
                ToastUtil.showToastRes(R.string.time_out);
                break;
            case 7002:
                ToastUtil.showToastRes(R.string.time_out);
                break;
        }
    }
}
