package com.lorrovia.sdk.ubform.utils

/**
 * Stored bytes that no longer read back as the object that was written.
 */
class UnserializableException(message: String, cause: Throwable? = null) : Exception(message, cause)
