/*
 * Butterknife binding for SelectUsersFragment. The constructor looks up the three required views,
 * which fails if any is missing from the layout. It wires the optional create-group button, when
 * present, to onClickGroupChat through a debouncing click listener. It also resolves the divider
 * drawable and the unknown-name string. unbind clears the view fields and the button listener; a
 * second call throws IllegalStateException.
 */
package com.solrevik.button.stories.friends.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.button.stories.common.widget.FlowLayout;
import com.solvarel.veon.russia.R;

public class SelectUsersFragment_ViewBinding implements Unbinder {
  private SelectUsersFragment target;

  private View createGroupView;

  public SelectUsersFragment_ViewBinding(final SelectUsersFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_select_users_users_list, "field 'recyclerView'", RecyclerView.class);
    target.searchDelimiter = Utils.findRequiredView(source, R.id.fragment_select_users_delimiter, "field 'searchDelimiter'");
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.fragment_select_users_flow, "field 'flowLayout'", FlowLayout.class);
    // A plain lookup rather than a required one, so a layout without this button still binds,
    // matching @Optional on onClickGroupChat.
    view = source.findViewById(R.id.fragment_select_users_create_group);
    if (view != null) {
      createGroupView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickGroupChat();
        }
      });
    }
    Context context = source.getContext();
    Resources res = context.getResources();
    target.divider = ContextCompat.getDrawable(context, R.drawable.divider);
    target.unknown = res.getString(R.string.common_unknown);
  }

  @Override
  public void unbind() {
    SelectUsersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are reset; the resolved drawable and string stay on the fragment.
    target.recyclerView = null;
    target.searchDelimiter = null;
    target.flowLayout = null;

    if (createGroupView != null) {
      createGroupView.setOnClickListener(null);
      createGroupView = null;
    }
  }
}
