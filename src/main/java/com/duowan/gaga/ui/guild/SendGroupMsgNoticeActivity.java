/*
 * Lets the user write and send a text notice message to one guild, identified by "guild_id" from
 * the intent. A text watcher updates the character counter, and the title bar's right button
 * submits through accessSendGroupNotice. A send builds a notice ChatMessage, keeps it in mMessage
 * and hands it to the message notifier. The outcome comes back later as an
 * "E_GuildMsg_SendingResult" event. Only the event for that same message dismisses the progress
 * dialog and reports success or failure.
 */
package com.duowan.gaga.ui.guild;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gagax.R;

import unnamed.ChatMessage;
import unnamed.EventCenter;
import unnamed.GroupNoticeSubmitListener;
import unnamed.GroupNoticeTextWatcher;
import unnamed.KeyboardUtil;
import unnamed.NetworkUtils;
import unnamed.ToastUtil;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class SendGroupMsgNoticeActivity extends GActivity {
    private EditText mEdit;
    private TextView mTextCount;
    private long mGid;
    private ChatMessage mMessage;

    public static TextView accessTextCount(SendGroupMsgNoticeActivity activity) {
        return activity.mTextCount;
    }

    public static void accessSendGroupNotice(SendGroupMsgNoticeActivity activity) {
        activity.sendGroupNotice();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_group_msg_notice);
        
        Bundle data = getIntent().getExtras();
        mGid = data.getLong("guild_id");
        
        mEdit = (EditText) findViewById(R.id.asgmn_input);
        mTextCount = (TextView) findViewById(R.id.asgmn_count);
        mTextCount.setText(R.string.no_more_than_150);
        mEdit.addTextChangedListener(new GroupNoticeTextWatcher(this));
        getTitleBar().setRightBtnClickListener(new GroupNoticeSubmitListener(this));
        // The activity must be registered before a send so that the result event can reach
        // onSendGroupNoticeMsgResult; onDestroy undoes this.
        EventCenter.register(this);
    }
    
    private void sendGroupNotice() {
        String msg = mEdit.getText().toString();
        
        // Empty text is rejected before the network check, and neither check shows a dialog or
        // creates a message.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToastRes(R.string.please_write_guild_notice_content);
        } 
        else if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastRes(R.string.net_problem_please_retry);
        } 
        else {
            // The progress dialog stays up until the matching result event arrives.
            getDialogManager().showCancelableProgressDialog(R.string.sending_please_wait, null, false);
            mMessage = ChatMessage.createNoticeMessage(MessageTypes.MessageSubType.MessageSubType_Text, null, msg, mGid);
            LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).onNewMessage(mMessage);
        }
    }
    
    @FwEventAnnotation(event = "E_GuildMsg_SendingResult")
    public void onSendGroupNoticeMsgResult(EventCenter.EventArgs args) {
        Object[] argArray = EventCenter.EventArgs.argsOf(args);
        // The event carries the send result at index 0 and the message it concerns at index 1.
        MessageTypes.MessageSendResult result = (MessageTypes.MessageSendResult) argArray[0];
        ChatMessage msg = (ChatMessage) argArray[1];
        
        // Results for other messages are ignored, and so are any that arrive before a send or
        // after onDestroy clears mMessage.
        if (mMessage == null || !msg.equals(mMessage)) {
            return;
        }
        
        getDialogManager().dismissProgressDialog();
        KeyboardUtil.hideKeyboard(this);
        
        if (result == MessageTypes.MessageSendResult.MessageSendResult_success) {
            ToastUtil.showToastRes(R.string.group_notice_message_send_suc);
            Ln.openGuildDetail(this, mGid, 2, true);
        } else {
            ToastUtil.showToastRes(R.string.group_notice_message_send_failed);
            // On failure the message is removed from the notifier again.
            LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).removeMessage(mMessage);
        }
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        EventCenter.unregister(this);
        mMessage = null;
    }
}
