/*
 * Lets code add a Disposable to a DisposableContainer with +=, silently skipping null values.
 */
package com.solvarel.common.rx

import io.reactivex.disposables.Disposable
import com.solvarel.common.rx.DisposableContainer

operator fun DisposableContainer.plusAssign(disposable: Disposable?) {
    disposable?.let {
        this.add(it)
    }
}
