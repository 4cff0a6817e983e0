package com.solvarel.legacy.session.events

import com.fasterxml.jackson.annotation.JsonProperty
import com.solrevik.button.websocket.events.BaseEvent
import com.solrevik.button.websocket.events.EventTypes

/**
 * First step of signing in: the user's sequence.
 */
class SessionStepOneRequest(
    @get:JsonProperty("seq") val sequence: String
) : BaseEvent(EventTypes.SESSION_STEP_ONE, null as com.fasterxml.jackson.databind.JsonNode?)
