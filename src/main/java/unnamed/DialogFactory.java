/*
 * Builds plain dialogs from resource ids: a spinner progress dialog with a message, and a
 * two-button confirm dialog with a title and a message.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogFactory {
	/**
	 * Shared no-op listener that replaces a null callback, so both buttons always get a listener.
	 */
	public static DialogInterface.OnClickListener defaultListener = new EmptyClickListener();

	public static ProgressDialog createProgressDialog(Context context,
	        int messageId) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// messageId must be a valid string resource; getString throws for an unknown id.
		dialog.setMessage(context.getString(messageId));
		return dialog;
	}

	public static AlertDialog createConfirmDialog(Context context,
	        int titleId, int messageId, int okId, int cancelId,
	        DialogInterface.OnClickListener onOkCallback, DialogInterface.OnClickListener onCancelCallback) {
		if (onOkCallback == null) {
			onOkCallback = defaultListener;
		}
		if (onCancelCallback == null) {
			onCancelCallback = defaultListener;
		}
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleId).setMessage(messageId)
                .setPositiveButton(okId, onOkCallback)
                .setNegativeButton(cancelId, onCancelCallback);
		return builder.create();
	}
}
