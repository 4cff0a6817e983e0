package com.solvarel.providers

import com.google.firebase.iid.FirebaseInstanceId
import com.solvarel.common.providers.PushTokenProvider
import com.solvarel.push.TokenRefreshExternalHandler
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The device's push token: subscribers get the current token (asked from the instance id when
 * none was handed over yet), then every token the refresh handler receives.
 */
class PushTokenProviderImpl : PushTokenProvider, TokenRefreshExternalHandler {

    private val tokens = BehaviorSubject.create<String>()

    override fun observePushToken(): Observable<String> =
            Observable.defer {
                if (!tokens.hasValue()) {
                    FirebaseInstanceId.getInstance().token?.let { onTokenRefreshed(it) }
                }
                tokens
            }

    @Synchronized
    override fun onTokenRefreshed(token: String?) {
        if (!token.isNullOrEmpty()) {
            tokens.onNext(token)
        }
    }
}
