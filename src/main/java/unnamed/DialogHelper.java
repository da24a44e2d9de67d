/*
 * Stores one dialog of each kind for a context, shows them and dismisses them. The context is held
 * weakly, so dialogs can only be built while it is still reachable. The confirm dialog is built
 * once and reused, with its title, message and buttons replaced on each later show. A progress
 * dialog is rebuilt on every show and replaces the stored one. dismissAll closes whichever of the
 * three exist.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class DialogHelper {
	private AlertDialog alertDialog;
	private ProgressDialog progressDialog;
	private AlertDialog confirmDialog;
	/**
	 * Held weakly so the helper does not keep an activity alive; getContext returns null once it
	 * is collected, and the show methods need it to be non-null.
	 */
	private final WeakReference<Context> contextRef;

	public DialogHelper(Context context) {
		this.contextRef = new WeakReference<Context>(context);
	}

	public void showConfirmDialog(int titleId, int messageId, int okId,
	        int cancelId, DialogInterface.OnClickListener onOkCallback,
	        DialogInterface.OnClickListener onCancelCallback) {
		if (this.confirmDialog == null) {
			this.confirmDialog = DialogFactory.createConfirmDialog(getContext(), titleId,
			        messageId, okId, cancelId, onOkCallback, onCancelCallback);
		} else {
			// On reuse the strings are resolved first because setMessage and setButton on an
			// existing AlertDialog take text, while setTitle accepts the resource id; null
			// callbacks are passed through unchanged here.
			String message = getContext().getString(messageId);
			String okText = getContext().getString(okId);
			String cancelText = getContext().getString(cancelId);
			this.confirmDialog.setTitle(titleId);
			this.confirmDialog.setMessage(message);
			this.confirmDialog.setButton(DialogInterface.BUTTON_POSITIVE,
			        okText, onOkCallback);
			this.confirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
			        cancelText, onCancelCallback);
		}
		this.confirmDialog.show();
	}

	public void dismissConfirmDialog() {
		if (confirmDialog != null) {
			confirmDialog.dismiss();
		}
	}

	public void dismissAlertDialog() {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}

	public void dismissAll() {
		dismissAlertDialog();
		dismissProgressDialog();
		dismissConfirmDialog();
	}

	public void showProgressDialog(int messageId) {
		// Not cancelable and no dismiss listener, so it stays until dismissed in code.
		showCancelableProgressDialog(messageId, null, false);
	}

	public void showProgressDialog(int messageId,
	        DialogInterface.OnDismissListener onDismissListener) {
		// Cancelable when a dismiss listener is given, so the back key can end the dialog and the
		// listener then runs.
		showCancelableProgressDialog(messageId, onDismissListener, true);
	}

	protected Context getContext() {
		return contextRef.get();
	}

	public void showCancelableProgressDialog(int messageId,
	        DialogInterface.OnDismissListener onDismissListener, boolean cancelable) {
		// Each call replaces the stored dialog, so an earlier one still showing is no longer
		// tracked here.
		this.progressDialog = DialogFactory.createProgressDialog(getContext(), messageId);
		this.progressDialog.setCancelable(cancelable);
		this.progressDialog.setOnDismissListener(onDismissListener);
		this.progressDialog.show();
	}

	public void dismissProgressDialog() {
		if (this.progressDialog == null) {
			return;
		}
		// The listener is cleared first so dismissing in code does not run the caller's callback;
		// only a user cancel does.
		this.progressDialog.setOnDismissListener(null);
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
	}
}
