/*
 * Collects free-text feedback or a report and submits it as JSON. onCreate reads a type and an
 * extra data string from the launching intent; the type picks the title and input hint.
 * onSubmitBtnClick checks the text, then the network, and then hands the JSON built by
 * buildFeedbackJson to FeedbackSender. The type and data fields are set once in initContent and
 * reused at submit time.
 */
package com.duowan.gaga.ui.setting.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.titlebar.TitleBar;
import com.duowan.gagax.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContentChecker;
import unnamed.FeedbackSender;
import unnamed.FeedbackSubmitClickListener;
import unnamed.NetworkUtils;
import unnamed.ToastUtil;

public class FeedbackActivity extends GFragmentActivity{

    public static final int FEED_BACK_TYPE_NORMAL = 0;
    public static final int FEED_BACK_TYPE_GUILD_REPORT = 1;
    public static final int FEED_BACK_TYPE_OTHER_REPORT = 2;
    
    private TitleBar mTitleBar;

    private int mFeedbackType;
    private String mFeedbackData;
    private EditText mFeedbackContentInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    /**
     * Does nothing but delegate; all setup is in initContent.
     */
    private void init() {
        initContent();
    }

    private void initContent() {
        setContentView(R.layout.activity_feedback);

        // Missing extras and a missing or empty data string both end as type 0 with data "", so
        // buildFeedbackJson never puts a null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFeedbackType = bundle.getInt("feed_back_type", FEED_BACK_TYPE_NORMAL);
            mFeedbackData = bundle.getString("feed_back_data");
            if (TextUtils.isEmpty(mFeedbackData)) {
                mFeedbackData = "";
            }
        } else {
            mFeedbackType = FEED_BACK_TYPE_NORMAL;
            mFeedbackData = "";
        }

        mFeedbackContentInput = (EditText) findViewById(R.id.feedback_content_input);
        mTitleBar = getTitleBar();
        // Only type 0 counts as normal feedback; 1, 2 or any other value gets the report title and
        // hint.
        if (mFeedbackType == FEED_BACK_TYPE_NORMAL) {
            mTitleBar.setTitle(R.string.feedback);
            mFeedbackContentInput.setHint(R.string.feedback_hint);
        } else {
            mTitleBar.setTitle(R.string.report);
            mFeedbackContentInput.setHint(R.string.feedback_report_hint);
        }

        // The submit action sits on the title bar's right button; the listener is given this
        // activity.
        mTitleBar.setRightBtnClickListener(new FeedbackSubmitClickListener(this));
    }
    
    public void onSubmitBtnClick(View view) {
        String feedbackStr = mFeedbackContentInput.getText().toString();
        if (TextUtils.isEmpty(feedbackStr)) {
            ToastUtil.showToastRes(R.string.empty_message_error);
        } else if (!ContentChecker.getInstance().check(feedbackStr, this, null)) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtil.showToastRes(R.string.net_problem_please_retry);
            } else {
                String feedbackJson = buildFeedbackJson(feedbackStr);
                // The send is started asynchronously, and the success toast and finish() follow at
                // once without waiting for its result.
                new FeedbackSender(this).sendFeedbackAsync(feedbackJson, null, false);
                ToastUtil.showToastRes(R.string.feedback_send_suc);
                finish();
            }
        }
    }

    private String buildFeedbackJson(String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("feed_type", mFeedbackType);
            jsonObject.put("feed_data", mFeedbackData);
            jsonObject.put("feed_content", content);
        } catch (JSONException e) {
            // The exception is only printed, so the fields put before it remain in the returned
            // string.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
