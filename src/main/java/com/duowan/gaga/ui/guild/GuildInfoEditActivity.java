/*
 * Lets a guild's logo, name, intro and main games be edited, then sends them together as one
 * GroupInfo. The guild id comes from intent extras or saved state, and the cached JGroupInfo fills
 * the views. Kvo bindings on that group and on its GroupState keep the name, intro, logo and games
 * views in step with later changes. The name, intro and games editors report back through
 * onGFragmentActivityResult, which sets showBottomDialog when something changed. Saving either
 * starts an upload of a newly picked logo, with a callback holding this activity, or submits at
 * once from the current views, mNewGuildLogoUrl and mGameInfoList.
 */
package com.duowan.gaga.ui.guild;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.titlebar.TitleBar;
import com.duowan.gaga.ui.utils.ActivityRequestCode;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

import protocol.GameInfo;
import protocol.GroupInfo;

import unnamed.DataCaches;
import unnamed.DensityUtils;
import unnamed.GuildInfoEditBackListener;
import unnamed.GuildInfoEditImageSelectedListener;
import unnamed.GuildInfoEditIntroClickListener;
import unnamed.GuildInfoEditMainGamesClickListener;
import unnamed.GuildInfoEditNameClickListener;
import unnamed.GuildInfoEditSaveCallback;
import unnamed.GuildInfoEditSaveClickListener;
import unnamed.GuildInfoEditUploadCallback;
import unnamed.Kvo;
import unnamed.KeyboardUtil;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.NetworkUtils;
import unnamed.PictureSelectorDialogFragment;
import unnamed.ScreenUtils;
import unnamed.ToastUtil;
import unnamed.UserInfoUpdater;

public class GuildInfoEditActivity extends GFragmentActivity {
    /**
     * Its tag, read as a String by saveGuildInfo, marks a newly picked logo: a non-empty tag means
     * the logo is uploaded instead of reusing the cached URL.
     */
    private AsyncImageView mGuildLogo;
    private TextView mGuildName;
    private TextView mGuildIntro;
    private TextView mMainPlayGamesTitle;
    private LinearLayout mMainPlayGamesGallery;
    private long mGid;
    /**
     * Only ever set to true inside this class; other code reads or resets it through the static
     * accessors.
     */
    private boolean showBottomDialog;

    private RelativeLayout mGuildNameLayout;
    private RelativeLayout mGuildLogoLayout;
    private RelativeLayout mGuildMainPlayGamesLayout;
    private RelativeLayout mGuildIntroLayout;

    /**
     * Logo URL that submitGuildInfo sends; it starts as the cached group's logourl and is reset to
     * it when no new logo was picked.
     */
    private String mNewGuildLogoUrl;
    /**
     * How many game icons fit in the gallery row; computed once by calcMaxPlayGameItem and used as
     * the cap in refreshMainPlayGames.
     */
    private int mMaxPlayGameItem;
    /**
     * Games sent on save; null until the first games Kvo event, which replaces it with a copy of
     * the group's list.
     */
    private List<JDb.JGameInfo> mGameInfoList;
    private JDb.JGroupInfo mUserGroup;

    /**
     * Static accessors that give code holding an activity reference access to private state; each
     * setter returns the value it stores.
     */
    public static String setNewGuildLogoUrl(GuildInfoEditActivity activity, String newGuildLogoUrl) {
        activity.mNewGuildLogoUrl = newGuildLogoUrl;
        return newGuildLogoUrl;
    }

    public static boolean isShowBottomDialog(GuildInfoEditActivity activity) {
        return activity.showBottomDialog;
    }

    public static boolean setShowBottomDialog(GuildInfoEditActivity activity, boolean showBottomDialog) {
        activity.showBottomDialog = showBottomDialog;
        return showBottomDialog;
    }

    public static List getGameInfoList(GuildInfoEditActivity activity) {
        return activity.mGameInfoList;
    }

    public static long getGid(GuildInfoEditActivity activity) {
        return activity.mGid;
    }

