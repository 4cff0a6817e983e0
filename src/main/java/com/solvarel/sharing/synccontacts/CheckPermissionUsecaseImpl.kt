/*
 * Wraps the context's permission check in a Single, so the check runs when the Single is
 * subscribed rather than when invoke is called.
 */
package com.solvarel.sharing.synccontacts

import android.content.Context
import com.solvarel.common.android.view.arePermissionsGranted
import io.reactivex.Single

class CheckPermissionUsecaseImpl(private val context: Context) : CheckPermissionsUsecase {

    override fun invoke(permissions: List<String>): Single<Boolean> = Single.fromCallable { context.arePermissionsGranted(permissions) }

}
