package com.solvarel.common.providers

import io.reactivex.Observable

/**
 * The device's push token: the current one first, then each refreshed one.
 */
interface PushTokenProvider {

    fun observePushToken(): Observable<String>
}
