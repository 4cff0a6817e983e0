/*
 * Wires the fragment's view fields and click handlers to the inflated layout, and undoes that in
 * unbind. The constructor looks up each required id, casts it where the field has a narrower type,
 * and stores it on the target. Five views get a listener that forwards to one fragment method
 * each. Those views are also kept here so unbind can clear their listeners. unbind may run only
 * once per binding.
 */
package com.solrevik.button.stories.conversation.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.veon.russia.R;

public class CreateGroupInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  private CreateGroupInfoFragment target;

  /**
   * Clickable views held only so unbind can detach their listeners.
   */
  private View mediaButtonsView;
  private View deleteAvatarView;
  private View avatarEditView;
  private View takePictureView;
  private View takeFromGalleryView;

  @UiThread
  public CreateGroupInfoFragment_ViewBinding(final CreateGroupInfoFragment target,
      View source) {
    this.target = target;

    // root must exist because the fragment uses it as the Snackbar anchor.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.veonToolbar = Utils.findRequiredViewAsType(source, R.id.veon_toolbar, "field 'veonToolbar'", VeonToolbar.class);
    target.conversationName = Utils.findRequiredViewAsType(source, R.id.conversation_name, "field 'conversationName'", EditText.class);
    target.letterNumber = Utils.findRequiredViewAsType(source, R.id.letter_number, "field 'letterNumber'", TextView.class);
    target.bigGroupChatIcon = Utils.findRequiredViewAsType(source, R.id.big_group_chat_icon, "field 'bigGroupChatIcon'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    View view;
    // A single lookup serves both the mediaButtons field and its click handler.
    view = Utils.findRequiredView(source, R.id.media_buttons, "field 'mediaButtons' and method 'onClickCloseByPressingOnEmptyPart'");
    target.mediaButtons = Utils.castView(view, R.id.media_buttons, "field 'mediaButtons'", ViewGroup.class);
    mediaButtonsView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseByPressingOnEmptyPart();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_avatar, "field 'deleteAvatar' and method 'onClickDeleteAvatar'");
    target.deleteAvatar = view;
    deleteAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeleteAvatar();
      }
    });
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    // avatar_edit, take_a_picture and take_from_gallery have no field on the fragment, so only the
    // click handler is bound and the view is held here.
    view = Utils.findRequiredView(source, R.id.avatar_edit, "method 'onClickAvatarEdit'");
    avatarEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAvatarEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.take_a_picture, "method 'onClickTakePicture'");
    takePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTakePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.take_from_gallery, "method 'onClickTakeFromGallery'");
    takeFromGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTakeFromGallery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupInfoFragment target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks on root, mediaButtons and deleteAvatar
    // skip work once the view is gone.
    target.root = null;
    target.veonToolbar = null;
    target.conversationName = null;
    target.letterNumber = null;
    target.bigGroupChatIcon = null;
    target.avatar = null;
    target.mediaButtons = null;
    target.deleteAvatar = null;
    target.progressBar = null;
    target.progressText = null;

    // Clearing the listeners stops late clicks from reaching a fragment whose fields are now null.
    mediaButtonsView.setOnClickListener(null);
    mediaButtonsView = null;
    deleteAvatarView.setOnClickListener(null);
    deleteAvatarView = null;
    avatarEditView.setOnClickListener(null);
    avatarEditView = null;
    takePictureView.setOnClickListener(null);
    takePictureView = null;
    takeFromGalleryView.setOnClickListener(null);
    takeFromGalleryView = null;
  }
}
