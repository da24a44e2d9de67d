/*
 * Loads the user's items, the general item list and donation records from the server in pages of
 * 15, and sends purchase and donation requests, each with a 15-second timeout. Each request gets a
 * callback object that forwards the reply to the caller and then hands it back to a handle method
 * here. That method writes the page into a VirtualItemStore paged list or into a cached
 * DonateRecordEntry. After their replies, purchases reload the user's items and donations reload
 * the matching donation records.
 */
package unnamed;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.List;

import protocol.PType;
import protocol.SPUser;
import protocol.SPVirtualItem;
import protocol.UserVirtualItem;
import protocol.UserVirtualItemDonateReq;
import protocol.UserVirtualItemListReq;
import protocol.UserVirtualItemListRes;
import protocol.UserVirtualItemPurchaseReq;
import protocol.VirtualItem;
import protocol.VirtualItemDonateListReq;
import protocol.VirtualItemDonateRecord;
import protocol.VirtualItemListReq;
import protocol.VirtualItemListRes;

public class VirtualItemModule extends BaseModule implements ModuleCallbacks.NoticeCallbacks {
	/**
	 * Holds the user's and the general paged item lists; it is attached to the prop holder in the
	 * constructor.
	 */
	private VirtualItemStore store;

	public VirtualItemModule() {
		this.store = new VirtualItemStore();
		ModuleHolders.propHolder.attach(this, this.store);

		LogHelper.logDebug(this);
		Response.register(this);
	}

	@FwEventAnnotation(event = "E_DataCenter_UserDBChanged")
	public void onUserDBChange(EventCenter.EventArgs arg) {
		// Both lists are emptied when the user database changes. Only the general list is rebuilt
		// from local rows here; the user's list is fetched again from the server on the main
		// thread.
		this.store.allProps.clear();
		this.store.props.clear();
		List<JDb.JVirtualItem> tmp = Ln.getLocalDb().queryAllVirtualItemList();
		this.store.allProps.resetAll(tmp);
		this.store.notifyKvoEvent(VirtualItemStore.Kvo_allProps);
		Ln.runOnMainThread(new ReloadPropsTask(this));
	}

	@Override
	public void refreshUserVirtualItems(RequestManager.RequestCallback cb) {
		// Restarts at index 0 with a page of 15.
		loadUserVirtualItems(0, 15, cb);
	}

	@Override
	public void loadMoreUserVirtualItems(RequestManager.RequestCallback cb) {
		// The offset is the number of items already held; for example, 30 loaded items request
		// index 30 and fetch 15.
		loadUserVirtualItems(store.props.count(), 15, cb);
	}

	public void loadUserVirtualItems(int offset, int fetchs, RequestManager.RequestCallback cb) {
		UserVirtualItemListReq req = UserVirtualItemListReq.newBuilder().index(offset).fetchs(fetchs).build();
		RequestManager.create().setType(PType.PUser).setRequestCode(SPUser.PUserVirtualItemListReq)
				.setResponseCode(SPUser.PUserVirtualItemListRes)
				.setBody(Ln.newBodyBuilder().userVirtualItemListReq(req).build()).setTimeout(15000L)
				.setCallback(new UserVirtualItemListCallback(this, cb)).send();
	}

	void handleUserVirtualItemListRes(Response resp) {
		UserVirtualItemListRes res = resp.getBody().userVirtualItemListRes;
		List<JDb.JVirtualItem> tmp = new ArrayList<JDb.JVirtualItem>();
		for (UserVirtualItem item : res.items) {
			JDb.JVirtualItem jv = JDb.JVirtualItem.VirtualItem(item.item.itemId.intValue(), item);
			tmp.add(jv);
		}
		// A reported total is also saved as "propcount" on the logged-in user's local info row.
		if (res.total != null) {
			JDb.JUserInfo userInfo = Ln.getLocalDb().queryUserInfo(Ln.getLoginUid());
			userInfo.setValue("propcount", res.total);
			Ln.getLocalDb().save(userInfo);
		}

		// The page is written at the index the server echoed back, together with its total.
		this.store.props.updateWithTotal(res.index.intValue(), tmp, res.total);
	}

	@Override
	public void refreshVirtualItems(RequestManager.RequestCallback cb) {
		loadVirtualItems(0, 15, cb);
	}

	@Override
	public void loadMoreVirtualItems(RequestManager.RequestCallback cb) {
		loadVirtualItems(this.store.allProps.count(), 15, cb);
	}

	public void loadVirtualItems(int offset, int fetchs, RequestManager.RequestCallback cb) {
		VirtualItemListReq req = VirtualItemListReq.newBuilder().index(offset).fetchs(fetchs).build();
		RequestManager.create().setType(PType.PVirtualItem).setRequestCode(SPVirtualItem.PVirtualItemListReq)
				.setResponseCode(SPVirtualItem.PVirtualItemListRes)
				.setBody(Ln.newBodyBuilder().virtualItemListReq(req).build()).setTimeout(15000L)
				.setCallback(new VirtualItemListCallback(this, cb)).send();
	}

	void handleVirtualItemListRes(Response resp) {
		VirtualItemListRes res = resp.getBody().virtualItemListRes;
		List<JDb.JVirtualItem> tmp = new ArrayList<JDb.JVirtualItem>();
		for (VirtualItem item : res.items) {
			JDb.JVirtualItem jv = JDb.JVirtualItem.VirtualItem(item.itemId.intValue(), item);
			tmp.add(jv);
		}
		this.store.allProps.updateWithTotal(res.index.intValue(), tmp, res.total);
	}

