/*
 * Entry screen for feedback with four rows. One row shows a cancelable progress dialog and posts
 * GameReportTask on the working thread. Two rows open WebBrowserActivity with a fixed help page
 * passed in a bundle, and the last opens FeedbackActivity. The static getters expose the type and
 * data fields to code that holds this activity.
 */
package com.duowan.gaga.ui.setting.feedback;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.browser.WebBrowserActivity;
import com.duowan.gagax.R;

import unnamed.GameReportTask;
import unnamed.Navigator;

public class MainFeedbackActivity extends GFragmentActivity implements View.OnClickListener {

    public static final int FEED_BACK_TYPE_NORMAL = 0;
    public static final int FEED_BACK_TYPE_GUILD_REPORT = 1;
    public static final int FEED_BACK_TYPE_OTHER_REPORT = 2;

    public static final String FEED_BACK_TYPE = "feed.back.type";
    public static final String FEED_BACK_DATA = "feed.back.data";

    private int mFeedbackType;
    private String mFeedbackData;

    public static int getFeedbackType(MainFeedbackActivity activity) {
        return activity.mFeedbackType;
    }

    public static String getFeedbackData(MainFeedbackActivity activity) {
        return activity.mFeedbackData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_feedback);

        bindClickListeners();
    }

    private void bindClickListeners() {
        findViewById(R.id.feedback_no_game).setOnClickListener(this);
        findViewById(R.id.feedback_how_get_game).setOnClickListener(this);
        findViewById(R.id.feedback_how_get_gift).setOnClickListener(this);
        findViewById(R.id.feedback_other).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 游戏缺失反馈
            case R.id.feedback_no_game:
                // The dialog is put up on the UI thread before the task is posted, so it is
                // already showing while GameReportTask runs off the main thread.
                getDialogManager().showCancelableProgressDialog(R.string.feedbacking, null, false);
                Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new GameReportTask(this));
                break;
            // 如何获取游戏邀请码
            case R.id.feedback_how_get_game:
                Bundle gameInvitationCodeBundle = new Bundle();
                // The page address goes in the bundle under the key web_browser_url, the same key
                // the gift row uses.
                gameInvitationCodeBundle.putString("web_browser_url", "http://games.example/3g/help/yqm.html");
                Navigator.startActivity(MainFeedbackActivity.this, WebBrowserActivity.class, gameInvitationCodeBundle);
                break;
            // 如何获取礼包
            case R.id.feedback_how_get_gift:
                Bundle giftBundle = new Bundle();
                giftBundle.putString("web_browser_url", "http://games.example/3g/help/lbsq.html");
                Navigator.startActivity(MainFeedbackActivity.this, WebBrowserActivity.class, giftBundle);
                break;
            // 其他反馈
            case R.id.feedback_other:
                // No bundle is passed, and FeedbackActivity treats absent extras as normal
                // feedback with empty data.
                Navigator.startActivity(MainFeedbackActivity.this, FeedbackActivity.class);
                break;
            default:
                break;
        }
    }
}
