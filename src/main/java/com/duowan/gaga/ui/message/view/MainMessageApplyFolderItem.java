package com.duowan.gaga.ui.message.view;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import unnamed.Kvo;
import unnamed.MainMessageApplyClickListener;
import unnamed.MainMessageApplyDismissListener;

/**
 * The folder of applications to join one guild; a click opens the folder.
 */
public class MainMessageApplyFolderItem extends MainMessageListItem {
    private JDb.JGroupInfo mGroup;

    public MainMessageApplyFolderItem(Context context) {
        super(context);
    }

    public MainMessageApplyFolderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void asyncInit() {
        setOnClickListener(new MainMessageApplyClickListener(this));
        mDismiss.setOnClickListener(new MainMessageApplyDismissListener(this));
    }

    @Override
    public void update(JDb.JMessageCenterNotice notice) {
        // Rows are reused for other notices. Unbinding the old guild first stops its name and logo
        // events from landing on this row.
        if (mGroup != null) {
            Kvo.unbind(mGroup, this);
        }
        super.update(notice);
        // xfrom holds the guild id as decimal text.
        mGroup = JDb.JGroupInfo.groupInfoByGid(Long.valueOf(notice.xfrom).longValue(), null);
        mLogo.setTempImages(R.drawable.icon_default_guild_logo_rectangle, R.drawable.icon_default_guild_logo_rectangle);
        // The folder title shows until setGuildName has a guild name. setGuildName falls back to
        // the same title when the name is null.
        mName.setText(R.string.msg_apply_folder);
        Kvo.bind(mGroup, this);
    }

    @KvoAnnotation(name = "name", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setGuildName(Kvo.KvoEvent event) {
        String name = (String) event.newValue;
        mName.setText(name == null ? getContext().getString(R.string.msg_apply_folder)
                : getContext().getString(R.string.msg_apply_to_guild, name));
    }

    @KvoAnnotation(name = "logourl", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setGuildLogo(Kvo.KvoEvent event) {
        mLogo.setImageURI((String) event.newValue);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This unbinds only the guild. super unbinds the notice.
        if (mGroup != null) {
            Kvo.unbind(mGroup, this);
        }
    }
}
