/*
 * Edits a guild's name. It reads the guild id from saved state or the intent and fills the edit
 * box with the cached group name, placing the cursor at the end. It then wires the title bar's
 * left button to a confirm handler and the delete button to a clear handler, which reach the edit
 * box through the static accessor. The id is written back in onSaveInstanceState so it survives
 * recreation.
 */
package com.duowan.gaga.ui.guild;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gagax.R;

import unnamed.GuildNameClearClick;
import unnamed.GuildNameConfirmClick;

public class GuildNameEditActivity extends GActivity {

    /** 公会名编辑框 */
    private EditText mGuildName;

    private JDb.JGroupInfo mUserGroup;
    private ImageButton mDeleteBtn;
    private long mGid;

    public static EditText getGuildName(GuildNameEditActivity activity) {
        return activity.mGuildName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_name_edit);
        getTitleBar();
        readArguments(savedInstanceState);

    }

    private void readArguments(Bundle savedInstanceState) {
        Bundle bundle;
        // Any saved state is trusted to hold guild_id, because onSaveInstanceState always writes
        // it.
        if (savedInstanceState == null) {
            bundle = getIntent().getExtras();
        } else {
            bundle = savedInstanceState;
        }
        mGid = bundle.getLong("guild_id");
        // Views are looked up in initViews before bindDeleteButton uses mDeleteBtn, so this order
        // must hold.
        initTitleBar();
        initViews();
        bindDeleteButton();
    }
    
    private void initTitleBar() {
        getTitleBar().setLeftBtnClickListener(new GuildNameConfirmClick(this));
    }

    private void initViews() {
        mGuildName = (EditText) findViewById(R.id.guild_name_edit);
        mDeleteBtn = (ImageButton) findViewById(R.id.guild_name_delete_btn);
        // The returned group info is dereferenced right away, so the lookup must produce an object
        // for this gid.
        mUserGroup = JDb.JGroupInfo.groupInfoByGid(mGid, null);
        mGuildName.setText(mUserGroup.name);
        // Puts the cursor after the last character; for a 6-character name the selection index is
        // 6.
        mGuildName.setSelection(mGuildName.getText().toString().length());
    }

    

    private void bindDeleteButton() {
        mDeleteBtn.setOnClickListener(new GuildNameClearClick(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("guild_id", mGid);
    }

}
