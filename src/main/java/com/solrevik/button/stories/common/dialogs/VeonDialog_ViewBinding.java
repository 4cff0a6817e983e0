/*
 * ButterKnife binding for VeonDialog. The constructor finds each required view under the source,
 * casts it and stores it in the dialog's field, then resolves the two colour resources. unbind
 * clears the view fields and can be called only once.
 */
package com.solrevik.button.stories.common.dialogs;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class VeonDialog_ViewBinding implements Unbinder {
  private VeonDialog target;

  public VeonDialog_ViewBinding(VeonDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has the wrong type, so
    // the layout must contain all eight views.
    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negative_button, "field 'negativeButton'", TextView.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positive_button, "field 'positiveButton'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'text'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.dialog_image, "field 'icon'", ImageView.class);
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
    target.linearContainer = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'linearContainer'", LinearLayout.class);
    target.numberView = Utils.findRequiredViewAsType(source, R.id.number_view, "field 'numberView'", TextView.class);
    // The colours are resolved with the source view's context, so they follow that context's
    // theme.
    Context context = source.getContext();
    target.redColor = ContextCompat.getColor(context, R.color.error_red);
    target.blackSolid = ContextCompat.getColor(context, R.color.black_solid);
  }

  @Override
  public void unbind() {
    VeonDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are released. The colour ints stay on the dialog.
    target.negativeButton = null;
    target.positiveButton = null;
    target.title = null;
    target.text = null;
    target.icon = null;
    target.frameContainer = null;
    target.linearContainer = null;
    target.numberView = null;
  }
}
