/*
 * Links DeletedContactsFragment's annotated fields to views found under source, and forwards
 * clicks on the sheet backdrop and cancel view to the fragment's handlers. Each lookup uses the
 * required variants, which fail at once if an id is absent or has the wrong type. The two
 * clickable views are also kept here so unbind can remove their listeners after it clears the
 * fragment's fields. unbind may run only once.
 */
package com.solrevik.button.stories.settings.fragments;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class DeletedContactsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private DeletedContactsFragment target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View rootBottomSheetView;

  private View cancelView;

  public DeletedContactsFragment_ViewBinding(final DeletedContactsFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contactsView = Utils.findRequiredViewAsType(source, R.id.contacts_list, "field 'contactsView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.root_bottom_sheet, "field 'rootBottomSheet' and method 'onClickRootBottomSheet'");
    target.rootBottomSheet = Utils.castView(view, R.id.root_bottom_sheet, "field 'rootBottomSheet'", ViewGroup.class);
    rootBottomSheetView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // triggers onClickRootBottomSheet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRootBottomSheet();
      }
    });
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", ViewGroup.class);
    target.bottomSheetTitle = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_title, "field 'bottomSheetTitle'", TextView.class);
    target.bottomSheetList = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_list, "field 'bottomSheetList'", ViewGroup.class);
    target.bottomSheetButton = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_button, "field 'bottomSheetButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.bottom_sheet_cancel, "field 'bottomSheetCancel' and method 'onClickBottomSheetCancel'");
    target.bottomSheetCancel = Utils.castView(view, R.id.bottom_sheet_cancel, "field 'bottomSheetCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottomSheetCancel();
      }
    });
    // The divider is resolved from the source view's context and is not cleared in unbind.
    target.divider = ContextCompat.getDrawable(source.getContext(), R.drawable.divider);
  }

  @Override
  public void unbind() {
    DeletedContactsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the fragment's null checks in showContacts, refresh and
    // isLocked skip work once the view is gone.
    target.toolbar = null;
    target.contactsView = null;
    target.progressBar = null;
    target.rootBottomSheet = null;
    target.bottomSheet = null;
    target.bottomSheetTitle = null;
    target.bottomSheetList = null;
    target.bottomSheetButton = null;
    target.bottomSheetCancel = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous listener.
    rootBottomSheetView.setOnClickListener(null);
    rootBottomSheetView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
