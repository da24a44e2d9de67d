/*
 * Keeps the floating chat's recording indicators in step with the recorder state. Only one of the
 * cancel, error and animation views is shown at a time. The back button is disabled while
 * recording.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.floatwindow.view.FloatChatRecordView;
import com.duowan.gaga.ui.floatwindow.view.FloatChatView;

public class FloatChatRecordCallback implements FloatChatRecordView.RecordingListener {
	final FloatChatView view;
	public FloatChatRecordCallback(FloatChatView floatChatView) {
		view = floatChatView;
	}

	@Override
	public void onRecordStart() {
		// Clears any cancel or error view left over from the previous attempt before showing the
		// animation.
		FloatChatView.getRecordCancelViewOf(view).setVisibility(View.GONE);
		FloatChatView.getRecordErrorViewOf(view).setVisibility(View.GONE);
		// The view is made visible before its AnimationDrawable background is started.
		FloatChatView.getRecordAnimViewOf(view).setVisibility(View.VISIBLE);
		((AnimationDrawable) FloatChatView.getRecordAnimViewOf(view).getBackground()).start();
		// Only onRecordStop re-enables the back button; the cancel and error paths leave it as it
		// is.
		FloatChatView.getBackBtnOf(view).setEnabled(false);
	}

	@Override
	public void onRecordCancelSend() {
		FloatChatView.getRecordCancelViewOf(view).setVisibility(View.VISIBLE);
		FloatChatView.getRecordErrorViewOf(view).setVisibility(View.GONE);
		((AnimationDrawable) FloatChatView.getRecordAnimViewOf(view).getBackground()).stop();
		FloatChatView.getRecordAnimViewOf(view).setVisibility(View.GONE);
	}

	@Override
	public void onRecordError() {
		FloatChatView.getRecordCancelViewOf(view).setVisibility(View.GONE);
		((AnimationDrawable) FloatChatView.getRecordAnimViewOf(view).getBackground()).stop();
		FloatChatView.getRecordAnimViewOf(view).setVisibility(View.GONE);
		FloatChatView.getRecordErrorViewOf(view).setVisibility(View.VISIBLE);
		// The error view stays visible for 2000 ms, then FloatChatRecordHideTask hides it on the
		// main thread.
		Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new FloatChatRecordHideTask(this), 2000L);
	}
	
	@Override
	public void onRecordStop() {
		FloatChatView.getRecordAnimViewOf(view).setVisibility(View.GONE);
		((AnimationDrawable) FloatChatView.getRecordAnimViewOf(view).getBackground()).stop();
		FloatChatView.getRecordErrorViewOf(view).setVisibility(View.GONE);
		FloatChatView.getRecordCancelViewOf(view).setVisibility(View.GONE);
		FloatChatView.getBackBtnOf(view).setEnabled(true);
	}

}
