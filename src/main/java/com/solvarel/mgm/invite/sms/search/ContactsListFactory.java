/*
 * A factory for the contacts list's divider decoration, and for an adapter built from one object
 * that is both a RecyclerView adapter and a ContactsProvider.
 */
package com.solvarel.mgm.invite.sms.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

public interface ContactsListFactory {

    RecyclerView.ItemDecoration createItemDecoration(Context context, Drawable drawable, int margin);

    <T extends RecyclerView.Adapter & ContactsProvider> RecyclerView.Adapter createAdapter(T adapter);
}
