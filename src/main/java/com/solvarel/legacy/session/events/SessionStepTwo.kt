package com.solvarel.legacy.session.events

import com.fasterxml.jackson.annotation.JsonProperty
import com.solrevik.button.websocket.events.BaseEvent
import com.solrevik.button.websocket.events.EventTypes

/**
 * Second step of signing in: the derived key with the device and client state.
 */
class SessionStepTwo(
    @get:JsonProperty("seq") val sequence: String,
    @get:JsonProperty("key") val key: String,
    @get:JsonProperty("dev_id") val deviceId: String,
    @get:JsonProperty("cver") val cver: Int,
    @get:JsonProperty("t2") val t2: Long
) : BaseEvent(EventTypes.SESSION_STEP_TWO, null as com.fasterxml.jackson.databind.JsonNode?)
