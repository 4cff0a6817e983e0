package com.solvarel.content.contentfull

import io.reactivex.Completable

/**
 * Asks for the user's content (channels, daily offers, the channels' latest offers) to be
 * synchronised with the content service.
 */
interface ContentRequestFactory {

    /**
     * force syncs even when a sync ran a short while ago.
     */
    fun request(force: Boolean): Completable
}
