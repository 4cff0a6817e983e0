/*
 * Fetches user records from NetworkService for contacts and queued user seqs, and sends phone
 * number lookups for friend events, all run on DbScheduler.handler. Seqs come in through
 * requestContactUsers, queueUsersForGet or the event-bus handlers, and are debounced and sent in
 * batches of at most 100. In requestUsers they are filtered, inside a database transaction, to
 * users not marked initialized and not already in flight. requestedSeqs tracks what is in flight
 * and is cleared by resultReceiver, which also notifies any listener held for a seq. getInstance
 * must be called first, since it sets the context and registers for events.
 */
package com.solrevik.button.stories.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.solrevik.button.contacts.ContactSyncManager;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.eventbus.users.BENewFriendAdded;
import com.solrevik.button.eventbus.users.BENewLinkedContact;
import com.solrevik.button.network.services.NetworkService;
import com.solrevik.button.utils.EventBusHelper;
import com.solvarel.common.NullSafeChecks;
import com.jaldatro.common.logging.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.LazyList;

public class FriendsManager {
    /**
     * Created eagerly; its context stays null until the first getInstance call.
     */
    private static final FriendsManager instance = new FriendsManager();

    private Context context;
    /**
     * Listeners keyed by user seq and held weakly, so a listener that has been garbage-collected
     * is skipped when results arrive.
     */
    private final HashMap<String, WeakReference<UserListener>> listeners = new HashMap<>();

    /**
     * Seqs sent to NetworkService and awaiting a result; requestUsers skips them and
     * resultReceiver removes them.
     */
    private final HashSet<String> requestedSeqs = new HashSet<>();
    /**
     * Pending phone numbers from friend-added events; locked because the main thread adds to it
     * while msisdnRunnable drains it on the handler thread.
     */
    private final Set<String> msisdnSeqs = new HashSet<>();
    /**
     * Pending user seqs from queueUsersForGet, locked for the same reason while usersRunnable
     * drains it.
     */
    private final Set<String> userSeqs = new HashSet<>();
    /**
     * getAndSet lets only the first getInstance call initialize, even across threads; contexts
     * from later calls are ignored.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Built on DbScheduler.handler, so results are handled on that handler's thread.
     */
    private final ResultReceiver resultReceiver = new ResultReceiver(DbScheduler.handler) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            String[] seqs = resultData == null ? null : resultData.getStringArray("USERS_SEQS");
            // A missing bundle or seq array leaves requestedSeqs unchanged.
            if (seqs == null) return;

