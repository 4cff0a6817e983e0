package com.lorrovia.sdk.ubform.sdk.field

/**
 * How a screenshot's image source is given: as Base64 text or as a content URI.
 */
enum class UBScreenshotType {
    BASE64,
    URI
}
