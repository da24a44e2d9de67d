/*
 * Receives server pushes and login-related replies, and routes each push to the module that owns
 * its data. While block mode is active, pushes are queued; they are replayed in arrival order once
 * every enterBlockMode call has been matched by leaveBlockMode. When a push carries its payload
 * inline, dispatchPush wraps it in a synthetic list response and announces it through
 * E_ProtoArrivedLocalClient. Otherwise it asks the owning module to sync to the pushed revision.
 * The last login reply is kept so that a later read-revision reply can schedule one delayed
 * session-change event.
 */
package unnamed;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.squareup.wire.Wire;

import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import protocol.GroupApp;
import protocol.GroupAppList;
import protocol.GroupAppListRes;
import protocol.GroupListIncrement;
import protocol.GroupListRes;
import protocol.GroupMsg;
import protocol.GroupMsgList;
import protocol.GroupMsgListRes;
import protocol.MsgPush;
import protocol.MsgPushType;
import protocol.PType;
import protocol.ProtoBody;
import protocol.Result;
import protocol.SPGroup;
import protocol.SPGroupApp;
import protocol.SPGroupMsg;
import protocol.SPUserMsg;
import protocol.UserLoginRes;
import protocol.UserMsg;
import protocol.UserMsgList;
import protocol.UserMsgListRes;

public class MsgPushModule extends BaseModule implements ModuleCallbacks.SimpleCallbacks {
	/**
	 * Set by onLoginAck and cleared once onMsgReadRevisionGetRes has scheduled the session-change
	 * event, so each stored new-session login schedules it at most once.
	 */
	private UserLoginRes loginResult;
	/**
	 * Nesting depth of block mode; pushes are queued while it is above zero.
	 */
	private AtomicInteger blockCount;
	/**
	 * Pushes held back during block mode, drained by the leaveBlockMode call that brings the depth
	 * to zero.
	 */
	private ConcurrentLinkedQueue<Response> blockedPushes;
	private GroupDataModule pushHandler;

	private NoticeEventListener worker = new NoticeEventListener(application);

	/**
	 * The ProtoHandler methods below serve the replies once this object is registered with
	 * Response. The "sessionchange" command posts E_SessionChange one second after it runs.
	 */
	public MsgPushModule() {
		this.blockCount = new AtomicInteger(0);
		this.blockedPushes = new ConcurrentLinkedQueue<Response>();
		this.pushHandler = new GroupDataModule();
		ModuleHolders.pushHolder.attach(this, this.pushHandler);
		Response.register(this);
		EventCenter.register(worker);
		LogHelper.logDebug(this);
		ContentChecker.getInstance().register("sessionchange", new SessionChangeListener(this));
	}

	@ProtoHandler(type = 25, subType = 51, mainThread = false)
	public void onMsgReadRevisionGetRes(Response resp) {
		// Read revisions go to the group chat controller on the database queue before the session
		// check, so they are handled whether or not a new session follows.
		JDb.post(new MsgReadRevisionTask(this, resp));
		// Only a stored successful login that reported a new session goes past this point; any
		// other stored reply, or none, returns here.
		if ((loginResult == null) || (loginResult.result != UserLoginRes.UserLoginResult.LoginSuccessed)
				|| (loginResult.newsession == null) || (!loginResult.newsession.booleanValue())) {
			return;
		}
		// The event is posted one second later, and loginResult is cleared so that a second
		// read-revision reply does not post it again.
		JDb.post(new SessionChangeRetryTask(this), 1000L);
		loginResult = null;
	}

	@ProtoHandler(type = 1, subType = 1, mainThread = false)
	public void onLoginAck(Response resp) {
		// The reply is stored even when the login failed; onMsgReadRevisionGetRes checks it again
		// later.
		loginResult = resp.getBody().userLoginRes;
		if ((loginResult.result != UserLoginRes.UserLoginResult.LoginSuccessed) || (loginResult.newsession == null)) {
			return;
		}
		if (loginResult.newsession.booleanValue())
			Ln.getGroupChatController().onNewSession();
	}

	@ProtoHandler(type = 6, subType = 0, mainThread = false)
	public void onPushPack(Response response) {
		MsgPush push = response.getBody().msgPush;

		if (blockCount.get() > 0) {
			blockedPushes.add(response);
			Logger.info(this,
					new StringBuilder().append("accept push: ").append(response.getHeader().toString())
							.append(" but we are in block mode").toString());
		} else {
			dispatchPush(push, response);
		}
	}

	@ProtoHandler(type = 5, subType = 33, mainThread = false)
	public void onGroupMsgPushSubRes(Response resp) {
		Result result = resp.getBody().groupMsgPushSubRes.result;

		if (result.success.booleanValue()) {
		}
	}

	@ProtoHandler(type = 1, subType = 17, mainThread = false)
	public void onSessionResumeRes(Response resp) {
		Result result = resp.getBody().result;
		Logger.info(this, result.toString());
	}

