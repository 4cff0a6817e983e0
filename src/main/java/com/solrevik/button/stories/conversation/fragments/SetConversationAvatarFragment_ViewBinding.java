/*
 * Butterknife binding for SetConversationAvatarFragment: the constructor looks up required views
 * in the given root, stores them in the fragment's fields and wires four of them to debounced
 * click handlers, and unbind later clears the fields and listeners. The clickable view references
 * are kept here only so unbind can detach their listeners.
 */
package com.solrevik.button.stories.conversation.fragments;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class SetConversationAvatarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SetConversationAvatarFragment target;

  private View mediaButtonsView;

  private View takePictureView;

  private View takeFromGalleryView;

  private View deleteAvatarView;

  public SetConversationAvatarFragment_ViewBinding(
    final SetConversationAvatarFragment target,
    View source
  ) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout, and the typed form also
    // throws if the view has a different class.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    View view;
    // media_buttons is both a field and a click target; a tap on it reaches
    // closeByPressingOnEmptyPart.
    view = Utils.findRequiredView(source, R.id.media_buttons, "field 'mediaButtons' and method 'closeByPressingOnEmptyPart'");
    target.mediaButtons = view;
    mediaButtonsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeByPressingOnEmptyPart();
      }
    });
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // The three action views are click targets only, with no fragment field.
    view = Utils.findRequiredView(source, R.id.take_a_picture, "method 'clickedTakePicture'");
    takePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedTakePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.take_from_gallery, "method 'clickedTakeFromGallery'");
    takeFromGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedTakeFromGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_avatar, "method 'clickedDeleteAvatar'");
    deleteAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedDeleteAvatar();
      }
    });
  }

  @Override
  public void unbind() {
    SetConversationAvatarFragment target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.toolbar = null;
    target.progressBar = null;
    target.mediaButtons = null;
    target.root = null;

    // Listeners are removed so the views stop referencing the fragment through the click handlers.
    mediaButtonsView.setOnClickListener(null);
    mediaButtonsView = null;
    takePictureView.setOnClickListener(null);
    takePictureView = null;
    takeFromGalleryView.setOnClickListener(null);
    takeFromGalleryView = null;
    deleteAvatarView.setOnClickListener(null);
    deleteAvatarView = null;
  }
}
