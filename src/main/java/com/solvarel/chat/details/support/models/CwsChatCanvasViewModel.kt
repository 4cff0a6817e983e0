/*
 * Builds an element container with the selection, own-message and top-of-group flags off, the
 * current time as its date, and hideDate on.
 */
package com.solvarel.chat.details.support.models

import java.util.Date

class CwsChatCanvasViewModel(
        isFirstMessageOfDay: Boolean,
        position: Int,
        messageId: Long,
        elements: List<CwsMessageElementViewModel>
) : CwsElementContainerViewModel(false, false, false, isFirstMessageOfDay, Date(), true, position, messageId, elements)
