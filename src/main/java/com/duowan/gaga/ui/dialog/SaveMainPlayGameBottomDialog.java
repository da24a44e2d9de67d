/*
 * Bottom sheet with save, not-save and cancel buttons, opened from SelectMainPlayGamesActivity.
 * The constructor casts the context to that activity, and the listeners reach it through
 * getHostActivity. onCreateContentView wraps each button in a LazyView. onBindListeners then calls
 * getView on each wrapper, so it depends on onCreateContentView having run first.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.duowan.gaga.ui.guild.SelectMainPlayGamesActivity;
import com.duowan.gagax.R;

import unnamed.LazyView;
import unnamed.SaveMainPlayGameCancelClickListener;
import unnamed.SaveMainPlayGameDismissClickListener;
import unnamed.SaveMainPlayGameSaveClickListener;

public class SaveMainPlayGameBottomDialog extends GBottomDialog {
    private LazyView<Button> mSaveButton;
    private LazyView<Button> mNotSaveButton;
    private LazyView<Button> mCancelButton;

    private SelectMainPlayGamesActivity activity;

    // Accessor used by the listener classes.
    public static SelectMainPlayGamesActivity getHostActivity(SaveMainPlayGameBottomDialog dialog) {
        return dialog.activity;
    }

    public SaveMainPlayGameBottomDialog(Context context) {
        super(context, R.style.BottomDialogTransparent);
        // Any context that is not a SelectMainPlayGamesActivity makes this cast throw
        // ClassCastException during construction.
        activity = (SelectMainPlayGamesActivity)context;
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_save_cancel_bottom;
    }

    @Override
    protected void onCreateContentView(View parent) {
        // Only records parent and id here. getView in onBindListeners is where each Button is
        // actually obtained.
        mSaveButton = new LazyView<Button>(parent, R.id.main_play_game_save_btn);
        mNotSaveButton = new LazyView<Button>(parent, R.id.main_play_game_not_save_btn);
        mCancelButton = new LazyView<Button>(parent, R.id.main_play_game_cancel_btn);
    }

    @Override
    protected void onBindListeners() {
        super.onBindListeners();
        mSaveButton.getView().setOnClickListener(new SaveMainPlayGameSaveClickListener(this));
        // The not-save button is wired to SaveMainPlayGameCancelClickListener, and the cancel
        // button below to SaveMainPlayGameDismissClickListener.
        mNotSaveButton.getView().setOnClickListener(new SaveMainPlayGameCancelClickListener(this));
        mCancelButton.getView().setOnClickListener(new SaveMainPlayGameDismissClickListener(this));
    }
}
