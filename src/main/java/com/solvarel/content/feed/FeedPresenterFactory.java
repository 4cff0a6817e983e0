/*
 * Creates FeedPresenter objects. The constructor is given a NavigatorHolder and a Context, and the
 * stored MembersInjector then sets the presenter's injected members before it is returned. Each
 * get() resolves both providers again and produces a new presenter.
 */
package com.solvarel.content.feed;

import android.content.Context;

import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedPresenterFactory implements dagger.internal.Factory<FeedPresenter> {
  private final MembersInjector<FeedPresenter> membersInjector;

  private final Provider<NavigatorHolder> eventTracker;

  private final Provider<Context> context;

  public FeedPresenterFactory(MembersInjector<FeedPresenter> membersInjector,
      Provider<NavigatorHolder> eventTracker, Provider<Context> context) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert eventTracker != null;
    this.eventTracker = eventTracker;
    assert context != null;
    this.context = context;
  }

  @Override
  public FeedPresenter get() {
    return newInstance();
  }

  public FeedPresenter newInstance() {
    // The NavigatorHolder comes first, matching the FeedPresenter constructor. Members injected
    // afterwards are not yet set while that constructor runs.
    return MembersInjectors.injectMembers(membersInjector, new FeedPresenter(eventTracker.get(), context.get()));
  }

  public static dagger.internal.Factory<FeedPresenter> create(MembersInjector<FeedPresenter> membersInjector,
      Provider<NavigatorHolder> eventTracker, Provider<Context> context) {
    return new FeedPresenterFactory(membersInjector, eventTracker, context);
  }
}