	@Override
	public void enterBlockMode() {
		blockCount.incrementAndGet();
	}

	@Override
	public void leaveBlockMode() {
		// Only the call that returns the depth to zero replays the queue; nested leaves return
		// early.
		int v = blockCount.decrementAndGet();

		if (v != 0)
			return;
		if (blockedPushes.isEmpty())
			return;

		// The queue is copied and cleared before dispatching, so the pushes handled below are not
		// replayed a second time.
		Object dispatchs[] = blockedPushes.toArray();
		blockedPushes.clear();
		if ((dispatchs == null) || (dispatchs.length <= 0))
			return;

		for (Object d : dispatchs) {
			// Entries whose class is not exactly Response, including any subclass, are logged and
			// skipped.
			if ((d == null) || (d.getClass() != Response.class)) {
				Logger.error(this, "wrong object in block queue:%s", new Object[] {
						d != null ? d.getClass().toString() : "null" });
				continue;
			}

			Response response = (Response) d;
			dispatchPush(response.getBody().msgPush, response);
		}
	}

	private void dispatchPush(MsgPush push, Response response) {
		// Wire.get substitutes the message defaults for fields the push left unset.
		long gid = Wire.get(push.gid, MsgPush.DEFAULT_GID).longValue();
		long revision = Wire.get(push.revision, MsgPush.DEFAULT_REVISION).longValue();
		long uid = Wire.get(push.uid, MsgPush.DEFAULT_UID).longValue();
		MsgPushType msgType = Wire.get(push.pushtype, MsgPush.DEFAULT_PUSHTYPE);
		Logger.info(this, new StringBuilder().append("accept push: ").append(push.toString()).toString());

		ModuleCallbacks.GroupApplyCallbacks imCb = null;

		// For a group list push, an inline increment is wrapped as a one-item GroupListRes at the
		// pushed revision. In both branches the group sort handler then gets the revision hint.
		if (msgType == MsgPushType.PPushGroupListUpdate) {
			if (response.body.groupListIncrement != null) {
				// The header gets the list-reply type and subtype with no flags, so listeners see
				// the same codes a server list reply carries.
				Response resp = new Response();
				resp.header = new Response.Header();
				resp.header.high = (byte) PType.PGroup.getValue();
				resp.header.low = (byte) SPGroup.PGroupListRes.getValue();
				resp.header.flags = 0;
				GroupListRes res = GroupListRes.newBuilder().revision(Long.valueOf(revision))
						.increment(Arrays.asList(new GroupListIncrement[] { response.body.groupListIncrement }))
						.build();
				resp.body = ProtoBody.newBuilder().groupListRes(res).build();

				LogTags.localClientTag.getHandler().notifyEvent("E_ProtoArrivedLocalClient", resp);
				ModuleCallbacks.GroupSortCallbacks grl = LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class);

				grl.onRevisionHint(Long.valueOf(revision));
			} else {
				ModuleCallbacks.GroupSortCallbacks grl = LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class);
				grl.onRevisionHint(Long.valueOf(revision));
			}
		} else if (msgType == MsgPushType.PPushGroupManagerMsgUpdate) {
			imCb = LogTags.guildManagerTag.getHandlerAs(ModuleCallbacks.GroupApplyCallbacks.class);

			imCb.requestManagerMessages(gid, revision);
		} else if (msgType == MsgPushType.PPushGroupMsgUpdate) {
			// An inline group message becomes a successful one-message list for gid at the pushed
			// revision. Without one, the message notifier is told that the group's version
			// changed.
			if (response.body.groupMsg != null) {
				Response resp = new Response();
				resp.header = new Response.Header();
				resp.header.high = (byte) PType.PGroupMsg.getValue();
				resp.header.low = (byte) SPGroupMsg.PGroupMsgListRes.getValue();
				resp.header.flags = 0;
				GroupMsgListRes res = GroupMsgListRes.newBuilder()
						.result(Result.newBuilder().gid(Long.valueOf(gid)).revision(Long.valueOf(revision))
								.success(Boolean.valueOf(true)).build())
						.msglists(Arrays.asList(new GroupMsgList[] { GroupMsgList.newBuilder().gid(Long.valueOf(gid))
								.revision(Long.valueOf(revision))
								.msgs(Arrays.asList(new GroupMsg[] { response.body.groupMsg })).build() }))
						.build();
				resp.body = ProtoBody.newBuilder().groupMsgListRes(res).build();
				LogTags.localClientTag.getHandler().notifyEvent("E_ProtoArrivedLocalClient", resp);
			} else {
				ModuleCallbacks.MessageNotifierCallbacks msgCb = LogTags.guildMsgTag
						.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class);
				msgCb.onGroupVersionChanged(Long.valueOf(gid), Long.valueOf(revision));
			}
		} else if (msgType == MsgPushType.PPushContactUpdate) {
			ModuleCallbacks.ContactCallbacks contacts = LogTags.contactTag
					.getHandlerAs(ModuleCallbacks.ContactCallbacks.class);
			contacts.syncContacts(Long.valueOf(revision).longValue());
		} else if (msgType == MsgPushType.PPushContactApplyUpdate) {
			ModuleCallbacks.ContactCallbacks contacts = LogTags.contactTag
					.getHandlerAs(ModuleCallbacks.ContactCallbacks.class);
			contacts.syncContactApplies(revision, RequestManager.NO_OP_CALLBACK);
		} else if (msgType == MsgPushType.PPushUserMsgUpdate) {
			ModuleCallbacks.MessageQueryCallbacks Cb = null;
			if (response.body.userMsg != null) {
				Response resp = new Response();
				resp.header = new Response.Header();
				resp.header.high = (byte) PType.PUserMsg.getValue();
				resp.header.low = (byte) SPUserMsg.PUserMsgListRes.getValue();
				resp.header.flags = 0;
				// Unlike the group cases, the synthetic user list is keyed by the push's peeruid
				// rather than its uid.
				UserMsgListRes res = UserMsgListRes.newBuilder()
						.result(Result.newBuilder().uid(push.peeruid).revision(Long.valueOf(revision))
								.success(Boolean.valueOf(true)).build())
						.msglists(Arrays.asList(new UserMsgList[] { UserMsgList.newBuilder()
								.uid(push.peeruid).revision(Long.valueOf(revision))
								.msgs(Arrays.asList(new UserMsg[] { response.body.userMsg })).build() }))
						.build();
				resp.body = ProtoBody.newBuilder().userMsgListRes(res).build();
				LogTags.localClientTag.getHandler().notifyEvent("E_ProtoArrivedLocalClient", resp);
			} else {
				// If the uid's session is not loaded yet, its messages are loaded from the
				// database with a callback holding uid and revision. Otherwise the version change
				// is reported directly.
				if (!Ln.getUserSession(uid).isLoaded()) {
					Cb = LogTags.userMsgTag.getHandlerAs(ModuleCallbacks.MessageQueryCallbacks.class);
					Cb.loadMessagesFromDb(uid, new LongPairResultCallback(this, uid, revision));
				} else {
					Cb = LogTags.userMsgTag.getHandlerAs(ModuleCallbacks.MessageQueryCallbacks.class);
					Cb.onUserVersionChanged(Long.valueOf(uid).longValue(), Long.valueOf(revision).longValue());
				}
			}
		} else if (msgType == MsgPushType.PPushGroupAppUpdate) {
			ModuleCallbacks.GroupAppCallbacks groupApp = null;

			// An inline group app is wrapped the same way, as a one-app GroupAppListRes for gid at
			// the revision; without one, the app handler syncs to that revision.
			if (response.body.groupApp != null) {
				Response resp = new Response();
				resp.header = new Response.Header();
				resp.header.high = (byte) PType.PGroupApp.getValue();
				resp.header.low = (byte) SPGroupApp.PGroupAppListRes.getValue();
				resp.header.flags = 0;
				GroupAppListRes res = GroupAppListRes.newBuilder()
						.result(Result.newBuilder().gid(Long.valueOf(gid)).revision(Long.valueOf(revision))
								.success(Boolean.valueOf(true)).build())
						.applist(Arrays.asList(new GroupAppList[] { GroupAppList.newBuilder().gid(Long.valueOf(gid))
								.revision(Long.valueOf(revision))
								.apps(Arrays.asList(new GroupApp[] { response.body.groupApp })).build() }))
						.build();
				resp.body = ProtoBody.newBuilder().groupAppListRes(res).build();
				LogTags.localClientTag.getHandler().notifyEvent("E_ProtoArrivedLocalClient", resp);
			} else {
				groupApp = LogTags.guildMsgAppTag.getHandlerAs(ModuleCallbacks.GroupAppCallbacks.class);

				groupApp.syncRevision(gid, revision);
			}
		} else if (msgType == MsgPushType.PPushGroupMemberUpdate) {
			ModuleCallbacks.GroupMemberCallbacks memberCb = LogTags.guildMemberTag
					.getHandlerAs(ModuleCallbacks.GroupMemberCallbacks.class);
			memberCb.refreshMemberList(gid, revision);
		} else {
			// Push types not matched above are only logged.
			Logger.error(this, "unknown push message type: %s", new Object[] { msgType.toString() });
		}
	}

	@FwEventAnnotation(event = "E_Msg_Watch_Change")
	public void onMsgChanged(EventCenter.EventArgs args) {
		ChatMessage cm = args.getArg(ChatMessage.class);
		Ln.getLocalDb().dealWithCachedGroupMessageFroPushData(cm);
	}
}
