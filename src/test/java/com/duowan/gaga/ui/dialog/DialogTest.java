package com.duowan.gaga.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.duowan.gaga.ui.common.EmojiBoard;
import com.duowan.gaga.ui.common.EmojiEditText;
import com.duowan.gagax.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BaseModule;
import unnamed.SmileManager;

/** Shared dialogs opened from an activity and tapped, and the emoji board typing into an edit text. */
@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // The modules set the application when the app class starts them; views read it.
        if (BaseModule.application == null) {
            BaseModule.application = RuntimeEnvironment.getApplication();
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void dialogButtonsReachTheirListeners() {
        final int[] clicked = {0};
        GuildSettingIdentifyDialog identify = new GuildSettingIdentifyDialog(activity);
        identify.setOnButtonClickListener(new GDialog.OnButtonClickListener() {
            @Override
            public void onDismiss(int clickId) {
                clicked[0] = clickId;
            }
        });
        identify.show();
        // GDialog binds the buttons in a task posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(identify.isShowing());
        identify.findViewById(R.id.allow_verify_btn).performClick();
        // The listener receives the id of the button that was clicked, and getTextById maps that
        // id back to the button's text.
        assertEquals(GuildSettingIdentifyDialog.IDENTIFY_RESULR_VERIFY, clicked[0]);
        assertEquals(activity.getString(R.string.guild_setting_identity_verify), identify.getTextById(clicked[0]));

        final boolean[] quit = {false};
        QuitDialog quitDialog = new QuitDialog(activity, new QuitDialog.QuitListener() {
            @Override
            public void onQuit() {
                quit[0] = true;
            }
        });
        quitDialog.show();
        assertTrue(quitDialog.isShowing());
        quitDialog.mQuitButton.performClick();
        // The quit button both dismisses the dialog and calls onQuit.
        assertFalse(quitDialog.isShowing());
        assertTrue(quit[0]);
    }

    @Test
    public void emojiBoardPutsTheTappedEmojiAtTheCursor() {
        // ImageLoader is a singleton that stays across tests in one process, so it is set up only
        // once.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        final EmojiEditText edit = new EmojiEditText(activity);
        EmojiBoard board = new EmojiBoard(activity);
        board.setId(R.id.cibp_emoji_pager);
        board.setEmojiBoardListener(new EmojiBoard.EmojiBoardListener() {
            @Override
            public void onSendEmoji(String code) {
                edit.insertEmoji(code);
            }

            @Override
            public void onRemoveEmoji() {
            }
        });
        root.addView(edit, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(board, LinearLayout.LayoutParams.MATCH_PARENT, 600);
        activity.setContentView(root);
        // The board creates its pages only after measure and layout, and idle() then runs the work
        // they post.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();

        edit.setText("hi ");
        // The cursor is placed at the end, after "hi ".
        edit.setSelection(3);

        // The first page's grid holds the first emoji in its first cell.
        String first = SmileManager.getSmileNames().get(0);
        View cell = null;
        for (int i = 0; i < board.getChildCount() && cell == null; i++) {
            // The support library's fragment manager wraps each page's view in a frame layout.
            View page = board.getChildAt(i);
            if (!(page instanceof GridView) && page instanceof ViewGroup && ((ViewGroup) page).getChildCount() == 1) {
                page = ((ViewGroup) page).getChildAt(0);
            }
            if (page instanceof GridView) {
                GridView grid = (GridView) page;
                ListAdapter adapter = grid.getAdapter();
                if (adapter != null && first.equals(adapter.getItem(0))) {
                    // getView builds the cell, and a click on the cell sends its emoji to the
                    // listener.
                    cell = adapter.getView(0, null, grid);
                }
            }
        }
        // If no grid offered the first emoji, cell is null and the test fails here.
        cell.performClick();

        // The emoji lands at the cursor, after the text that was already there.
        assertEquals("hi " + first, edit.getText().toString());
    }
}
