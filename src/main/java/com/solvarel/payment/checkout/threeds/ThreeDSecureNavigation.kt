package com.solvarel.payment.checkout.threeds

/**
 * Where the 3-D Secure web view goes next.
 */
sealed class ThreeDSecureNavigation {
    data class LoadNavigation(val url: String) : ThreeDSecureNavigation()
    data class PostNavigation(val url: String, val postData: String) : ThreeDSecureNavigation()
}
