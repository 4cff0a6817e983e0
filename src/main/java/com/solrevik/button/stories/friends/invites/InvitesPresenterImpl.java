/*
 * Keeps the invite selection as an insertion-ordered map from contact to phone and drives an
 * InvitesView. loadContacts shows every contact from the database together with the current
 * selection. Toggling either removes a contact or resolves its phone: directly for a single
 * number, or through the view's phone choice otherwise. Each selection change re-renders the
 * selection and the done and empty states. All work is held in one CompositeSubscription that
 * loadContacts and detach clear.
 */
package com.solrevik.button.stories.friends.invites;

import android.content.Context;
import android.text.TextUtils;

import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.ContactDetail;
import com.solrevik.button.db.model.callhistory.ContactQueries;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solvarel.common.PhoneNumbers;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.jaldatro.common.logging.Logger;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InvitesPresenterImpl implements InvitesPresenter {

    private InvitesView view = null;
    /**
     * Keeps selection order and relies on Contact equals and hashCode. Values are E.164 numbers
     * when resolved automatically, and otherwise whatever addSelectedUser was given.
     */
    private final Map<Contact, String> selectedContacts = new LinkedHashMap<>();  // map contact => phone
    /**
     * clear() unsubscribes its members but keeps the composite usable for later loads after
     * detach.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Context appContext;

    @Override
    public void attach(Context context, InvitesView view) {
        this.view = view;
        appContext = context.getApplicationContext();
        loadContacts();
    }

    @Override
    public void loadContacts() {
        // Clearing also cancels pending phone resolution and toggle-by-id lookups, not only an
        // earlier contact load.
        subscriptions.clear();

        Subscription s = ContactQueries.observeContactsByName(appContext, null).subscribeOn(DbScheduler.SCHEDULER)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new LoggingObserver() {
            @Override
            public void onNext(Object o) {
                handleContacts((List<Contact>) o);
            }

            void handleContacts(List<Contact> contacts) {
                Logger.debug("requestData: %d", contacts == null ? -1 : contacts.size());

                view.showContacts(contacts);

                // setup selection
                view.showSelection(selectedContacts.keySet());

                updateViewState();
            }

            // Errors are only logged, and the view keeps what it showed.
            @Override
            public void onError(Throwable e) {
                Logger.error("Error while fetching contacts for invites");
            }
        });

        subscriptions.add(s);
    }

    @Override
    public void detach() {
        // Subscriptions are cleared before view is nulled, so no callback runs against a null
        // view.
        subscriptions.clear();
        this.view = null;
    }

    public void selectUser(Contact contact) {
        fetchAndSelectUser(contact);
    }

    @Override
    public void preselectUser(Context context, Contact contact, String phone) {
        // Replaces the whole selection, keeping the contact only with a non-empty phone; (contact,
        // "") leaves it empty. The view is not told and sees the change at the next loadContacts.
        appContext = context.getApplicationContext();
        Logger.debug("initWithPreselectedUser: %s, %s", contact, phone);
        selectedContacts.clear();
        if (contact != null && !TextUtils.isEmpty(phone)) {
            selectedContacts.put(contact, phone);
        }
    }

    private void fetchAndSelectUser(final Contact contact) {
        // A contact with exactly one phone is added at once with its number in E.164 form; with
        // zero or several, the phones are emitted and the view is asked to choose on the main
        // thread, so the choice must come back through addSelectedUser.
        Subscription s = Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
            List<ContactDetail> phones = contact.getContact2().getDetails();
            if (phones.size() == 1) {
                ContactDetail contactRaw = phones.get(0);
                String number = contactRaw.getPhoneNumber();
                subscriber.onNext(PhoneNumbers.toE164(number));

            } else {
                subscriber.onNext(phones);
            }

            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoggingObserver() {
            @Override
            public void onNext(Object o) {
                // A List means zero or several phones and needs the user's choice. A String is the
                // already resolved number.
                if (o instanceof List) {
                    view.showPhoneChoice(contact, (List<ContactDetail>) o);
                } else {
                    onPhoneResolved((String) o);
                }
            }

            void onPhoneResolved(String phone) {
                addSelectedUser(contact, phone);
            }
        });

        subscriptions.add(s);
    }

    @Override
    public void addSelectedUser(Contact contact, String phone) {
        // put overwrites the phone of a contact already selected, and the view is still notified.
        selectedContacts.put(contact, phone);
        view.onUserSelected(contact);
        notifySelectionChanged();
    }

    public void removeSelectedUser(Contact contact) {
        // For a contact not selected, nothing happens, not even the analytics event.
        if (selectedContacts.remove(contact) != null) {
            AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_209, AnalyticsContract.ContentType.DESELECT_USER);

            view.onUserDeselected(contact);

            notifySelectionChanged();
        }
    }

    @Override
    public void toggleUser(Contact contact) {
        if (selectedContacts.containsKey(contact)) {
            removeSelectedUser(contact);

        } else {
            selectUser(contact);
        }
    }

    @Override
    public Collection<String> getSelectedNames() {
        // Returns the map's values, the selected phone strings, as a live view in selection order.
        return selectedContacts.values();
    }

    private void notifySelectionChanged() {
        view.showSelection(selectedContacts.keySet());
        updateViewState();
    }

    private void updateViewState() {
        // Done is enabled exactly when something is selected, and the empty hint shows exactly
        // when nothing is.
        boolean hasSelection = !selectedContacts.isEmpty();
        view.setDoneEnabled(hasSelection);
        view.setEmptyVisible(!hasSelection);
    }

    @Override
    public Collection<Contact> getSelectedUsers() {
        return selectedContacts.keySet();
    }

    @Override
    public void toggleUserById(long id) {
        // Toggles each contact the lookup emits. The subscription joins the composite, so detach
        // or a reload cancels it.
        Subscription s = ContactQueries.observeContactByLookupId(appContext, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::toggleUser);
        subscriptions.add(s);
    }
}
