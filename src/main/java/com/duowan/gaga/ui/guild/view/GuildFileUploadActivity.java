/*
 * Lets a user enter a download link and a file name to share in a guild, then waits for the send
 * result. The submit handler is built with this activity and can reach mUrl, mName, mGid and
 * mMessage. The activity registers with EventCenter on creation and unregisters in onDestroy, so
 * onSendGroupNoticeMsgResult receives guild message send results in between.
 */
package com.duowan.gaga.ui.guild.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gagax.R;

import unnamed.GuildFileUploadCloseListener;
import unnamed.GuildFileUploadSubmitListener;
import unnamed.EventCenter;
import unnamed.ChatMessage;
import unnamed.ToastUtil;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.RequestManager;

public class GuildFileUploadActivity extends GFragmentActivity {

    private View mBtn;

    public EditText mUrl;
    public EditText mName;

    public long mGid;

    public ChatMessage mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() must be non-null here; a missing guild_id gives -1.
        mGid = getIntent().getExtras().getLong("guild_id", -1l);
        initViews();
    }

    private void initViews() {
        setupViews();
        setupListeners();
        EventCenter.register(this);
    }

    private void setupViews() {
        setContentView(R.layout.activity_guild_file_upload);
        mBtn = findViewById(R.id.submit_btn);
        mUrl = (EditText) findViewById(R.id.download_url);
        mName = (EditText) findViewById(R.id.file_name);
    }

    private void setupListeners() {
        mBtn.setOnClickListener(new GuildFileUploadSubmitListener(this));
        findViewById(R.id.guild_file_upload_back_btn).setOnClickListener(new GuildFileUploadCloseListener(this));
    }

    @FwEventAnnotation(event = "E_GuildMsg_SendingResult")
    public void onSendGroupNoticeMsgResult(EventCenter.EventArgs args) {
        // Element 0 is the send result and element 1 is the message that was sent.
        Object[] objs = EventCenter.EventArgs.argsOf(args);
        MessageTypes.MessageSendResult resut = (MessageTypes.MessageSendResult) objs[0];
        ChatMessage sendMsg = (ChatMessage) objs[1];
        // Only the result for the message this screen sent is handled; if mMessage is null or the
        // message differs, the event is ignored.
        if (mMessage != null && sendMsg.equals(mMessage)) {
            getDialogManager().dismissProgressDialog();
            // On success, the file list is requested again and the screen closes; on failure, it
            // stays open with its input for another try.
            if (resut == MessageTypes.MessageSendResult.MessageSendResult_success) {
                ToastUtil.showToastRes(R.string.group_notice_message_send_suc);
                LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).searchGameDownload(mGid, 0, 10, RequestManager.NO_OP_CALLBACK);
                finish();
            } else {
                ToastUtil.showToastRes(R.string.group_notice_message_send_failed);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventCenter.unregister(this);
    }
}
