/*
 * Binds the RecyclerView field of a CountryCodeSheet to its view in the given source, and clears
 * it again on unbind.
 */
package com.solvarel.onboarding.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class CountryCodeSheet_ViewBinding implements Unbinder {
  private CountryCodeSheet target;

  public CountryCodeSheet_ViewBinding(CountryCodeSheet target, View source) {
    this.target = target;

    // This fails if the list id is missing or is not a RecyclerView.
    target.mBottomSheetRecyclerView = Utils.findRequiredViewAsType(source, R.id.onboarding_discovery_country_code_bottom_sheet_list, "field 'mBottomSheetRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CountryCodeSheet target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomSheetRecyclerView = null;
  }
}
