/*
 * Body that getUserDecisions reads; its decisions are cached together with the ETag.
 */
package com.solvarel.consents.models

import com.google.gson.annotations.SerializedName

data class UserDecisionResponse(@SerializedName("decisions") val decisions: List<UserDecision> = emptyList())
