/*
 * Builds the OrderApi instance for the injection graph by handing a base URL, an OkHttpClient and
 * a Gson from their providers to OrderApiProvidesModule.provideOrderApi. Construction only stores
 * the module and the three providers. Nothing is cached, so each get() asks all three providers
 * again and calls the module again.
 */
package com.solvarel.payment.order;

import com.google.gson.Gson;
import com.solvarel.payment.api.OrderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class OrderApiFactory implements Factory<OrderApi> {
  private final OrderApiProvidesModule module;

  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public OrderApiFactory(
      OrderApiProvidesModule module,
      Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    // These null checks run only when the JVM has assertions enabled, so a null argument may
    // otherwise be stored silently.
    assert module != null;
    this.module = module;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OrderApi get() {
    // If the module returns null, this throws a NullPointerException carrying the message below
    // instead of passing null on to whoever asked for an OrderApi.
    return Preconditions.checkNotNull(
        module.provideOrderApi(baseUrlProvider.get(), clientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<OrderApi> create(
      OrderApiProvidesModule module,
      Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new OrderApiFactory(module, baseUrlProvider, clientProvider, gsonProvider);
  }
}
