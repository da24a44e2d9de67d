/*
 * Shows one search result row for either a game or a gift, and keeps its logo, title and subtitle
 * in step with the data object through Kvo bindings. update swaps the shown object: it unbinds the
 * handlers from the old object before it binds to the new one. onDetachedFromWindow drops the
 * bindings and the reference. For a game, the row watches the game's icon, name and user count.
 * For a gift, it watches the gift's name and description, and takes the icon from the gift's game,
 * looked up in the local database by game id.
 */
package com.duowan.gaga.ui.search.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb.JGameInfo;
import com.duowan.gaga.module.datacenter.JDb.JGiftInfo;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.Kvo;
import unnamed.Kvo.KvoEvent;
import unnamed.Kvo.KvoObject;
import unnamed.SearchGameItemClickListener;

public class MainSearchGameItem extends RelativeLayout {
    private TextView mName;
    private TextView mUserCount;
    private AsyncImageView mLogo;
    private View mGiftMark;

    /**
     * Holds either a JGameInfo or a JGiftInfo; its runtime type picks which handlers get bound and
     * whether the gift corner shows.
     */
    private KvoObject mInfo;

    public static KvoObject getInfo(MainSearchGameItem item) {
        return item.mInfo;
    }

    public MainSearchGameItem(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_search_game_item, this);
        mName = (TextView)findViewById(R.id.msgi_name);
        mUserCount = (TextView)findViewById(R.id.msgi_usercount);
        mLogo = (AsyncImageView)findViewById(R.id.msgi_logo);
        mGiftMark = findViewById(R.id.gift_corner);
        initListeners();
    }

    private void initListeners() {
        setOnClickListener(new SearchGameItemClickListener(this));
    }

    public void update(KvoObject obj) {
        // Unbinding first stops the previous object from still updating this view once the row is
        // reused for another result.
        if (mInfo != null) {
            unbindKvo();
        }
        mInfo = obj;
        // The gift corner is hidden for games and shown for any other object, including null.
        if (mInfo instanceof JGameInfo) {
            mGiftMark.setVisibility(GONE);
        } else {
            mGiftMark.setVisibility(VISIBLE);
        }
        bindKvo();
    }

    @KvoAnnotation(name = "icon", mainThread = true)
    public void onGroupLogo(KvoEvent event) {
        mLogo.setImageURI(event.newValue + "");
    }

    @KvoAnnotation(name = "name", mainThread = true)
    public void onGroupName(KvoEvent event) {
        // The cast holds because this handler is bound only when mInfo is a JGameInfo; the text is
        // read from mInfo, not from the event.
        mName.setText(((JGameInfo)mInfo).name);
    }

    @KvoAnnotation(name = "usercount", mainThread = true)
    public void onGameUserCount(KvoEvent event) {
        // The user count is placed into the localized "people playing" format string, so a count
        // of 120 fills its placeholder with 120.
        mUserCount.setText(String.format(getResources().getString(R.string.number_of_people_playing), ((JGameInfo)mInfo).usercount));
    }

    @KvoAnnotation(name = "name", mainThread = true)
    public void onGiftName(KvoEvent event) {
        mName.setText(((JGiftInfo)mInfo).name);
    }

    @KvoAnnotation(name = "contentDesc", mainThread = true)
    public void onContent(KvoEvent event) {
        mUserCount.setText(((JGiftInfo)mInfo).contentDesc);
    }

    private void bindKvo() {
        if (mInfo instanceof JGameInfo) {
            Kvo.bind(mInfo, "icon", this, "onGroupLogo");
            Kvo.bind(mInfo, "name", this, "onGroupName");
            Kvo.bind(mInfo, "usercount", this, "onGameUserCount");
        } else if (mInfo instanceof JGiftInfo){
            // A gift carries no icon of its own here, so the icon binding goes to the game record
            // fetched from the local database by this id.
            final long gameId = ((JGiftInfo)mInfo).gameid;
            Kvo.bind(JGameInfo.gameInfo(Ln.getLocalDb(), gameId), "icon", this, "onGroupLogo");
            Kvo.bind(mInfo, "name", this, "onGiftName");
            Kvo.bind(mInfo, "contentDesc", this, "onContent");
        }
    }

    private void unbindKvo() {
        if (mInfo instanceof JGameInfo) {
            Kvo.unbind(mInfo, "icon", this, "onGroupLogo");
            Kvo.unbind(mInfo, "name", this, "onGroupName");
            Kvo.unbind(mInfo, "usercount", this, "onGameUserCount");
        } else if (mInfo instanceof JGiftInfo) {
            Kvo.unbind(((JGiftInfo)mInfo).gameInfo, "icon", this, "onGroupLogo");
            Kvo.unbind(mInfo, "name", this, "onGiftName");
            Kvo.unbind(mInfo, "contentDesc", this, "onContent");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // If mInfo is already null, neither instanceof check matches and this call does nothing.
        unbindKvo();
        mInfo = null;
    }

}
