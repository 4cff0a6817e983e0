/*
 * Binds PrivacySettingsFragment's five view fields and forwards the last-seen switch's checked
 * changes to switchLastSeen. The listener is a plain OnCheckedChangeListener. Any change of state,
 * including one made by setChecked from code, reaches switchLastSeen, which relies on its own flag
 * to filter those out. unbind clears the fields and the listener, and throws if called twice.
 */
package com.solrevik.button.stories.settings.fragments;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.veon.russia.R;

public class PrivacySettingsFragment_ViewBinding implements Unbinder {
  private PrivacySettingsFragment target;

  private View lastSeenView;

  public PrivacySettingsFragment_ViewBinding(final PrivacySettingsFragment target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    View view;
    view = Utils.findRequiredView(source, R.id.last_seen, "field 'lastSeenSwitcher' and method 'switchLastSeen'");
    target.lastSeenSwitcher = Utils.castView(view, R.id.last_seen, "field 'lastSeenSwitcher'", SwitchCompat.class);
    // Kept only so unbind can remove the checked-change listener.
    lastSeenView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.switchLastSeen(checked);
      }
    });
    target.shareLocationDescription = Utils.findRequiredViewAsType(source, R.id.settings_sharing_description, "field 'shareLocationDescription'", TextView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.veonToolbar = Utils.findRequiredViewAsType(source, R.id.veon_toolbar, "field 'veonToolbar'", VeonToolbar.class);
  }

  @Override
  public void unbind() {
    PrivacySettingsFragment target = this.target;
    // A second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.lastSeenSwitcher = null;
    target.shareLocationDescription = null;
    target.progressBar = null;
    target.veonToolbar = null;

    ((CompoundButton) lastSeenView).setOnCheckedChangeListener(null);
    // Once the listener is removed, later state changes on the switch no longer call into the
    // fragment.
    lastSeenView = null;
  }
}
