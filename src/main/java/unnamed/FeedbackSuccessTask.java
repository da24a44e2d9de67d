/*
 * Queued by GameReportTask after it posts feedback: it closes that task's activity progress dialog
 * and shows the feedback-sent toast.
 */
package unnamed;

import com.duowan.gagax.R;

class FeedbackSuccessTask implements Runnable {
    final GameReportTask task;

    FeedbackSuccessTask(GameReportTask gameReportTask) {
        task = gameReportTask;
    }

    @Override
    public void run() {
        this.task.activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.feedback_send_suc);
    }
}
