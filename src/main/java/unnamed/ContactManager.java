package unnamed;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import protocol.ContactAddReq;
import protocol.ContactApplyListReq;
import protocol.ContactApplyListRes;
import protocol.ContactApplyMsg;
import protocol.ContactApplyReq;
import protocol.ContactApplyResult;
import protocol.ContactIncrement;
import protocol.ContactInfo;
import protocol.ContactListReq;
import protocol.ContactListRes;
import protocol.ContactRemoveReq;
import protocol.PType;
import protocol.SPUser;

/**
 * Contacts and contact applies (LogTags.contactTag), published through ContactData
 * (ModuleHolders.contactHolder): the friends sorted by their sort key, and the applies newest first, a
 * page at a time. The friend list follows the server by revision: a push with a newer revision
 * makes it ask for the list again. Data changes are made on the main thread.
 */
public class ContactManager extends BaseModule implements ModuleCallbacks.ContactCallbacks {
    /**
     * Page size asked of the server. A page shorter than this means no older applies remain.
     */
    static final int APPLY_PAGE_SIZE = 20;
    /**
     * Key of the contact list's revision among the local DB's data versions.
     */
    private static final String CONTACTS_VERSION = "contacts";

    private final ContactData contactData = new ContactData();
    /**
     * The list revision last held. It is sent with list requests and compared against pushes.
     */
    private long contactRevision;
    /**
     * Revision of the newest apply seen so far.
     */
    private long applyRevision;

    public ContactManager() {
        // Attaching publishes contactData. Registering lets the annotated handlers receive events.
        ModuleHolders.contactHolder.attach(this, contactData);
        EventCenter.register(this);
    }

    /**
     * Shows the new user's stored contacts and applies at once, before the server answers.
     */
    @FwEventAnnotation(event = "E_DataCenter_UserDBChanged", mainThread = true)
    public void onUserDBChanged(EventCenter.EventArgs args) {
        JDb db = Ln.getLocalDb();
        // Taken from the stored version, so the next list request sends the revision this user
        // already holds.
        contactRevision = db.queryDataVersion(CONTACTS_VERSION).version;
        // Reset, then raised to the newest stored apply, so pushes are compared against this
        // user's applies only.
        applyRevision = 0;
        setContacts(db.queryContactInfos());
        List<JDb.JContactApply> applies = db.queryContactApplys();
        for (JDb.JContactApply apply : applies) {
            applyRevision = Math.max(applyRevision, apply.version);
        }
        contactData.contactApplys.update(0, applies);
        contactData.notifyKvoEvent(ContactData.Kvo_contactApplys);
        // Stored applies count as seen. Only newer ones from the server mark the list unread.
        contactData.setValue(ContactData.Kvo_haveUnReadApply, false);
    }

    @FwEventAnnotation(event = "E_LoginSuccessful", mainThread = true)
    public void onLoginSuccessful(EventCenter.EventArgs args) {
        requestContacts();
        // -1 asks for the newest page. Null means no caller waits for the answer.
        queryContactApplies(-1L, null);
    }

    @Override
    public void applyContact(long uid, String message, RequestManager.RequestCallback callback) {
        ContactAddReq req = ContactAddReq.newBuilder().uid(uid).remarks(message).build();
        RequestManager.create(PType.PUser, SPUser.PContactAddReq, SPUser.PContactAddRes,
                Ln.newBodyBuilder().contactAddReq(req).build()).setCallback(callback).send();
    }

    /**
     * revision -1 asks for the newest page and replaces the list; another revision asks for the
     * applies older than it and appends them.
     */
    @Override
    public void queryContactApplies(long revision, RequestManager.RequestCallback callback) {
        ContactApplyListReq req = ContactApplyListReq.newBuilder().revision(revision).fetchs(APPLY_PAGE_SIZE).build();
        RequestManager.create(PType.PUser, SPUser.PContactApplyListReq, SPUser.PContactApplyListRes,
                Ln.newBodyBuilder().contactApplyListReq(req).build())
                .setCallback(new ApplyListCallback(revision == -1L, callback)).send();
    }

    @Override
    public void replyContactApply(long version, ContactApplyResult result, RequestManager.RequestCallback callback) {
        ContactApplyReq req = ContactApplyReq.newBuilder().revision(version).result(result).build();
        RequestManager.create(PType.PUser, SPUser.PContactApplyReq, SPUser.PContactApplyRes,
                Ln.newBodyBuilder().contactApplyReq(req).build())
                .setCallback(new ApplyReplyCallback(version, callback)).send();
    }

