/*
 * Holds the consents the backend returns under "consents"; ConsentsRepository maps it to the list.
 */
package com.solvarel.consents.models

import com.google.gson.annotations.SerializedName

data class ConsentsResponse(@SerializedName("consents") val consents: List<Consent> = emptyList())