	@Override
	public void purchaseVirtualItem(int itemId, int num, RequestManager.RequestCallback cb) {
		UserVirtualItemPurchaseReq req = UserVirtualItemPurchaseReq.newBuilder().itemId(itemId).num(num).build();
		RequestManager.create().setType(PType.PUser).setRequestCode(SPUser.PUserVirtualItemPurchaseReq)
				.setResponseCode(SPUser.PUserVirtualItemPurchaseRes)
				.setBody(Ln.newBodyBuilder().userVirtualItemPurchaseReq(req).build()).setTimeout(15000L)
				.setCallback(new PurchaseCallback(this, cb)).send();
	}

	@Override
	public void donateWithGroup(int itemId, int num, long gid, long accUid, RequestManager.RequestCallback cb) {
		// A group donation carries msgId 0, so handleDonateListRes later skips the chat-message
		// count update.
		UserVirtualItemDonateReq req = UserVirtualItemDonateReq.newBuilder().groupId(Long.valueOf(gid)).msgId(Long.valueOf(0L))
				.acceptUserId(Long.valueOf(accUid)).itemId(Integer.valueOf(itemId)).num(Integer.valueOf(num)).build();
		sendDonateReq(req, cb);
	}

	@Override
	public void donateWithMsg(int itemId, int num, long msgId, long gid, long accUid, RequestManager.RequestCallback cb) {
		UserVirtualItemDonateReq req = UserVirtualItemDonateReq.newBuilder().msgId(Long.valueOf(msgId)).groupId(Long.valueOf(gid))
				.acceptUserId(Long.valueOf(accUid)).itemId(Integer.valueOf(itemId)).num(Integer.valueOf(num)).build();
		sendDonateReq(req, cb);
	}

	private void sendDonateReq(UserVirtualItemDonateReq req, RequestManager.RequestCallback cb) {
		RequestManager.create().setType(PType.PUser).setRequestCode(SPUser.PUserVirtualItemDonateReq)
				.setResponseCode(SPUser.PUserVirtualItemDonateRes)
				.setBody(Ln.newBodyBuilder().userVirtualItemDonateReq(req).build()).setTimeout(15000L)
				.setCallback(new DonateCallback(this, cb, req)).send();
	}

	@Override
	public VirtualItemStore.DonateRecordEntry getRecordEntry(long gid, long msgId) {
		// For example, gid 12 and msgId 34 give "12:34", which DonateRecordEntryFactory parses
		// back into the entry's ids. The static field is reached through a typed null, which Java
		// resolves without dereferencing.
		String key = gid + ":" + msgId;
		// entries are cached by "gid:msgId" in the static entry factory
		return  ((VirtualItemStore.DonateRecordEntry)null).entryFactory.acquire(key, true).getAs(VirtualItemStore.DonateRecordEntry.class);
	}

	@Override
	public void refreshDonateRecords(long gid, long msgId, RequestManager.RequestCallback cb) {
		loadDonateRecords(gid, msgId, 0, 15, cb);
	}

	@Override
	public void loadMoreDonateRecords(long gid, long msgId, RequestManager.RequestCallback cb) {
		// Loading more starts at the number of records already cached for that group and message.
		loadDonateRecords(gid, msgId, getRecordEntry(gid, msgId).allRecords.count(), 15, cb);
	}

	private void loadDonateRecords(long gid, long msgId, int index, int fetch, RequestManager.RequestCallback cb) {
		VirtualItemDonateListReq req = VirtualItemDonateListReq.newBuilder().index(index).fetchs(fetch).groupId(gid).msgId(msgId).build();
		RequestManager.create().setType(PType.PVirtualItem).setRequestCode(SPVirtualItem.PVirtualItemDonateListReq)
				.setResponseCode(SPVirtualItem.PVirtualItemDonateListRes)
				.setBody(Ln.newBodyBuilder().virtualItemDonateListReq(req).build()).setTimeout(15000L)
				.setCallback(new DonateListCallback(this, cb, gid, msgId, index)).send();
	}

	/**
	 * Runs on the working thread posted by DonateListCallback; index is the one this page was
	 * requested with.
	 */
	void handleDonateListRes(long gid, long msgId, int index, Response resp) {
		VirtualItemStore.DonateRecordEntry entry = getRecordEntry(gid, msgId);
		// A page with null records skips the loop but is still passed to updateWithTotal.
		if (resp.body.virtualItemDonateListRes.records != null) {
			for (VirtualItemDonateRecord vr : resp.body.virtualItemDonateListRes.records) {
				// Each donor and item is passed to the JDb factories with the reply's data; the
				// returned objects are not kept here.
				JDb.JUserInfo.userInfoByUid(vr.donateUser.uid, vr.donateUser);
				JDb.JVirtualItem.VirtualItem(vr.item.itemId.intValue(), vr.item);
			}
		}
		entry.allRecords.updateWithTotal(index, resp.getBody().virtualItemDonateListRes.records,
				resp.getBody().virtualItemDonateListRes.total);
		// Only message donations (msgId above 0) copy the new total onto the matching chat
		// message, and only if that message is found.
		if (msgId > 0L) {
			ModuleCallbacks.GroupCallbacks ln = LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class);
			ChatMessage cm = ln.getMessageByRef(gid, msgId);
			if (cm != null) {
				cm.setValue("virtualItemCount", entry.allRecords.getTotal());
			}
		}
	}
}
