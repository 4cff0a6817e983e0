/*
 * Binds ViewerActivity's two progress bars and its media placeholder by id when constructed, and
 * sets them back to null on unbind. The VideoPlayerActivity binding handles the inherited views.
 */
package com.solrevik.button.stories.common.viewer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.solvarel.veon.russia.R;

public class ViewerActivity_ViewBinding extends VideoPlayerActivity_ViewBinding {
  private ViewerActivity target;

  public ViewerActivity_ViewBinding(ViewerActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if a view id is missing or has the wrong type.
    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progressBarVideo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_bar_video, "field 'progressBarVideo'", ProgressBar.class);
    target.mediaPlaceholder = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.media_placeholder, "field 'mediaPlaceholder'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ViewerActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.progressBarVideo = null;
    target.mediaPlaceholder = null;

    // The fields of this class are cleared before the parent binding clears the inherited ones.
    super.unbind();
  }
}
