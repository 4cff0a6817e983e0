/*
 * Contract for an asynchronous check over a list of permission strings, yielding one Boolean.
 */
package com.solvarel.sharing.synccontacts;

import io.reactivex.Single;

import java.util.List;

public abstract interface CheckPermissionsUsecase {

    public abstract Single<Boolean> invoke(List<String> permissions);
}
