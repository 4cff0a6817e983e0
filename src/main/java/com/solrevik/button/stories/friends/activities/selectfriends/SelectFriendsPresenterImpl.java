/*
 * Keeps the set of picked contacts for the friend-selection screen, keyed by contact ID, and
 * pushes each change to the attached view. attach stores the view and limit, replays the starting
 * selection through toggle, then injects the invite use case. toggle, invite and deselect change
 * the map and report selection, count and IDs back, while the getters read the same map in several
 * shapes. release clears the map and swaps in the no-op view, so invite is usable only between
 * attach and release.
 */
package com.solrevik.button.stories.friends.activities.selectfriends;

import android.annotation.SuppressLint;
import android.content.Context;

import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.utils.MiscUtils;
import com.solvarel.chat.details.chat.usecases.InviteUseCase;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.di.AppComponent;
import com.solvarel.di.VeonDagger;
import com.solvarel.utils.InviteSubscriber;
import com.jaldatro.common.logging.Logger;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class SelectFriendsPresenterImpl implements SelectFriendsPresenter {

    /**
     * Shared zero-length result for getSelectedIds, so an empty selection allocates nothing.
     */
    private static final long[] EMPTY_IDS = new long[0];

    /**
     * Starts as the no-op view, so callbacks fired before attach or after release go nowhere.
     */
    private SelectFriendsView view = SelectFriendsView.EMPTY;
    private int maxCount;

    @Inject
    InviteUseCase useCase;

    /**
     * Key is the contact ID
     */
    @SuppressLint("UseSparseArrays")
    private final Map<Long, Contact> selected = new HashMap<>();

    @Override
    public void attach(final SelectFriendsView view,
                       final Context context,
                       final Set<Long> initialSelection,
                       final int max) {
        this.view = view;
        this.maxCount = max;
        // This runs before injection. Each starting contact goes through toggle, so it fires the
        // select analytics event and view.onSelected just as a tap would.
        loadSelected(context, initialSelection);

        // Fills useCase; invite needs it, but toggle and deselect do not.
        VeonDagger.getInstance(context).getComponent(AppComponent.class).inject(this);
    }

    @Override
    public void release() {
        // Clearing happens while the real view is still attached, so that view receives the final
        // zero count before it is replaced.
        reset();
        view = SelectFriendsView.EMPTY;

        useCase = null;
    }

    private void loadSelected(final Context context, final Set<Long> initialSelection) {
        if (initialSelection == null || initialSelection.isEmpty()) {
            return;
        }

        final List<Contact> contacts = ChatDao.getContacts(context, initialSelection);
        // A null lookup result is treated the same as an empty starting selection.
        if (contacts == null) {
            return;
        }

        for (final Contact user : contacts) {
            toggle(user);
        }
    }

    @Override
    public void toggle(final Contact contact) {
        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_208, AnalyticsContract.ContentType.SELECT_USER);
        // toggleMembership also returns false for a null contact or one without an ID, so that
        // case reaches onDeselected and leaves the map unchanged.
        if (toggleMembership(contact)) {
            view.onSelected(contact);
        } else {
            view.onDeselected(contact);
        }
        // The count goes out before the IDs, so the view sees the new total first.
        publishCount();
        publishIds();
    }

    @Override
    public void invite(final Contact contact, final long chatId) {
        // Unlike toggle, this never deselects. An already selected ID stays selected and sends no
        // second invite.
        final boolean added = addIfAbsent(contact);
        if (added) {
            final User user = contact.getUser();
            if (user != null) {
                // The user's name is passed to the use case as the invite target, together with
                // the chat ID.
                sendInvite(user.getName(), chatId);
            }
            publishIds();
        }
    }

    @Override
    public void deselect(final Contact contact) {
        // Removal is by contact ID, so a different Contact object with the same ID deselects the
        // stored one. Nothing fires when the ID was not selected.
        final boolean removed = selected.remove(contact.getContactId()) != null;
        if (removed) {
            AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_209, AnalyticsContract.ContentType.DESELECT_USER);
            view.onDeselected(contact);
            publishCount();
            publishIds();
        }
    }

    private void publishIds() {
        // keySet is a live view of the map, so the view sees later additions and removals through
        // this same set rather than through a snapshot.
        final Set<Long> users = selected.keySet();
        view.onSelectedIdsChanged(users);
    }

    private void publishCount() {
        final int count = getSelectedCount();
        // The flag turns on when the count reaches the limit, not only when it goes past it. With
        // maxCount 5, four picks give false and the fifth gives true. A limit of 0 gives true
        // whenever this runs.
        final boolean limitExceeded = count >= maxCount;
        view.onCountChanged(limitExceeded, count);
    }

    private void reset() {
        selected.clear();
        // This reports an empty selection directly instead of through publishCount, so the limit
        // flag is false here even when maxCount is 0.
        view.onCountChanged(false, 0);
    }

    @Override
    public int getSelectedCount() {
        return selected.size();
    }

    @Override
    public List<String> getSelectedNames() {
        // Names follow the map's iteration order, which is unrelated to selection order. Contacts
        // without a user are skipped, so the list can be shorter than getSelectedCount.
        if (selected.isEmpty()) {
            return Collections.emptyList();
        }

        final List<String> names = new ArrayList<>();
        final List<Contact> contacts =
                getSelectedContacts();
        for (final Contact contact : contacts) {
            final User user = contact.getUser();
            if (user == null) {
                continue;
            }
            names.add(user.getName());
        }
        return names;
    }

    @Override
    public long[] getSelectedIds() {
        if (selected.isEmpty()) {
            return EMPTY_IDS;
        }

        final Set<Long> ids = selected.keySet();
        // The order of the IDs comes from HashMap iteration, not from when the contacts were
        // picked; the boxed values are then unboxed into a primitive array.
        final Long[] longs = ids.toArray(new Long[ids.size()]);
        return MiscUtils.toPrimitiveLongs(longs);
    }

    /**
     * Contacts without a user (not on the app) have no identifier and are left out.
     */
    @Override
    public List<String> getSelectedIdList() {
        final List<String> identifiers = new ArrayList<>();
        for (Contact contact : selected.values()) {
            final User user = contact.getUser();
            if (user != null && user.getIdentifier() != null) {
                identifiers.add(user.getIdentifier());
            }
        }
        return identifiers;
    }

    public List<Contact> getSelectedContacts() {
        // Returns a new list, so callers can change it without touching the selection.
        return new ArrayList<>(selected.values());
    }

    /**
     * The method toggles membership given user in the selected set.
     *
     * @return true if given user is selected after the call
     */
    private boolean toggleMembership(final Contact contact) {
        // Worked case: with ID 7 absent, the first call stores the contact and returns true. A
        // second call with any contact of ID 7 removes it and returns false.
        if (contact == null || contact.getContactId() == null) {
            Logger.error("Null contact or user id");
            return false;
        }

        final Long contactId = contact.getContactId();
        if (selected.containsKey(contactId)) {
            selected.remove(contactId);
            return false;
        } else {
            selected.put(contactId, contact);
            return true;
        }
    }

    private boolean addIfAbsent(final Contact contact) {
        if (contact == null || contact.getContactId() == null) {
            Logger.error("Null contact or contact id");
            return false;
        }

        // put replaces a stored contact that has the same ID. The result is true only when no
        // entry existed before.
        return selected.put(contact.getContactId(), contact) == null;
    }

    private void sendInvite(final String inviteNumber, final long chatId) {
        // The invite is subscribed on the IO scheduler and its outcome goes to InviteSubscriber;
        // the caller does not wait for it.
        useCase.invite(chatId, inviteNumber)
                .subscribeOn(Schedulers.io())
                .subscribe(new InviteSubscriber());
    }
}
