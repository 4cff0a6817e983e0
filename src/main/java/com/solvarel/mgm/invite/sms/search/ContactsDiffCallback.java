/*
 * A DiffUtil callback that compares two contact lists, matching items only by id. Both lists are
 * required to be non-null at construction and are read by position during the diff.
 */
package com.solvarel.mgm.invite.sms.search;

import android.support.v7.util.DiffUtil;

import com.solvarel.common.Preconditions;

import java.util.List;

public class ContactsDiffCallback extends DiffUtil.Callback {

    private final List<SearchContact> oldList;
    private final List<SearchContact> newList;

    public ContactsDiffCallback(final List<SearchContact> oldList, final List<SearchContact> newList) {
        this.oldList = Preconditions.requireNonNull(oldList);
        this.newList = Preconditions.requireNonNull(newList);
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
        final SearchContact oldItem = oldList.get(oldItemPosition);
        final SearchContact newItem = newList.get(newItemPosition);
        // Identity rests on the id alone, so a change of name or selection for the same id still
        // counts as the same item.
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
        // This always returns false, so every matched pair is reported as changed and gets
        // rebound.
        return false;
    }
}
