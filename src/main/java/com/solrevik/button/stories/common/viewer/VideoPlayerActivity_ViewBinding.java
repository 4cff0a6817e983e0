/*
 * Links a player activity to its layout: construction finds the root view, toolbar and preview in
 * the source view and stores them in its fields, and unbind nulls them again.
 */
package com.solrevik.button.stories.common.viewer;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.veon.russia.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    // rootView uses a plain lookup and may end up null. The toolbar and preview are required, and
    // a missing view throws with the quoted field name.
    target.rootView = source.findViewById(R.id.video_root);
    target.veonToolbar = Utils.findRequiredViewAsType(source, R.id.veon_toolbar, "field 'veonToolbar'", VeonToolbar.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // unbind may run once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.veonToolbar = null;
    target.preview = null;
  }
}
