package com.solvarel.logout

sealed class LogoutResult {
    object Loading : LogoutResult()
    object LoggedOut : LogoutResult()
    /** The logout ended with an error; the local data is cleared all the same where possible. */
    object LogoutFinishedError : LogoutResult()
    object LastState : LogoutResult()
}
