/*
 * Uploads the device's unsent address-book contacts over the websocket in batches of 50 and
 * applies the server's reply, which links each internal contact to app users with a friend type.
 * sendContacts slices the lazily loaded contacts into ScanAddressBook events. Each successful
 * reply runs onSendContactsResponse inside a database transaction, which marks the batch sent and
 * updates users and contact links. One process-wide instance guards against overlapping runs with
 * the sending flag; a call made while busy is stored in pendingRun and replayed by finishSend
 * after the last batch's reply.
 */
package com.solrevik.button.websocket;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.Contact2;
import com.solrevik.button.db.model.ContactDetail;
import com.solrevik.button.db.model.NameFormatter;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.InternalContactHelper;
import com.solrevik.button.db.model.callhistory.InternalContactRawQueries;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.eventbus.users.BENewUsersAdded;
import com.solrevik.button.eventbus.users.BENewFriendAdded;
import com.solrevik.button.websocket.events.BaseEvent;
import com.solrevik.button.websocket.events.EventTypes;
import com.solrevik.button.websocket.events.ReplyEvent;
import com.solrevik.button.websocket.events.friend.ScanAddressBook;
import com.solrevik.button.websocket.processors.UserProcessor;
import com.solvarel.PrefsModule;
import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.prefs.PrefsBatchEditor;
import com.jaldatro.common.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.LazyList;

/**
 * Single shared sender; the sending flag and pendingRun only coordinate calls made through this
 * one instance.
 */
public class ContactsSender {

    private static final ContactsSender INSTANCE = new ContactsSender();

    public static ContactsSender getInstance() {
        return INSTANCE;
    }

    /**
     * Invoked once per completed send, only when the last batch's reply succeeded and carried a
     * JSON body.
     */
    public interface Callback2 {
        void onContactsSent();
    }

    /**
     * Set on the first sendContacts call and never cleared, so isRequested reports whether a send
     * was ever asked for.
     */
    private volatile boolean requested;
    /**
     * True from the start of a send until finishSend, or until an empty contact query clears it
     * directly; read and written under this object's lock, except the empty-query reset.
     */
    private volatile boolean sending;
    /**
     * Holds at most one deferred rerun; later calls made while sending overwrite it, so several
     * overlapping requests collapse into a single repeat.
     */
    private volatile Runnable pendingRun;

    private ContactsSender() {
    }

    /**
     * Returns right after queuing the batches, so completion is signalled later through the
     * callback. The counter is incremented per queued batch and decremented on each reply, letting
     * the caller see how many batches are still in flight.
     */
    public void sendContacts(final Context context, final WebsocketManager websocketManager,
                             final AtomicInteger contactsSending, final ContactsSender.Callback2 callback) {
        Logger.info("Send contacts");
        requested = true;
        synchronized (this) {
            if (sending) {
                // A send is already running; it will be repeated once the current one finishes.
                pendingRun = () -> retrySend(context, websocketManager, contactsSending, callback);
                Logger.info("Send contacts already started");
                return;
            }
            sending = true;
        }
        // The stored preference value, 0 when absent, selects which contacts the helper returns.
        final int dateTime = PrefsModule.getPrefs().getInt("LAST_SCAN_CONTACTS_INDEX", 0);
        final LazyList<Contact2> contacts = InternalContactHelper.findByType(context, dateTime);
        try {
            if (contacts != null && !contacts.isEmpty()) {
                final int size = contacts.size();
                final int contactsInOneRequest = 50;

                // Rounds the batch count up, for example 120 contacts give 120 / 50 = 2 plus 1 for
                // the remainder of 20, so 3 requests.
                final int requests = size / contactsInOneRequest + ((size % contactsInOneRequest) > 0 ? 1 : 0);
                Logger.debug("sendContacts: contactsSize=%d, requests=%s", size, requests);
                for (int i = 0; i < requests; ++i) {
                    ScanAddressBook.ScanAddressBookBuilder builder = new ScanAddressBook.ScanAddressBookBuilder();

                    final int position = i * contactsInOneRequest;
                    // The last slice is clamped to what is left: with 120 contacts, i = 2 gives
                    // position 100 and subList(100, 100 + min(20, 50)), which covers items 100 to
                    // 119.
                    final List<Contact2> contactsSubList = contacts.subList(position, position + Math.min(size - position,
                            contactsInOneRequest));
                    if (!contactsSubList.isEmpty()) {
                        builder.setContacts(contactsSubList);
                        ScanAddressBook scanAddressBook = builder.build();
                        contactsSending.incrementAndGet();

                        // Copied into a final local so the callback can tell whether it answers
                        // the last batch, which is the one that ends the send.
                        final int index = i;
                        websocketManager.sendEvent(scanAddressBook, new WebsocketManager.ResponseCallback() {
                            @Override
                            public void response(BaseEvent event) {
                                contactsSending.decrementAndGet();
                                if (event != null && event.getType() == EventTypes.REPLY) {
                                    DbScheduler.runInTransaction(context, () -> onSendContactsResponse(context, event,
                                            index,  requests, contactsSubList, callback));
                                } else if (index == requests - 1) {
                                    finishSend();
                                }
                            }
                        });
                    }
                }
            } else {
                Logger.debug("sendContacts: UpdatedContacts=%d", contacts == null ? -1 : contacts.size());
                sending = false;
            }
        } finally {
            // The lazy list keeps a database cursor open, so it is closed once all batches have
            // been queued, even if slicing or sending throws.
            if (contacts != null) {
                contacts.close();
            }
        }
    }

