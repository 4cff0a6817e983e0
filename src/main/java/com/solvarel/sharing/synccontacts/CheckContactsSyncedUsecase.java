/*
 * Contract for an asynchronous yes-or-no check, delivered as a Single emitting one Boolean.
 */
package com.solvarel.sharing.synccontacts;

import io.reactivex.Single;

public abstract interface CheckContactsSyncedUsecase {

    public abstract Single<Boolean> invoke();
}
