package com.solvarel.onboarding.createaccount

import com.solvarel.uploader.Upload
import io.reactivex.Observable
import io.reactivex.functions.Function

/** A finished avatar upload: the avatar shown becomes the uploaded one's address. */
class UploadCompletedMapper : Function<Upload.UploadCompleted, Observable<CreateAccountResult>> {
    override fun apply(upload: Upload.UploadCompleted): Observable<CreateAccountResult> =
        Observable.just(CreateAccountResult.AvatarUriChanged(upload.url.takeIf { it.isNotBlank() } ?: upload.path))
}
