/*
 * Binds GifKeyboard's view fields to the children of an inflated view. It also routes clicks on
 * the fullscreen, search and search-close views to onClickFullscreen, onClickSearch and
 * onClickSearchClose. The constructor does every lookup and sets every listener in one pass.
 * unbind clears the same fields and listeners, and may be called only once.
 */
package com.solrevik.button.stories.conversation.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.button.stories.common.widget.PlusView;
import com.solvarel.veon.russia.R;

public class GifKeyboard_ViewBinding implements Unbinder {
  private GifKeyboard target;

  /**
   * The three click views are kept so that unbind can detach their listeners.
   */
  private View fullscreenClickView;

  private View crossClickView;

  private View searchClickView;

  public GifKeyboard_ViewBinding(GifKeyboard target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gif_grid_view, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.gif_fullscreen, "field 'fullscreenView' and method 'onClickFullscreen'");
    target.fullscreenView = Utils.castView(view, R.id.gif_fullscreen, "field 'fullscreenView'", ImageView.class);
    fullscreenClickView = view;
    // Debouncing drops clicks that arrive too close together, so a quick double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFullscreen();
      }
    });
    target.searchText = Utils.findRequiredViewAsType(source, R.id.gif_search_text, "field 'searchText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gif_search_close, "field 'crossView' and method 'onClickSearchClose'");
    target.crossView = Utils.castView(view, R.id.gif_search_close, "field 'crossView'", PlusView.class);
    crossClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.gif_search, "field 'searchView' and method 'onClickSearch'");
    target.searchView = Utils.castView(view, R.id.gif_search, "field 'searchView'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    target.progressView = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressView'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    GifKeyboard target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.fullscreenView = null;
    target.searchText = null;
    target.crossView = null;
    target.searchView = null;
    target.progressView = null;
    target.emptyView = null;

    // Removing the listeners stops the views from calling back into the unbound target.
    fullscreenClickView.setOnClickListener(null);
    fullscreenClickView = null;
    crossClickView.setOnClickListener(null);
    crossClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
