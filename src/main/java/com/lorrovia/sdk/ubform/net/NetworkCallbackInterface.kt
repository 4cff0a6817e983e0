package com.lorrovia.sdk.ubform.net

/**
 * Told whether the feedback with the given id reached the server.
 */
interface NetworkCallbackInterface {
    fun onSuccess(id: String)
    fun onFailure(id: String)
}
