/*
 * Mirrors the device's phone contacts into the app's internal contact tables. Callers use
 * startScanIfDue or requestScan, which reject a start inside a 5-second interval or while
 * ContactSyncManager reports syncing, unless forced; onStartCommand then lets only one scan run at
 * a time through the scanning flag. A scan bumps a persisted scan index, syncs internal contacts,
 * then streams each device contact through processContactItem, which inserts or updates the
 * contact and its phone rows stamped with that index and deletes rows whose phones are gone. On
 * completion it marks contacts as pending to send, calls ConnectionManager.sendContacts and stops
 * itself; on error it clears both flags and stops.
 */
package com.solrevik.button.network.services.contacts;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.solrevik.button.ConnectionManager;
import com.solrevik.button.contacts.ContactPhone;
import com.solrevik.button.contacts.ContactSyncManager;
import com.solrevik.button.contacts.ContactSyncManager.ContactItem;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.model.Contact2;
import com.solrevik.button.db.model.ContactDetail;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.InternalContactHelper;
import com.solrevik.button.db.model.callhistory.InternalContactRawQueries;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.PhoneNumbers;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.veon.BaseApplication;
import com.jaldatro.common.logging.Logger;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;

import rx.Observer;

public class ScanContactsService extends Service {

    /**
     * True from the start of a scan until its completion or error callback; volatile because the
     * Rx callbacks may clear it on a scheduler thread while onStartCommand reads it.
     */
    private volatile boolean scanning;
    /**
     * Wall-clock time of the last started scan, set in scanContacts rather than when a scan is
     * requested, and shared by both static starters.
     */
    private static long lastScanTime;

    private static final long MIN_INTERVAL_BETWEEN_UPDATES = 5_000;

