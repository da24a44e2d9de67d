/*
 * Static helpers that connect UI code to the app's modules. They build and send protocol packets,
 * reach module state and handlers through ModuleHolders and LogTags, and post work to the main,
 * work and network handlers. Chat navigation keeps two stacks of open chats: group ids in
 * ChatStateStore and user ids in UserMsgStore. Every enter, open and switch call pushes an id, and
 * every leave or pop call removes the top, so callers pair them. Peek and pop return -1 when a
 * stack is empty, and the isCurrent checks compare against that result. The rest maps server error
 * codes and login results to toasts, copies text to the clipboard and starts games or a
 * first-start dialog.
 */
package com.duowan.gaga.module;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;

import com.duowan.gaga.GagaApp;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.login.LoginModuleData;
import com.duowan.gaga.ui.dialog.BindMobilePhoneDialog;
import com.duowan.gaga.ui.dialog.MiuiFirstStartGameDialog;
import com.duowan.gaga.ui.guild.GuildDetailActivity;
import com.duowan.gaga.ui.im.PublicAccountChatActivity;
import com.duowan.gaga.ui.im.UserChatActivity;
import com.duowan.gaga.ui.message.view.ApplyMessageFolderItem;
import com.duowan.gagax.R;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.Wire;

import java.util.EmptyStackException;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import protocol.ErrCode;
import protocol.GroupApprove;
import protocol.GroupInfo;
import protocol.GroupMsg;
import protocol.ProtoBody;
import protocol.Result;
import protocol.UserLoginRes;

import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.MessageNotifier;
import unnamed.DebugFlags;
import unnamed.ScreenUtils;
import unnamed.ModuleLoader;
import unnamed.SettingsStore;
import unnamed.ErrCodeNotifier;
import unnamed.EventCenter;
import unnamed.BaseModule;
import unnamed.ChatMessage;
import unnamed.MessageWindow;
import unnamed.MessageNotifier2;
import unnamed.MessageList;
import unnamed.UserMsgStore;
import unnamed.RequestManager;
import unnamed.Response;
import unnamed.NetworkStatus;
import unnamed.ToastUtil;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.ModuleHolders;
import unnamed.ChatStateStore;

public class Ln {
    // Puts the low byte of each value into the top two bytes of the result.
    public static int packBytes(int high, int low) {
        // Only the low 8 bits of each argument survive the mask, and the low 16 bits of the result
        // stay zero. For example, packBytes(0x1FF, 2) gives 0xFF000000 | 0x00020000 = 0xFF020000,
        // which is negative as an int.
        return (((high & 0xff) << 24) | ((low & 0xff) << 16));
    }

    public static Response buildMessage(ProtoEnum protoHigh, ProtoEnum protoLow, ProtoBody body) {
        // The enum values are narrowed to byte, so a value above 127 wraps around; for example 200
        // becomes -56 in the header.
        return buildMessage((byte) protoHigh.getValue(), (byte) protoLow.getValue(), body);
    }

    /**
     * Builds a fresh header and message on each call and never returns null. The body is attached
     * without being inspected.
     */
    public static Response buildMessage(byte protoHigh, byte protoLow, ProtoBody body) {
        Response.Header header = new Response.Header();
        header.high = protoHigh;
        header.low = protoLow;
        // Flags always start at zero; nothing here sets them.
        header.flags = 0;

        Response msg = new Response();
        msg.header = header;
        msg.body = body;
        return msg;
    }
    /**
     * Each constant selects a handler in postOnThread, postDelayedOnThread and removeFromThread:
     * WorkingThread uses ModuleLoader.workHandler, StartupThread uses ModuleLoader.netHandler and
     * MainThread goes through BaseModule's main-thread posting.
     */
    public static enum RunnbaleThread {
        WorkingThread,
        StartupThread,
        MainThread
    }
    /**
     * Holds tasks that were queued by addPendingTask and have not yet run or been cancelled.
     * Membership in this queue is what decides whether a posted task still runs.
     */
    private static ConcurrentLinkedQueue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();
    public static ProtoBody.Builder newBodyBuilder() {
        return new ProtoBody.Builder();
    }
    /**
     * The three login getters read the current LoginModuleData fields directly, with no check that
     * a login has happened.
     */
    public static long getLoginUid() {
        return ModuleHolders.loginHolder.getAs(LoginModuleData.class).uid;
    }
    public static String getCookie() {
        return ModuleHolders.loginHolder.getAs(LoginModuleData.class).cookie;
    }
    public static String getUserToken() {
        return ModuleHolders.loginHolder.getAs(LoginModuleData.class).userToken;
    }