    /**
     * Re-enters sendContacts so the rerun reads the preference and the unsent contacts again
     * rather than reusing the old list.
     */
    private void retrySend(final Context context,
                           final WebsocketManager websocketManager, final AtomicInteger contactsSending,
                           final Callback2 callback) {
        sendContacts(context, websocketManager, contactsSending, callback);
    }

    /**
     * Clears the flag and takes the pending rerun under the lock, then runs it outside the lock,
     * so the rerun can acquire the lock itself and start a fresh send.
     */
    private void finishSend() {
        final Runnable next;
        synchronized (this) {
            sending = false;
            next = pendingRun;
            pendingRun = null;
        }
        if (next != null) {
            next.run();
        }
    }

    /**
     * Runs inside a database transaction. Only the reply whose position equals requests - 1 ends
     * the send, whatever happened to earlier batches.
     */
    private void onSendContactsResponse(Context context, BaseEvent event, int position, int requests,
                                        List<Contact2> syncContacts,
                                        Callback2 callback) {

        ReplyEvent response = (ReplyEvent) event;

        // A false result leaves this batch unmarked, so its contacts stay unsent and a later query
        // can return them again.
        if (!response.getResult()) {
            Logger.debug("SendContactsManager result false");
            if (position == requests - 1) {
                finishSend();
            }
            return;
        }

        // Each contact in the batch is flagged as sent and saved, and the raw record of each of
        // its details is deleted.
        for (Contact2 contact2 : syncContacts) {
            contact2.setSent(true);
            InternalContactHelper.update(context, contact2);

            List<ContactDetail> contactDetails = contact2.getDetails();
            if (contactDetails != null) {
                for (ContactDetail contactDetail : contactDetails) {
                    contactDetail.setSent(true);
                    InternalContactRawQueries.deleteInternalContactRawByRawId(context, contactDetail.getId());
                }
            }
        }

        // Completion depends on a reply with a JSON body. Without one, the preferences and
        // callback below are not touched.
        if (response.getJsonNode() != null) {

            // path returns a missing node instead of null, so an absent users field falls through
            // to the no users node branch.
            final JsonNode node = response.getJsonNode().path("users");

            if (node.isObject()) {
                final ObjectNode usersNode = (ObjectNode) node;

                if (usersNode.size() > 0) {
                    handleInternalAndUserRelations(usersNode, context);
                } else {
                    Logger.debug("SendContactsManager: no users");
                }
            } else {
                Logger.debug("SendContactsManager: no users node");
            }

            // The last request's reply completes the whole send.
            if (position == requests - 1) {
                // The completion flags are written only here, after the last batch succeeded with
                // a body, so an interrupted send is still recorded as pending.
                PrefsModule.getPrefs().edit(prefs -> markContactsSent(prefs));
                if (callback != null) {
                    callback.onContactsSent();
                }
                Logger.debug("SendContactsManager: done, has pending: " + (pendingRun != null));
                finishSend();
            }
        } else {
            Logger.debug("SendContactsManager: no Response");
            if (position == requests - 1) {
                finishSend();
            }
        }
    }

