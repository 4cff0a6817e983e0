package com.jaldatro.veon.sdk.widget;

import io.reactivex.r;

public interface SelectionSource<T> {
    /**
     * Selections and dismiss signals; either one closes the sheet in BottomSheetSelector.
     */
    r<T> getSelectedItems();
    r<Object> getDismisses();
}
