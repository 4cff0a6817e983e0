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

/**
 * Forwards every adapter callback to wrappedAdapter and adds a FriendsContactsWidget fed by the
 * contacts provider.
 */
public class ContactsSearchAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FriendsWidgetProvider {

    /**
     * Null until a(RecyclerView) runs, so contacts arriving before then reach showContacts with a
     * null context.
     */
    private Context context;
    private final RecyclerView.Adapter wrappedAdapter;
    private final ContactsProvider contactsProvider;
    private final FriendsContactsWidget contactsAdapter;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public ContactsSearchAdapter2(final RecyclerView.Adapter wrappedAdapter, final ContactsProvider provider) {
        this.wrappedAdapter = Preconditions.requireNonNull(wrappedAdapter);
        this.contactsProvider = Preconditions.requireNonNull(provider);

        contactsAdapter = new FriendsContactsWidget();
        // Loading starts at construction, before any RecyclerView is attached. Results reach the
        // widget through updateContacts.
        subscriptions.a(contactsProvider.loadContacts()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .c(this::updateContacts)
        );
    }

    @Override
    public RecyclerView.ViewHolder a(final ViewGroup parent, final int viewType) {
        return wrappedAdapter.a(parent, viewType);
    }

    @Override
    public void a(final RecyclerView.ViewHolder holder, final int position) {
        wrappedAdapter.a(holder, position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, final List<Object> payloads) {
        // Both super and the wrapped adapter receive the bind with payloads.
        super.onBindViewHolder(holder, position, payloads);
        wrappedAdapter.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public void a(final RecyclerView recyclerView) {
        super.a(recyclerView);
        wrappedAdapter.a(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public void b(final RecyclerView recyclerView) {
        super.b(recyclerView);
        wrappedAdapter.b(recyclerView);
        subscriptions.a();
    }

    @Override
    public void c(final RecyclerView.ViewHolder holder) {
        super.c(holder);
        wrappedAdapter.c(holder);
    }

    @Override
    public void d(final RecyclerView.ViewHolder holder) {
        super.d(holder);
        wrappedAdapter.d(holder);
    }

    @Override
    public FriendsWidget getWidget() {
        return contactsAdapter;
    }

    private void updateContacts(final List<SearchContact> searchContacts) {
        contactsAdapter.showContacts(context, searchContacts);
    }

    @Override
    public void setHasStableIds(final boolean stableIds) {
        super.setHasStableIds(stableIds);
        wrappedAdapter.setHasStableIds(stableIds);
    }

    @Override
    public void a(final RecyclerView.ViewHolder holder) {
        super.a(holder);
        wrappedAdapter.a(holder);
    }

    @Override
    public boolean onFailedToRecycleView(final RecyclerView.ViewHolder holder) {
        // Returns the wrapped adapter's answer without calling super.
        return wrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void a(final RecyclerView.AdapterDataObserver observer) {
        super.a(observer);
        wrappedAdapter.a(observer);
    }

    @Override
    public void b(final RecyclerView.AdapterDataObserver observer) {
        super.b(observer);
        wrappedAdapter.b(observer);
    }

    @Override
    public long b(final int position) {
        return wrappedAdapter.b(position);
    }

    @Override
    public int a(final int position) {
        return wrappedAdapter.a(position);
    }
}