    /**
     * The users object maps numeric internal contact ids to objects that map user identifiers to
     * friend types. Non-numeric or non-object entries are logged and skipped.
     */
    private void handleInternalAndUserRelations(ObjectNode nodes, Context context) {

        Logger.debug("handleInternalAndUserRelation: %d", nodes.size());

        final Iterator<String> fields = nodes.fieldNames();
        if (fields != null) {
            while (fields.hasNext()) {
                final String key = fields.next();
                if (key == null) {
                    Logger.error("handleInternalAndUserRelation null ID");
                    continue;
                }
                long internalId;
                try {
                    internalId = Long.parseLong(key);
                } catch (NumberFormatException e) {
                    Logger.error("Invalid ID: %s", key);
                    continue;
                }
                final JsonNode node = nodes.path(key);
                Logger.error("handleInternalAndUserRelation: size=%d", node.size());
                if (node.isObject()) {

                    final Iterator<String> seqs = node.fieldNames();
                    if (seqs != null) {
                        // Collects the identifiers this reply marks as friend type 1 or 3, for the
                        // friend event and for the stale-relation check.
                        List<String> phoneList = new ArrayList<>();
                        while (seqs.hasNext()) {
                            processInternalAndUserRelation(context, seqs, internalId, node, phoneList);
                        }

                        if (!phoneList.isEmpty()) {
                            EventBus.getDefault().post(new BENewFriendAdded(phoneList));
                        }

                        checkOldRelations(context, internalId, phoneList);
                    } else {
                        Logger.error("handleInternalAndUserRelation seqs null");
                    }
                } else {
                    Logger.error("handleInternalAndUserRelation no node: %s", key);
                }
            }
        }
    }

    /**
     * Finds users already linked to this internal contact whose phone number is not among the
     * identifiers collected from this reply, and posts them in a BENewUsersAdded event; nothing is
     * posted when every linked number is still present.
     */
    private void checkOldRelations(Context context, long internalId, List<String> phoneList) {

        final List<Contact> contacts = ChatDao.findAllByLinkId(context, internalId);
        if (contacts == null) {
            return;
        }

        final List<String> oldPhones = new ArrayList<>(contacts.size());
        for (Contact contact : contacts) {

            final User contactUser = contact.getUser();
            if (contactUser != null) {
                final String phoneNumber = contactUser.getPhoneNumber();
                if (!phoneList.contains(phoneNumber)) {
                    oldPhones.add(phoneNumber);
                }
            }
        }
        Logger.debug("checkOldRelations: %d, %s", internalId, oldPhones);

        if (!oldPhones.isEmpty()) {
            EventBus.getDefault().post(new BENewUsersAdded(oldPhones));
        }
    }