    public static AsyncImageView getGuildLogo(GuildInfoEditActivity activity) {
        return activity.mGuildLogo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_info_edit);
        // initData must run before registerKvo, because the bindings use the mUserGroup and mGid
        // it sets.
        initData(savedInstanceState);
        registerKvo();
    }

    private void registerKvo() {
        // The cached group's name, intro, logourl and games changes reach the annotated handlers
        // below; the group's state object for the same gid is bound as well.
        Kvo.bind(mUserGroup, this);
        Kvo.bind(DataCaches.GroupState.ofGid(mGid), this);
    }

    private void unregisterKvo() {
        // Unbinds the same two objects that registerKvo bound, looking up GroupState again by the
        // same gid.
        Kvo.unbind(mUserGroup, this);
        Kvo.unbind(DataCaches.GroupState.ofGid(mGid), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterKvo();
        if (mMainPlayGamesGallery != null) {
            mMainPlayGamesGallery.removeAllViews();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key initData reads, so a recreated activity takes the guild id from the
        // saved bundle instead of the intent.
        outState.putLong("guild_id", mGid);
    }

    private void initData(Bundle savedInstanceState) {
        // A saved bundle takes priority over the intent extras; whichever is used must carry
        // guild_id.
        Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        long gid = bundle.getLong("guild_id");
        mGid = gid;
        // May be null when no cached group exists; the logo URL and the initial view text then
        // stay unset.
        mUserGroup = JDb.JGroupInfo.groupInfoByGid(gid, null);
        if (mUserGroup != null) {
            this.mNewGuildLogoUrl = mUserGroup.logourl;
        }

        // initListeners uses the layouts that initViews finds, so the views must be found first.
        initTitleBar();
        initViews();
        initListeners();
    }

    private void initTitleBar() {
        TitleBar titleBar = getTitleBar();
        titleBar.setLeftBtnClickListener(new GuildInfoEditBackListener(this));
        titleBar.setRightBtnClickListener(new GuildInfoEditSaveClickListener(this));
    }

    public void saveGuildInfo() {
        // Offline, only a toast is shown; nothing is uploaded or submitted.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastRes(R.string.net_problem_please_retry);
            return;
        }
        KeyboardUtil.hideKeyboard(GuildInfoEditActivity.this);
        String logoNewUrl = (String) mGuildLogo.getTag();
        if (logoNewUrl == null || logoNewUrl.isEmpty()) {
            // 没有变化,不需要提交Logo
            if (mUserGroup != null) {
                mNewGuildLogoUrl = mUserGroup.logourl;
            }
            submitGuildInfo();
        } else {
            // New logo: the upload is started with a callback that receives this activity, and no
            // submit happens on this path.
            uploadLogo(logoNewUrl);
        }
    }

    public void saveAndBackward() {
        saveGuildInfo();

        // finish() runs as soon as saveGuildInfo returns; the network work has only been started,
        // and its results go to the callbacks.
        finish();
    }

    public void cancelAndBackward() {
        finish();
    }

    private void uploadLogo(final String logoNewUrl) {
        UserInfoUpdater.submitWithTimeout(logoNewUrl, new GuildInfoEditUploadCallback(this));
    }

    public void submitGuildInfo() {
        GroupInfo.Builder b = GroupInfo.newBuilder();
        // Name and intro are read from the views, which hold the cached values, a later Kvo update
        // or an editor result.
        b.gid(mGid).logourl(mNewGuildLogoUrl).name(mGuildName.getText().toString()).intro(mGuildIntro.getText().toString());
        List<GameInfo> params = new ArrayList<GameInfo>();

        // Games are set on the builder only once a games list has arrived; before that, games is
        // left unset.
        if (mGameInfoList != null) {
            for (JDb.JGameInfo gameInfo : mGameInfoList) {
                GameInfo gameInfo1 = JDb.JGameInfo.sgameInfo(gameInfo);
                params.add(gameInfo1);
            }
            b.games(params);
        }
        GroupInfo gp = b.build();
        // The save callback receives this activity so it can act on the modifyGroupInfo result.
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).modifyGroupInfo(gp, new GuildInfoEditSaveCallback(this));
    }

    private void initViews() {
        mGuildLogo = (AsyncImageView) findViewById(R.id.guild_info_edit_logo);
        mGuildName = (TextView) findViewById(R.id.guild_info_edit_name);
        mGuildIntro = (TextView) findViewById(R.id.guild_info_edit_intro);
        mMainPlayGamesTitle = (TextView) findViewById(R.id.guild_info_edit_main_play_games_title);
        mMainPlayGamesGallery = (LinearLayout) findViewById(R.id.guild_info_edit_main_play_games);

        mGuildNameLayout = (RelativeLayout) findViewById(R.id.guild_name_layout);
        mGuildLogoLayout = (RelativeLayout) findViewById(R.id.guild_logo_layout);
        mGuildMainPlayGamesLayout = (RelativeLayout) findViewById(R.id.guild_main_play_games_layout);
        mGuildIntroLayout = (RelativeLayout) findViewById(R.id.guild_intro_layout);

        // Disk caching and rounding (true, 0.1f) are configured before the URI is set;
        // setGuildLogo repeats the same setup on each logo change.
        mGuildLogo.setCacheInDisk(true);
        mGuildLogo.setRoundImageParams(true, 0.1f);
        if (mUserGroup != null) {
            mGuildLogo.setImageURI(mUserGroup.logourl);
            mGuildName.setText(mUserGroup.name);
            mGuildIntro.setText(mUserGroup.intro);
        }

        calcMaxPlayGameItem();
    }

    private void initListeners() {
        mGuildLogoLayout.setOnClickListener(new LogoPickerClickListener());
        mGuildNameLayout.setOnClickListener(new GuildInfoEditNameClickListener(this));
        mGuildIntroLayout.setOnClickListener(new GuildInfoEditIntroClickListener(this));
        mGuildMainPlayGamesLayout.setOnClickListener(new GuildInfoEditMainGamesClickListener(this));
    }

    /**
     * Opens the picture selector for the logo. The dialog is built on the first click and reused
     * on later clicks, and the selection listener gets this listener, whose activity field points
     * to the enclosing activity.
     */
    public class LogoPickerClickListener implements View.OnClickListener {
        private PictureSelectorDialogFragment dialog;
        public final GuildInfoEditActivity activity = GuildInfoEditActivity.this;

        private LogoPickerClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (this.dialog != null) {
                this.dialog.showDialog(GuildInfoEditActivity.this);
            } else {
                this.dialog = PictureSelectorDialogFragment.newInstance(true, 1, new GuildInfoEditImageSelectedListener(this));
                this.dialog.showDialog(GuildInfoEditActivity.this);

            }
        }

    }

    private void calcMaxPlayGameItem() {
        DisplayMetrics dm = ScreenUtils.getDisplayMetrics2(this);
        // Number of icons that fit beside the title: (screen width − title width − 1dp + 16dp) /
        // 64dp, using integer division. At density 3, with a 1080px screen and a 300px title, this
        // is (1080 − 300 − 3 + 48) / 192 = 825 / 192 = 4.
        mMaxPlayGameItem = (dm.widthPixels - mMainPlayGamesTitle.getMeasuredWidth() - DensityUtils.dpToPx(this, 1) + DensityUtils
                .dpToPx(this, 16)) / DensityUtils.dpToPx(this, 64);
    }

    @Override
    protected void onGFragmentActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than 0 (Activity.RESULT_CANCELED) is handled; each request code
        // reads its own extras key.
        if (resultCode != 0) {
            if (requestCode == ActivityRequestCode.REQUEST_GUILD_NAME.getCode()) {
                String guild_name = data.getExtras().getString("guild_name");
                // A change is flagged only when the returned text differs, but the text is set
                // either way.
                if (!mGuildName.getText().equals(guild_name)) {
                    showBottomDialog = true;
                }
                mGuildName.setText(guild_name);
            }
            if (requestCode == ActivityRequestCode.REQUEST_GUILD_INTRO.getCode()) {
                String guild_intro = data.getExtras().getString("guild_intro");
                if (!mGuildIntro.getText().equals(guild_intro)) {
                    showBottomDialog = true;
                }
                mGuildIntro.setText(guild_intro);
            }
            if (requestCode == ActivityRequestCode.REQUEST_GUILD_MAIN_PLAY_GAMES.getCode()) {
                // A games result always counts as a change. The list is cleared and rebuilt from
                // the returned id strings, each parsed with Long.valueOf and looked up through the
                // game handler.
                showBottomDialog = true;
                mGameInfoList.clear();
                List<String> selectedGames = data.getExtras().getStringArrayList("selected_games");
                for (String gameId : selectedGames) {
                    JDb.JGameInfo gameInfo = LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getGameInfo(Long.valueOf(gameId));
                    mGameInfoList.add(gameInfo);
                }
                refreshMainPlayGames(mGameInfoList);
            }
        }
    }

    /**
     * This handler and the next two run on the main thread for the bound group's fields; each maps
     * a null new value to an empty string before updating its view.
     */
    @KvoAnnotation(name = "name", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setGuildName(Kvo.KvoEvent event) {
        String name = event.newValue != null ? (String) event.newValue : "";
        mGuildName.setText(name);
    }

    @KvoAnnotation(name = "intro", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setGuildIntro(Kvo.KvoEvent event) {
        String intro = event.newValue != null ? (String) event.newValue : "";
        mGuildIntro.setText(intro);
    }

    @KvoAnnotation(name = "logourl", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setGuildLogo(Kvo.KvoEvent event) {
        String logourl = event.newValue != null ? (String) event.newValue : "";
        // Applies the same caching and rounding as initViews before loading the new URL.
        mGuildLogo.setCacheInDisk(true);
        mGuildLogo.setRoundImageParams(true, 0.1f);
        mGuildLogo.setImageURI(logourl);
    }

    @KvoAnnotation(name = "games", targetClass = JDb.JGroupInfo.class, mainThread = true)
    public void setGameList(Kvo.KvoEvent event) {
        // The event is ignored while the gallery view is null.
        if (mMainPlayGamesGallery != null) {
            // Stores a copy of the event's list. Later clear() and add() calls on a games result
            // change only this copy.
            mGameInfoList = new ArrayList<JDb.JGameInfo>((List<JDb.JGameInfo>) event.newValue);
            refreshMainPlayGames(mGameInfoList);
        }
    }

    private void refreshMainPlayGames(List<JDb.JGameInfo> gameInfoList) {
        // Rebuilds the row from scratch: old icons are removed, then at most mMaxPlayGameItem
        // icons are added in list order. With 6 games and a cap of 4, games 0 to 3 are shown; with
        // a cap of 0 the row stays empty.
        mMainPlayGamesGallery.removeAllViews();
        for (int idx = 0; idx < Math.min(gameInfoList.size(), mMaxPlayGameItem); idx++) {
            AsyncImageView gameIcon = createGameIcon(gameInfoList.get(idx));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 45), DensityUtils.dpToPx(this, 45));
            lp.gravity = Gravity.CENTER_VERTICAL;
            // The first icon has no left margin and the others 3dp, so the 45dp icons sit 3dp
            // apart.
            lp.leftMargin = idx == 0 ? 0 : DensityUtils.dpToPx(this, 3);
            mMainPlayGamesGallery.addView(gameIcon, lp);
        }
    }

    private AsyncImageView createGameIcon(JDb.JGameInfo gameInfo) {
        AsyncImageView asyncImageView = new AsyncImageView(this);
        // The default game logo is used for both temporary images until gameInfo.icon loads.
        asyncImageView.setTempImages(R.drawable.icon_default_game_logo_rectangle, R.drawable.icon_default_game_logo_rectangle);
        asyncImageView.setCacheInDisk(true);
        asyncImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        asyncImageView.setRoundImageParams(true, 0.1f);
        asyncImageView.setImageURI(gameInfo.icon);
        return asyncImageView;
    }
}
