package com.solvarel.legacy.session.usecase

import com.fasterxml.jackson.databind.node.NullNode
import com.solrevik.button.ui.request.CodeRequest
import com.solrevik.button.websocket.events.ReplyEvent
import org.greenrobot.eventbus.EventBus

object SessionUseCaseUtil {

    /**
     * A reply counts as an error when result is false or there is no payload, either null or a
     * JSON null node. Codes 1003 and 1004 also post a CodeRequest on the default EventBus.
     */
    fun isErrorResponse(event: ReplyEvent): Boolean {
        // Request was unsuccessful. Check why.
        if (!event.result || (event.jsonNode == null || event.jsonNode == NullNode.getInstance())) {
            when (event.code) {
                1003, 1004 -> {
                    EventBus.getDefault().post(CodeRequest(event.code))
                }
            }

            return true
        }

        return false
    }
}
