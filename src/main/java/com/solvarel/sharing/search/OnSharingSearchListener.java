package com.solvarel.sharing.search;

@kotlin.i(a = "\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0016\n\0\n\u0002\u0010\u0015\n\0\n\u0002\u0010\u0018\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\b\n\0\bf\u0018\u00002\u00020\u0001J(\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bH&J\u0010\u0010\f\u001a\u00020\u00032\u0006\u0010\r\u001a\u00020\u000eH&\u00a8\u0006\u000f", b = {"Lcom/solvarel/sharing/search/OnSharingSearchListener;", "", "onSharingSearchBackPressed", "", "selectedUserId", "", "type", "", "isSelected", "", "isSending", "", "setRecipientsCount", "count", "", "app_sampleRussiaStoreRelease"})
public abstract interface OnSharingSearchListener {

    public abstract void onSharingSearchBackPressed(long[] selectedUserId, int[] type, boolean[] isSelected, boolean isSending);

    public abstract void setRecipientsCount(int count);
}
