/*
 * Requests a contacts scan on subscription, but only if READ_CONTACTS is already granted. Without
 * it the Completable still completes normally.
 */
package com.solvarel.home.chat.bl.usecases

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import com.solrevik.button.network.services.contacts.ScanContactsService
import io.reactivex.Completable

class SyncContactsUseCaseImpl(appContext: Context) : SyncContactsUseCase {
    private val context = appContext
    override fun execute(): Completable =
            Completable.fromCallable {
                // checkSelfPermission only checks and never prompts, so the grant must come from
                // elsewhere.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED) {

                    ScanContactsService.requestScan(context, true)
                }
            }
}
