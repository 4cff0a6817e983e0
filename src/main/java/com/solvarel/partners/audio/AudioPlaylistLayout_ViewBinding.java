/*
 * Sets the layout's RecyclerView field by id from the inflated view, failing if that view is
 * missing or is not a RecyclerView; unbind clears the field and throws if called a second time.
 */
package com.solvarel.partners.audio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public final class AudioPlaylistLayout_ViewBinding implements Unbinder {
  private AudioPlaylistLayout target;

  public AudioPlaylistLayout_ViewBinding(AudioPlaylistLayout target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.partners_audio_playlist_layout_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AudioPlaylistLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
