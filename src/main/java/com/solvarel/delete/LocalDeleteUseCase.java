/*
 * Single operation whose outcome is reported through a Completable.
 */
package com.solvarel.delete;

import io.reactivex.Completable;

public interface LocalDeleteUseCase {
    Completable execute();
}
