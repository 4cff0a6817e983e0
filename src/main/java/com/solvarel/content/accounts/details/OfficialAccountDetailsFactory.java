/*
 * Creates OfficialAccountDetailsAnalyticsHolderImpl for Dagger by passing the account id string
 * from its provider to the constructor. get() simply delegates to provideDetails().
 */
package com.solvarel.content.accounts.details;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfficialAccountDetailsFactory implements Factory<OfficialAccountDetailsAnalyticsHolderImpl> {
  private final Provider<String> accountIdProvider;

  public OfficialAccountDetailsFactory(Provider<String> accountIdProvider) {
    assert accountIdProvider != null;
    this.accountIdProvider = accountIdProvider;
  }

  @Override
  public OfficialAccountDetailsAnalyticsHolderImpl get() {
    return provideDetails();
  }

  /**
   * Nothing is cached, so two calls produce two separate holders, even for the same account id.
   */
  public OfficialAccountDetailsAnalyticsHolderImpl provideDetails() {
    return new OfficialAccountDetailsAnalyticsHolderImpl(accountIdProvider.get());
  }

  public static Factory<OfficialAccountDetailsAnalyticsHolderImpl> create(Provider<String> accountIdProvider) {
    return new OfficialAccountDetailsFactory(accountIdProvider);
  }
}
