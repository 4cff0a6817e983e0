/*
 * Loads contacts from ContactQueries.observeDirtyContacts on the database scheduler and pushes
 * each emitted list to the attached view on the main thread. attach stores the view and restarts
 * the query. detach cancels the query and swaps in ChatContactsView.EMPTY, so only one
 * subscription is live at a time.
 */
package com.solrevik.button.stories.settings.presenters.chat;

import android.content.Context;

import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.callhistory.ContactQueries;
import com.solrevik.button.stories.common.LoggingObserver;

import java.util.List;

import rx.Subscription;

public class ChatContactsPresenterImpl implements ChatContactsPresenter {

    /**
     * Starts as EMPTY, so calls made before attach or after detach go nowhere instead of failing.
     */
    private ChatContactsView view = ChatContactsView.EMPTY;
    private Subscription subscription;

    @Override
    public void attach(Context context, ChatContactsView view) {
        this.view = view;
        loadContacts(context);
    }

    @Override
    public void detach() {
        // The subscription is cancelled here and attach starts a new one; the view field is
        // read on each emission, so a result already queued reaches the EMPTY view.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        view = ChatContactsView.EMPTY;
    }

    private void loadContacts(Context context) {
        // Cancels a query left from an earlier attach, so repeated attach calls don't stack
        // subscriptions.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = ContactQueries.observeDirtyContacts(context)
                .subscribeOn(DbScheduler.SCHEDULER)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoggingObserver() {
                    @Override
                    public void onNext(Object o) {
                        onContactsLoaded((List<Contact>) o);
                    }

                    public void onContactsLoaded(List<Contact> contacts) {
                        view.showContacts(contacts);
                        view.refresh();
                    }
                });
    }

}
