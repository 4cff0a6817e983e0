/*
 * Connects an InviteBottomSheetHolder to a view tree. The constructor looks up the required views,
 * stores them in the holder's fields and sends clicks on the backdrop and the cancel view to
 * onClickRootBottomSheet. unbind undoes this, and it can be called only once.
 */
package com.solrevik.button.stories.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public final class InviteBottomSheetHolder_ViewBinding implements Unbinder {
  private InviteBottomSheetHolder target;

  private View rootBottomSheetView;

  private View cancelView;

  public InviteBottomSheetHolder_ViewBinding(final InviteBottomSheetHolder target, View source) {
    this.target = target;

    View view;
    // The backdrop both fills a field and gets a click listener, so it is also kept in
    // rootBottomSheetView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.root_bottom_sheet, "field 'mRootBottomSheet' and method 'onClickRootBottomSheet'");
    target.mRootBottomSheet = Utils.castView(view, R.id.root_bottom_sheet, "field 'mRootBottomSheet'", ViewGroup.class);
    rootBottomSheetView = view;
    // ButterKnife's debouncing listener drops a click that arrives too soon after another one, so
    // quick double taps reach the holder only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRootBottomSheet();
      }
    });
    target.mBottomSheetTitle = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_title, "field 'mBottomSheetTitle'", TextView.class);
    target.mBottomSheetList = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_list, "field 'mBottomSheetList'", ViewGroup.class);
    // The cancel view has no field in the holder, so this reference is the only way unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.bottom_sheet_cancel, "method 'onClickRootBottomSheet'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRootBottomSheet();
      }
    });
  }

  @Override
  public void unbind() {
    InviteBottomSheetHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootBottomSheet = null;
    target.mBottomSheetTitle = null;
    target.mBottomSheetList = null;

    rootBottomSheetView.setOnClickListener(null);
    rootBottomSheetView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
