package com.solvarel.content.content.mvi

/**
 * Why the content screen could not show its content.
 */
enum class ContentError {
    /** The content could not be fetched, or the server had none under the id. */
    FETCH_FAILED,

    /** The content's template is not one this screen can show. */
    UNKNOWN_TEMPLATE_ID
}
