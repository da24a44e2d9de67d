/*
 * Renders one share target as a row with its name, logo and a checkbox button. updateInternal
 * copies the bound data into mAppInfo, and one ShareAppClickListener handles taps on both the row
 * and the checkbox, reading the target back through getShareTarget.
 */
package com.duowan.gaga.ui.setting.share;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.gaga.ui.topic.view.MainTopicListItemView;
import com.duowan.gagax.R;

import unnamed.ShareAppClickListener;
import unnamed.ShareUtils;

public class ShareAppListItem extends MainTopicListItemView {

    private TextView mAppName;
    private ImageView mlogoImage;
    private Button mCheckbox;

    private ShareUtils.ShareTarget mAppInfo;

    /**
     * Returns the target stored by the last updateInternal, or null before the row is first bound.
     */
    public static ShareUtils.ShareTarget getShareTarget(ShareAppListItem item) {
        return item.mAppInfo;
    }

    public ShareAppListItem(Context context) {
        super(context);
    }

    @Override
    public void onCreateContentView() {
        mAppName = (TextView) findViewById(R.id.share_app_name);
        mlogoImage = (ImageView) findViewById(R.id.share_app_logo);
        mCheckbox = (Button) findViewById(R.id.share_app_checkbox);
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.share_app_list_item;
    }

    private void initView() {
        // A single listener serves the whole row and the checkbox, so both taps lead to the same
        // handling.
        ShareAppClickListener clickListener = new ShareAppClickListener(this);
        setOnClickListener(clickListener);
        mCheckbox.setOnClickListener(clickListener);
    }

    @Override
    public void updateInternal() {
        // mData must hold a ShareUtils.ShareTarget; it is kept so the click listener can read it
        // later.
        mAppInfo = (ShareUtils.ShareTarget) mData;
        mAppName.setText(mAppInfo.getAppName());
        mlogoImage.setImageDrawable(mAppInfo.getAppIcon());
    }
}
