package com.solvarel.content.repositories.cache

import com.solvarel.content.repositories.legacy.OfferRepository

/**
 * The content cache the chat screens and the offer sharing read: every call is answered by the
 * stored offers of the legacy offer repository.
 */
class OfferContentCache(
    private val offerRepository: OfferRepository
) : ContentCache, OfferRepository by offerRepository
