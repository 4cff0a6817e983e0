/*
 * Shows a view offering yes, no and dismiss actions inside an AlertDialog, and returns the yes
 * clicks as an Observable. Any of the three actions closes the dialog through one merged
 * subscription, which is released in the dismiss listener.
 */
package com.jaldatro.veon.sdk.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.jaldatro.common.rx.utils.RxSubscriber;
import com.solvarel.common.rx.RxUtils;

import rx.Observable;
import rx.Subscription;

public final class ConfirmationDialog {
    public static <T extends View & DialogActionsSource> Observable<Void> show(Context context, T view) {
        // Delegates with cancelable set to true, so back press and outside touches also close the
        // dialog.
        return showCancelable(context, view, true);
    }

    public static <T extends View & DialogActionsSource> Observable<Void> showCancelable(Context context, T view, boolean cancelable) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setView(view);
        final android.support.v7.app.AlertDialog dialog = builder.create();
        // Both flags follow the argument; with false, back press and outside touches no longer
        // close the dialog.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        DialogActionsSource actionsSource = view;
        // Shared so the merged subscription below and the caller observe one upstream yes stream.
        Observable<Void> yesClicks = actionsSource.getYes().share();

        final Subscription disposable = Observable.merge(
                actionsSource.getDismiss(),
                actionsSource.getNo(),
                yesClicks)
                .subscribe(new RxSubscriber<Object>() {
                     @Override
                     public void onNext(Object aVoid) {
                         // Dismissing here triggers the dismiss listener, which unsubscribes this
                         // same subscriber.
                         dialog.dismiss();
                     }
                 });

        // This runs on every dismissal, including cancels, so the merged subscription is released
        // however the dialog closes.
        dialog.setOnDismissListener(dialogInterface -> disposeOnDismiss(disposable, dialogInterface));
        dialog.show();
        return yesClicks;
    }

    private static void disposeOnDismiss(Subscription disposable, DialogInterface dialogInterface) {
        RxUtils.unsubscribe(disposable);
    }
}
