/*
 * Shows one user's level, total score with a progress bar, and yesterday's score split by
 * activity. goUserLevel passes the uid as an extra, and onCreate checks it before building views.
 * The screen then binds to the user's JUserScore through Kvo. Each annotated handler refreshes the
 * views for one field on the main thread, and most of them also recompute yesterday's total from
 * the whole record. The binding is removed in onDestroy.
 */
package com.duowan.gaga.ui.setting.userinfo;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gagax.R;

import unnamed.DensityUtils;
import unnamed.Kvo;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.Navigator;
import unnamed.ToastUtil;
import unnamed.WebLinkGoldListener;
import unnamed.WebLinkScoreListener;

public class UserLevelActivity extends GActivity {
    public static final String SCORE_INTRO_URL = "http://app.example/pub/score.html";
    public static final String GET_SCORE_URL = "http://app.example/pub/gold.html";

    /**
     * -1 marks a missing uid.
     */
    private long mUid;

    private TextView mLevel;
    private TextView mScore;
    private TextView mUpgradeScore;
    private TextView mYesterdayScore;
    private TextView mPublishScore;
    private TextView mFriendTalkScore;
    private TextView mReplyScore;
    private TextView mPostTopScore;
    private TextView mSendGiftScore;
    private TextView mStartGameScore;
    private TextView mHowToGetScore;
    private TextView mScoreIntro;
    private ImageView mLevelProgress;



    public static void goUserLevel(Activity activity, long uid) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", uid);
        Navigator.startActivity(activity, UserLevelActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        loadUid();
    }

    private void loadUid() {
        // Without a uid the screen finishes before building views, so startObserving is never
        // reached.
        mUid = getIntent().getLongExtra("user_id", -1);
        if (mUid == -1) {
            ToastUtil.showToastRes(R.string.wrong_uid);
            finish();
        } else {
            initViews();
            startObserving();
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_user_level);

        mLevel = (TextView) findViewById(R.id.aul_level);
        mScore = (TextView) findViewById(R.id.aul_score);
        mUpgradeScore = (TextView) findViewById(R.id.aul_upgrade_score);
        mYesterdayScore = (TextView) findViewById(R.id.aul_yesterday_score);
        mPublishScore = (TextView) findViewById(R.id.aul_publish_post);
        mFriendTalkScore = (TextView) findViewById(R.id.aul_friend_talk);
        mReplyScore = (TextView) findViewById(R.id.aul_reply_post);
        mPostTopScore = (TextView) findViewById(R.id.aul_post_top);
        mSendGiftScore = (TextView) findViewById(R.id.aul_send_gift);
        mStartGameScore = (TextView) findViewById(R.id.aul_start_game);
        mHowToGetScore = (TextView) findViewById(R.id.aul_way_to_get_score);
        mScoreIntro = (TextView) findViewById(R.id.aul_score_intro);
        mLevelProgress = (ImageView) findViewById(R.id.aul_level_progress);

        // setFlags replaces all the paint's flags with the underline flag alone.
        mHowToGetScore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mScoreIntro.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mHowToGetScore.setOnClickListener(new WebLinkGoldListener(UserLevelActivity.this));
        mScoreIntro.setOnClickListener(new WebLinkScoreListener(UserLevelActivity.this));
    }

