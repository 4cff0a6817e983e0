/*
 * Binds BaseOfferFragment's view fields to the views of an inflated layout and wires the redeem
 * link click to onClickUrl. The constructor looks up each id in source, checks its type and
 * assigns the field, so a missing or wrongly typed view fails at bind time; unbind clears every
 * field and the click listener and may run only once.
 */
package com.solrevik.button.stories.offers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseOfferFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private BaseOfferFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View redeemUrlClickView;

  public BaseOfferFragment_ViewBinding(final BaseOfferFragment target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, com.solvarel.veon.russia.R.id.desc, "field 'descView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.image, "field 'imageView'", ImageView.class);
    target.validView = Utils.findRequiredViewAsType(source, com.solvarel.veon.russia.R.id.valid, "field 'validView'", TextView.class);
    target.redeemTitleView = Utils.findRequiredViewAsType(source, com.solvarel.veon.russia.R.id.redeem_desc, "field 'redeemTitleView'", TextView.class);
    target.redeemCodeView = Utils.findRequiredViewAsType(source, com.solvarel.veon.russia.R.id.redeem_code, "field 'redeemCodeView'", TextView.class);
    // One lookup serves both the redeemUrlView field and the click handler, so both refer to the
    // same view.
    view = Utils.findRequiredView(source, com.solvarel.veon.russia.R.id.redeem_url, "field 'redeemUrlView' and method 'onClickUrl'");
    target.redeemUrlView = Utils.castView(view, com.solvarel.veon.russia.R.id.redeem_url, "field 'redeemUrlView'", TextView.class);
    redeemUrlClickView = view;
    // The debouncing listener drops rapid repeat taps before calling onClickUrl.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUrl();
      }
    });
    target.redeemQrView = Utils.findRequiredViewAsType(source, com.solvarel.veon.russia.R.id.redeem_qr, "field 'redeemQrView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseOfferFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.descView = null;
    target.imageView = null;
    target.validView = null;
    target.redeemTitleView = null;
    target.redeemCodeView = null;
    target.redeemUrlView = null;
    target.redeemQrView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    redeemUrlClickView.setOnClickListener(null);
    redeemUrlClickView = null;
  }
}