    /**
     * Consumes exactly one field name from the iterator per call, so the caller's hasNext loop
     * advances only through this method.
     */
    private void processInternalAndUserRelation(Context context,
                                                Iterator<String> seqs, long internalId,
                                                JsonNode node, List<String> phoneList) {
        final String userId = seqs.next();
        if (TextUtils.isEmpty(userId)) {
            Logger.debug("processInternalAndUserRelation: empty seq");
            return;
        }

        final JsonNode friendTypeNode = node.path(userId);
        int friendType;
        boolean isBoolean = friendTypeNode.isBoolean();
        // Any boolean value, true or false, counts as friend type 1; a text value is converted by
        // UserProcessor, and any other node kind skips the entry.
        if (isBoolean) {
            friendType = 1;
        } else if (friendTypeNode.isTextual()) {
            String friendTypeText = friendTypeNode.asText();
            friendType = UserProcessor.typeCodeToInt(friendTypeText);
        } else {
            Logger.debug("processInternalAndUserRelation: no friendTypeNode");
            return;
        }

        Logger.debug("processInternalAndUserRelation: %s, %s", userId, friendType);

        User user = UserStore.findByIdentifier(context, userId);
        if (user == null) {
            Logger.debug("processInternalAndUserRelation: create");

            user = new User();
            user.setIdentifier(userId);
            user.setDeleted(false);

        } else {

            // The account's own user is never given a friend type or a contact link.
            if (NullSafeChecks.isTrue(user.isMainUser())) {
                Logger.debug("processInternalAndUserRelation: main user");
                return;
            }

            // Types 1 and 3 restore an existing user marked deleted; other types leave its deleted
            // flag as it was.
            if (NullSafeChecks.isAnyOf(friendType, 1, 3)) {
                user.setDeleted(false);
            }
        }

        user.setFriendType(friendType);
        if (NullSafeChecks.isAnyOf(friendType, 1, 3)) {
            phoneList.add(userId);
        }

        // A null id separates a newly built user, which is inserted, from a stored one, which is
        // refreshed.
        if (user.getId() == null) {
            Logger.debug("processInternalAndUserRelation: insert %s", user);
            UserStore.insertUser(context, user);
        } else {
            Logger.debug("processInternalAndUserRelation: update %s", user);
            UserStore.refreshUser(context, user);
        }

        ChatDao.checkOrSetCombineUser(context, user);

        Contact contact = ChatDao.find(context, user.getId(), internalId);

        // -1 stands for an unset side of the pair. When both partial matches exist, the one keyed
        // by the internal contact is kept and the user-only duplicate is deleted in the
        // background.
        if (contact == null) {
            // Fall back to a relation known only by user or only by internal contact.
            Contact contactUserOnly = ChatDao.find(context, user.getId(), -1L);
            Contact contactInternalOnly = ChatDao.find(context, -1L, internalId);
            Logger.debug("processInternalAndUserRelation: %s, %s", contactUserOnly, contactInternalOnly);
            if (contactUserOnly != null || contactInternalOnly != null) {
                if (contactInternalOnly != null) {
                    contact = contactInternalOnly;
                    if (contactUserOnly != null) {
                        ChatDao.deleteInBackground(context, contactUserOnly);
                    }
                } else {
                    contact = contactUserOnly;
                }
            }
        } else {
            Logger.debug("processInternalAndUserRelation: found %s", contact);
        }

        if (contact == null) {
            contact = new Contact();
        }

        Contact2 internalContact = null;
        // Names come from the address-book contact when it is found; lines below overwrite them
        // with the user's names if it is missing or its name is empty.
        if (internalId != -1) {
            internalContact = InternalContactHelper.getById(context, internalId);
            if (internalContact != null) {
                final String ownerName = NameFormatter.getDisplayName(internalContact);

                contact.setDisplayName(TextUtils.isEmpty(ownerName) ? null : ownerName);
                contact.setFirstName(internalContact.getFirstName());
                contact.setLastName(internalContact.getLastName());
            }
        }

        if (internalContact == null || TextUtils.isEmpty(internalContact.getName())) {
            final String ownerName = NameFormatter.getDisplayName(user);

            contact.setDisplayName(TextUtils.isEmpty(ownerName) ? null : ownerName);
            contact.setFirstName(user.getFirstName());
            contact.setLastName(user.getLastName());
        }

        contact.setInternalId(internalId);
        contact.setUserId(user.getId());
        contact.setStatus(user.getStatus());
        contact.setLastSeen(user.getLastSeen());

        if (contact.getId() == null) {
            ChatDao.insert(context, contact);
        } else {
            ChatDao.update(context, contact);
        }
    }

    /**
     * Returns Unit because the preferences editor takes a Kotlin function.
     */
    private static Unit markContactsSent(PrefsBatchEditor prefs) {
        prefs.putBoolean("PENDING_SEND_CONTACTS", false);
        prefs.putBoolean("FIRST_SEND_CONTACTS_COMPLETED", true);

        return Unit.INSTANCE;
    }

    public boolean isRequested() {
        return requested;
    }


}
