package com.solvarel.providers;

import io.reactivex.Observable;

public abstract interface ConnectivityProvider
{
  /**
   * Emits true or false per change, since RxJava 2 disallows null items.
   */
  public abstract Observable<Boolean> observeConnectivityStateChanges();
}
