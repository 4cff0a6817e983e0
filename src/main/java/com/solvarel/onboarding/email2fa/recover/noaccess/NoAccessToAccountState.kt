package com.solvarel.onboarding.email2fa.recover.noaccess

/**
 * proceed turns true once the local data is cleared and onboarding may start over.
 */
data class NoAccessToAccountState(val proceed: Boolean = false)
