/*
 * Binds the group-info fragment to its layout. The constructor looks up each required view by id,
 * assigns it to the fragment's fields, attaches debounced click listeners that call the fragment's
 * handlers, and reads two colors and two strings from resources. unbind undoes this once: it nulls
 * the fragment's view fields and detaches every listener. The clickable views are kept in fields
 * here, including those the fragment never receives, so unbind can still reach them.
 */
package com.solrevik.button.stories.conversation.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.button.stories.common.widget.TimeTextView;
import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.veon.russia.R;

public class ConversationGroupInfoFragment_ViewBinding implements Unbinder {
  private ConversationGroupInfoFragment target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener; the header, search,
   * clear, mute, picture, gallery and delete-avatar views are held nowhere else.
   */
  private View avatarClickTarget;

  private View mediaButtonsContainer;

  private View leaveConversationView;

  private View addPeopleTarget;

  private View headerLayoutView;

  private View searchChatView;

  private View clearChatView;

  private View muteLayoutView;

  private View takePictureView;

  private View takeFromGalleryView;

  private View deleteAvatarView;

  /**
   * source is the inflated root. Every lookup is required, so a layout missing any of these ids
   * makes Butter Knife's Utils throw, and the description string names the field or method in that
   * error.
   */
  public ConversationGroupInfoFragment_ViewBinding(final ConversationGroupInfoFragment target,
                                                   View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", ViewGroup.class);
    target.conversationName = Utils.findRequiredViewAsType(source, R.id.conversation_name, "field 'conversationName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatarView' and method 'onClickAvatar'");
    // One view serves as both the avatarView field and the click target; castView checks that it
    // is an ImageView.
    target.avatarView = Utils.castView(view, R.id.avatar, "field 'avatarView'", ImageView.class);
    avatarClickTarget = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run a posted re-enable, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAvatar();
      }
    });
    target.veonToolbar = Utils.findRequiredViewAsType(source, R.id.veon_toolbar, "field 'veonToolbar'", VeonToolbar.class);
    target.createdView = Utils.findRequiredViewAsType(source, R.id.created, "field 'createdView'", TextView.class);
    // progressBar, and later addPeopleDivider, are bound as plain Views with no type check.
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.muteSwitcher = Utils.findRequiredViewAsType(source, R.id.mute_switcher, "field 'muteSwitcher'", SwitchCompat.class);
    target.muteTimeView = Utils.findRequiredViewAsType(source, R.id.mute_time, "field 'muteTimeView'", TimeTextView.class);
    target.muteTimeNoView = Utils.findRequiredViewAsType(source, R.id.mute_time_no, "field 'muteTimeNoView'", TextView.class);
    target.usersList = Utils.findRequiredViewAsType(source, R.id.users_list, "field 'usersList'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.media_buttons, "field 'mediaButtons' and method 'onClickEmptyScreenPart'");
    target.mediaButtons = Utils.castView(view, R.id.media_buttons, "field 'mediaButtons'", ViewGroup.class);
    mediaButtonsContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmptyScreenPart();
      }
    });
    // leaveButton and addPeopleView are also plain Views, and they carry click handlers as well.
    view = Utils.findRequiredView(source, R.id.leave_conversation, "field 'leaveButton' and method 'onClickLeaveConversation'");
    target.leaveButton = view;
    leaveConversationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeaveConversation();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_people_to_conversation, "field 'addPeopleView' and method 'onClickAddPeople'");
    target.addPeopleView = view;
    addPeopleTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddPeople();
      }
    });
    target.addPeopleDivider = Utils.findRequiredView(source, R.id.add_people_divider, "field 'addPeopleDivider'");
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressTextView'", TextView.class);
    // From here on, views are bound only for clicks; the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.header_layout, "method 'onClickEditName'");
    headerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditName();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_chat, "method 'onClickSearchChat'");
    searchChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearchChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onClickClearChat'");
    clearChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClearChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.mute_layout, "method 'onClickMuteConversation'");
    muteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMuteConversation();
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
    view = Utils.findRequiredView(source, R.id.delete_avatar, "method 'onClickDeleteAvatar'");
    deleteAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeleteAvatar();
      }
    });

    // Colors and strings are resolved once, from the bound view's context, and stored on the
    // fragment as plain values; later resource changes do not reach them.
    Context context = source.getContext();
    Resources res = context.getResources();

    target.yellow = ContextCompat.getColor(context, R.color.veon_yellow);
    target.white = ContextCompat.getColor(context, R.color.white);

    target.you = res.getString(R.string.common_you);
    target.unknown = res.getString(R.string.common_unknown);
  }

  /**
   * Runs at most once per binding: it clears the fragment's view fields and then detaches the
   * click listeners.
   */
  @Override
  public void unbind() {
    ConversationGroupInfoFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at the check above.
    this.target = null;

    target.rootView = null;
    target.conversationName = null;
    target.avatarView = null;
    target.veonToolbar = null;
    target.createdView = null;
    target.progressBar = null;
    target.muteSwitcher = null;
    target.muteTimeView = null;
    target.muteTimeNoView = null;
    target.usersList = null;
    target.mediaButtons = null;
    target.leaveButton = null;
    target.addPeopleView = null;
    target.addPeopleDivider = null;
    target.progressTextView = null;

    // Detaching removes the anonymous listeners, each of which holds the fragment, from the views;
    // clearing the fields afterwards leaves this binding holding no views.
    avatarClickTarget.setOnClickListener(null);
    avatarClickTarget = null;
    mediaButtonsContainer.setOnClickListener(null);
    mediaButtonsContainer = null;
    leaveConversationView.setOnClickListener(null);
    leaveConversationView = null;
    addPeopleTarget.setOnClickListener(null);
    addPeopleTarget = null;
    headerLayoutView.setOnClickListener(null);
    headerLayoutView = null;
    searchChatView.setOnClickListener(null);
    searchChatView = null;
    clearChatView.setOnClickListener(null);
    clearChatView = null;
    muteLayoutView.setOnClickListener(null);
    muteLayoutView = null;
    takePictureView.setOnClickListener(null);
    takePictureView = null;
    takeFromGalleryView.setOnClickListener(null);
    takeFromGalleryView = null;
    deleteAvatarView.setOnClickListener(null);
    deleteAvatarView = null;
  }
}
