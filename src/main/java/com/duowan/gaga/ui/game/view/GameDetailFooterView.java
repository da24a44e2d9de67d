/*
 * Shows a row of recommended games below a game's detail screen. Construction inflates the layout
 * into this view and asks the game handler for recommended games. While attached, the view is
 * bound through Kvo to the game module data, and each recommendGames change arrives on the main
 * thread and rebuilds the container with one item per game.
 */
package com.duowan.gaga.ui.game.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import java.util.List;

import unnamed.GameDetailFooterClickListener;
import unnamed.ModuleHolders;
import unnamed.ModuleCallbacks;
import unnamed.LogTags;
import unnamed.GameModuleData;
import unnamed.RequestManager;
import unnamed.Kvo;

public class GameDetailFooterView extends LinearLayout {
    private ViewGroup mRootView;
    private LinearLayout mGamesContainer;
    private Activity activity;
    /**
     * Guards against binding twice, or unbinding when never bound, since attach and detach can
     * repeat as the view enters and leaves a window.
     */
    private boolean mBound;


    public GameDetailFooterView(Context context) {
        super(context);
        // Throws ClassCastException unless the context is an Activity; createGameInfoView inflates
        // item layouts with this activity.
        this.activity = (Activity) context;
        setupViews();
        bindData();
    }

    private void setupViews() {
        inflateLayout();
    }


    private void inflateLayout() {
        // With this view as root and attachToRoot defaulting to true, inflate adds the layout's
        // children here and returns this view, so mRootView is the footer itself.
        mRootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.game_detail_footer, this);
        mGamesContainer = (LinearLayout) mRootView.findViewById(R.id.games_container);
    }


    private void bindData() {
        // The callback does nothing, so the list is not handled here; it reaches the view only
        // through the bound recommendGames property.
        LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestRecommendGames(0, 10, RequestManager.NO_OP_CALLBACK);
    }

    @Override
    protected void onAttachedToWindow() {
        // Bound only while attached, so a footer that never shows or whose screen closed holds no
        // binding; binding hears the current list at once.
        super.onAttachedToWindow();
        if (!mBound) {
            Kvo.bind(ModuleHolders.gameHolder.getValue(), this);
            mBound = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mBound) {
            Kvo.unbind(ModuleHolders.gameHolder.getValue(), this);
            mBound = false;
        }
    }

    @KvoAnnotation(name = "recommendGames", targetClass = GameModuleData.class, mainThread = true)
    public void setRecommendGameList(final Kvo.KvoEvent event) {

        List<JDb.JGameInfo> games = (List<JDb.JGameInfo>) event.newValue;
        // Clearing first makes each event replace the shown list instead of appending to it, and
        // an empty list leaves the container empty.
        mGamesContainer.removeAllViews();
        for(JDb.JGameInfo info : games) {
            mGamesContainer.addView(createGameInfoView(info));
        }

    }

    public View createGameInfoView(JDb.JGameInfo info) {
        // With a null parent, the layout params on the item layout's root are not applied when it
        // is inflated.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.recommend_game_item, null);
        AsyncImageView icon = (AsyncImageView) itemView.findViewById(R.id.main_play_game_select_icon);
        icon.setImageURI(info.icon);
        TextView txt = (TextView) itemView.findViewById(R.id.main_play_game_select_name);
        txt.setText(info.name);
        // Only the icon reacts to clicks; the listener is given this footer and the clicked game's
        // entry.
        icon.setOnClickListener(new GameDetailFooterClickListener(this, info));
        return itemView;
    }


}
