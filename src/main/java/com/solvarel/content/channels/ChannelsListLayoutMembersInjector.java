/*
 * Fills the navigatorHolder and presenter fields of a ChannelsListLayout from two providers each
 * time injectMembers runs.
 */
package com.solvarel.content.channels;

import com.solvarel.content.channels.mvi.ChannelsListPresenter;
import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelsListLayoutMembersInjector
  implements MembersInjector<ChannelsListLayout>
{
  private final Provider<ChannelsListPresenter> presenter;
  private final Provider<NavigatorHolder> router;
  
  /**
   * The constructor takes router before presenter, and create keeps that order.
   */
  public ChannelsListLayoutMembersInjector(Provider<NavigatorHolder> router, Provider<ChannelsListPresenter> presenter)
  {
    assert (router != null);
    this.router = router;
    assert (presenter != null);
    this.presenter = presenter;
  }
  
  public static MembersInjector<ChannelsListLayout> create(Provider<NavigatorHolder> router, Provider<ChannelsListPresenter> presenter)
  {
    return new ChannelsListLayoutMembersInjector(router, presenter);
  }
  
  @Override
  public void injectMembers(ChannelsListLayout layout)
  {
    // A null layout fails fast with a NullPointerException before either provider is asked for a
    // value.
    if (layout == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field named router supplies the NavigatorHolder.
    layout.navigatorHolder = this.router.get();
    layout.presenter = this.presenter.get();
  }
}
