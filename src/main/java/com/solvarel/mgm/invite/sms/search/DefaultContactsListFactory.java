/*
 * The default ContactsListFactory. It builds a DividerItemDecoration from the given divider and
 * margin, and a ContactsSearchAdapter2 that uses a single object as both the wrapped adapter and
 * the contacts provider.
 */
package com.solvarel.mgm.invite.sms.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.solrevik.button.stories.common.recyclerview.DividerItemDecoration;

public class DefaultContactsListFactory implements ContactsListFactory {

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(final Context context, final Drawable divider, final int dividerMargin) {
        // The third DividerItemDecoration argument is fixed at 0, and the context argument is not
        // passed on.
        return new DividerItemDecoration(divider, dividerMargin, 0);
    }

    @Override
    public <T extends RecyclerView.Adapter & ContactsProvider> RecyclerView.Adapter createAdapter(final T adapter) {
        return new ContactsSearchAdapter2(adapter, adapter);
    }
}
