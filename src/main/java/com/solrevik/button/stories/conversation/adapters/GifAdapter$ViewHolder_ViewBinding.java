/*
 * Connects a GIF list item's image view to its holder: the constructor finds the required image
 * view, casts it to AspectRatioImageView, stores it on the holder and forwards debounced clicks to
 * onClickGifImage. unbind clears the listener and both references, and throws if called a second
 * time.
 */
package com.solrevik.button.stories.conversation.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.button.stories.conversation.widgets.AspectRatioImageView;
import com.solvarel.veon.russia.R;

public class GifAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GifAdapter.ViewHolder target;

  private View imageView;

  public GifAdapter$ViewHolder_ViewBinding(final GifAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gif_image, "field 'imageView' and method 'onClickGifImage'");
    // castView fails with the given description if the found view is not an AspectRatioImageView.
    target.imageView = Utils.castView(view, R.id.gif_image, "field 'imageView'", AspectRatioImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGifImage();
      }
    });
  }

  @Override
  public void unbind() {
    GifAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    imageView.setOnClickListener(null);
    imageView = null;
  }
}
