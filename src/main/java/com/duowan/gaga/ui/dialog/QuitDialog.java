/*
 * Bottom dialog whose whole content view acts as a single quit button. Its click listener gets the
 * dialog and reaches the caller's QuitListener through getQuitListener. The one-argument
 * constructor leaves that listener null.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.duowan.gagax.R;

import unnamed.QuitDialogConfirmClickListener;

public class QuitDialog extends GBottomDialog {
    private QuitListener mQuitListener;
    Button mQuitButton;

    // Accessor used by the listener classes.
    public static QuitListener getQuitListener(QuitDialog dialog) {
        return dialog.mQuitListener;
    }

    public QuitDialog(Context context){
        super(context);
    }

    public QuitDialog(Context context, QuitListener listener) {
        super(context);
        mQuitListener = listener;
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_quit;
    }

    @Override
    public void onCreateContentView(View view) {
        // The view passed in must itself be a Button, or this cast throws ClassCastException.
        mQuitButton = (Button) view;
        mQuitButton.setOnClickListener(new QuitDialogConfirmClickListener(this));
    }

    public interface QuitListener {
        void onQuit();
    }
}