    /**
     * Non-forced starter: with the last scan at 10000 and now 13000, the 3000 ms gap is under
     * 5000, so nothing starts. Its intent has no force extra, so scanContacts reads false.
     */
    public static void startScanIfDue(Context context) {
        Logger.debug("startScanContacts");
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastScanTime < MIN_INTERVAL_BETWEEN_UPDATES) {
            return;
        }
        if (ContactSyncManager.getInstance(context).isSyncing()) {
            return;
        }
        context.startService(new Intent(context, ScanContactsService.class));
    }

    /**
     * Returns whether a start was sent. Forcing bypasses both the interval and the syncing check
     * and also makes processContactItem rewrite unchanged phone rows, but onStartCommand still
     * drops the start if a scan is already running.
     */
    public static boolean requestScan(Context context, boolean needForceUpdate) {
        Logger.debug("startScanContacts: %b", needForceUpdate);
        long currentTimeMillis = System.currentTimeMillis();

        if (!needForceUpdate && (currentTimeMillis - lastScanTime < MIN_INTERVAL_BETWEEN_UPDATES)) {
            return false;
        }
        if (!needForceUpdate && ContactSyncManager.getInstance(context).isSyncing()) {
            return false;
        }
        context.startService(new Intent(context, ScanContactsService.class)
                .putExtra("NEED_FORCE_UPDATE", needForceUpdate));
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start arriving while a scan runs is dropped, forced or not; START_NOT_STICKY keeps the
        // system from restarting the service after it is killed.
        boolean start = !scanning;
        Logger.debug("onStartCommand: %b", start);
        if (start) {
            scanning = true;
            scanContacts(intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected void scanContacts(Intent intent) {
        if (intent == null) {
            return;
        }
        Prefs prefs = BaseApplication.getPrefs();
        lastScanTime = System.currentTimeMillis();
        Context context = getApplicationContext();
        boolean needForceUpdate = intent.getBooleanExtra("NEED_FORCE_UPDATE", false);
        // Set before any work, so startScanIfDue and non-forced requestScan reject new starts
        // until a callback clears it.
        ContactSyncManager.getInstance(context).setSyncing(true);
        // The index is incremented and saved before scanning: a stored 7 means this scan stamps 8
        // on every contact and phone row it writes.
        final int lastScanIndex = prefs.getInt("LAST_SCAN_CONTACTS_INDEX", 0) + 1;
        prefs.edit(e -> {
            e.putInt("LAST_SCAN_CONTACTS_INDEX", lastScanIndex);
            e.putBoolean("NEED_UPDATE_CONTACTS", false);
            return Unit.INSTANCE;
        });
        Logger.info("Current contacts update time started %s", new Date());
        // The phone scan starts only from onCompleted, so the two stages run strictly one after
        // the other.
        ContactSyncManager.getInstance(context).syncInternalContacts()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .onBackpressureBuffer()
                .subscribe(new LoggingObserver<Void>() {
                    @Override
                    public void onCompleted() {
                        Logger.info("syncInternalAndPhoneContacts Completed");
                        scanPhoneContacts(lastScanIndex, needForceUpdate);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info(e);
                        ContactSyncManager.getInstance(context).setSyncing(false);
                        scanning = false;
                        stopSelf();
                    }
                });
    }

    private void scanPhoneContacts(int lastScanIndex, boolean needForceUpdate) {
        Logger.info("Scan contacts start");
        final Context context = getApplicationContext();
        ContactSyncManager.getInstance(context).checkPresence()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .onBackpressureBuffer()
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object contactItem) {
                        // Each item from the untyped Observer is cast to ContactItem before
                        // processing.
                        processContact((ContactItem) contactItem);
                    }

                    @Override
                    public void onCompleted() {
                        ContactSyncManager.getInstance(context).setSyncing(false);
                        Logger.info("Scan contacts finished, lastIndex=%d", lastScanIndex);
                        Logger.info("Current time finished %s", new Date());
                        BaseApplication.getPrefs().edit(e -> {
                            // Both flags are saved before sendContacts is called, and the scanning
                            // flag is cleared afterward, so a new start is accepted only after the
                            // send has been triggered.
                            e.putBoolean("PENDING_SEND_CONTACTS", true);
                            e.putBoolean("PREPARE_SEND_CONTACTS_COMPLETED", true);
                            return Unit.INSTANCE;
                        });
                        ConnectionManager.sendContacts(context);
                        scanning = false;
                        stopSelf();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info(e);
                        ContactSyncManager.getInstance(context).setSyncing(false);
                        scanning = false;
                        stopSelf();
                    }

                    public void processContact(ContactItem contactItem) {
                        processContactItem(contactItem, lastScanIndex, needForceUpdate);
                    }
                });
    }

    private void processContactItem(ContactItem contactItem, int lastScanIndex,
                                    boolean needForceUpdate) {
        Logger.info("Phone Contact: %s, lastIndex=%d", contactItem, lastScanIndex);
        if (contactItem == null) {
            return;
        }
        Contact2 contact;
        Context context = getApplicationContext();
        try {
            // Any failure in the lookup drops only this contact; the observer keeps receiving the
            // rest.
            contact = InternalContactHelper.findByIdAndName(
                    context, contactItem.getContactId(), contactItem.getLookup());
        } catch (Throwable e) {
            Logger.info(e);
            return;
        }
        boolean needUpdate = false;
        List<ContactPhone> phones = contactItem.getPhones();
        // A device contact with no stored match and no phone list is not stored; one with phones
        // is inserted first so it has an id for its detail rows.
        if (contact == null) {
            if (phones == null) {
                Logger.info("processContactItem skip empty");
                return;
            }
            contact = new Contact2();
            contact.setDisplayName(contactItem.getDisplayName());
            contact.setFirstName(contactItem.getFirstName());
            contact.setLastName(contactItem.getLastName());
            contact.setDirty(false);
            InternalContactHelper.insert(context, contact);
            ChatDao.createCombinedContactInBackground(context, contact);
        }
        List<ContactDetail> details = contact.getDetails();
        // Starts with the raw ids of all stored detail rows; each phone still on the device is
        // taken out, leaving the rows to delete. With stored ids {11, 12} and device phones 11 and
        // 13, row 12 is deleted and 13 is inserted.
        HashSet<Long> removeSet = null;
        if (details != null && details.size() > 0) {
            removeSet = new HashSet<>();
            for (ContactDetail detail : details) {
                Long rawId = detail.getRawId();
                if (rawId != null) {
                    removeSet.add(rawId);
                }
            }
        }
        if (phones != null) {
            for (ContactPhone phone : phones) {
                long phoneId = phone.getId();
                String phoneValue = phone.getValue();
                // Taken out before the empty-value check, so a phone whose value is now empty
                // keeps its existing row instead of being deleted.
                if (removeSet != null && removeSet.contains(phoneId)) {
                    removeSet.remove(phoneId);
                }

                if (!TextUtils.isEmpty(phoneValue)) {
                    ContactDetail contactDetail =
                            InternalContactRawQueries.getInternalContactRawById(context, phoneId);
                    // An unchanged value is skipped unless forced; such rows keep their old scan
                    // index and do not set needUpdate.
                    if (contactDetail != null
                            && !needForceUpdate
                            && contactDetail.getValue() != null
                            && contactDetail.getValue().equals(phoneValue)) {

                        Logger.verbose("skipped: %s", contactDetail);
                        continue;
                    }
                    if (contactDetail == null) {
                        contactDetail = new ContactDetail();
                    }
                    contactDetail.setDeleted(false);
                    contactDetail.setScanIndex(lastScanIndex);
                    contactDetail.setValue(phoneValue);
                    contactDetail.setNormalizedValue(PhoneNumbers.toLocalNumber(phoneValue));
                    contactDetail.normalize();
                    contactDetail.setContactId(contact.getId());
                    contactDetail.setRawId(phoneId);
                    contactDetail.setType(phone.getType());
                    contactDetail.setLabel(phone.getLabel());
                    contactDetail.setMimeType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    // A null id means the row was created just above and is inserted rather than
                    // updated.
                    if (contactDetail.getId() == null) {
                        Logger.verbose("insertRaw: %s", contactDetail);
                        InternalContactRawQueries.insertInternalContactRaw(context, contactDetail);
                    } else {
                        Logger.verbose("updateRaw: %s", contactDetail);
                        InternalContactRawQueries.updateInternalContactRaw(context, contactDetail);
                    }
                    needUpdate = true;
                } else {
                    Logger.verbose("skipped empty: %d", phoneId);
                }
            }
        }
        contact.flushDetails();
        if (removeSet != null && removeSet.size() > 0) {
            for (Long rawId : removeSet) {
                InternalContactRawQueries.deleteInternalContactRawByRawId(context, rawId);
            }
        }
        // The contact gets this scan's index and is marked clean when any phone row was written or
        // its dirty flag is not true; a dirty contact with no phone changes keeps its old index
        // and stays dirty.
        if (needUpdate || NullSafeChecks.isNotTrue(contact.isDirty())) {
            contact.setLastIndex(lastScanIndex);
            contact.setDirty(false);
        }
        // Device names, contact id and lookup key overwrite the stored values on every scan,
        // changed or not.
        contact.setDisplayName(contactItem.getDisplayName());
        contact.setFirstName(contactItem.getFirstName());
        contact.setLastName(contactItem.getLastName());
        contact.setContactId(contactItem.getContactId());
        contact.setLookup(contactItem.getLookup());
        if (contact.getId() == null) {
            InternalContactHelper.insert(context, contact);
        } else {
            InternalContactHelper.update(context, contact);
        }
        ChatDao.createCombinedContactInBackground(context, contact);
        // The id is captured in a local for the posted task, which runs later on DbScheduler
        // rather than on this observer's thread.
        long contactId = contact.getId();
        DbScheduler.post(new Runnable() {
            @Override
            public void run() {
                ContactSyncManager
                        .getInstance(getApplicationContext())
                        .updateContacts(contactId, contactItem);
            }
        });
    }
}
