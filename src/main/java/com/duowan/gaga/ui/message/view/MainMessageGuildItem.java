package com.duowan.gaga.ui.message.view;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import unnamed.Kvo;
import unnamed.MainMessageGuildAvatarClickListener;
import unnamed.MainMessageGuildDismissListener;

/**
 * A guild's chat, named and pictured by the guild.
 */
public class MainMessageGuildItem extends MainMessageListItem {
    private JDb.JGroupInfo mGroup;

    public MainMessageGuildItem(Context context) {
        super(context);
    }

    public MainMessageGuildItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void asyncInit() {
        setOnClickListener(new MainMessageGuildAvatarClickListener(this));
        mDismiss.setOnClickListener(new MainMessageGuildDismissListener(this));
    }

    @Override
    public void update(JDb.JMessageCenterNotice notice) {
        // Unbinding the previous guild keeps a reused row from following two guilds.
        if (mGroup != null) {
            Kvo.unbind(mGroup, this);
        }
        super.update(notice);
        // xfrom holds the guild id as decimal text. Long.valueOf throws on anything else.
        mGroup = JDb.JGroupInfo.groupInfoByGid(Long.valueOf(notice.xfrom).longValue(), null);
        mLogo.setTempImages(R.drawable.icon_default_guild_logo_rectangle, R.drawable.icon_default_guild_logo_rectangle);
        Kvo.bind(mGroup, this);
    }

    @KvoAnnotation(name = "name", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setGuildName(Kvo.KvoEvent event) {
        // A null name leaves the name empty.
        mName.setText((String) event.newValue);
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
