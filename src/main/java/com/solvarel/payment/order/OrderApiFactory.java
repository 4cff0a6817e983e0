package com.solvarel.payment.order;

import com.google.gson.e;
import com.solvarel.payment.api.OrderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.t;
import okhttp3.x;

/**
 * Hands OrderApi creation to OrderApiProvidesModule, passing one value from each of the three
 * providers in the module method's parameter order.
 */
public final class OrderApiFactory implements Factory<OrderApi> {
  private final OrderApiProvidesModule module;

  private final Provider<t> retrofitProvider;

  private final Provider<x> clientProvider;

  private final Provider<e> gsonProvider;

  public OrderApiFactory(
      OrderApiProvidesModule module,
      Provider<t> retrofitProvider,
      Provider<x> clientProvider,
      Provider<e> gsonProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OrderApi get() {
    // A null result from the module throws NullPointerException with this message, so dependents
    // never receive null.
    return Preconditions.checkNotNull(
        module.provideOrderApi(retrofitProvider.get(), clientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderApi> create(
      OrderApiProvidesModule module,
      Provider<t> retrofitProvider,
      Provider<x> clientProvider,
      Provider<e> gsonProvider) {
    // This single module instance serves every get() call of the returned factory.
    return new OrderApiFactory(module, retrofitProvider, clientProvider, gsonProvider);
  }
}
