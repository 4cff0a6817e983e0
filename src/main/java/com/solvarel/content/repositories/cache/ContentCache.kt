package com.solvarel.content.repositories.cache

import com.solvarel.content.repositories.legacy.OfferRepository

/**
 * The stored offers as the chat screens and the offer sharing read them: the legacy offer
 * repository under the name those screens use.
 */
interface ContentCache : OfferRepository
