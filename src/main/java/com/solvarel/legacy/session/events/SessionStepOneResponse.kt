package com.solvarel.legacy.session.events

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.solrevik.button.websocket.events.BaseEvent
import com.solrevik.button.websocket.events.EventTypes

/**
 * The server's answer to step one: the parameters of the key derivation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SessionStepOneResponse @JsonCreator constructor(
    @JsonProperty("salt") val salt: String,
    @JsonProperty("iterations") val iterations: Int,
    @JsonProperty("length") val length: Int
) : BaseEvent(EventTypes.SESSION_STEP_ONE_RESPONSE, null as com.fasterxml.jackson.databind.JsonNode?)
