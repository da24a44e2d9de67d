/*
 * Bottom dialog that lists share targets as a grid of icon-over-label cells, mColumn per row.
 * onCreateContentView captures the root layout and the title view. initViews then sets the title
 * when it is not blank and builds the rows, so it depends on that earlier call. Each cell's click
 * goes to a ShareDialogClickListener built with the dialog, and performItemClick maps a list
 * position back to its ShareTarget and passes it to the caller's OnItemClickListener.
 */
package com.duowan.gaga.ui.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.gaga.ui.dialog.GBottomDialog;
import com.duowan.gagax.R;

import java.util.List;

import unnamed.ShareDialogClickListener;
import unnamed.ShareUtils.ShareTarget;
import unnamed.StringUtils;

public class ShareDialog extends GBottomDialog {

	private LinearLayout mRoot;
	private TextView mTitleView;
	private int mColumn = DEFAULT_COLUMN;
	private String mTitleText;
	private List<ShareTarget> mInfos;
	private OnItemClickListener mListener;

	/**
	 * Cell view ids are ID_BASE plus the target's position in mInfos.
	 */
	private static final int ID_BASE = 3001;
	private static final int DEFAULT_COLUMN = 3;

	public interface OnItemClickListener {
		public void onItemClicked(ShareTarget info);
	}

	public ShareDialog(Context context, String titleText,
			List<ShareTarget> infos, OnItemClickListener listener) {
		super(context, R.style.BottomDialogWhite);
		mTitleText = titleText;
		mInfos = infos;
		mListener = listener;
	}

	@Override
	protected void initViews() {
		if (!StringUtils.isBlank(mTitleText)) {
			mTitleView.setText(mTitleText);
		}
		addShareItems();
	}

	@Override
	protected void onCreateContentView(View view) {
		mRoot = (LinearLayout) view;
		mTitleView = (TextView) view.findViewById(R.id.share_dialog_title);
	}

	@Override
	public int getContentViewResource() {
		return R.layout.dialog_share;
	}

	private void addShareItems() {
		if (mInfos == null) {
			return;
		}

		LinearLayout row = null;
		// position in the list, used for the view id
		int index = 0;
		// number of views added, used to start new rows
		int indexCount = 0;
		int itemWidth = getContext().getResources().getDimensionPixelSize(R.dimen.share_view_width);
		int itemHeight = getContext().getResources().getDimensionPixelSize(R.dimen.share_view_height);
		// One params object is shared by every cell, so all cells get the same fixed size and
		// right margin.
		LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(itemWidth,itemHeight);
		itemLayoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.share_dlg_interval);

		// index advances for null entries too, which keeps ids aligned with list positions, while
		// indexCount counts only the cells actually added, so a new row starts every mColumn
		// visible cells. With [A, null, B, C, D] and 3 columns, the ids are 3001, 3003, 3004 and
		// 3005, the first row holds A, B and C, and D starts a second row.
		for (ShareTarget info : mInfos) {
			int id = index;
			TextView itemView = createShareItemView(id, info);
			index++;
			if(itemView != null) {
				// row is null until the first cell, and indexCount 0 makes this branch run first,
				// so addView never gets a null row.
				if (indexCount % mColumn == 0) {
					row = createRow();
				}
				row.addView(itemView,itemLayoutParams);
				indexCount++;
			}
		}
	}

	private TextView createShareItemView(int id, ShareTarget info) {
		if (info == null) {
			return null;
		}
		TextView view = new TextView(getContext());
		view.setId(ID_BASE + id);
		view.setGravity(Gravity.CENTER);
		view.setText(info.getAppName());
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources()
				.getDimension(R.dimen.browser_action_dialog_share_item_text_size));
		view.setTextColor(getContext().getResources().getColor(
				R.color.text_browser_action_dialog_share));
		view.setOnClickListener(new ShareDialogClickListener(this));
		int iconWidth = getContext().getResources().getDimensionPixelSize(R.dimen.share_icon_width);
		int iconHeight = getContext().getResources().getDimensionPixelSize(R.dimen.share_icon_height);
		Drawable icon = info.getAppIcon();
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to the icon
		// size first; passing it in the top slot places the icon above the label.
		icon.setBounds(0,0,iconWidth,iconHeight);
		view.setCompoundDrawables(null, icon, null, null);
		return view;
	}

	private LinearLayout createRow() {
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams rawlayoutParams = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		rawlayoutParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.share_dlg_bottom_margin);
		rawlayoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.share_dlg_left_margin);
		// Each row is appended to the root after its existing children.
		mRoot.addView(row, rawlayoutParams);
		return row;
	}

	public static void performItemClick(ShareDialog dlg, int index) {
		dlg.notifyItemClicked(index);
	}

	private void notifyItemClicked(int index) {
		// A position at or past the end of the list is ignored, and so is a missing listener.
		if (mInfos != null && index < mInfos.size()) {
			ShareTarget info = mInfos.get(index);
			if (mListener != null) {
				mListener.onItemClicked(info);
			}
		}
	}
}
