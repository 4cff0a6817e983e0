package com.solvarel.payment.checkout.threeds

sealed class ThreeDSecureResult {
    /** Open the page with a GET. */
    data class LoadPage(val url: String) : ThreeDSecureResult()
    /** Send the form to the page with a POST. */
    data class PostPage(val url: String, val postData: String) : ThreeDSecureResult()
    object Dismissed : ThreeDSecureResult()
}
