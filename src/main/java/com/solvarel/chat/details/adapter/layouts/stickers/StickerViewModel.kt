/*
 * Base view model for sticker items, adding a nullable sticker id to the shared container
 * parameters.
 */
package com.solvarel.chat.details.adapter.layouts.stickers

import com.solvarel.chat.details.adapter.CommonParams
import com.solvarel.chat.details.adapter.ContainerViewModel

abstract class StickerViewModel(val stickerId: String?,
                                commonParams: CommonParams)
    : ContainerViewModel(commonParams)
