/*
 * Watches one contact by lookup id and delivers a freshly built CombinedUserInfo to the listener
 * on the main thread each time the query emits. Building runs on the io scheduler and may ask
 * FriendsManager to request the contact's users. A BEContactsUpdated bus event restarts the watch
 * without forcing. FriendsManager add and remove callbacks become onChanged. cacheAvatar is a
 * separate static helper that makes sure a direct chat exists and posts StartConversation for it.
 */
package com.solrevik.button.stories.friends.combined;

import android.content.Context;

import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ContactQueries;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.eventbus.users.BEContactsUpdated;
import com.solrevik.button.ui.conversation.StartConversation;
import com.solrevik.button.stories.common.EmptyObserver;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.stories.friends.FriendsManager;
import com.solrevik.button.utils.ChatHelper;
import com.solrevik.button.utils.EventBusHelper;
import com.solvarel.common.NullSafeChecks;
import com.jaldatro.common.logging.Logger;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CombinedUserInfoPresenter implements FriendsManager.UserListener {
    private CombinedUserInfoListener listener;
    private Context context;
    /**
     * Lookup id passed to observeContactByLookupId.
     */
    private long contactId;
    private String name;
    private Subscription subscription;

    public CombinedUserInfoPresenter(Context context, long contactId, CombinedUserInfoListener listener) {
        this.context = context;
        this.contactId = contactId;
        this.listener = listener;
    }

    public void loadUserInfo(final boolean force) {
        // A presenter built with a null context never loads.
        if (context == null) {
            Logger.debug("requestUserInfo: not yet inited");
            return;
        }

        // Only one watch runs at a time: the previous one is cancelled first, so repeated calls,
        // such as one per BEContactsUpdated, don't stack deliveries.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription =
                ContactQueries.observeContactByLookupId(context, contactId).map(contact -> buildUserInfo(force, contact))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoggingObserver() {
                    @Override
                    public void onNext(Object o) {
                        deliver((CombinedUserInfo) o);
                    }

                    void deliver(CombinedUserInfo info) {
                        listener.onInfoLoaded(info);
                    }
                });
    }

    /**
     * Also records the user's name as a side effect. A null contact yields null info. force=true
     * always requests the contact's users when a user exists. Otherwise a request needs a phone
     * and a registered flag that NullSafeChecks.isNotTrue accepts.
     */
    private CombinedUserInfo buildUserInfo(boolean force, Contact contact) {
        CombinedUserInfo info = null;
        if (contact != null) {
            User user = contact.getUser();
            if (user != null) {
                name = user.getName();
                boolean requestContacts = !force && user.getPhone() != null
                        && NullSafeChecks.isNotTrue(user.getRegistered());
                if (force || requestContacts) {
                    FriendsManager.getInstance(context).requestContactUsers(Collections.singletonList(contact));
                }
            }

            info = CombinedUserInfoFactory.create(context, contact);
        }
        return info;
    }

    /**
     * Returns at once without an app context, user or user id. Otherwise, on io, it finds or
     * creates the user's direct chat and posts StartConversation with its id and null.
     * EmptyObserver discards the outcome.
     */
    public static void cacheAvatar(final Context context, final User user) {
        final Context appContext = context.getApplicationContext();
        if (appContext == null || user == null || user.getId() == null) {
            return;
        }

        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                return loadAndCacheAvatar();
            }

            Void loadAndCacheAvatar() {
                Conversation chat = ConversationQueries.getP2PConversationForUser(appContext, user.getId());
                if (chat == null) {
                    chat = ChatHelper.createDirectChat(appContext, user);
                }

                if (chat != null) {
                    EventBusHelper.post(new StartConversation(chat.getId(), null));
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).subscribe(EmptyObserver.INSTANCE);
    }

    /**
     * Any BEContactsUpdated event reloads without forcing a request.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void on(BEContactsUpdated contactsChanged) {
        // Runs on an EventBus background thread, but loadUserInfo only sets up the subscription,
        // so delivery still lands on the main thread.
        loadUserInfo(false);
    }

    @Override
    public void onUserAdded(String contactId) {
        // A null id is ignored on add, while any removal notifies.
        if (contactId != null) {
            listener.onChanged();
        }
    }

    @Override
    public void onUserRemoved(String contactId) {
        listener.onChanged();
    }
}
