package com.lorrovia.sdk.ubform.net

import java.util.UUID

/**
 * One answered passive form as it is sent to the server: its JSON, under an id that names it in the retry queue.
 */
class PayloadPassiveForm(
    val id: String,
    val formId: String,
    val jsonString: String
) {
    constructor(formId: String, jsonString: String) : this(UUID.randomUUID().toString(), formId, jsonString)
}
