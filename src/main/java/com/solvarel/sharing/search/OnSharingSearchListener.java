/*
 * Callback with two events: a back press carrying id, type and selection arrays plus a sending
 * flag, and a recipient count update.
 */
package com.solvarel.sharing.search;

public abstract interface OnSharingSearchListener {

    public abstract void onSharingSearchBackPressed(long[] selectedUserId, int[] type, boolean[] isSelected, boolean isSending);

    public abstract void setRecipientsCount(int count);
}
