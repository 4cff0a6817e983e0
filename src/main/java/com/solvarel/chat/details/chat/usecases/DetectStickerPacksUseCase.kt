/*
 * Chooses which sticker types the keyboard offers by reading the identity on subscription and
 * comparing its country code with the Ukraine market prefix.
 */
package com.solvarel.chat.details.chat.usecases

import com.solrevik.button.stories.conversation.widgets.StickersKeyboard
import com.solvarel.common.identity.MarketRegion
import com.solvarel.identity.IdentityRepository
import io.reactivex.Single

class DetectStickerPacksUseCase(private val identityRepository: IdentityRepository) {

    fun execute(): Single<Set<StickersKeyboard.StickerType>> = Single
            .fromCallable { identityRepository.getIdentity() }
            .map { identity ->

                if (MarketRegion.UKRAINE.countryPrefix == identity.countryCode) {
                    // Only a matching country code adds STICKER to the set, and any other code
                    // offers VMOJI alone.
                    setOf(StickersKeyboard.StickerType.STICKER, StickersKeyboard.StickerType.VMOJI)
                } else {
                    setOf(StickersKeyboard.StickerType.VMOJI)
                }

            }
}
