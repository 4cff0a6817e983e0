/*
 * Fills the presenter and navigationHolder fields of a FeedFragment that already exists, taking a
 * TheFeedPresenter and a NavigatorHolder from the two providers. injectMembers forwards to
 * injectFields, which does the work. The fields are written directly, so they cannot be private.
 */
package com.solvarel.content.feed;

import com.solvarel.content.feed.mvi.TheFeedPresenter;
import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedActivityMembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<TheFeedPresenter> feedStore;

  private final Provider<NavigatorHolder> eventTracker;

  public FeedActivityMembersInjector(Provider<TheFeedPresenter> feedStore,
      Provider<NavigatorHolder> eventTracker) {
    assert feedStore != null;
    this.feedStore = feedStore;
    assert eventTracker != null;
    this.eventTracker = eventTracker;
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    injectFields(instance);
  }

  public static MembersInjector<FeedFragment> create(Provider<TheFeedPresenter> feedStore,
      Provider<NavigatorHolder> eventTracker) {
    return new FeedActivityMembersInjector(feedStore, eventTracker);
  }

  public void injectFields(FeedFragment instance) {
    // Fails fast on a null fragment; no provider is touched in that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = feedStore.get();
    instance.navigationHolder = eventTracker.get();
  }
}