    /**
     * The apply's user became a friend some other way, so the apply counts as passed.
     */
    @Override
    public void updateContactApply(long version, RequestManager.RequestCallback callback) {
        // No request is sent. Only the stored apply and the list listeners change.
        setApplyResult(version, ContactApplyResult.ContactApplyPassed);
    }

    @Override
    public void deleteContact(long uid, RequestManager.RequestCallback callback) {
        ContactRemoveReq req = ContactRemoveReq.newBuilder().uid(uid).build();
        RequestManager.create(PType.PUser, SPUser.PContactRemoveReq, SPUser.PContactRemoveRes,
                Ln.newBodyBuilder().contactRemoveReq(req).build())
                .setCallback(new RemoveCallback(uid, callback)).send();
    }

    @Override
    public void onApplyListOpened() {
        contactData.setValue(ContactData.Kvo_haveUnReadApply, false);
    }

    /**
     * A push: the server's contact list is now at revision.
     */
    @Override
    public void syncContacts(long revision) {
        // An equal or older revision is already held, so no request is made.
        if (revision > contactRevision) {
            requestContacts();
        }
    }

    /**
     * A push: an apply up to revision arrived.
     */
    @Override
    public void syncContactApplies(long revision, RequestManager.RequestCallback callback) {
        // The callback runs only when a request is made. An old revision leaves it uncalled.
        if (revision > applyRevision) {
            queryContactApplies(-1L, callback);
        }
    }

    private void requestContacts() {
        // Sends the held revision, so the server can answer with increments against it.
        ContactListReq req = ContactListReq.newBuilder().revision(contactRevision).build();
        RequestManager.create(PType.PUser, SPUser.PContactListReq, SPUser.PContactListRes,
                Ln.newBodyBuilder().contactListReq(req).build())
                .setCallback(new ContactListCallback()).send();
    }

    /**
     * A list with increments changes the held contacts; one without is the whole list.
     */
    void onContactList(ContactListRes res) {
        JDb db = Ln.getLocalDb();
        // Wire.get gives the default list when the field is absent.
        List<ContactIncrement> increments = Wire.get(res.increment, ContactListRes.DEFAULT_INCREMENT);
        List<JDb.JContactInfo> contacts;
        if (increments.isEmpty()) {
            contacts = new ArrayList<JDb.JContactInfo>();
            for (ContactInfo info : Wire.get(res.contacts, ContactListRes.DEFAULT_CONTACTS)) {
                contacts.add(JDb.JContactInfo.create(info));
            }
            // Contacts missing from the full list are deleted and unmarked as friends. contains
            // relies on JContactInfo's equals.
            for (JDb.JContactInfo old : contactData.contacts) {
                if (!contacts.contains(old)) {
                    db.deleteContact(old);
                    DataCaches.FriendState.setFriend(old.uid, false);
                }
            }
        } else {
            contacts = new ArrayList<JDb.JContactInfo>(contactData.contacts);
            for (ContactIncrement inc : increments) {
                JDb.JContactInfo contact = JDb.JContactInfo.create(inc.contact);
                // Removed first, so an add or update replaces the old entry instead of duplicating
                // it. Every other type is a removal.
                contacts.remove(contact);
                switch (inc.type) {
                    case Contact_Add:
                    case Contact_Update:
                    case Contact_ApplyPass:
                        contacts.add(contact);
                        break;
                    default:
                        db.deleteContact(contact);
                        DataCaches.FriendState.setFriend(contact.uid, false);
                        break;
                }
            }
        }
        // The revision is saved only after the changes are applied to the list.
        contactRevision = Wire.get(res.revision, ContactListRes.DEFAULT_REVISION).longValue();
        db.saveDataVersion(CONTACTS_VERSION, contactRevision);
        db.queryDataVersion(CONTACTS_VERSION).version = contactRevision;
        setContacts(contacts);
    }

    /**
     * An apply newer than any held before is unread until the apply list is opened.
     */
    void onApplyList(ContactApplyListRes res, boolean firstPage) {
        long newest = Wire.get(res.revision, ContactApplyListRes.DEFAULT_REVISION).longValue();
        // Only a newer revision marks the list unread. For example, held 15 and page revision 17
        // sets unread, and 17 becomes the held revision.
        if (newest > applyRevision) {
            applyRevision = newest;
            contactData.setValue(ContactData.Kvo_haveUnReadApply, true);
        }
        List<JDb.JContactApply> page = new ArrayList<JDb.JContactApply>();
        for (ContactApplyMsg msg : Wire.get(res.messages, ContactApplyListRes.DEFAULT_MESSAGES)) {
            page.add(JDb.JContactApply.create(msg));
        }
        KvoPagedList<JDb.JContactApply> applies = contactData.contactApplys;
        // The first page replaces from index 0. Later pages append at the current count: with 40
        // held, the page is written from 40.
        applies.update(firstPage ? 0 : applies.count(), page);
        // A short page, an empty one included, is the last page.
        if (page.size() < APPLY_PAGE_SIZE) {
            applies.markLoaded();
        }
        contactData.notifyKvoEvent(ContactData.Kvo_contactApplys);
    }

