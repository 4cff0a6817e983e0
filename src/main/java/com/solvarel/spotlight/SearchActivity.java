/*
 * Handles contact links. On creation and on each new intent, it reacts only to the VIEW action. It
 * parses the last path segment of the URI as a contact id and loads that contact on the io
 * scheduler. Then, on the main thread, it opens the user's screen, or falls back to the Button
 * class when no contact is found. Subscriptions are collected so onDestroy can cancel loads that
 * are still pending.
 */
package com.solvarel.spotlight;

import android.content.Intent;
import android.os.Bundle;

import com.solrevik.button.Button;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.callhistory.ContactQueries;
import com.jaldatro.common.logging.Logger;

import rx.Subscription;

public class SearchActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Holds every load started by this instance so all of them can be cancelled together.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Covers the first launch; onNewIntent covers links delivered to an instance already
        // running.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {

        // Any other action is ignored, and the activity just stays open.
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            openContact(intent);
        }
    }

    private void openContact(Intent intent) {
        // Example: data ending in /123 gives id 123. A non-numeric segment throws
        // NumberFormatException, and an intent with no data throws NullPointerException, both on
        // the main thread.
        long contactId = Long.parseLong(intent.getData().getLastPathSegment());

        Subscription subscription = ContactQueries
                .observeContact(this, contactId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onContactLoaded((Contact) o);
                    }

                    public void onContactLoaded(Contact contact) {
                        // A null contact takes the fallback branch. Every emission, including
                        // later ones, starts an activity.
                        if (contact == null) {
                            Logger.error("Contact not found");
                            startActivity(new Intent(SearchActivity.this, Button.class));
                        } else {
                            startActivity(Button.createUserIntent(SearchActivity.this, contact.getUserId()));
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops pending loads from starting activities after
        // teardown. Anything added to the composite afterwards is unsubscribed at once.
        subscriptions.unsubscribe();

        super.onDestroy();
    }
}
