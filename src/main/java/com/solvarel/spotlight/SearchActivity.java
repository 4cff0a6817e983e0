package com.solvarel.spotlight;

import android.content.Intent;
import android.os.Bundle;

import com.solrevik.button.Button;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.callhistory.ContactQueries;
import com.jaldatro.common.logging.Logger;

import rx.k;

public class SearchActivity extends android.support.v7.app.d {

    private rx.h.b_2 subscriptions = new rx.h.b_2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent is handled here. Later intents are handled in onNewIntent when this
        // instance is reused.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {

        // Only VIEW intents open a contact; any other action leaves the activity as is.
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            openContact(intent);
        }
    }

    private void openContact(Intent intent) {
        // The last path segment must be a decimal contact id; otherwise Long.parseLong throws
        // NumberFormatException.
        long contactId = Long.parseLong(intent.getData().getLastPathSegment());

        k subscription = ContactQueries
                .observeContact(this, contactId)
                .b(rx.f.a_2.b())
                .a(rx.a.b.a_2.a())
                .c(new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        onContactLoaded((Contact) o);
                    }

                    public void onContactLoaded(Contact contact) {
                        // A contact that is not found is logged, and the Button activity opens
                        // without a user.
                        if (contact == null) {
                            Logger.error("Contact not found");
                            startActivity(new Intent(SearchActivity.this, Button.class));
                        } else {
                            startActivity(Button.createUserIntent(SearchActivity.this, contact.getUserId()));
                        }
                    }
                });

        subscriptions.a(subscription);
    }

    @Override
    protected void onDestroy() {
        subscriptions.a();

        super.onDestroy();
    }
}
