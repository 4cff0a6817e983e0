package com.jaldatro.veon.sdk.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.jaldatro.common.rx.subscribers.RxSubscriber;
import com.solvarel.common.rx.RxUtils;

import rx.d_2;
import rx.k;

public final class ConfirmationDialog {
    /**
     * Shows a dialog that back press or an outside tap can cancel, and returns the yes clicks.
     */
    public static <T extends View & DialogActionsSource> d_2<Void> show(Context context, T view) {
        return showCancelable(context, view, true);
    }

    public static <T extends View & DialogActionsSource> d_2<Void> showCancelable(Context context, T view, boolean cancelable) {
        android.support.v7.app.c.a_2 builder = new android.support.v7.app.c.a_2(context);
        builder.b(view);
        final android.support.v7.app.c dialog = builder.c();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        // The type bound on T guarantees this cast succeeds.
        DialogActionsSource actionsSource = (DialogActionsSource) view;
        d_2<Void> yesClicks = actionsSource.getYes().k();

        // Any dismiss, no or yes emission closes the dialog; yesClicks is also the returned
        // instance, so a yes both closes and reaches the caller.
        final k disposable = d_2.a(
                actionsSource.getDismiss(),
                actionsSource.getNo(),
                yesClicks)
                .b(new RxSubscriber<Object>() {
                     @Override
                     public void onNext(Object aVoid) {
                         dialog.dismiss();
                     }
                 });

        builder.a(dialogInterface -> disposeOnDismiss(disposable, dialogInterface));
        return yesClicks;
    }

    /**
     * The dialog argument is unused; only the subscription is released.
     */
    private static void disposeOnDismiss(k disposable, DialogInterface dialogInterface) {
        RxUtils.unsubscribe(disposable);
    }
}
