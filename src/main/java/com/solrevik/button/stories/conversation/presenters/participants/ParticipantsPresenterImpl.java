/*
 * Loads data for a participants screen. setSelectedUser reads a contact's phone numbers on an io
 * thread and passes them to the view with the contact's id and name. loadMembers streams the
 * chat's contacts to the view, debounced. Both subscriptions live in a CompositeSubscription
 * created by attach, so attach must run before either call; detach cancels them all and swaps in
 * the no-op view. As a ContactSyncManager.ContactsChangeListener, onSyncingChanged also shows or
 * hides progress.
 */
package com.solrevik.button.stories.conversation.presenters.participants;

import android.content.Context;
import android.util.Pair;

import com.solrevik.button.contacts.ContactSyncManager;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.Contact2;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ContactQueries;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.utils.ContactUtils;
import com.solrevik.button.utils.PhoneFormatUtils;
import com.solvarel.common.NullSafeChecks;
import com.jaldatro.common.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

public class ParticipantsPresenterImpl implements ParticipantsPresenter, ContactSyncManager.ContactsChangeListener {

    private Context context;

    private String chatId;

    private ParticipantsView view = ParticipantsView.EMPTY;

    private Subscription selectedUserSubscription;
    private Subscription membersSubscription;

    /**
     * Replaced on every attach, because an unsubscribed CompositeSubscription immediately
     * unsubscribes anything added to it later, which would stop new loads after a re-attach.
     */
    private CompositeSubscription subscriptions;

    @Override
    public void attach(Context context, ParticipantsView view) {
        this.context = context.getApplicationContext();
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void detach() {
        subscriptions.unsubscribe();
        view = ParticipantsView.EMPTY;
    }

    @Override
    public void setSelectedUser(Contact selectedUser) {
        Logger.debug("selectedUser: %s", selectedUser);
        // A null contact leaves the earlier selection's load running.
        if (selectedUser == null) {
            return;
        }
        // In RxJava remove also unsubscribes the removed subscription, so a slower load for an
        // earlier contact cannot overwrite the newer one.
        subscriptions.remove(selectedUserSubscription);
        selectedUserSubscription = Observable.fromCallable((Callable<List<Pair<String, String>>>) () -> loadParticipants(selectedUser)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoggingObserver<List<Pair<String, String>>>() {
                    @Override
                    public void onNext(List<Pair<String, String>> participants) {
                        User user = selectedUser.getUser();
                        // The user's seq (its call id) is passed only if the linked user exists and
                        // its state equals 1. Otherwise the view gets null.
                        String firstName = (user != null && NullSafeChecks.isEqualTo(user.getState(), 1)) ? user.getSeq() : null;
                        view.showSelectedUser(participants, selectedUser.getId().longValue(), firstName, com.solrevik.button.utils.TextFormatUtils.getContactName(selectedUser, ""));
                    }
                });
        subscriptions.add(selectedUserSubscription);
    }

    /**
     * Runs on the io scheduler. A contact with a Contact2 yields one (type, number) pair per
     * number ContactUtils reports; otherwise at most one verified-number pair is built from the
     * linked user. The list is empty when no pair can be built.
     */
    private List<Pair<String, String>> loadParticipants(Contact contact) {
        List<Pair<String, String>> participants = new ArrayList<>();
        Contact2 contact2 = contact.getContact2();
        User user = contact.getUser();
        if (contact2 != null) {
            ContactUtils.forEachPhoneNumber(context, contact2, (numberType, phoneNumber) -> addPair(participants, numberType, phoneNumber));
        } else {
            Pair<String, String> pair = PhoneFormatUtils.buildVerifiedNumberPair(context, user);
            if (pair != null) {
                participants.add(pair);
            }
        }
        return participants;
    }

    private static void addPair(List<Pair<String, String>> participants, String numberType, String phoneNumber) {
        participants.add(new Pair<>(numberType, phoneNumber));
    }

    @Override
    public void loadMembers() {
        if (context == null) {
            return;
        }
        // A repeat call cancels the earlier member stream before starting a new one for the
        // current chatId, so setChatId must be called first for the right chat.
        subscriptions.remove(membersSubscription);
        membersSubscription = ContactQueries.observeContacts(context, chatId)
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoggingObserver<List<Contact>>() {
                    @Override
                    public void onNext(List<Contact> members) {
                        view.showMembers(members);
                    }
                });
        subscriptions.add(membersSubscription);
    }

    @Override
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public void onSyncingChanged(boolean isSyncing) {
        if (isSyncing) {
            view.showProgress();
        } else {
            view.hideProgress();
        }
    }

}
