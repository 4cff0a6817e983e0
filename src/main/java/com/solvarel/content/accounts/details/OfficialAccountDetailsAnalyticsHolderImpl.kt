/*
 * Analytics holder for the details screen of a single official account id.
 */
package com.solvarel.content.accounts.details

class OfficialAccountDetailsAnalyticsHolderImpl(private val officialAccountId : String)
    : OfficialAccountDetailsAnalyticsHolder {

    override fun logShowScreen() {
    }
}
