package com.solvarel.providers

import io.reactivex.Completable

/**
 * Hands work to the legacy network service. Nothing happens until the Completable is subscribed.
 */
interface NetworkServiceProvider {

    /** Sends the stored message with this local id. */
    fun sendMessage(messageId: Long): Completable

    fun syncDeletedMessages(): Completable
}
