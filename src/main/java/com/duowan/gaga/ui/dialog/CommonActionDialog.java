package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.duowan.gagax.R;

import java.util.List;

import unnamed.CommonActionDialogItemClickListener;

/**
 * Bottom action sheet: one button per action, in the order given to show, then a cancel button.
 * A tap on an action reports it to the listener; every tap closes the sheet.
 */
public class CommonActionDialog extends GBottomDialog {

    /**
     * The action buttons get view ids counted up from this base, so an id less the base is the
     * index of its action.
     */
    private static final int ITEM_ID_BASE = 553584640;

    public static class ActionItem {
        public final int id;
        public final int textId;
        /**
         * Whatever the action acts on, set by the caller (for example the reply a comment action
         * is for).
         */
        public Object data;

        public ActionItem(int id, int textId) {
            this.id = id;
            this.textId = textId;
        }
    }

    public interface ActionClickListener {
        void onClicked(ActionItem action);
    }

    private final ActionClickListener mListener;
    private List<ActionItem> mActions;
    private final LinearLayout mItemLayout;
    /**
     * One listener is shared by the cancel button and all action buttons; it tells them apart by
     * view id.
     */
    private final View.OnClickListener mClickListener = new CommonActionDialogItemClickListener(this);

    // Accessors used by the listener classes.
    public static ActionClickListener getListener(CommonActionDialog dialog) {
        // These static accessors let the listener class reach the private fields.
        return dialog.mListener;
    }

    public static List<ActionItem> getActions(CommonActionDialog dialog) {
        return dialog.mActions;
    }

    public CommonActionDialog(Context context, ActionClickListener listener) {
        super(context, R.style.BottomDialogWhite);
        mListener = listener;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mItemLayout = new LinearLayout(context);
        mItemLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(mItemLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        Button cancel = new Button(context);
        // The cancel button has a fixed resource id so it is not confused with the counted-up
        // action ids.
        cancel.setId(R.id.dialog_common_action_cancel);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(mClickListener);
        root.addView(cancel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setContentView(root);
    }

    /**
     * Rebuilds the action buttons from the list, which is kept until the next call so a click can
     * find its action.
     */
    public void show(List<ActionItem> actions) {
        // A null list shows only the cancel button. The list itself is stored, so changing it
        // after show changes what a later click finds.
        mActions = actions;
        mItemLayout.removeAllViews();
        if (actions != null) {
            for (int i = 0; i < actions.size(); i++) {
                Button item = new Button(getContext());
                // For example, the third action gets ITEM_ID_BASE + 2.
                item.setId(ITEM_ID_BASE + i);
                // textId is used as a string resource id.
                item.setText(actions.get(i).textId);
                item.setOnClickListener(mClickListener);
                mItemLayout.addView(item, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
        }
        super.show();
    }
}
