/*
 * Edits a guild intro and returns it to the caller as a result. The text is prefilled from the
 * cached group, and a text watcher holding this activity can reach the count label through
 * getTextCount. The title bar's left button listener can call saveIntro through triggerSaveIntro.
 * An empty intro only shows a toast; otherwise the text is returned under guild_intro with
 * RESULT_OK and the screen closes.
 */
package com.duowan.gaga.ui.guild;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.titlebar.TitleBar;
import com.duowan.gagax.R;

import unnamed.GuildIntroClickListener;
import unnamed.GuildIntroTextWatcher;
import unnamed.ToastUtil;

public class GuildIntroEditActivity extends GActivity {
    private EditText mGuildIntro;
    private TextView mTextCount;
    private long mGid;
    private JDb.JGroupInfo mUserGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_intro_edit);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        long gid = bundle.getLong("guild_id");
        mGid = gid;
        mUserGroup = JDb.JGroupInfo.groupInfoByGid(gid, null);

        mGuildIntro = (EditText) findViewById(R.id.guild_intro_input);
        mTextCount = (TextView) findViewById(R.id.guild_intro_input_count);

        // Requires a cached group for the gid taken from the intent.
        mGuildIntro.setText(mUserGroup.intro);
        // Places the cursor after the last character.
        mGuildIntro.setSelection(mGuildIntro.getText().toString().length());
        // Shows the current length over the configured maximum, for example 12/100 for a
        // 12-character intro when the maximum is 100; a null intro counts as 0.
        mTextCount.setText(((mUserGroup.intro != null) ? mUserGroup.intro.length() : 0) + "/"
                + getResources().getInteger(R.integer.max_group_intro_count));
        mGuildIntro.addTextChangedListener(new GuildIntroTextWatcher(this));

        // TitleBar
        TitleBar titleBar = getTitleBar();
        titleBar.setLeftBtnClickListener(new GuildIntroClickListener(this));
    }

    private void saveIntro() {
        String guild_intro = mGuildIntro.getText().toString();
        if (TextUtils.isEmpty(guild_intro)) {
            ToastUtil.showToastRes(R.string.please_write_guild_intro_content);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("guild_intro", guild_intro);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public static void triggerSaveIntro(GuildIntroEditActivity activity) {
        activity.saveIntro();
    }

    public static TextView getTextCount(GuildIntroEditActivity activity) {
        return activity.mTextCount;
    }
}