    /**
     * Hands the message to the network client registered under netTag; the sending itself happens
     * in that handler.
     */
    public static void sendPacket(Response msg) {
        LogTags.netTag.getHandlerAs(ModuleCallbacks.NetClientHolder.class).send(msg);
    }

    public static void sendMessage(ProtoEnum high, ProtoEnum low, ProtoBody body) {
        Response msg = buildMessage(high, low, body);
        if (msg != null) {
            sendPacket(msg);
        }
    }
    public static EventCenter.Session getServiceHandle() {
        return LogTags.netTag.getHandlerAs(ModuleCallbacks.NetClientHolder.class).getSession();
    }
    /**
     * The event id is boxed to Integer, and the registration is keyed by event, module object and
     * action name together. removeCallback must pass the same three values to undo it.
     */
    public static void addCallback(int eventId, Object module, String actionName) {
        LogTags.netTag.getHandlerAs(ModuleCallbacks.NetClientHolder.class).addCallback(Integer.valueOf(eventId), module, actionName);
    }
    public static void removeCallback(int eventId, Object module, String actionName) {
        LogTags.netTag.getHandlerAs(ModuleCallbacks.NetClientHolder.class).removeCallback(Integer.valueOf(eventId), module, actionName);
    }
    /**
     * The current database and the default database come from the same datacenter handler.
     * getSecondaryDb returns the default one.
     */
    public static JDb getLocalDb() {
        return LogTags.datacenterTag.getHandlerAs(ModuleCallbacks.DatabaseHolder.class).getCurrentDb();
    }
    public static JDb getSecondaryDb() {
        return LogTags.datacenterTag.getHandlerAs(ModuleCallbacks.DatabaseHolder.class).getDefaultDb();
    }
    public static void runOnMainThread(Runnable runnable) {
        BaseModule.postToMain(runnable);
    }
    public static void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        BaseModule.postToMainDelayed(runnable, delayMillis);
    }
    public static void cancelOnMainThread(Runnable runnable) {
        BaseModule.removeFromMain(runnable);
    }
    /**
     * The task is queued first and a wrapper is then posted to the work executor. This order means
     * removePendingTask can cancel the task at any point before the wrapper runs.
     */
    public static void addPendingTask(Runnable task) {
        pendingTasks.add(task);
        postWorkTask(() -> {
            // ConcurrentLinkedQueue.remove succeeds only while the task is still queued. A task
            // that removePendingTask has taken out is skipped. If the same task is added twice,
            // each wrapper removes one entry, so the task runs twice.
            if (pendingTasks.remove(task)) {
                task.run();
            }
        });
    }
    public static void removePendingTask(Runnable task) {
        // Removes a single occurrence. A task added twice still runs once after one call.
        pendingTasks.remove(task);
    }
    /**
     * A null type makes the enum switch throw NullPointerException; every non-null constant is
     * handled.
     */
    public static void postOnThread(RunnbaleThread type, Runnable runnable) {
        switch (type) {
            case WorkingThread:
                ModuleLoader.workHandler.post(runnable);
                break;
            case MainThread:
                BaseModule.postToMain(runnable);
                break;
            case StartupThread:
                ModuleLoader.netHandler.post(runnable);
                break;
        }
    }
    /**
     * The delay is passed unchanged to the chosen handler, so it uses the same unit as
     * Handler.postDelayed, milliseconds.
     */
    public static void postDelayedOnThread(RunnbaleThread type, Runnable runnable, long delay) {
        switch (type) {
            case WorkingThread:
                ModuleLoader.workHandler.postDelayed(runnable, delay);
                break;
            case MainThread:
                BaseModule.postToMainDelayed(runnable, delay);
                break;
            case StartupThread:
                ModuleLoader.netHandler.postDelayed(runnable, delay);
                break;
        }
    }
    /**
     * Removal works only on the handler the runnable was posted to, so the type must match the one
     * used when posting.
     */
    public static void removeFromThread(RunnbaleThread type, Runnable runnable) {
        switch (type) {
            case WorkingThread:
                ModuleLoader.workHandler.removeCallbacks(runnable);
                break;
            case MainThread:
                BaseModule.removeFromMain(runnable);
                break;
            case StartupThread:
                ModuleLoader.netHandler.removeCallbacks(runnable);
                break;
        }
    }
    /**
     * addPendingTask depends on this executor to run its wrappers.
     */
    public static void postWorkTask(Runnable task) {
        DebugFlags.runAsync(task);
    }

    /**
     * Pushes the gid onto the open-group stack before any handler runs, so isCurrentGroupChat(gid)
     * is already true while they are notified. The group then has its messages loaded or
     * refreshed, the notice center and controller are told, and the group becomes the active one.
     */
    public static void enterGroupChat(Long gid) {
        ChatStateStore groupMsgStore = ModuleHolders.guildMsgHolder.getAs(ChatStateStore.class);
        groupMsgStore.currentChatGidStack.push(gid);
        MessageWindow s = getGroupSession(gid.longValue());
        // A window whose loadState is 0 is filled from the local database with no callback. Any
        // other state instead gets onGroupVersionChanged with -1.
        if (s.loadState == 0) {
            LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).loadMessagesFromDb(gid, (ModuleCallbacks.ResultCallback) null);
        } else {
            LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).onGroupVersionChanged(gid, Long.valueOf(-1L));
        }
        LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).onEnterGroupChat(gid.longValue());
        onGroupChatEntered(gid.longValue());
        getGroupChatController().setActiveGroup(gid.longValue());
    }
    /**
     * Works like enterGroupChat but uses the user stack, the user message handler and
     * setActiveUser on the same controller.
     */
    public static void enterUserChat(Long uid) {
        UserMsgStore groupMsgStore = ModuleHolders.userMsgHolder.getAs(UserMsgStore.class);
        groupMsgStore.currentChatUidStack.push(uid);
        MessageWindow s = getUserSession(uid.longValue());
        if (s.loadState == 0) {
            LogTags.userMsgTag.getHandlerAs(ModuleCallbacks.MessageQueryCallbacks.class).loadMessagesFromDb(uid.longValue(), null);
        } else {
            LogTags.userMsgTag.getHandlerAs(ModuleCallbacks.MessageQueryCallbacks.class).onUserVersionChanged(uid.longValue(), -1L);
        }
        LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).onEnterUserChat(uid.longValue());
        onUserChatEntered(uid.longValue());
        getGroupChatController().setActiveUser(uid.longValue());
    }
    /**
     * Records the chat state first, then starts UserChatActivity with CLEAR_TOP and the uid under
     * "user_id". Notifications are cancelled at the end on every path.
     */
    public static void openUserChat(Context context, long uid, boolean needClose) {
        enterUserChat(Long.valueOf(uid));
        Intent intent = new Intent(context, UserChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", uid);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (needClose) {
            // needClose has no effect when the context is not an Activity. When it is, the caller
            // finishes and the right_in/left_out transition replaces the default.
            if (context instanceof Activity) {
                ((Activity)context).finish();
                ((Activity)context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }
        MessageNotifier.cancelAllNotifications(context);
    }

    public static void openUserChat(Activity context, long uid) {
        openUserChat(context, uid, false);
    }
    /**
     * Updates chat state only and starts no activity. The application context is used to cancel
     * notifications because no caller context is given.
     */
    public static void switchToUserChat(long toId) {
        enterUserChat(Long.valueOf(toId));
        MessageNotifier.cancelAllNotifications(BaseModule.application);
    }

    public static void switchToGroupChat(long toId) {
        enterGroupChat(Long.valueOf(toId));
        MessageNotifier.cancelAllNotifications(BaseModule.application);
    }
    /**
     * The popped uid is discarded. On an empty stack nothing is popped, but the notice center is
     * still told about the leave.
     */
    public static void leaveUserChat() {
        popChatUid();
    }
    public static void leaveGroupChat() {
        popChatGid();
    }

    /**
     * Same flow as openUserChat, but it opens PublicAccountChatActivity. Public accounts share the
     * user chat stack.
     */
    public static void openPublicAccountChat(Context context, long uid, boolean needClose) {
        enterUserChat(Long.valueOf(uid));
        Intent intent = new Intent(context, PublicAccountChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", uid);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (needClose) {
            if (context instanceof Activity) {
                ((Activity)context).finish();
                ((Activity)context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }
        MessageNotifier.cancelAllNotifications(context);
    }
    public static void openPublicAccountChat(Activity context, long uid) {
        openPublicAccountChat(context, uid, false);
    }

    /**
     * Entering group state pushes guildId onto the group stack. The pager index travels as an
     * extra next to "guild_id". Because the context is typed as Activity, closeSelf always takes
     * effect.
     */
    public static void openGuildDetail(Activity context, long guildId, int pagerIndex, boolean closeSelf) {
        enterGroupChat(Long.valueOf(guildId));
        Intent intent = new Intent(context, GuildDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putLong("guild_id", guildId);
        bundle.putInt("guild_detail_pager_index", pagerIndex);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (closeSelf) {
            context.finish();
            context.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
        MessageNotifier.cancelAllNotifications(context);
    }
    /**
     * Opens the first pager page and keeps the caller open.
     */
    public static void openGuildDetail(Activity context, long guildId) {
        openGuildDetail(context, guildId, 0, false);
    }


    /**
     * onLeaveChat is called before the pop, so it runs even when the stack is empty. Stack.pop
     * throws EmptyStackException in that case, and -1 is returned.
     */
    public static Long popChatGid() {
        Long gid = -1L;
        try {
            LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).onLeaveChat();
            ChatStateStore groupMsgStore = ModuleHolders.guildMsgHolder.getAs(ChatStateStore.class);
            gid = groupMsgStore.currentChatGidStack.pop();
        } catch (EmptyStackException es) {
            // no chat open: keep -1
        }
        return gid;
    }
    public static Long popChatUid() {
        Long uid = -1L;
        try {
            LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class).onLeaveChat();
            UserMsgStore groupMsgStore = ModuleHolders.userMsgHolder.getAs(UserMsgStore.class);
            uid = groupMsgStore.currentChatUidStack.pop();
        } catch (EmptyStackException es) {
            // no chat open: keep -1
        }
        return uid;
    }
    /**
     * Before GagaApp.initialized is set, this returns false without touching the stores.
     * Afterwards it matches the gid at any depth of the stack, not only the top.
     */
    public static boolean isGroupChatStacked(long gid) {
        boolean result = false;
        if(GagaApp.initialized) {
            ChatStateStore groupMsgStore = ModuleHolders.guildMsgHolder.getAs(ChatStateStore.class);
            result = groupMsgStore.currentChatGidStack.contains(Long.valueOf(gid));
        }
        return result;
    }
    public static boolean isUserChatStacked(long uid) {
        boolean result = false;
        if(GagaApp.initialized) {
            UserMsgStore groupMsgStore = ModuleHolders.userMsgHolder.getAs(UserMsgStore.class);
            result = groupMsgStore.currentChatUidStack.contains(Long.valueOf(uid));
        }
        return result;
    }
    /**
     * Unlike the stacked checks, this has no GagaApp.initialized guard; an empty stack gives -1.
     */
    public static Long peekChatGid() {
        Long gid = -1l;
        try {
            ChatStateStore groupMsgStore = ModuleHolders.guildMsgHolder.getAs(ChatStateStore.class);
            gid = groupMsgStore.currentChatGidStack.peek();
        } catch (EmptyStackException es) {
            // no chat open: keep -1
        }
        return gid;
    }
    public static Long peekChatUid() {
        Long uid = -1L;
        try {
            UserMsgStore groupMsgStore = ModuleHolders.userMsgHolder.getAs(UserMsgStore.class);
            uid = groupMsgStore.currentChatUidStack.peek();
        } catch (EmptyStackException es) {
            // no chat open: keep -1
        }
        return uid;
    }
    /**
     * The long argument is boxed before equals, so the comparison is by value. With the stack [5,
     * 9], isCurrentGroupChat(9) is true and isCurrentGroupChat(5) is false, although
     * isGroupChatStacked(5) is true. With an empty stack, isCurrentGroupChat(-1) is true.
     */
    public static boolean isCurrentGroupChat(long gid) {
        return peekChatGid().equals(gid);
    }
    public static boolean isCurrentUserChat(long uid) {
        return peekChatUid().equals(uid);
    }
    /**
     * Returns the enum ordinal of the stored login state, so comparisons depend on declaration
     * order in LoginState.
     */
    public static int getLoginStateOrdinal() {
        LoginModuleData loginState = ModuleHolders.loginHolder.getAs(LoginModuleData.class);
        return loginState.loginState.ordinal();
    }
    /**
     * Compares ordinals rather than enum identity; the result is the same because both sides use
     * the same enum.
     */
    public static boolean isLoggedOnline() {
        return getLoginStateOrdinal() == LoginModuleData.LoginState.Login_Online.ordinal();
    }
    /**
     * Reads the send cache list (getSendMsgCache). getGroupItems instead returns the message
     * window's list.
     */
    public static List<ChatMessage> getGroupMessageList(long gid) {
        return getMessageListForGroup(gid).mList;
    }

    public static List<ChatMessage> getUserMessageList(long gid) {
        return getMessageListForUser(gid).mList;
    }

    /**
     * The message is looked up in the session window by timestamp, boxed to Long, and sequence
     * number together.
     */
    public static ChatMessage getGroupMessage(long gid, long time, int seq) {
        return getGroupSession(gid).getMessage(Long.valueOf(time), seq);
    }

    public static ChatMessage getUserMessage(long uid, long time, int seq) {
        return getUserSession(uid).getMessage(Long.valueOf(time), seq);
    }
    public static List<ChatMessage> getGroupItems(long gid){
        return getGroupSession(gid).mList;
    }
    public static List<ChatMessage> getUserItems(long uid){
        return getUserSession(uid).mList;
    }
    /**
     * The same notice list from the guild message handler also receives user-chat events, so
     * enterUserChat goes through it too.
     */
    public static MessageNotifier2 getGroupChatController(){
        return LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).getNoticeList();
    }
    public static MessageWindow getGroupSession(long gid) {
        return LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).getMsgContainer(gid);
    }
    public static MessageList getMessageListForGroup(long gid) {
        return LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).getSendMsgCache(gid);
    }
    public static MessageWindow getUserSession(long uid) {
        return LogTags.userMsgTag.getHandlerAs(ModuleCallbacks.MessageQueryCallbacks.class).getMsgContainer(uid);
    }
    public static MessageList getMessageListForUser(long uid) {
        return LogTags.userMsgTag.getHandlerAs(ModuleCallbacks.MessageQueryCallbacks.class).getSendMsgCache(uid);
    }
    public static void onGroupChatEntered(long gid) {
        getGroupChatController().notifyGroupChatEntered(Long.valueOf(gid));
    }
    public static void onUserChatEntered(long uid) {
        getGroupChatController().notifyUserChatEntered(Long.valueOf(uid));
    }
    public static GroupMsg toGroupMessage(JDb.JGroupMessageNotice msgNotice) {
        if(msgNotice == null || msgNotice.refMsg == null) {

        }
        return null;
    }

    /**
     * Reads a cached flag from the network holder and queries no system service.
     */
    public static boolean isWifiNetwork() {
        final NetworkStatus networkStat = ModuleHolders.netHolder.getAs(NetworkStatus.class);
        return networkStat.networkWifi;
    }

    /**
     * On the main thread the toast is shown right away. Elsewhere an
     * ErrCodeNotifier is posted to the main thread.
     */
    public static void handleErrorCode(Object sender, ErrCode errCode) {
        if(DebugFlags.isMainThread()) {
            showErrorMessage(sender, null, errCode);
        } else {
            ErrCodeNotifier notifier = new ErrCodeNotifier(sender, errCode);
            runOnMainThread(notifier);
        }
    }
    /**
     * Wire.get replaces a null errCode with Result.DEFAULT_CODE before the switch. A non-null msg
     * skips the lookup and is shown as given. A code with no case falls to the generic
     * handle_failed text. Every path ends with a toast and a log entry, except NoMobilePhone with
     * an Activity sender.
     */
    public static void showErrorMessage(Object sender, String msg, ErrCode errCode) {
        ErrCode code = Wire.get(errCode, Result.DEFAULT_CODE);
        if (msg == null) {
            switch (code) {
                case ServerError:
                    msg = BaseModule.application.getString(R.string.server_error);
                    break;
                case DatabaseError:
                    msg = BaseModule.application.getString(R.string.database_error);
                    break;
                case UnkownRequest:
                    msg = BaseModule.application.getString(R.string.unknown_request);
                    break;
                case NameInvalid:
                    msg = BaseModule.application.getString(R.string.name_invalid);
                    break;
                case UserNickConlict:
                    msg = BaseModule.application.getString(R.string.user_nick_conflict);
                    break;
                case UserNickContainBadChar:
                    msg = BaseModule.application.getString(R.string.user_nick_bad_code);
                    break;
                case UserNickTooLong:
                    msg = BaseModule.application.getString(R.string.user_nick_too_long);
                    break;
                case UserNickTooShort:
                    msg = BaseModule.application.getString(R.string.user_nick_too_short);
                    break;
                case PasswordInvalid:
                    msg = BaseModule.application.getString(R.string.register_pwd_illegal);
                    break;
                case UserNotExist:
                    msg = BaseModule.application.getString(R.string.login_failed_not_exsit);
                    break;
                case UserMsgSendFailedInBlacklist:
                    msg = BaseModule.application.getString(R.string.user_msg_send_fail_in_blacklist);
                    break;
                case GroupNotExist:
                    msg = BaseModule.application.getString(R.string.group_not_exist);
                    break;
                case GroupOthersDisposed:
                    msg = BaseModule.application.getString(R.string.group_other_disposed);
                    break;
                case GroupMemberAlready:
                    msg = BaseModule.application.getString(R.string.group_member_already);
                    break;
                case GroupOwner:
                    msg = BaseModule.application.getString(R.string.group_owner);
                    break;
                case GroupNotOwner:
                    msg = BaseModule.application.getString(R.string.group_not_owner);
                    break;
                case GroupNotMember:
                    msg = BaseModule.application.getString(R.string.group_not_member);
                    break;
                case MobilePhoneInvalid:
                    msg = BaseModule.application.getString(R.string.phone_num_illegal);
                    break;
                case MobilePhoneBoundWithOtherUser:
                    msg = BaseModule.application.getString(R.string.register_send_mms_fail_boundwithother);
                    break;
                case MobilePhoneBindSendSmsError:
                    msg = BaseModule.application.getString(R.string.register_send_mms_fail);
                    break;
                case MobilePhoneBindIdentifyingCodeError:
                    msg = BaseModule.application.getString(R.string.verifycode_error);
                    break;
                case MobilePhoneBindIdentifyingCodeExpired:
                    msg = BaseModule.application.getString(R.string.verifycode_expired);
                    break;

                case YYBindTokenInvalid:
                    msg = BaseModule.application.getString(R.string.yy_bind_token_invalid);
                    break;
                case YYBindTokenVerifyError:
                    msg = BaseModule.application.getString(R.string.yy_bind_token_verify_error);
                    break;
                case YYBoundWithOtherUser:
                    msg = BaseModule.application.getString(R.string.yy_bound_with_other_user);
                    break;
                case YYBoundWithMe:
                    msg = BaseModule.application.getString(R.string.yy_bound_with_me);
                    break;
                case YYBoundWithoutAnybody:
                    msg = BaseModule.application.getString(R.string.yy_bound_without_anybody);
                    break;
                case GroupTooManyManager:
                    msg = BaseModule.application.getString(R.string.group_too_many_manager);
                    break;
                case GroupTooManyEilteMember:
                    msg = BaseModule.application.getString(R.string.group_too_many_el);
                    break;
                case GroupTooManyOldHeadMember:
                    msg = BaseModule.application.getString(R.string.group_too_many_oh);
                    break;
                case GroupTooManySeniorMember:
                    msg = BaseModule.application.getString(R.string.group_too_many_sm);
                    break;

                case GroupMemberNotFound:
                    msg = BaseModule.application.getString(R.string.group_member_not_found);
                    break;
                case GroupMemberModifyRolerYourself:
                    msg = BaseModule.application.getString(R.string.group_member_modify_roler_yourself);
                    break;
                case GroupAppNotPrivilege:
                    msg = BaseModule.application.getString(R.string.group_app_not_privilege);
                    break;
                case GroupAppParamInvalid:
                    msg = BaseModule.application.getString(R.string.group_app_param_invalid);
                    break;
                case GroupAppWriteConflict:
                    msg = BaseModule.application.getString(R.string.group_app_write_conflict);
                    break;

                case GroupTooManyMember:
                    msg = BaseModule.application.getString(R.string.group_too_many_member);
                    break;
                case GroupCountLimitCreate:
                    msg = BaseModule.application.getString(R.string.group_count_create_limit);
                    break;
                case GroupCountLimitJoin:
                    // instanceof is already false for null. An apply-message item gets the text
                    // about the other party's limit; any other sender gets the text about the
                    // user's own limit.
                    if (sender != null && sender instanceof ApplyMessageFolderItem) {
                        msg = BaseModule.application.getString(R.string.group_count_limit_other);
                    } else {
                        msg = BaseModule.application.getString(R.string.group_count_limit);
                    }
                    break;
                case GroupRefuseAnybody:
                    msg = BaseModule.application.getString(R.string.group_refuse_any_body);
                    break;
                case GroupApproving:
                    msg = BaseModule.application.getString(R.string.group_approving);
                    break;
                case GroupMemberNotPrivilegeToModify:
                    msg = BaseModule.application.getString(R.string.group_member_not_privilege_to_modify);
                    break;
                case GroupNotPrivilege:
                    msg = BaseModule.application.getString(R.string.group_not_privilege);
                    break;
                case IdAllocDBError:
                    msg = BaseModule.application.getString(R.string.id_alloc_db_error);
                    break;
                case IdAllocInviteCodeNotFound:
                    msg = BaseModule.application.getString(R.string.id_alloc_invite_code_not_found);
                    break;
                case IdAllocInviteCodeIsAllocated:
                    msg = BaseModule.application.getString(R.string.id_alloc_invite_code_allocated);
                    break;
                case IdAllocInviteCodeNotFoundWithMoreThenOneGroup:
                    msg = BaseModule.application.getString(R.string.IdAllocInviteCodeNotFoundWithMoreThenOneGroup);
                    break;
                case GiftExpired:
                    msg = BaseModule.application.getString(R.string.gift_expired);
                    break;
                case GiftRepeatPick:
                    msg = BaseModule.application.getString(R.string.gift_repeat_pick);
                    break;
                case GiftDistributionError:
                    msg = BaseModule.application.getString(R.string.gift_distribution_error);
                    break;
                case GoldCoinRepeatIncrErr:
                    msg = BaseModule.application.getString(R.string.goldcoin_repeat_incr);
                    break;
                case GoldCoinOverCheckInGroupErr:
                    msg = BaseModule.application.getString(R.string.goldcoin_over_checkin_group);
                    break;
                case UserNotFriends:
                    msg = BaseModule.application.getString(R.string.not_friends);
                    break;
                case GroupMsgSendForbid:
                    msg = BaseModule.application.getString(R.string.group_msg_send_forbid);
                    break;
                case UserNotAdmin:
                    msg = BaseModule.application.getString(R.string.user_not_admin);
                    break;
                case NoMobilePhone:
                    // This branch runs only when msg was null. An Activity sender gets a
                    // bind-phone dialog and the method returns with no toast or log. Any other
                    // sender gets the toast and log inline, then returns before the shared ending.
                    if(sender != null && sender instanceof Activity) {
                        BindMobilePhoneDialog dialog = new BindMobilePhoneDialog((Activity)sender);
                        dialog.show();
                        return;
                    }
                    msg = BaseModule.application.getString(R.string.bind_mobile_before_use_function);
                    ToastUtil.showToast(msg);
                    Logger.error(sender, "Exception ErrCode = " + code);

                    return;
                case ContactFriendsLimit:
                    msg = BaseModule.application.getString(R.string.friend_limit);
                    break;
                case ContactFriendsLimitPeer:
                    msg = BaseModule.application.getString(R.string.friend_limit_peer);
                    break;
                default:
                    msg = BaseModule.application.getString(R.string.handle_failed);
                    break;
            }
        }
        ToastUtil.showToast(msg);
        Logger.error(sender, "Exception ErrCode = " + code);
    }

    /**
     * The raw result is logged before mapping. Cases compare against the generated _VALUE int
     * constants, so an unlisted number falls to default.
     */
    public static void showLoginError(int result) {
        String msg = null;
        Logger.error(null, "Login Exception ErrCode = " + result);
        switch (result) {
            case UserLoginRes.UserLoginResult.LoginFailedNotExist_VALUE:
                msg = BaseModule.application.getString(R.string.login_failed_not_exsit);
                break;
            case UserLoginRes.UserLoginResult.LoginFailedPassword_VALUE:
                msg = BaseModule.application.getString(R.string.login_failed_password_error);
                break;
            case UserLoginRes.UserLoginResult.LoginFailedServer_VALUE:
                msg = BaseModule.application.getString(R.string.login_failed_server);
                break;
            case UserLoginRes.UserLoginResult.LoginFailedIdentifyCode_VALUE:
                msg = BaseModule.application.getString(R.string.verifycode_error);
                break;
            case UserLoginRes.UserLoginResult.LoginFailedMacid_VALUE:
                msg = BaseModule.application.getString(R.string.macid_error);
                break;
            // No text is set, so the null check below shows no toast for this result.
            case UserLoginRes.UserLoginResult.LoginFailedOldVersion_VALUE:
                break;
            case UserLoginRes.UserLoginResult.LoginFailedForbidden_VALUE:
                msg = BaseModule.application.getString(R.string.login_failed_forbidden);
                break;

            default:
                // Unknown results show the network-retry text when no network is available, and
                // the generic failure text otherwise.
                if (!NetworkUtils.isNetworkAvailable()) {
                    msg = BaseModule.application.getString(R.string.net_problem_please_retry);
                    Logger.error(null, "unknown login error");
                } else {
                    msg = BaseModule.application.getString(R.string.login_failed_unkonw);
                }
        }
        if(msg != null) {
            ToastUtil.showToast(msg);
        }
    }

    /**
     * The GroupInfo carries only the gid and the new approve setting. modifyGroupInfo in the group
     * handler sends it, and the callback gets the outcome.
     */
    public static void sendGroupApprove(long gid, GroupApprove newVal, RequestManager.RequestCallback callback){
        GroupInfo data = new GroupInfo.Builder()
                .gid(gid)
                .approve(newVal)
                .build();
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).modifyGroupInfo(data, callback);
    }
    public static void copyToClipboard(String text, Context context){
        // Below SDK 11 the older android.text ClipboardManager with setText is used. From 11 on,
        // the text goes in as a plain-text ClipData with a fixed label.
        if (Build.VERSION.SDK_INT < 11) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text);
        } else {
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text label", text));
        }
    }



    /**
     * Returns true when the dialog is shown, without starting the game here. Otherwise it returns
     * whatever runGame in the game handler reports.
     */
    public static boolean showStartGameDialog(Activity activity, JDb.JGameInfo mGameInfo) {
        // Short-circuit order means the settings are read only on MIUI. Both conditions must hold:
        // the first setting is true (default true) and the integer stored under the second key is
        // below 3 (default 0).
        if (ScreenUtils.isMiui && SettingsStore.getValue("Key_Setting_ShowFloatWindowMainTitleTips", Boolean.valueOf(true)).booleanValue() && (SettingsStore.getValue("Key_Setting_MiuiStartGameDialog", Integer.valueOf(0)).intValue() < 3)) {
            MiuiFirstStartGameDialog dlg = new MiuiFirstStartGameDialog(activity, mGameInfo);
            dlg.show();
            return true;
        } else {
            return LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).runGame(mGameInfo);
        }
    }

}
