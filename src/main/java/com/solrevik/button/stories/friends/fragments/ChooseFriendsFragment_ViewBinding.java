/*
 * Binds ChooseFriendsFragment's views. The constructor looks up each required view in the source
 * view by id and assigns it to the fragment's package-private fields. It wires debounced clicks on
 * the search container and on the bottom-sheet cancel button to openSearchView and
 * onClickBottomSheetBottomCancel, and loads the divider drawable. unbind undoes this once: it
 * nulls the fields and removes both listeners.
 */
package com.solrevik.button.stories.friends.fragments;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarel.components.loaders.VeonOverlayLoader;
import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.mgm.invite.social.InviteSocialBannerLayout;
import com.solvarel.veon.russia.R;
import com.jaldatro.veon.sdk.widget.OverlayErrorLayout;

public class ChooseFriendsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ChooseFriendsFragment target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View searchTextContainerView;

  private View bottomSheetCancelView;

  @UiThread
  public ChooseFriendsFragment_ViewBinding(final ChooseFriendsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.veon_toolbar, "field 'toolbar'", VeonToolbar.class);
    target.selectedUsersList = Utils.findRequiredViewAsType(source, R.id.selected_users_list, "field 'selectedUsersList'", RecyclerView.class);
    target.friendsList = Utils.findRequiredViewAsType(source, R.id.friends_list, "field 'friendsList'", RecyclerView.class);
    target.bottomSheetView = Utils.findRequiredViewAsType(source, R.id.root_bottom_sheet, "field 'bottomSheetView'", ViewGroup.class);
    target.bottomSheetTitleView = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_title, "field 'bottomSheetTitleView'", TextView.class);
    target.bottomSheetList = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_list, "field 'bottomSheetList'", ViewGroup.class);
    target.mSocialInviteBannerView = Utils.findRequiredViewAsType(source, R.id.invite_banner, "field 'mSocialInviteBannerView'", InviteSocialBannerLayout.class);
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    target.selectionContainer = Utils.findRequiredView(source, R.id.selection_container, "field 'selectionContainer'");
    target.mLoadingIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'mLoadingIndicatorLayout'", VeonOverlayLoader.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", OverlayErrorLayout.class);
    searchTextContainerView = Utils.findRequiredView(source, R.id.search_text_container, "method 'openSearchView'");
    // The debounced listener lets a burst of taps call openSearchView once, not once per tap.
    searchTextContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSearchView();
      }
    });
    bottomSheetCancelView = Utils.findRequiredView(source, R.id.bottom_sheet_cancel, "method 'onClickBottomSheetBottomCancel'");
    bottomSheetCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottomSheetBottomCancel();
      }
    });
    Context context = source.getContext();
    // The divider is loaded through ContextCompat with the source view's context, not looked up as
    // a view.
    target.divider = ContextCompat.getDrawable(context, R.drawable.divider);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFriendsFragment target = this.target;
    // A second unbind fails here because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.toolbar = null;
    target.selectedUsersList = null;
    target.friendsList = null;
    target.bottomSheetView = null;
    target.bottomSheetTitleView = null;
    target.bottomSheetList = null;
    target.mSocialInviteBannerView = null;
    target.separator = null;
    target.selectionContainer = null;
    target.mLoadingIndicatorLayout = null;
    target.mErrorLayout = null;

    // Removing the listeners stops the views from holding the fragment through their inner
    // classes.
    searchTextContainerView.setOnClickListener(null);
    searchTextContainerView = null;
    bottomSheetCancelView.setOnClickListener(null);
    bottomSheetCancelView = null;
  }
}
