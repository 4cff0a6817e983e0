/*
 * Shows a selection view inside a bottom sheet dialog and returns its selections as an Observable.
 * The view's dismiss requests and selections are merged into one internal subscription, and any
 * event on it closes the sheet. Dismissing the sheet disposes that subscription.
 */
package com.jaldatro.veon.sdk.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.solvarel.common.Preconditions;

import io.reactivex.Observable;

public final class BottomSheetSelector {

    public static <Y, T extends View & SelectionSource<Y>> Observable<Y> show(Context context, T view) {
        Preconditions.requireNonNull(context);
        Preconditions.requireNonNull(view);
        android.support.design.widget.BottomSheetDialog sheet = new android.support.design.widget.BottomSheetDialog(context);
        SelectionSource selectionSource = view;
        // share lets the internal subscription and the caller's subscription use one upstream
        // subscription to the view's selections; it does not replay earlier items.
        Observable<Y> selectedItems = selectionSource.getSelectedItems().share();
        final io.reactivex.disposables.Disposable subscription = Observable.merge(
                selectionSource.getDismisses(),
                selectedItems)
                .subscribe(o -> dismissSheet(sheet, o));
        // A dismiss listener fires on every way the sheet closes, including back press, not only
        // on the dismissSheet path.
        sheet.setOnDismissListener(dialogInterface -> disposeIfActive(subscription, dialogInterface));
        sheet.setContentView(view);
        sheet.show();
        return selectedItems;
    }

    private static void dismissSheet(android.support.design.widget.BottomSheetDialog sheet, Object o) {
        sheet.dismiss();
    }

    private static void disposeIfActive(io.reactivex.disposables.Disposable subscription, DialogInterface dialogInterface) {
        if (!subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
