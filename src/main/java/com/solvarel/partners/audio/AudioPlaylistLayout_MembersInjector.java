/*
 * Dagger members injector: holds a player provider and, on each injectMembers call, writes a
 * player taken from it into the layout's non-private field.
 */
package com.solvarel.partners.audio;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AudioPlaylistLayout's player field.
 */
public final class AudioPlaylistLayout_MembersInjector implements MembersInjector<AudioPlaylistLayout> {
  private final Provider<AudioPlayer> playerProvider;

  public AudioPlaylistLayout_MembersInjector(Provider<AudioPlayer> playerProvider) {
    assert playerProvider != null;
    this.playerProvider = playerProvider;
  }

  public static MembersInjector<AudioPlaylistLayout> create(Provider<AudioPlayer> playerProvider) {
    return new AudioPlaylistLayout_MembersInjector(playerProvider);
  }

  @Override
  public void injectMembers(AudioPlaylistLayout instance) {
    // A null layout is rejected up front with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.player = playerProvider.get();
  }
}
