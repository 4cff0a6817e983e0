package com.lorrovia.sdk.ubform.eventengine

import java.io.Serializable

/**
 * When a campaign may be shown: its targeting id and the rule the server gave for it (JSON text).
 */
class TargetingOptionsModel(val id: String, val rule: String) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
