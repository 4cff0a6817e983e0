/*
 * Binds a crop-video activity's caption field and its done and cancel buttons, on top of the views
 * the player superclass binds. The constructor finds each required view in the source view, stores
 * the field on the target and routes debounced clicks to onClickDone and onClickCancel. unbind
 * detaches those listeners and nulls the references, then lets the superclass clear its own.
 */
package com.solrevik.button.stories.conversation.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.button.stories.common.viewer.VideoPlayerActivity_ViewBinding;
import com.solvarel.veon.russia.R;

public class CropVideoActivity_ViewBinding extends VideoPlayerActivity_ViewBinding {
  private CropVideoActivity target;

  private View doneButton;

  private View cancelButton;

  public CropVideoActivity_ViewBinding(final CropVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.caption, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.doneButton, "method 'onClickDone'");
    doneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClickCancel'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    CropVideoActivity target = this.target;
    // A second unbind throws here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    doneButton.setOnClickListener(null);
    doneButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;

    super.unbind();
  }
}
