/*
 * Sends chat messages by working through each message's list of processing steps. sendMessage
 * reports the message to MessageSyncManager and dispatches it, and dispatchSend runs the first
 * pending step. An upload step uploads one queued file; its callback reaches onUploadResult and
 * onUploadPartDone, which add the result to the extra and call dispatchSend again. When a step has
 * no files left it is removed, and once no steps remain the text goes out as a group or user
 * request. Replies, failures and timeouts are reported through the center's onGroupMessageSent.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.http.HttpModuleData;
import com.duowan.gaga.module.msg.MessageTypes;

import java.util.LinkedList;
import java.util.List;

import protocol.GroupMsg;
import protocol.GroupMsgSendReq;
import protocol.PType;
import protocol.Result;
import protocol.SPGroupMsg;
import protocol.SPUserMsg;
import protocol.UserMsg;

public class MessageSender {
    /**
     * A singleton created on first use; the constructor binds it to MessageSyncManager's instance.
     */
    private static MessageSender instance;
    private MessageSyncManager center;

    static {
        instance = null;
    }

    public static MessageSender getInstance() {
        if (instance == null) {
            instance = new MessageSender();
        }
        return instance;
    }

    private MessageSender() {
        this.center = MessageSyncManager.getInstance();
    }

    public void sendMessage(final ChatMessage message) {
        this.center.onSendMessageAdded(message);
        dispatchSend(message);
    }

    /**
     * With no steps, the message's subType chooses between topic handling and a plain text send.
     * Otherwise only the first step runs, and it is removed only after its uploads finish, so each
     * repeated call keeps working on the same step.
     */
    private void dispatchSend(ChatMessage message) {
        LinkedList<MessageTypes.MessageSendProcessing> processings;
        if (message.msgKey != null) {
            processings = message.msgKey.steps;
        } else {
            processings = null;
        }
        if (processings == null || processings.isEmpty()) {
            switch (message.subType) {
                case MessageSubType_Topic:
                    handleTopicMessage(message);
                    break;
                default:
                    sendTextMessage(message);
                    break;
            }
            return;
        }
        dispatchByProcessing(message, processings.getFirst());
    }

    private void dispatchByProcessing(ChatMessage message, MessageTypes.MessageSendProcessing processing) {
        switch (processing) {
            case MessageSendProcessing_CreateTopic:
                handleTopicMessage(message);
                return;
            case MessageSendProcessing_SendText:
                sendTextMessage(message);
                return;
            case MessageSendProcessing_UploadImage:
                uploadImage(message);
                return;
            case MessageSendProcessing_UploadVideo:
                uploadVideo(message);
                return;
            case MessageSendProcessing_UploadVoice:
                uploadVoice(message);
                return;
            default:
                return;
        }
    }

    /**
     * Uploads only the first queued path; onUploadPartDone then removes that path and dispatches
     * again, so the next path is uploaded on the next pass. An empty queue reports failure with
     * the message's own version.
     */
    private void uploadImage(ChatMessage message) {
        LinkedList<String> paths = message.msgKey.texts;
        if (paths.isEmpty()) {
            this.center.onGroupMessageSent(MessageTypes.MessageSendResult.MessageSendResult_failed, message, Long.valueOf(message.version));
            Logger.e(this, "upload image empty");
            DebugAssert.check(false);
            return;
        }
        ImageUploadHelper.uploadImage(paths.getFirst(), new ImageUploadCallback(this, message));
    }

    /**
     * An empty queue is handled the same way as for images; otherwise a VoiceUploadTask is handed
     * to Ln.postDelayedOnThread with WorkingThread and 250L.
     */
    private void uploadVoice(final ChatMessage message) {
        LinkedList<String> paths = message.msgKey.texts;
        if (paths.isEmpty()) {
            this.center.onGroupMessageSent(MessageTypes.MessageSendResult.MessageSendResult_failed, message, Long.valueOf(message.version));
            Logger.e(this, "upload voice empty");
            DebugAssert.check(false);
            return;
        }
        Ln.postDelayedOnThread(Ln.RunnbaleThread.WorkingThread, new VoiceUploadTask(this, paths, message), 250L);
    }

    /**
     * Uploads the first queued path through the upload callbacks obtained from LogTags.httpTag.
     */
    private void uploadVideo(ChatMessage message) {
        LinkedList<String> paths = message.msgKey.texts;
        if (paths.isEmpty()) {
            this.center.onGroupMessageSent(MessageTypes.MessageSendResult.MessageSendResult_failed, message, Long.valueOf(message.version));
            Logger.e(this, "upload voice empty");
            DebugAssert.check(false);
            return;
        }
        LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).uploadVideo(paths.getFirst(), new VideoUploadCallback(this, message));
    }

    /**
     * The image, voice and video upload callbacks all arrive here. A Failed result reports the
     * send as failed with message.version, and any other result counts as a finished part.
     */
    final void onUploadResult(ChatMessage message, HttpModuleData.EHttpResult result, String path, String extend) {
        if (result == HttpModuleData.EHttpResult.Failed) {
            this.center.onGroupMessageSent(MessageTypes.MessageSendResult.MessageSendResult_failed, message, Long.valueOf(message.version));
        } else {
            onUploadPartDone(message, path, extend);
        }
    }

    /**
     * The reported path must equal the queued string; if it does not, the path stays queued and
     * the same file is uploaded again on the next dispatch.
     */
    private void onUploadPartDone(ChatMessage message, String path, String extend) {
        List paths = message.msgKey.texts;
        List tags = message.msgKey.tags;
        paths.remove(path);
        // remember whether the uploaded file was a gif
        if (path.endsWith(".gif")) {
            tags.add(MessageTypes.SendPlan.ENABLED);
        } else {
            tags.add(MessageTypes.SendPlan.DISABLED);
        }
        // The placeholder extra is replaced by the first upload's result. For images, each later
        // upload appends a colon, the previous file's tag, a dot and the new result, and that tag
        // is used up. For example, a.gif then b.jpg with results ra and rb give ra, then
        // ra:ENABLED.rb.
        if (message.parsedContent.getExtra().equals("temp_message_details")) {
            message.parsedContent.withExtra(extend);
        } else if (message.subType == MessageTypes.MessageSubType.MessageSubType_Image) {
            message.parsedContent.withExtra(message.parsedContent.getExtra() + ":" + (String) tags.get(0) + "." + extend);
            tags.remove(0);
        } else {
            message.parsedContent.withExtra(message.parsedContent.getExtra() + "." + extend);
        }
        if (paths.isEmpty()) {
            // After the last image, its tag is appended only when the extra has more than one
            // segment, so the example ends as ra:ENABLED.rb:DISABLED; the extra of a single image
            // gets no tag.
            if (message.subType == MessageTypes.MessageSubType.MessageSubType_Image && message.parsedContent.getExtra().split("\\.").length > 1) {
                message.parsedContent.withExtra(message.parsedContent.getExtra() + ":" + (String) tags.get(0));
                tags.remove(0);
            }
            // Removing the finished step lets the next dispatchSend move on to the following step
            // or, if none is left, to the text send.
            message.msgKey.steps.removeFirst();
        }
        // The stored group or user message text is refreshed from the re-encoded body before
        // sending goes on.
        if (message.isGroupMessage()) {
            message.groupMessage.message = message.parsedContent.getMessage();
        } else if (message.isUserMessage()) {
            message.userMessage.message = message.parsedContent.getMessage();
        }
        dispatchSend(message);
    }

    private void sendTextMessage(final ChatMessage message) {
        if (message.isGroupMessage()) {
            sendGroupMessage(message);
        } else {
            DebugAssert.check(message.isUserMessage());
            sendUserMessage(message);
        }
    }

    /**
     * Group text goes out as a PGroupMsg send request with a 15000L timeout, and
     * GroupMsgSendCallback routes the reply or the timeout back here.
     */
    private void sendGroupMessage(final ChatMessage message) {
        RequestManager.create(buildSendRequest(message)).setType(PType.PGroupMsg).setRequestCode(SPGroupMsg.PGroupMsgSendReq).setResponseCode(SPGroupMsg.PGroupMsgSendRes).setTimeout(15000L).setCallback(new GroupMsgSendCallback(this, message)).send();
    }

    /**
     * User text uses the PUserMsg codes and UserMsgSendCallback and is otherwise sent the same
     * way.
     */
    private void sendUserMessage(final ChatMessage message) {
        RequestManager.create(buildSendRequest(message)).setType(PType.PUserMsg).setRequestCode(SPUserMsg.PUserMsgSendReq).setResponseCode(SPUserMsg.PUserMsgSendRes).setTimeout(15000L).setCallback(new UserMsgSendCallback(this, message)).send();
    }

    /**
     * Reports success or failure with the server's revision, and passes a failed result's code to
     * Ln.handleErrorCode; user replies go through the same onGroupMessageSent as group replies.
     */
    void handleUserSendRespond(Response response, ChatMessage message) {
        Result result = response.getBody().result;
        this.center.onGroupMessageSent(result.success.booleanValue() ? MessageTypes.MessageSendResult.MessageSendResult_success : MessageTypes.MessageSendResult.MessageSendResult_failed, message, result.revision);
        if (!result.success.booleanValue()) {
            Ln.handleErrorCode(this, result.code);
        }
    }

    /**
     * A timeout has no server revision, so the message's own version is reported.
     */
    final void handleUserSendTimeout(Response response, ChatMessage message) {
        this.center.onGroupMessageSent(MessageTypes.MessageSendResult.MessageSendResult_timeout, message, Long.valueOf(message.version));
    }

    final void handleGroupSendRespond(Response response, ChatMessage message) {
        Result result = response.getBody().result;
        this.center.onGroupMessageSent(result.success.booleanValue() ? MessageTypes.MessageSendResult.MessageSendResult_success : MessageTypes.MessageSendResult.MessageSendResult_failed, message, result.revision);
        if (!result.success.booleanValue()) {
            Ln.handleErrorCode(this, result.code);
        }
    }

    final void handleGroupSendTimeout(Response response, ChatMessage message) {
        this.center.onGroupMessageSent(MessageTypes.MessageSendResult.MessageSendResult_timeout, message, Long.valueOf(message.version));
    }

    /**
     * Any message that is not a group message is treated as a user message, and only DebugAssert
     * checks this.
     */
    private Response buildSendRequest(ChatMessage message) {
        if (message.isGroupMessage()) {
            return buildGroupSendPacket(message);
        }
        DebugAssert.check(message.isUserMessage());
        return buildUserSendPacket(message);
    }

    /**
     * Wraps the message's GroupMsg together with its group id in a send request and copies
     * message.seq into the packet header.
     */
    private Response buildGroupSendPacket(ChatMessage message) {
        GroupMsg msg = message.toGroupMsg();
        Response response = Ln.buildMessage(PType.PGroupMsg, SPGroupMsg.PGroupMsgSendReq, Ln.newBodyBuilder().groupMsgSendReq(GroupMsgSendReq.newBuilder().gid(message.groupId).msg(msg).build()).build());
        response.getHeader().seq = message.seq;
        return response;
    }

    private Response buildUserSendPacket(ChatMessage message) {
        UserMsg msg = message.toUserMsg();
        Response response = Ln.buildMessage(PType.PUserMsg, SPUserMsg.PUserMsgSendReq, Ln.newBodyBuilder().userMsg(msg).build());
        response.getHeader().seq = message.seq;
        return response;
    }

    private void handleTopicMessage(ChatMessage message) {
    }
}
