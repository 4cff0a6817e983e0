/*
 * A RecyclerView adapter that passes list work (counts, ids, view types, holder creation and
 * binding) to a wrapped adapter. At the same time it loads contacts from a ContactsProvider into a
 * FriendsContactsWidget, which getWidget exposes. Loading starts in the constructor, runs on the
 * io scheduler and delivers on the main thread into updateContacts. Detaching from the
 * RecyclerView clears the subscriptions, and the next attach subscribes again. Observers and
 * stable-id settings are applied both to this adapter and to the wrapped one.
 */
package com.solvarel.mgm.invite.sms.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solrevik.button.stories.friends.adapters.FriendsWidgetProvider;
import com.solrevik.button.stories.friends.widgets.contacts.FriendsContactsWidget;
import com.solrevik.button.stories.friends.widgets.indexer.FriendsWidget;
import com.solvarel.common.Preconditions;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ContactsSearchAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FriendsWidgetProvider {

    /**
     * Null until onAttachedToRecyclerView runs, so contacts arriving before then reach showContacts with a
     * null context.
     */
    private Context context;
    private final RecyclerView.Adapter wrappedAdapter;
    private final ContactsProvider contactsProvider;
    private final FriendsContactsWidget contactsWidget;
    /**
     * Whether this set holds any subscriptions serves as the flag for whether contact loading is
     * active.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public ContactsSearchAdapter2(final RecyclerView.Adapter wrappedAdapter, final ContactsProvider contactsProvider) {
        this.wrappedAdapter = Preconditions.requireNonNull(wrappedAdapter);
        this.contactsProvider = Preconditions.requireNonNull(contactsProvider);

        contactsWidget = new FriendsContactsWidget();
        // Because the subscription already exists when the adapter is first attached,
        // onAttachedToRecyclerView does not add a second one at that point.
        subscribeToContacts();
    }

    private void subscribeToContacts() {
        // Subscribing on io and observing on mainThread means updateContacts, and so the widget,
        // is only touched on the UI thread.
        subscriptions.add(contactsProvider.loadContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateContacts)
        );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        wrappedAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, final List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        wrappedAdapter.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        // The context is replaced on every attach and is kept after a detach.
        context = recyclerView.getContext();
        // After a detach has cleared the set it is empty, so this resubscribes. On the first
        // attach the constructor's subscription is still present and nothing is added.
        if (!subscriptions.hasSubscriptions()) {
            subscribeToContacts();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        // clear unsubscribes and empties the set but leaves it usable for new subscriptions, which
        // the resubscribe check in onAttachedToRecyclerView relies on.
        subscriptions.clear();
    }

    @Override
    public void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public FriendsWidget getWidget() {
        return contactsWidget;
    }

    private void updateContacts(final List<SearchContact> searchContacts) {
        // Each emitted list replaces what the widget shows.
        contactsWidget.showContacts(context, searchContacts);
    }

    @Override
    public void setHasStableIds(final boolean stableIds) {
        super.setHasStableIds(stableIds);
        // Both adapters need the setting, because getItemId is answered by the wrapped adapter.
        wrappedAdapter.setHasStableIds(stableIds);
    }

    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        wrappedAdapter.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(final RecyclerView.ViewHolder holder) {
        return wrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void registerAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // This adapter does not call notify itself, so registering the observer on the wrapped
        // adapter is what lets the wrapped adapter's change notifications reach the RecyclerView.
        wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        wrappedAdapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public long getItemId(final int position) {
        // Ids, view types and the item count all come from the wrapped adapter, so positions here
        // are exactly the wrapped adapter's positions.
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public int getItemViewType(final int position) {
        return wrappedAdapter.getItemViewType(position);
    }
}
