/*
 * Fills the use-case field of the selection presenter from a Dagger provider, taking a value from
 * the provider on each injection. injectMembers and injectUseCase do the same assignment, and both
 * reject a null instance with NullPointerException.
 */
package com.solrevik.button.stories.friends.activities.selectfriends;

import com.solvarel.chat.details.chat.usecases.InviteUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectFriendsPresenterImpl_MembersInjector implements MembersInjector<SelectFriendsPresenterImpl> {
  private final Provider<InviteUseCase> useCaseProvider;

  public SelectFriendsPresenterImpl_MembersInjector(Provider<InviteUseCase> useCaseProvider) {  
    // This is checked only when Java assertions are enabled; otherwise a null provider fails
    // later, at injection.
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public void injectMembers(SelectFriendsPresenterImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.useCase = useCaseProvider.get();  }

  public static MembersInjector<SelectFriendsPresenterImpl> create(Provider<InviteUseCase> useCaseProvider) {  
      return new SelectFriendsPresenterImpl_MembersInjector(useCaseProvider);
  }

  public void injectUseCase(SelectFriendsPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.useCase = useCaseProvider.get();
  }
}
