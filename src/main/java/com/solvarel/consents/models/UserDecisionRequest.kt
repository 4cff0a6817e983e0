/*
 * Body that setUserDecisions sends, with the answers under "decisions".
 */
package com.solvarel.consents.models

import com.google.gson.annotations.SerializedName

data class UserDecisionRequest(@SerializedName("decisions") val decisions: List<UserDecisionAnswer>)
