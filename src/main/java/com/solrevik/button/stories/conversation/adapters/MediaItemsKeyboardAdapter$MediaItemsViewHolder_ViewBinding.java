/*
 * Binds the four views of a media picker item to its holder: the image, the selection mark, the
 * video icon and the video duration text, each looked up as a required view of the expected type.
 * unbind nulls the four holder fields and throws if the binding was already cleared; no click
 * listeners are set here.
 */
package com.solrevik.button.stories.conversation.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrevik.button.stories.conversation.widgets.AspectRatioImageView;
import com.yalantis.ucrop.R;

public class MediaItemsKeyboardAdapter$MediaItemsViewHolder_ViewBinding implements Unbinder {
  private MediaItemsKeyboardAdapter.MediaItemsViewHolder target;

  public MediaItemsKeyboardAdapter$MediaItemsViewHolder_ViewBinding(MediaItemsKeyboardAdapter.MediaItemsViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", AspectRatioImageView.class);
    target.markView = Utils.findRequiredViewAsType(source, com.solvarel.veon.russia.R.id.mark, "field 'markView'", ImageView.class);
    target.videoSign = Utils.findRequiredViewAsType(source, com.solvarel.veon.russia.R.id.video_sign, "field 'videoSign'", ImageView.class);
    target.videoDuration = Utils.findRequiredViewAsType(source, com.solvarel.veon.russia.R.id.video_duration, "field 'videoDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaItemsKeyboardAdapter.MediaItemsViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind fails here instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.markView = null;
    target.videoSign = null;
    target.videoDuration = null;
  }
}
