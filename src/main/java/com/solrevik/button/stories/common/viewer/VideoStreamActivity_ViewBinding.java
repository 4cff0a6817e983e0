/*
 * Extends the player binding with the progress bar. Construction runs the parent binding first,
 * then finds the required progress bar, and unbind clears this class's field before the parent's.
 */
package com.solrevik.button.stories.common.viewer;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class VideoStreamActivity_ViewBinding extends VideoPlayerActivity_ViewBinding {
  private VideoStreamActivity target;

  public VideoStreamActivity_ViewBinding(VideoStreamActivity target, View source) {
    super(target, source);

    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoStreamActivity target = this.target;
    // The check makes a second unbind throw before the parent's unbind can run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;

    // The parent then clears the fields it bound and applies its own check against a repeat call.
    super.unbind();
  }
}
