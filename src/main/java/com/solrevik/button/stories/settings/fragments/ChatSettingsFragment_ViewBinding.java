/*
 * Connects ChatSettingsFragment to its layout. It fills the fragment's view fields and wires
 * listeners: checked-change listeners on the two switches, and debounced click listeners on the
 * deleted contacts text and the chat style row. unbind clears the fields, removes every listener
 * and may run only once.
 */
package com.solrevik.button.stories.settings.fragments;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.veon.russia.R;

public class ChatSettingsFragment_ViewBinding implements Unbinder {
  private ChatSettingsFragment target;

  private View muteAllView;

  private View readReceiptView;

  private View deletedContactsView;

  private View chatStyleLayoutView;

  public ChatSettingsFragment_ViewBinding(final ChatSettingsFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once and then cast, so a wrong
    // view type fails with the field's name in the message.
    view = Utils.findRequiredView(source, R.id.mute_all, "field 'muteAllSwitcher' and method 'onMuteAllChanged'");
    target.muteAllSwitcher = Utils.castView(view, R.id.mute_all, "field 'muteAllSwitcher'", SwitchCompat.class);
    // The raw view is kept so unbind can remove the listener after the fragment's field is nulled.
    muteAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onMuteAllChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_receipt, "field 'readReceiptSwitcher' and method 'onReadReceiptChanged'");
    target.readReceiptSwitcher = Utils.castView(view, R.id.read_receipt, "field 'readReceiptSwitcher'", SwitchCompat.class);
    readReceiptView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onReadReceiptChanged(p1);
      }
    });
    // The toolbar is a field only, with no handler attached.
    target.veonToolbar = Utils.findRequiredViewAsType(source, R.id.veon_toolbar, "field 'veonToolbar'", VeonToolbar.class);
    view = Utils.findRequiredView(source, R.id.deleted_contacts_text, "field 'deletedContactsText' and method 'onDeletedContactsClicked'");
    target.deletedContactsText = Utils.castView(view, R.id.deleted_contacts_text, "field 'deletedContactsText'", TextView.class);
    deletedContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeletedContactsClicked();
      }
    });
    target.deletedContactsCountText = Utils.findRequiredViewAsType(source, R.id.deleted_contacts_count, "field 'deletedContactsCountText'", TextView.class);
    target.deletedContactsArrow = Utils.findRequiredView(source, R.id.deleted_contacts_arrow, "field 'deletedContactsArrow'");
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    // The chat style row has only a click handler, so no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.chat_style_layout, "method 'chatStyleClicked'");
    chatStyleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatStyleClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChatSettingsFragment target = this.target;
    // unbind works only once; a repeat call throws instead of acting on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.muteAllSwitcher = null;
    target.readReceiptSwitcher = null;
    target.veonToolbar = null;
    target.deletedContactsText = null;
    target.deletedContactsCountText = null;
    target.deletedContactsArrow = null;
    target.progressBar = null;

    ((CompoundButton) muteAllView).setOnCheckedChangeListener(null);
    muteAllView = null;
    ((CompoundButton) readReceiptView).setOnCheckedChangeListener(null);
    readReceiptView = null;
    deletedContactsView.setOnClickListener(null);
    deletedContactsView = null;
    // The chat style row is cleared through the reference kept here, since the fragment has no
    // field for it.
    chatStyleLayoutView.setOnClickListener(null);
    chatStyleLayoutView = null;
  }
}
