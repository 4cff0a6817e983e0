package com.solvarel.legacy.session.events

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.solrevik.button.websocket.events.BaseEvent
import com.solrevik.button.websocket.events.EventTypes

/**
 * The server's answer to step two: the session settings the client stores.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SessionStepTwoResponse @JsonCreator constructor(
    @JsonProperty("pull_mode") val isPullMode: Boolean,
    @JsonProperty("timestamp_diff") val timestampDiff: Long,
    @JsonProperty("version") val version: Int?,
    @JsonProperty("ping") val ping: Int?,
    @JsonProperty("email_timeout") val emailTimeout: Long?,
    @JsonProperty("media_bucket") val mediaBucket: String?
) : BaseEvent(EventTypes.SESSION_STEP_TWO_RESPONSE, null as com.fasterxml.jackson.databind.JsonNode?)
