/*
 * Connects the row's widgets to the holder's annotated fields and disconnects them again. The
 * constructor looks each view up by id in the inflated row; Utils.findRequiredView and
 * findRequiredViewAsType fail at once if an id is missing or names a view of another type, and the
 * quoted field name goes into that failure message. unbind nulls every field so the holder keeps
 * no view references.
 */
package com.solvarel.partners.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public final class AudioPlaylistItemVewHolder_ViewBinding implements Unbinder {
  private AudioPlaylistItemVewHolder target;

  public AudioPlaylistItemVewHolder_ViewBinding(AudioPlaylistItemVewHolder target, View source) {
    this.target = target;

    // Each id here must match the one in the holder's @BindView annotation for the same field.
    target.mArtistName = Utils.findRequiredViewAsType(source, R.id.partners_audio_paylist_layout_item_artist_name, "field 'mArtistName'", TextView.class);
    target.mPlayBtn = Utils.findRequiredView(source, R.id.partners_audio_paylist_layout_item_play_btn, "field 'mPlayBtn'");
    target.mPauseBtn = Utils.findRequiredView(source, R.id.partners_audio_paylist_layout_item_pause_btn, "field 'mPauseBtn'");
    target.mSongTitle = Utils.findRequiredViewAsType(source, R.id.partners_audio_paylist_layout_item_song_title, "field 'mSongTitle'", TextView.class);
    target.mSongProgressCounter = Utils.findRequiredViewAsType(source, R.id.partners_audio_paylist_layout_item_song_progress_counter, "field 'mSongProgressCounter'", TextView.class);
    target.mAlbumIcon = Utils.findRequiredViewAsType(source, R.id.partners_audio_paylist_layout_item_album_icon_container, "field 'mAlbumIcon'", ImageView.class);
    target.mSongVisualization = Utils.findRequiredViewAsType(source, R.id.partners_audio_paylist_layout_item_song_visualization, "field 'mSongVisualization'", VisualizationView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.partners_audio_paylist_layout_item_play_seek_bar, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    AudioPlaylistItemVewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArtistName = null;
    target.mPlayBtn = null;
    target.mPauseBtn = null;
    target.mSongTitle = null;
    target.mSongProgressCounter = null;
    target.mAlbumIcon = null;
    target.mSongVisualization = null;
    target.mSeekBar = null;
  }
}
