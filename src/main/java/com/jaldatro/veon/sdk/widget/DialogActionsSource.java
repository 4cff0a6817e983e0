package com.jaldatro.veon.sdk.widget;

import rx.d_2;

public interface DialogActionsSource {
    /**
     * Any emission from these closes the dialog shown by ConfirmationDialog.
     */
    d_2<Void> getYes();
    d_2<Void> getNo();
    d_2<Void> getDismiss();
}
