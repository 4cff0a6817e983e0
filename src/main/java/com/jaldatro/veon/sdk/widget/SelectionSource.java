/*
 * These are event streams a selection view exposes: the chosen items and dismiss requests.
 */
package com.jaldatro.veon.sdk.widget;

import io.reactivex.Observable;

public interface SelectionSource<T> {
    Observable<T> getSelectedItems();
    Observable<Object> getDismisses();
}
