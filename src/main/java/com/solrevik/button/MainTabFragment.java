package com.solrevik.button;

import android.view.View;

/**
 * A tab of the home screen (chats, feed, map, my profile), shown as a page of its pager.
 */
public abstract class MainTabFragment extends BaseVisibilityFragment {

  /**
   * The tab's root view, or null while the tab has no view.
   */
  public abstract View getMainView();
}
