/*
 * Builds a TheFeedPresenter from one TheFeedInteractor provider, then runs the stored
 * MembersInjector on it and returns the injected instance. Every get() yields a new presenter
 * wrapping whatever interactor the provider returns at that moment.
 */
package com.solvarel.content.feed.mvi;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedMviMembersInjector implements dagger.internal.Factory<TheFeedPresenter> {
  private final MembersInjector<TheFeedPresenter> membersInjector;

  /**
   * Holds the interactor supplier passed to the TheFeedPresenter constructor.
   */
  private final Provider<TheFeedInteractor> presenter;

  public FeedMviMembersInjector(MembersInjector<TheFeedPresenter> membersInjector,
      Provider<TheFeedInteractor> presenter) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public TheFeedPresenter get() {
    return newInstance();
  }

  public TheFeedPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new TheFeedPresenter(presenter.get()));
  }

  public static dagger.internal.Factory<TheFeedPresenter> create(MembersInjector<TheFeedPresenter> membersInjector,
      Provider<TheFeedInteractor> presenter) {
    return new FeedMviMembersInjector(membersInjector, presenter);
  }
}