    private void startObserving() {
        ModuleCallbacks.UserCallbacks callbacks = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class);
        // Binding runs every annotated handler once, so the views are filled without a separate
        // load step.
        JDb.JUserScore score = callbacks.getUserScore(mUid, true);
        // Binding fires every annotated handler at once with the current values.
        Kvo.bind(score, this);
    }

    private void stopObserving() {
        ModuleCallbacks.UserCallbacks callbacks = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class);
        // Looks the record up with the same uid and flag as startObserving, so the unbind targets
        // the record that was bound.
        JDb.JUserScore score = callbacks.getUserScore(mUid, true);
        Kvo.unbind(score, this);
    }

    @KvoAnnotation(name = "level", targetClass = JDb.JUserScore.class, mainThread = true)
    public void setUserLevel(final Kvo.KvoEvent args) {
        // A missing value shows as "LV0".
        Integer value = args.getValue(Integer.class, 0);
        mLevel.setText("LV" + value);
        // The yesterday total is recomputed when the level changes and also when a single
        // yesterday field changes.
        showYesterdayScore((JDb.JUserScore) args.source);
    }

    @KvoAnnotation(name = "score", targetClass = JDb.JUserScore.class, mainThread = true)
    public void setScore(final Kvo.KvoEvent args) {
        // Read into a float so the ratio below is not integer division; the score text therefore
        // shows a decimal, e.g. 40 becomes "40.0".
        float value = args.getValue(Integer.class, 0);

        JDb.JUserScore score = (JDb.JUserScore)args.source;
        float upgradeScore = score.upgradescore;
        // The full bar is 111dp; at density 2 that is 222px, so a score of 40 out of 100 gives
        // 88.8px, truncated to 88.
        float width = DensityUtils.dpToPx(UserLevelActivity.this, 111) * (value / upgradeScore);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLevelProgress.getLayoutParams();
        // Zero guards a division by zero and an empty score; any non-zero bar gets at least 10dp,
        // e.g. 5 of 100 gives 11px, raised to 20px at density 2.
        params.width = (upgradeScore == 0 || value == 0) ? 0 : Math.max((int)width, DensityUtils.dpToPx(UserLevelActivity.this, 10));
        mLevelProgress.setLayoutParams(params);
        // setLayoutParams asks for a new layout, and invalidate forces a redraw with the new
        // width.
        mLevelProgress.invalidate();
        mScore.setText("" + value);
    }

    @KvoAnnotation(name = "upgradescore", targetClass = JDb.JUserScore.class, mainThread = true)
    public void setUpgradeScore(final Kvo.KvoEvent args) {
        Integer value = args.getValue(Integer.class, 0);
        mUpgradeScore.setText("/" + value);
    }

    @KvoAnnotation(name = "ypostpublishscore", targetClass = JDb.JUserScore.class, mainThread = true)
    public void setPublishScore(final Kvo.KvoEvent args) {
        int value = args.getValue(Integer.class, 0);
        mPublishScore.setText("+" + (value));
        showYesterdayScore((JDb.JUserScore) args.source);
    }

    @KvoAnnotation(name = "ygamestartscore", targetClass = JDb.JUserScore.class, mainThread = true)
    public void setGameStartScore(final Kvo.KvoEvent args) {
        int value = args.getValue(Integer.class, 0);
        mStartGameScore.setText("+" + (value));
        showYesterdayScore((JDb.JUserScore) args.source);
    }

    @KvoAnnotation(name = "ypostdonatescore", targetClass = JDb.JUserScore.class, mainThread = true)
    public void setSendGiftScore(final Kvo.KvoEvent args) {
        int value = args.getValue(Integer.class, 0);
        mSendGiftScore.setText("+" + (value));
        showYesterdayScore((JDb.JUserScore) args.source);
    }

    @KvoAnnotation(name = "yusertalkscore", targetClass = JDb.JUserScore.class, mainThread = true)
    public void setUserTalkScore(final Kvo.KvoEvent args) {
        int value = args.getValue(Integer.class, 0);
        mFriendTalkScore.setText("+" + (value));
        showYesterdayScore((JDb.JUserScore) args.source);
    }

    @KvoAnnotation(name = "yposttopscore", targetClass = JDb.JUserScore.class, mainThread = true)
    public void setPostTopScore(final Kvo.KvoEvent args) {
        int value = args.getValue(Integer.class, 0);
        mPostTopScore.setText("+" + (value));
        showYesterdayScore((JDb.JUserScore) args.source);
    }

    @KvoAnnotation(name = "ypostreplyscore", targetClass = JDb.JUserScore.class, mainThread = true)
    public void setPostReplyScore(final Kvo.KvoEvent args) {
        int value = args.getValue(Integer.class, 0);
        mReplyScore.setText("+" + value);
        showYesterdayScore((JDb.JUserScore) args.source);
    }

    private void showYesterdayScore(JDb.JUserScore score) {
        // Adds all six yesterday fields from the source record, so the total stays correct
        // whichever field fired the event.
        int yesterdayScore = score.ygamestartscore + score.yposttopscore + score.ypostdonatescore
                + score.ypostpublishscore + score.ypostreplyscore + score.yusertalkscore;
        mYesterdayScore.setText("" + yesterdayScore);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only after super.onDestroy, using the same mUid that was read in onCreate.
        stopObserving();
    }
}
