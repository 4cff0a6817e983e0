/*
 * These are event streams that a dialog content view exposes for its three actions.
 */
package com.jaldatro.veon.sdk.widget;

import rx.Observable;

public interface DialogActionsSource {
    Observable<Void> getYes();
    Observable<Void> getNo();
    Observable<Void> getDismiss();
}
