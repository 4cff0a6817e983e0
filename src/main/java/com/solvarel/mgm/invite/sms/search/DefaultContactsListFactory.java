package com.solvarel.mgm.invite.sms.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.solrevik.button.stories.friends.widgets.contacts.FriendsItemDecoration;

public class DefaultContactsListFactory implements ContactsListFactory {

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(final Context context, final Drawable divider, final int dividerMargin) {
        return new FriendsItemDecoration(context, divider, dividerMargin);
    }

    @Override
    public <T extends RecyclerView.Adapter & ContactsProvider> RecyclerView.Adapter createAdapter(final T adapter) {
        return new ContactsSearchAdapter2(adapter, adapter);
    }
}