    void setApplyResult(long version, ContactApplyResult result) {
        JDb.JContactApply apply = Ln.getLocalDb().queryContactApply(version);
        apply.opresult = result.getValue();
        Ln.getLocalDb().save(apply);
        contactData.notifyKvoEvent(ContactData.Kvo_contactApplys);
    }

    void removeContact(long uid) {
        JDb.JContactInfo contact = Ln.getLocalDb().queryContactInfo(uid);
        List<JDb.JContactInfo> contacts = new ArrayList<JDb.JContactInfo>(contactData.contacts);
        // Only a held contact is deleted. An unknown uid changes nothing.
        if (contacts.remove(contact)) {
            Ln.getLocalDb().deleteContact(contact);
            DataCaches.FriendState.setFriend(uid, false);
            setContacts(contacts);
        }
    }

    /**
     * A new list each time, so a list an adapter holds is never changed under it.
     */
    private void setContacts(List<JDb.JContactInfo> contacts) {
        List<JDb.JContactInfo> sorted = new ArrayList<JDb.JContactInfo>(contacts);
        // Uses JContactInfo's natural order, which is the sort key.
        Collections.sort(sorted);
        for (JDb.JContactInfo contact : sorted) {
            DataCaches.FriendState.setFriend(contact.uid, true);
        }
        // Published as a synchronized wrapper around the new list.
        contactData.setValue(ContactData.Kvo_contacts, Collections.synchronizedList(sorted));
    }

    private class ContactListCallback implements RequestManager.RequestCallback {
        @Override
        public void onRespond(Response response) {
            // A response without a list body changes nothing.
            if (response.getBody().contactListRes != null) {
                onContactList(response.getBody().contactListRes);
            }
        }

        @Override
        public void onTimeOut(Response response) {
            // A timeout only logs. The held list stays until the next push or login.
            Logger.warn(ContactManager.this, "contact list request timed out");
        }
    }

    /**
     * Handles the answer, then passes both outcomes on to the caller's callback, if any.
     */
    private abstract class ForwardingCallback implements RequestManager.RequestCallback {
        final RequestManager.RequestCallback callback;

        ForwardingCallback(RequestManager.RequestCallback callback) {
            this.callback = callback;
        }

        abstract void onAnswer(Response response);

        @Override
        public void onRespond(Response response) {
            // This module's state changes first, so the caller's callback sees the updated data.
            onAnswer(response);
            if (callback != null) {
                callback.onRespond(response);
            }
        }

        @Override
        public void onTimeOut(Response response) {
            // Timeouts skip onAnswer, and only the caller is told.
            if (callback != null) {
                callback.onTimeOut(response);
            }
        }
    }

    private class ApplyListCallback extends ForwardingCallback {
        final boolean firstPage;

        ApplyListCallback(boolean firstPage, RequestManager.RequestCallback callback) {
            super(callback);
            this.firstPage = firstPage;
        }

        @Override
        void onAnswer(Response response) {
            if (response.getBody().contactApplyListRes != null) {
                onApplyList(response.getBody().contactApplyListRes, firstPage);
            }
        }
    }

    private class ApplyReplyCallback extends ForwardingCallback {
        final long version;

        ApplyReplyCallback(long version, RequestManager.RequestCallback callback) {
            super(callback);
            this.version = version;
        }

        @Override
        void onAnswer(Response response) {
            // Whatever result was sent, a successful reply stores ContactApplyApprovaled.
            if (response.getBody().result != null && response.getBody().result.success) {
                // Answered either way: the applicant gets the answer as an apply of its own.
                setApplyResult(version, ContactApplyResult.ContactApplyApprovaled);
            }
        }
    }

    private class RemoveCallback extends ForwardingCallback {
        final long uid;

        RemoveCallback(long uid, RequestManager.RequestCallback callback) {
            super(callback);
            this.uid = uid;
        }

        @Override
        void onAnswer(Response response) {
            // The list shrinks only after the server confirms the removal.
            if (response.getBody().result != null && response.getBody().result.success) {
                removeContact(uid);
            }
        }
    }
}
