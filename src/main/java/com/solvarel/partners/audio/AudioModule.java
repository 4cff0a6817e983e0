package com.solvarel.partners.audio;

import android.content.Context;

/**
 * Provides the partners' audio player: one ExoPlayer-backed player over the application context.
 */
public class AudioModule {

  public AudioPlayer provideAudioPlayer(Context context) {
    return new ExoAudioPlayer(context.getApplicationContext());
  }
}