            for (String seq : seqs) {
                // Each returned seq leaves the in-flight set whatever the result code, so it can
                // be requested again.
                requestedSeqs.remove(seq);

                WeakReference<UserListener> listenerRef = listeners.get(seq);

                if (listenerRef == null) continue;

                UserListener listener = listenerRef.get();

                if (listener == null) continue;

                // Code 20 calls onUserAdded and 21 calls onUserRemoved; any other code only clears
                // the in-flight mark.
                if (resultCode == 20) {
                    listener.onUserAdded(seq);
                } else if (resultCode == 21) {
                    listener.onUserRemoved(seq);
                }
            }
        }
    };

    private FriendsManager() {}

    public static FriendsManager getInstance(Context context) {
        if (!instance.initialized.getAndSet(true)) {
            // Keeping the application context means the singleton holds no reference to the
            // caller's activity or service.
            instance.context = context.getApplicationContext();

            // Registration lets the @Subscribe methods below receive events.
            EventBusHelper.register(instance);
        }

        return instance;
    }

    /**
     * Reads the stored user by its seq and adds the seq only when that record has a non-empty seq
     * and is not marked initialized; a null user or empty seq adds nothing.
     */
    private void collectSeqs(List<String> seqs, User user) {
        if (user == null || TextUtils.isEmpty(user.getUserSeq())) return;

        User linkedUser = UserStore.findByIdentifier(context, user.getUserSeq());
        if (linkedUser != null && NullSafeChecks.isNotTrue(linkedUser.getInitialized()) &&
                !TextUtils.isEmpty(linkedUser.getUserSeq())) {
            seqs.add(linkedUser.getUserSeq());
        }
    }

    public void requestContactUsers(final List<Contact> contacts) {
        DbScheduler.handler.post(new Runnable() {
            @Override
            public void run() {
                if (contacts == null) return;

                if (contacts instanceof LazyList) {
                    LazyList list = (LazyList) contacts;
                    // A closed greenDAO LazyList can no longer be read, so the request is dropped.
                    if (list.isClosed()) {
                        Logger.debug("checkCombinedUsersInitialized: " + "list closed");
                        return;
                    }
                }

                List<String> seqs = new ArrayList<>();

                User user;

                try {
                    for (Contact contact : contacts) {
                        if (contact == null) {
                            Logger.warn("checkContactsInitialized: " + "null contact");

                            continue;
                        }

                        user = contact.getUser();

                        collectSeqs(seqs, user);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }

                if (!seqs.isEmpty()) {
                    requestUsers(seqs);
                }
            }
        });
    }

    private void requestUsers(final List<String> seqs) {
        Logger.debug("newIntentGet: " + "%d", seqs.size());

        // After 500 ms the lookup runs on the handler, and the list passed in is read only then.
        DbScheduler.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final List<String> newSeqs = new ArrayList<>();

                DbScheduler.runInTransaction(context, new Runnable() {
                    @Override
                    public void run() {
                        for (String seq : seqs) {
                            // Seqs already in flight are skipped, so overlapping calls send each
                            // seq once until a result clears it.
                            if (requestedSeqs.contains(seq)) {
                                continue;
                            }

                            final User user = UserStore.findByIdentifier(context, seq);
                            if (user == null) {
                                continue;
                            }

                            // Reloads the entity from the database before the check.
                            user.refresh();

                            collectSeqs(newSeqs, user);
                        }

                        // Marked in flight before the service is started, inside the same
                        // transaction.
                        requestedSeqs.addAll(newSeqs);

                        if (newSeqs.size() > 0) {
                            String[] usersSeqsArray = new String[newSeqs.size()];
                            newSeqs.toArray(usersSeqsArray);

                            // Passing resultReceiver lets the reply reach the callback above,
                            // which expects the seqs back under USERS_SEQS.
                            Intent i = new Intent(context, NetworkService.class)
                                    .putExtra("RESULT_RECEIVER", resultReceiver)
                                    .putExtra("USERS_SEQS", usersSeqsArray)
                                    .setAction("GET_USERS_ACTION");
                            context.startService(i);
                        }
                    }
                });
            }
        }, 500L);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewFriendAdded(BENewFriendAdded event) {
        Logger.debug("BENewFriendAdded: %s", event.getNumbers());

        synchronized (msisdnSeqs) {
            msisdnSeqs.addAll(event.getNumbers());
        }

        // Removing before reposting debounces: events arriving within 2 s of each other are merged
        // and sent once, 2 s after the last.
        DbScheduler.handler.removeCallbacks(msisdnRunnable);
        DbScheduler.handler.postDelayed(msisdnRunnable, 2000L);
    }

    // Sends the queued seqs in batches of at most 100
    private final Runnable msisdnRunnable = new Runnable() {
        @Override
        public void run() {
            final String[] seqs;

            synchronized (msisdnSeqs) {
                final int numSeqs = msisdnSeqs.size();
                Logger.debug("getMsisdnsRunnable: %d", numSeqs);

                // Only one batch goes per run. With 250 queued, 100 are sent and 150 stay for the
                // next run.
                if (numSeqs <= 100) {
                    seqs = msisdnSeqs.toArray(new String[numSeqs]);
                    msisdnSeqs.clear();
                } else {
                    // Which 100 go first follows the HashSet's iteration order, not arrival order.
                    seqs = Arrays.copyOf(msisdnSeqs.toArray(new String[numSeqs]),
                            100);

                    msisdnSeqs.removeAll(Arrays.asList(seqs));
                    // Reposting without a delay drains the rest in further batches.
                    DbScheduler.handler.post(this);
                }
            }

            // Built after the lock is released, so adding numbers on the main thread is not held
            // up by starting the service.
            Intent i = new Intent(context, NetworkService.class)
                    .putExtra("USERS_SEQS", seqs)
                    .setAction("REQUEST_GET_MSISDNS");
            context.startService(i);
        }
    };

    public void queueUsersForGet(List<String> seqs) {
        Logger.debug("addUsersForGet: %s", seqs);

        synchronized (userSeqs) {
            userSeqs.addAll(seqs);
        }

        // Same debounce with a 1 s window; requestUsers then adds its own 500 ms, so a burst is
        // sent about 1.5 s after the last call.
        DbScheduler.handler.removeCallbacks(usersRunnable);
        DbScheduler.handler.postDelayed(usersRunnable, 1000L);
    }

    // Requests the queued users in batches of at most 100
    private final Runnable usersRunnable = new Runnable() {
        @Override
        public void run() {
            final List<String> seqs;

            synchronized (userSeqs) {
                final int numSeqs = userSeqs.size();
                Logger.debug("getUsersRunnable: %d", numSeqs);

                if (numSeqs <= 100) {
                    seqs = new ArrayList<>(userSeqs);

                    userSeqs.clear();
                } else {
                    // Arrays.asList gives a fixed-size list, which requestUsers only reads.
                    seqs = Arrays.asList(Arrays.copyOf(
                            userSeqs.toArray(new String[numSeqs]), 100));

                    userSeqs.removeAll(seqs);
                    DbScheduler.handler.post(this);
                }
            }

            requestUsers(seqs);
        }
    };

    /**
     * ASYNC mode runs this on an event-bus background thread rather than the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNewLinkedContact(BENewLinkedContact event) {
        final long linkId = event.getLinkId();
        Logger.debug("BENewLinkedContact: %d", linkId);

        ContactSyncManager.getInstance(context).updatePhonebookContacts(linkId);
    }

    /**
     * Callbacks used by resultReceiver, called on the handler's thread once per returned seq.
     */
    public interface UserListener {
        void onUserAdded(String seq);

        void onUserRemoved(String seq);
    }
}
