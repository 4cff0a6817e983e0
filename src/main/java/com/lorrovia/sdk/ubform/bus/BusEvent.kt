package com.lorrovia.sdk.ubform.bus

/**
 * Events passed inside the SDK through [Bus].
 */
enum class BusEvent {
    /** An image was picked for the screenshot field; the bundle holds its URI under "screenshot". */
    SCREENSHOT_SELECTED
}
