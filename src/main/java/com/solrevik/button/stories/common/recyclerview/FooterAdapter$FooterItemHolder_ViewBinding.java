/*
 * Binds the five views of FooterAdapter.FooterItemHolder by id and clears them again on unbind.
 */
package com.solrevik.button.stories.common.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class FooterAdapter$FooterItemHolder_ViewBinding implements Unbinder {
  private FooterAdapter.FooterItemHolder target;

  public FooterAdapter$FooterItemHolder_ViewBinding(FooterAdapter.FooterItemHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the inflated footer layout, and the AsType
    // variants also check the view class; the quoted field name is used in the error message.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.footerTitleLayout = Utils.findRequiredView(source, R.id.footer_title_layout, "field 'footerTitleLayout'");
    target.footerIcon = Utils.findRequiredViewAsType(source, R.id.footer_icon, "field 'footerIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.footer_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.footer_description, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    FooterAdapter.FooterItemHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views.
    target.root = null;
    target.footerTitleLayout = null;
    target.footerIcon = null;
    target.title = null;
    target.text = null;
  }
}
