/*
 * Asks the user to confirm a download, showing an editable file name and a size label. The confirm
 * and cancel listener objects reach the input field and the DownloadConfirmListener through the
 * static accessors, and can record a confirmation with setConfirmed. On dismiss, when a listener
 * is present, a cancel statistic is reported unless the dialog was marked confirmed, and then
 * onDismissed runs.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gagax.R;
import com.yy.hiidostatis.api.HiidoSDK;

import unnamed.DownloadConfirmDialogCancelClickListener;
import unnamed.DownloadConfirmDialogConfirmClickListener;

public class DownloadConfirmDialog extends GDialog {
	private EditText mInput;
	private TextView mFileSize;
	private TextView mConfirmBtn;
	private TextView mCancelBtn;
	/**
	 * Stays false unless a click listener calls setConfirmed; dismiss uses it to tell a cancel
	 * from a confirmed close.
	 */
	private boolean mConfirmed = false;
	private DownloadConfirmListener mInterface = null;
	public interface DownloadConfirmListener
	{
		void onConfirm(String text);
		void onDismissed();
	}
	
	// Accessors used by the listener classes.
	public static EditText getFileNameInput(DownloadConfirmDialog dialog) {
		return dialog.mInput;
	}

	public static DownloadConfirmListener getListener(DownloadConfirmDialog dialog) {
		return dialog.mInterface;
	}

	public static boolean setConfirmed(DownloadConfirmDialog dialog, boolean confirmed) {
		dialog.mConfirmed = confirmed;
		return confirmed;
	}

	public DownloadConfirmDialog(Context context, DownloadConfirmListener listener) {
        super(context);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        this.setCanceledOnTouchOutside(true);
        mInterface = listener;
        // The GDialog constructor called onCreateContentView before this body ran, so the buttons
        // have already been found.
        bindButtons();
	}
	
	@Override
	public int getContentViewResource() {
		return R.layout.dialog_download_confirm;
	}

	@Override
	public void onCreateContentView(View contentView) {
		super.onCreateContentView(contentView);
		mInput = (EditText) contentView.findViewById(R.id.download_dlg_input);
		mFileSize = (TextView) contentView.findViewById(R.id.download_dlg_size);
		mCancelBtn = (TextView) contentView.findViewById(R.id.download_dlg_cancel);
		mConfirmBtn = (TextView) contentView.findViewById(R.id.download_dlg_confirm);
	}
	
	public void disableEdit() {
		mInput.setEnabled(false);
	}
	
	public void setFileName(String name, String fileSize) {
		mInput.setText(name);
		// Appends to the label's current text rather than replacing it. If the label reads "Size:"
		// and fileSize is "2MB", it becomes "Size:2MB", and a second call appends "2MB" again.
		mFileSize.setText(mFileSize.getText() + fileSize);
	}
	
	private void bindButtons() {
		mConfirmBtn.setOnClickListener(new DownloadConfirmDialogConfirmClickListener(this));
		mCancelBtn.setOnClickListener(new DownloadConfirmDialogCancelClickListener(this));
	}

	@Override
	public void dismiss() {
		// The window closes before the statistic and the callback run; with no listener, neither
		// happens.
		super.dismiss();
		if (mInterface != null) {
			if (!mConfirmed) {
				HiidoSDK.instance().reportTimesEvent(Ln.getLoginUid(), "DOWNLOAD_CONFIRM_DIALOG_CANCEL", "");
			}
			
			mInterface.onDismissed();
		}
	}
}
