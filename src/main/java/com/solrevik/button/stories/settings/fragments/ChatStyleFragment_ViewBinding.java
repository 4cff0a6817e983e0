/*
 * Connects ChatStyleFragment to its layout. It fills the toolbar and root fields and wires
 * debounced clicks on the phone, gallery and default background rows to the matching fragment
 * methods. unbind clears the fields, detaches the three listeners and may run only once.
 */
package com.solrevik.button.stories.settings.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarel.components.toolbars.VeonSimpleToolbar;
import com.solvarel.veon.russia.R;

public class ChatStyleFragment_ViewBinding implements Unbinder {
  private ChatStyleFragment target;

  private View pickFromPhoneView;

  private View galleryView;

  private View defaultBackgroundView;

  public ChatStyleFragment_ViewBinding(final ChatStyleFragment target, View source) {
    this.target = target;

    target.veonToolbar = Utils.findRequiredViewAsType(source, R.id.veon_toolbar, "field 'veonToolbar'", VeonSimpleToolbar.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    View view;
    // The three background rows are click targets only, so their views are kept here instead of in
    // fragment fields.
    view = Utils.findRequiredView(source, R.id.pick_from_phone_layout, "method 'pickBackgroundFromPhone'");
    pickFromPhoneView = view;
    // DebouncingOnClickListener drops a rapid repeat tap, so a double tap does not launch the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickBackgroundFromPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.background_gallery_layout, "method 'pickGalleryBackground'");
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickGalleryBackground();
      }
    });
    view = Utils.findRequiredView(source, R.id.default_background, "method 'defaultBackgroundClicked'");
    defaultBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.defaultBackgroundClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChatStyleFragment target = this.target;
    // A second unbind throws instead of touching already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.veonToolbar = null;
    target.root = null;

    // Each listener captures the fragment, so detaching it keeps the views from holding the
    // fragment after unbind.
    pickFromPhoneView.setOnClickListener(null);
    pickFromPhoneView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
    defaultBackgroundView.setOnClickListener(null);
    defaultBackgroundView = null;
  }
}
